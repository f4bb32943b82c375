package com.talrivel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtil {

    /** A millisecond timestamp as "yyyy-MM-dd HH:mm". */
    public static String timestamp2TimeString(long timestamp) {
        // Uses the device's time zone. Locale.CHINA only fixes the digits and format, so 0 gives
        // "1970-01-01 08:00" on a UTC+8 device.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp));
    }
}
