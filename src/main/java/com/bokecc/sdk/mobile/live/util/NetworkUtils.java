/*
 * Answers three network questions through platform services: whether an active connection is up,
 * which host a URL names, and what address that host resolves to. getINetAddress builds on
 * getHost.
 */
package com.bokecc.sdk.mobile.live.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.net.InetAddress;

/**
 * Network facts for the SDK's statistics.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as unavailable, and so does having no active
        // network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** The address the URL's host resolves to, "" when it does not resolve. */
    public static String getINetAddress(String url) {
        try {
            // This DNS lookup blocks until name resolution finishes, and any exception it throws
            // yields "".
            return InetAddress.getByName(getHost(url)).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
