package com.bokecc.common.log.core;

/**
 * The SDK's entry to its log printer: levels 1 F, 2 E, 3 W, 4 I, 5 D, 6 V.
 */
public class LogHelper {

    /** Starts the printer, again on LogConfig.logPath when it ran before. */
    public static void init() {
        // The running printer is released before a new one is created.
        if (LogPrinter.getInstance() != null) {
            LogPrinter.getInstance().release();
        }
        LogPrinter.init();
    }

    public static void log(int level, String tag, String msg) {
        LogPrinter printer = LogPrinter.getInstance();
        if (printer != null) {
            // Thread id and time are taken here, on the calling thread.
            printer.log(Thread.currentThread().getId(), System.currentTimeMillis(), level, tag, msg);
        }
    }
}
