package com.easefun.polyvsdk.live.video.auxiliary;

import android.net.Uri;
import android.view.SurfaceHolder;
import android.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player contract the forwarding view delegates to. It extends MediaPlayerControl, so a
 * MediaController can drive any implementation, and adds ijkplayer control: render mode, source,
 * listeners, release, and access to the IMediaPlayer and SurfaceHolder.
 */
interface IPolyvLiveAuxiliaryIjkVideoView extends MediaController.MediaPlayerControl {
    /**
     * 获取当前视频的状态
     *
     * @return
     */
    int getCurrentState();

    /**
     * 获取播放中暂停状态值
     *
     * @return
     */
    int getStatePauseCode();

    /**
     * 释放视频流，{@link Uri}赋值为空
     */
    void clearUri();

    /**
     * 设置渲染方式
     *
     * @param render
     */
    void setRender(int render);

    /**
     * 设置播放源
     *
     * @param path
     */
    void setVideoPath(String path);

    /**
     * 设置播放源
     *
     * @param uri
     */
    void setVideoURI(Uri uri);

    /**
     * 停止播放
     */
    void stopPlayback();

    /**
     * 设置视频准备监听
     *
     * @param listener
     */
    void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    /**
     * 设置播放完成监听
     *
     * @param listener
     */
    void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    /**
     * 设置播放错误监听
     *
     * @param listener
     */
    void setOnErrorListener(IMediaPlayer.OnErrorListener listener);

    /**
     * 设置播放信息的监听
     *
     * @param listener
     */
    void setOnInfoListener(IMediaPlayer.OnInfoListener listener);

    /**
     * 释放资源
     *
     * @param cleartargetstate
     */
    void release(boolean cleartargetstate);

    /**
     * 判断是否处于可播放状态
     *
     * @return
     */
    boolean isInPlaybackStateForwarding();

    /**
     * 获取{@link IMediaPlayer}对象
     *
     * @return
     */
    IMediaPlayer getMediaPlayer();

    /**
     * 获取{@link SurfaceHolder}对象
     *
     * @return
     */
    SurfaceHolder getSurfaceHolder();
}
