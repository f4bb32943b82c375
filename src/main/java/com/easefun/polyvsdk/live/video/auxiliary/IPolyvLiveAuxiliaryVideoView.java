package com.easefun.polyvsdk.live.video.auxiliary;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.MediaController;

import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;

/**
 * Public contract for the auxiliary player view. It extends MediaPlayerControl, so a
 * MediaController can drive it directly. The other methods set channel data, switch ad and remind
 * on or off, and tear the view down.
 */
public interface IPolyvLiveAuxiliaryVideoView extends MediaController.MediaPlayerControl {

    /**
     * 设置缓冲进度布局
     *
     * @param bufferingIndicator
     */
    void setPlayerBufferingIndicator(@NonNull View bufferingIndicator);

    /**
     * 设置播放id值用以识别
     *
     * @param playId
     */
    void setPlayId(String playId);

    /**
     * 设置播放数据
     *
     * @param data
     */
    void setData(PolyvLiveChannelVO data);

    /**
     * 设置播放数据，播放时间（秒）
     *
     * @param data
     * @param playTime
     */
    void setData(PolyvLiveChannelVO data, int playTime);

    /**
     * 设置是否开启广告功能
     *
     * @param open
     */
    void setOpenAd(boolean open);

    /**
     * 设置提醒功能
     *
     * @param open
     * @param resId
     */
    void setOpenRemind(boolean open, int resId);

    /**
     * 播放下一个广告，前提是显示下的广告对象
     */
    void playNext();

    /**
     * 返回当前播放状态
     *
     * @return
     */
    boolean isRunning();

    /**
     * 释放广告资源
     */
    void release();

    /**
     * 销毁数据及广告资源
     */
    void destroy();

    /**
     * 隐藏View
     */
    void hide();

    /**
     * 执行直播暂停操作
     */
    void runPauseAdvert();
}
