package com.easefun.polyvsdk.live.video;

/**
 * 直播播放器控制器
 */

public interface IPolyvLiveMediaController extends IMediaController {

    /**
     * 销毁
     */
    void destroy();

    /**
     * 释放
     */
    void release();

    /**
     * 给控制器设置播放器
     * <br/>
     * <br/>
     *
     * @param listener VideoView播放器
     */
    void setMediaPlayer(IPolyvLiveVideoView listener);
}
