package com.alipay.security.mobile.module.c.a;

public final class a {

	// True for a null or empty string
	public static boolean a(java.lang.String s) {
		// The null test comes first, so length() is never called on a null string.
		return s == null || s.length() == 0;
	}
}
