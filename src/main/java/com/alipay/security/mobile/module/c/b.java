package com.alipay.security.mobile.module.c;

import android.os.Environment;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class b {

	// True when external storage is mounted, so that files can be written and read there
	public static boolean a() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// Reads the file at relPath under external storage; null when it can't be read
	public static java.lang.String a(java.lang.String relPath) {
		FileReader fr = null;
		try {
			// relPath is resolved against the external storage root. A missing or unreadable file
			// raises an IOException and the method returns null.
			fr = new FileReader(new File(Environment.getExternalStorageDirectory(), relPath));
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[256];
			int n;
			// read returns -1 only at end of file. Appending just n chars keeps short reads
			// intact.
			while ((n = fr.read(buf)) != -1) {
				sb.append(buf, 0, n);
			}
			return sb.toString();
		} catch (IOException e) {
			return null;
		} finally {
			// fr is still null when the FileReader constructor throws, so close is only tried on a
			// reader that was opened.
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
