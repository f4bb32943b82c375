package com.bokecc.sdk.mobile.live.logging;

import com.bokecc.common.log.core.LogHelper;

/**
 * The SDK's logger: lines go to the SDK log file (and to logcat when that is on).
 */
public class ELog {

    public static void e(String tag, String msg) {
        // e, i and d differ only in the level they pass: 2, 4 and 5.
        LogHelper.log(2, tag, msg);
    }

    public static void e(Class<?> cls, String msg) {
        // The tag is the class's simple name, so a nested class logs without its outer class.
        e(cls.getSimpleName(), msg);
    }

    public static void i(String tag, String msg) {
        LogHelper.log(4, tag, msg);
    }

    public static void d(String tag, String msg) {
        LogHelper.log(5, tag, msg);
    }
}
