/*
 * Sends info messages to Logcat under one fixed tag.
 */
package com.talrivel.utils;

import android.util.Log;

/**
 * The app's log.
 */
public class ILog {

    public static void i(String msg) {
        // String.valueOf turns a null message into "null", which Log.i would not accept as null.
        Log.i("ILog", String.valueOf(msg));
    }
}
