package com.easefun.polyvsdk.live.video;

import android.view.View;
import android.widget.MediaController;

/**
 * 播放器控制器，直播播放器控制器接口
 */
interface IMediaController extends com.easefun.polyvsdk.ijk.widget.media.IMediaController {

    /**
     * 控制器显示
     * <br/>
     * <br/>{@link IMediaController#show(int)}
     */
    @Override
    void show();

    /**
     * 控制器显示
     * <br/>
     * <br/>{@link IMediaController#show}
     *
     * @param timeout 显示时间，单位：毫秒(ms)
     */
    @Override
    void show(int timeout);

    /**
     * 控制器隐藏
     * <br/>
     * <br/>{@link IMediaController#hide()}
     */
    @Override
    void hide();

    /**
     * 是否可见
     *
     * @return 是否可见；true:可见，false：不可见
     */
    @Override
    boolean isShowing();

    /**
     * 设置锚点View
     *
     * @param view 锚点View
     */
    @Override
    void setAnchorView(View view);

    /**
     * 设置播放器
     *
     * @param player    播放控制器
     */
    @Deprecated
    @Override
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * 控制器是否可用
     *
     * @param enabled   是否可用
     */
    @Override
    void setEnabled(boolean enabled);

    /**
     * 显示一次
     *
     * @param view 显示的View
     */
    @Deprecated
    @Override
    void showOnce(View view);

}
