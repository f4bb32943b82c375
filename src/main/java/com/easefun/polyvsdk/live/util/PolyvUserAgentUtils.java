/*
 * Builds the player user-agent string from a fixed service prefix plus either a caller-supplied
 * value, which is cached statically, or the current pid.
 */
package com.easefun.polyvsdk.live.util;

import com.easefun.polyvsdk.live.PolyvLiveSDKUtil;

/**
 * 用户代理工具类
 *
 * 使用方法如下：
 *
 * PolyvUserAgentUtils.getUserAgent()
 */
public class PolyvUserAgentUtils {

    private static String userAgent = null;// 用户代理内容

    public static String getUserAgent() {
        return generateUserAgent(null);
    }

    public static String generateUserAgent(String value) {
        StringBuilder builder = new StringBuilder();
        builder.append("PolyvMediaService/").append("android-2.0.6-20170527").append(";");
        // Once any non-null value has been passed, later null calls return that cached string and
        // no longer read the pid.
        if (value != null) {
            userAgent = builder.append(value).toString();
        } else if (userAgent == null) {
            // 未设置过时每次按pid值生成，不保存
            return builder.append(PolyvLiveSDKUtil.getPid()).toString();// pid值
        }

        return userAgent;
    }
}
