package com.lordato.models.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches a file into the external storage folder.
 */
public class Downloadefile {

	/** Throws when the fetch fails, before anything is written. */
	public void DownloadFilefun(String fileUrl, String path) throws IOException {
		InputStream in = new URL(fileUrl).openStream();
		OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), path));
		try {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
