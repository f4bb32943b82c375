/*
 * Pairs one of three type codes (channel load failure 1, not permitted 2, play failure 3) with a
 * message; both fields are fixed at construction.
 */
package com.easefun.polyvsdk.live.video;

/**
 * 播放错误原因：频道信息获取失败、不能观看、播放失败
 */
public class PolyvLivePlayErrorReason {
    public static final int CHANNEL_LOAD_FAILURE = 1;
    public static final int NOT_PERMITTED = 2;
    public static final int PLAY_FAILURE = 3;

    public final int type;
    public final String message;

    public PolyvLivePlayErrorReason(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
