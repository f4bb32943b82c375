/*
 * Shows a short-duration toast with the given text.
 */
package com.talrivel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class IToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
