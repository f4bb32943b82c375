package com.talrivel.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types.
 */
public class ValidateUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String mobile) {
        // Only the bare 11 digits match, as in "13800138000". Spaces, dashes and a +86 prefix
        // fail, and so does null.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
