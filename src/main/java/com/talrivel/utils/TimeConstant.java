package com.talrivel.utils;

/**
 * Time values shared by the screens.
 */
public class TimeConstant {

    /** How long (ms) a pull-to-refresh or load-more waits before it reloads. */
    public static final int REFRSHMAXTIME = 1000;
}
