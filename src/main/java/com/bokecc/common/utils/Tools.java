/*
 * Gathers device and app facts for logs and shows toasts from any thread. Each method that needs a
 * Context asks ApplicationData for it on every call, so ApplicationData must hold a context before
 * they run. Lookups that can fail return an empty string instead of throwing.
 */
package com.bokecc.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.bokecc.common.application.ApplicationData;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Device and app facts for the SDK's logs, read through the context given to ApplicationData.
 */
public class Tools {

    private static Context context() {
        // Fetched on each call and never cached, so a context set later is still used.
        return ApplicationData.getInstance().getContext();
    }

    public static String getCurrentDateTime() {
        // A new formatter on each call, so no SimpleDateFormat instance is shared between threads;
        // the text has seconds precision on a 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getAndroidID() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    public static String getVersionName() {
        try {
            // Any failure, such as the package not being found, gives an empty string.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth() {
        // Width and height are the pixels of the current display metrics, so they follow the
        // current orientation.
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Only 4-byte addresses count, so only IPv4 is returned; the first
                    // non-loopback one in interface order wins. No match, or an error while
                    // listing, gives an empty string.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static void showToast(final String msg, final boolean longTime) {
        // Posting to the main looper lets any thread call this, because the toast is built and
        // shown on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context(), msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
