package com.easefun.polyvsdk.live.video;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播播放器View回调事件
 */

public interface IPolyvLiveVideoViewListenerEvent {

    /**
     * 设置缓冲进度更新的回调
     */
    void setOnBufferingUpdateListener(PolyvLiveVideoViewListener.OnBufferingUpdateListener listener);

    /**
     * 设置播放暂停时的回调
     */
    void setOnVideoPauseListener(PolyvLiveVideoViewListener.OnVideoPauseListener listener);

    /**
     * 设置开始播放时的回调
     */
    void setOnVideoPlayListener(PolyvLiveVideoViewListener.OnVideoPlayListener listener);

    /**
     * 设置广告倒计时的回调
     */
    void setOnAdvertisementCountDownListener(PolyvLiveVideoViewListener.OnAdvertisementCountDownListener listener);

    /**
     * 设置广告点击和结束时回调
     */
    void setOnAdvertisementOutListener(PolyvLiveVideoViewListener.OnAdvertisementOutListener listener);

    /**
     * 设置播放尺寸大小变化时回调
     */
    void setOnVideoSizeChangedListener(PolyvLiveVideoViewListener.OnVideoSizeChangedListener listener);

    /**
     * 设置视图加载时的回调
     */
    void setOnPreparedListener(PolyvLiveVideoViewListener.OnPreparedListener listener);

    /**
     * 设置视图加载时的回调
     *
     * @deprecated 被{@link #setOnPreparedListener(PolyvLiveVideoViewListener.OnPreparedListener)} 所取代
     */
    @Deprecated
    void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    /**
     * 设置播放完成时的回调
     */
    void setOnCompletionListener(PolyvLiveVideoViewListener.OnCompletionListener listener);

    /**
     * 设置播放完成时的回调
     *
     * @deprecated 被{@link #setOnCompletionListener(PolyvLiveVideoViewListener.OnCompletionListener)} 所取代
     */
    @Deprecated
    void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    /**
     * 设置播放出现错误的回调
     */
    void setOnErrorListener(PolyvLiveVideoViewListener.OnErrorListener listener);

    /**
     * 设置播放出现错误的回调
     *
     * @deprecated 被{@link #setOnErrorListener(PolyvLiveVideoViewListener.OnErrorListener)} 所取代
     */
    @Deprecated
    void setOnErrorListener(IMediaPlayer.OnErrorListener listener);

    /**
     * 跳转缓冲完成后的回调
     */
    void setOnSeekCompleteListener(PolyvLiveVideoViewListener.OnSeekCompleteListener listener);

    /**
     * 设置视图提示信息的回调
     *
     * @deprecated 被{@link #setOnInfoListener(PolyvLiveVideoViewListener.OnInfoListener)} 所取代
     */
    @Deprecated
    void setOnInfoListener(IMediaPlayer.OnInfoListener listener);

    /**
     * 设置视图提示信息的回调
     */
    void setOnInfoListener(PolyvLiveVideoViewListener.OnInfoListener listener);

    /**
     * 设置直播手势操作左滑动的回调
     */
    void setOnGestureSwipeLeftListener(PolyvLiveVideoViewListener.OnGestureSwipeLeftListener listener);

    /**
     * 设置直播手势操作右滑动的回调
     */
    void setOnGestureSwipeRightListener(PolyvLiveVideoViewListener.OnGestureSwipeRightListener listener);

    /**
     * 设置直播手势操作左上滑动的回调
     */
    void setOnGestureLeftUpListener(PolyvLiveVideoViewListener.OnGestureLeftUpListener listener);

    /**
     * 设置直播手势操作左下滑动的回调
     */
    void setOnGestureLeftDownListener(PolyvLiveVideoViewListener.OnGestureLeftDownListener listener);

    /**
     * 设置直播手势操作右上滑动的回调
     */
    void setOnGestureRightUpListener(PolyvLiveVideoViewListener.OnGestureRightUpListener listener);

    /**
     * 设置直播手势操作右下滑动的回调
     */
    void setOnGestureRightDownListener(PolyvLiveVideoViewListener.OnGestureRightDownListener listener);

    /**
     * 设置直播手势操作点击时的回调
     */
    void setOnGestureClickListener(PolyvLiveVideoViewListener.OnGestureClickListener listener);

    /**
     * 设置播放器错误信息的回调
     */
    void setOnVideoPlayErrorListener(PolyvLiveVideoViewListener.OnVideoPlayErrorListener listener);
}
