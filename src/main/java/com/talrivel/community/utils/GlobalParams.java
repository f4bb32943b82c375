/*
 * Holds process-wide static values: two log tag strings and the screen height and width.
 */
package com.talrivel.community.utils;

public class GlobalParams {

    //存放LOG TAG
    public static String LOG_TAG_CONTENT = "log-content";
    public static String LOG_TAG_URL = "log-url";
    public static int screenHeight;
    public static int screenWidth;

}
