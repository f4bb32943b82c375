/*
 * Builds a string from the current year, the current millisecond time without its first two
 * digits, and a counter that cycles from 101 up to 999 and then wraps to 100.
 */
package com.bokecc.sdk.mobile.live.replay.local;

import java.text.SimpleDateFormat;

public class ReplayIdGenerator {

    private volatile static int sCounter = 100;

    public static String nextId() {
        sCounter++;
        long millis = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String year = format.format(millis);
        String now = "" + millis;
        if (sCounter > 999) {
            sCounter = 100;
        }
        return "" + year + now.substring(2) + sCounter;
    }

}
