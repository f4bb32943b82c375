package com.bokecc.common.log;

/**
 * Where the SDK writes its log and crash files, and whether its log lines also go to logcat.
 */
public class LogConfig {

    /**
     * Null until ApplicationData.init. LogFileWriter opens nothing while it is null.
     */
    public static String logPath;

    public static boolean logcatEnabled;
}
