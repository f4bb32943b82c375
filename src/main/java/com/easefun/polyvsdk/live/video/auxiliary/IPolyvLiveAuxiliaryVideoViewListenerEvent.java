/*
 * Declares the setters through which a caller registers callbacks on the auxiliary (advert and
 * reminder) video view: end of play, countdown ticks, advert exit, pause, play, size change, seek
 * completion and reminder clicks. The prepared, completion, error and info setters each come in
 * two overloads with the same name, one taking the ijk IMediaPlayer listener type and one taking
 * the matching PolyvLiveVideoViewListener type. Which of the two runs is chosen at compile time by
 * the argument's declared type.
 */
package com.easefun.polyvsdk.live.video.auxiliary;

import com.easefun.polyvsdk.live.video.PolyvLiveVideoViewListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPolyvLiveAuxiliaryVideoViewListenerEvent {
    /**
     * 设置广告播放完成的监听器
     */
    void setOnAuxiliaryPlayEndListener(PolyvLiveVideoViewListener.OnAuxiliaryPlayEndListener auxiliaryPlayEndListener);

    /**
     * 设置广告及提醒的计时器的监听器
     *
     * @param onAdvertisementCountDownListener
     */
    void setOnAdvertisementCountDownListener(PolyvLiveVideoViewListener.OnAdvertisementCountDownListener onAdvertisementCountDownListener);

    /**
     * Deprecated overload taking the raw ijk listener; the overload further down that takes
     * PolyvLiveVideoViewListener.OnPreparedListener is the one not marked deprecated.
     */
    @Deprecated
    void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener);

    @Deprecated
    void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener);

    /**
     * Like the other three deprecated setters, this one shares its name with a non-deprecated
     * overload below, so a call resolves to it only when the argument is typed as the ijk
     * listener.
     */
    @Deprecated
    void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener);

    @Deprecated
    void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener);

    /**
     * 设置广告播放结束的监听器
     *
     * @param onAdvertisementOutListener
     */
    void setOnAdvertisementOutListener(PolyvLiveVideoViewListener.OnAdvertisementOutListener onAdvertisementOutListener);

    /**
     * 设置视频暂停的监听
     *
     * @param onVideoPauseListener
     */
    void setOnVideoPauseListener(PolyvLiveVideoViewListener.OnVideoPauseListener onVideoPauseListener);

    /**
     * 设置视频播放的监听
     *
     * @param onVideoPlayListener
     */
    void setOnVideoPlayListener(PolyvLiveVideoViewListener.OnVideoPlayListener onVideoPlayListener);

    /**
     * 设置当视频大小变更时的监听事件
     *
     * @param onVideoSizeChangedListener
     */
    void setOnVideoSizeChangedListener(PolyvLiveVideoViewListener.OnVideoSizeChangedListener onVideoSizeChangedListener);

    /**
     * @see MediaPlayer.OnPreparedListener
     */
    void setOnPreparedListener(PolyvLiveVideoViewListener.OnPreparedListener onPreparedListener);

    /**
     * @see MediaPlayer.OnCompletionListener
     */
    void setOnCompletionListener(PolyvLiveVideoViewListener.OnCompletionListener onCompletionListener);

    /**
     * @see MediaPlayer.OnErrorListener
     */
    void setOnErrorListener(PolyvLiveVideoViewListener.OnErrorListener onErrorListener);

    /**
     * @see MediaPlayer.OnInfoListener
     */
    void setOnInfoListener(PolyvLiveVideoViewListener.OnInfoListener onInfoListener);

    /**
     * @see MediaPlayer.OnSeekCompleteListener
     */
    void setOnSeekCompleteListener(PolyvLiveVideoViewListener.OnSeekCompleteListener onSeekCompleteListener);

    /**
     * 设置提醒的点击监听
     *
     * @param onRemindCallbackListener
     */
    void setOnRemindCallback(PolyvLiveVideoViewListener.OnRemindCallbackListener onRemindCallbackListener);
}
