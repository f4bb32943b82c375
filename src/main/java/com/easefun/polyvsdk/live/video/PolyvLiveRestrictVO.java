/*
 * Immutable value object for a watch-restriction result: a timestamp, a signature, user and
 * channel ids and statuses, a can-watch flag and an error code. It is built either through the
 * constructor or from a JSON response by formatJSONObject. Nothing can change its fields after
 * construction.
 */
package com.easefun.polyvsdk.live.video;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * 限制实体类
 */

class PolyvLiveRestrictVO {

    private final long ts;
    private final String sign;
    private final String userId;
    private final String userStatus;
    private final int channelId;
    private final String channelStatus;
    private final boolean canWatch;
    private final String errorCode;

    public PolyvLiveRestrictVO(long ts, String sign, String userId, String userStatus, int channelId, String channelStatus, boolean canWatch, String errorCode) {
        this.ts = ts;
        this.sign = sign;
        this.userId = userId;
        this.userStatus = userStatus;
        this.channelId = channelId;
        this.channelStatus = channelStatus;
        this.canWatch = canWatch;
        this.errorCode = errorCode;
    }

    public long getTs() {
        return ts;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public boolean isCanWatch() {
        return canWatch;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 格式化封装为PolyvLiveRestrictVO实体类
     *
     * @param jsonObject JSONObject类型
     * @return 限制实体类
     */
    public static PolyvLiveRestrictVO formatJSONObject(@NonNull JSONObject jsonObject) {
        // Missing keys fall back to defaults. ts and channelId become 0 and the text fields become
        // the empty string. canWatch becomes false, so a response without that key reads as not
        // allowed to watch. The optX calls also coerce convertible values; for example, a
        // channelId sent as the string "123" yields 123, and a non-numeric string yields 0.
        long ts = jsonObject.optLong("ts", 0);
        String sign = jsonObject.optString("sign", "");
        String userId = jsonObject.optString("userId", "");
        String userStatus = jsonObject.optString("userStatus", "");
        int channelId = jsonObject.optInt("channelId", 0);
        String channelStatus = jsonObject.optString("channelStatus", "");
        boolean canWatch = jsonObject.optBoolean("canWatch", false);
        String errorCode = jsonObject.optString("errorCode", "");
        return new PolyvLiveRestrictVO(ts, sign, userId, userStatus, channelId, channelStatus, canWatch, errorCode);
    }

}
