/*
 * Gives the app a writable SQLite database that starts as a copy of a bundled asset.
 * createDatabaseIfNotExists copies the asset into the folder once, and getStaticDb opens that
 * copy, so on a fresh install the copy call must come first.
 */
package com.lordato.models.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's database: a copy of the asset of the same name, made in the given folder on first use.
 */
public class DbUtils {
	private final File dbFile;
	private final String dbName;

	public DbUtils(File folder, String dbName) {
		this.dbFile = new File(folder, dbName);
		this.dbName = dbName;
	}

	public void createDatabaseIfNotExists(Context context) throws IOException {
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(dbName);
		// The asset is written under a .part name and renamed only after the loop, so an
		// interrupted copy never leaves a file at the final path and the next call copies again.
		File copy = new File(dbFile.getPath() + ".part");
		OutputStream out = new FileOutputStream(copy);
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
		copy.renameTo(dbFile);
	}

	public SQLiteDatabase getStaticDb() {
		return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}
}
