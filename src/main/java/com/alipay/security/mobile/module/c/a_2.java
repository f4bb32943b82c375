package com.alipay.security.mobile.module.c;

import android.os.Environment;

import com.alipay.security.mobile.module.c.a.a;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class a_2 {

	// Stores the value as a system property and, when external storage is usable, in a file under .SystemConfig
	public static void a(java.lang.String key, java.lang.String value) {
		try {
			// System property is set only for non-empty values per a.a, so a read of an empty
			// value falls through to the file.
			if (!a.a(value)) {
				System.setProperty(key, value);
			}
		} catch (Throwable e) {
		}
		if (b.a()) {
			FileWriter fw = null;
			try {
				// External storage state is checked again right before building the path, since it
				// can change after the first check.
				if (b.a()) {
					File configFile = new File(Environment.getExternalStorageDirectory(),
							".SystemConfig" + File.separator + key);
					if (!configFile.exists()) {
						configFile.getParentFile().mkdirs();
					}
					String path = configFile.getAbsolutePath();
					File file = new File(path);
					// Overwrites any existing file for this key rather than appending.
					fw = new FileWriter(file, false);
					fw.write(value);
				}
			} catch (Exception e) {
			} finally {
				if (fw != null) {
					try {
						fw.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	// Reads the system property, falling back to the file stored under .SystemConfig when it is empty
	public static java.lang.String a(java.lang.String key) {
		java.lang.String value = "";
		try {
			value = System.getProperty(key);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Empty or missing property falls back to the stored file.
		if (a.a(value)) {
			value = b.a(".SystemConfig" + File.separator + key);
		}
		return value;
	}
}
