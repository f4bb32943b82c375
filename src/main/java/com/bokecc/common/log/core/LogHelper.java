package com.bokecc.common.log.core;

/**
 * The SDK's entry to its log printer: levels 1 F, 2 E, 3 W, 4 I, 5 D, 6 V.
 */
public class LogHelper {

    public static void init() {
        LogPrinter.init();
    }

    public static void log(int level, String tag, String msg) {
        LogPrinter printer = LogPrinter.getInstance();
        if (printer != null) {
            printer.log(Thread.currentThread().getId(), System.currentTimeMillis(), level, tag, msg);
        }
    }
}
