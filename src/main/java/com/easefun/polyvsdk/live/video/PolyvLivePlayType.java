package com.easefun.polyvsdk.live.video;

/**
 * 播放类型
 */
enum PolyvLivePlayType {
    /**
     * Declaration order fixes ordinal(): IDLE is 0, URI_PLAY is 1, LIVE_PLAY is 2.
     */
    IDLE, // 默认值
    URI_PLAY, // 播放URI
    LIVE_PLAY // 播放直播流
}
