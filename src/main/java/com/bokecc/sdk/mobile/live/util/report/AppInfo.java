/*
 * Reads the app's version name, version code and last-update time from the package manager and
 * caches them in static fields shared by every caller. A getter loads only while its own field
 * still holds its default (0 or null), and one load fills all three fields at once.
 */
package com.bokecc.sdk.mobile.live.util.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    private static String versionName;
    private static int versionCode;
    private static long lastUpdateTime;

    public static int getVersionCode(Context context) {
        if (versionCode == 0) {
            loadPackageInfo(context);
        }
        return versionCode;
    }

    public static long getLastUpdateTime(Context context) {
        if (lastUpdateTime == 0) {
            loadPackageInfo(context);
        }
        return lastUpdateTime;
    }

    /**
     * A missing package is swallowed and the fields keep their defaults, so the next getter call
     * repeats the lookup; a real version code or update time of 0 also makes its getter reload on
     * every call.
     */
    private static void loadPackageInfo(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            lastUpdateTime = packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public static String getVersionName(Context context) {
        if (versionName == null) {
            loadPackageInfo(context);
        }
        return versionName;
    }
}
