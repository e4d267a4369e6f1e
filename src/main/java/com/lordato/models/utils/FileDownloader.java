/*
 * Fetches a URL with an HTTP GET and streams the response body into a file under the external
 * storage root.
 */
package com.lordato.models.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches a file into the external storage folder.
 */
public class FileDownloader {

	/** Throws when the fetch fails, before anything is written. */
	public void downloadFile(String fileUrl, String path) throws IOException {
		HttpResponse response = new DefaultHttpClient().execute(new HttpGet(fileUrl));
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			throw new IOException("Download failed: " + response.getStatusLine());
		}
		// The path is relative to the external storage directory, so "teaser2.zip" lands directly
		// in its root, and an existing file of that name is overwritten.
		OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), path));
		try {
			response.getEntity().writeTo(out);
		} finally {
			out.close();
		}
	}
}
