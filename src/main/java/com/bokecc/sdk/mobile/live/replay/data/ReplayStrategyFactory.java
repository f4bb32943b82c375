/*
 * Picks the replay drawer by device RAM. A null context, an unknown total, or a total over 1 GiB
 * gives ReplayDrawHandler; 1 GiB or less gives ReplayDrawBatchHandler.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import android.app.ActivityManager;
import android.content.Context;

import com.bokecc.sdk.mobile.live.logging.ELog;

public class ReplayStrategyFactory {
    public static final String TAG = "com.bokecc.sdk.mobile.live.replay.data.f";

    public static ReplayDrawer createByMemory(Context context) {
        if (context == null) {
            return new ReplayDrawHandler();
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // If the service is unavailable, totalMem stays at its default of 0, which falls through
        // to ReplayDrawHandler.
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        long totalMem = memoryInfo.totalMem;
        // The threshold is 1 GiB = 1073741824 bytes, half the 2 GiB that ReplayDataDispatcher uses
        // for page downloaders.
        if (totalMem > 0 && totalMem <= 1024 * 1024 * 1024L) {
            ELog.d(TAG, "low heap");
            return new ReplayDrawBatchHandler();
        }
        ELog.d(TAG, "high heap");
        return new ReplayDrawHandler();
    }
}
