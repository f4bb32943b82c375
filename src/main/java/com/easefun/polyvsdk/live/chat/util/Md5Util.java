/*
 * Passes the text to PolyvLiveSDKUtil.MD5 and returns that digest unchanged.
 */
package com.easefun.polyvsdk.live.chat.util;

import com.easefun.polyvsdk.live.PolyvLiveSDKUtil;

/**
 * 签名用的MD5，32位小写十六进制
 */
public class Md5Util {
    public static String getMd5(String text) {
        return PolyvLiveSDKUtil.MD5(text);
    }
}
