package com.bokecc.download;

import android.os.Build;
import android.util.Log;

/**
 * Texts the downloader sends: an error's detail (its stack trace) and the user agent of its
 * requests.
 */
public class HdUtil {

    public static String getDetailMessage(Exception e) {
        return Log.getStackTraceString(e);
    }

    public static String getUserAgent() {
        // A system release of 9 and a model of M give "HdDownloader (Linux; Android 9; M)".
        return "HdDownloader (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
