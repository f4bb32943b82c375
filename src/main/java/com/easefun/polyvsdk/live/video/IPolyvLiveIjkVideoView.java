package com.easefun.polyvsdk.live.video;

import android.annotation.TargetApi;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.widget.MediaController;

import com.easefun.polyvsdk.ijk.widget.media.IRenderView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * 播放器View，直播播放器View接口
 */
public interface IPolyvLiveIjkVideoView extends MediaController.MediaPlayerControl {

    /**
     * 设置播放源
     *
     * @param uri 播放源URI
     */
    void setVideoURI(Uri uri);

    /**
     * 设置播放源
     *
     * @param videoPath 播放源目录路径
     */
    void setVideoPath(String videoPath);

    /**
     * 停止播放
     */
    void stopPlayback();

    /**
     * 设置播放倍速
     *
     * @param speed 播放倍速
     */
    @TargetApi(23)
    void setSpeed(float speed);

    /**
     * 恢复播放
     */
    void resume();

    /**
     * 挂起播放
     */
    void suspend();

    /**
     * 获取视频宽度
     *
     * @return 视频宽度
     */
    int getVideoWidth();

    /**
     * 获取视频高度
     *
     * @return 视频高度
     */
    int getVideoHeight();

    /**
     * 设置视图加载监听
     *
     * @param l 视图加载监听对象
     */
    void setOnPreparedListener(IMediaPlayer.OnPreparedListener l);

    /**
     * 设置视图播放完成监听
     *
     * @param l 视图播放完成监听对象
     */
    void setOnCompletionListener(IMediaPlayer.OnCompletionListener l);

    /**
     * 设置视图错误信息监听
     *
     * @param l 视图错误信息监听
     */
    void setOnErrorListener(IMediaPlayer.OnErrorListener l);

    /**
     * 设置视图信息监听
     *
     * @param l 视图信息监听
     */
    void setOnInfoListener(IMediaPlayer.OnInfoListener l);

    /**
     * 释放播放器
     *
     * @param cleartargetstate 是否清除目标状态
     */
    void release(boolean cleartargetstate);

    /**
     * 释放播放器（不停止）
     */
    void releaseWithoutStop();

    /**
     * 清除画布
     */
    void clearCanvasInStart(boolean isNeedClear);

    /**
     * 设置播放源长宽比
     */
    void setCurrentAspectRatio(int aspectratio);

    /**
     * 获取当前播放源长宽比
     *
     * @return 当前播放源长宽比
     */
    int getCurrentAspectRatio();

    /**
     * 获取当前播放状态
     *
     * @return 当前播放状态
     */
    int getCurrentState();

    /**
     * 播放器切换
     */
    int togglePlayer();

    /**
     * 视图渲染模式切换
     */
    int toggleRender();

    /**
     * 长宽比切换
     */
    int toggleAspectRatio();

    /**
     * 设置播放器
     */
    IMediaPlayer createPlayer(int playerType);

    /**
     * 得到Media播放器
     */
    IMediaPlayer getMediaPlayer();

    /**
     * 设置视图渲染模式
     */
    void setRender(int render);

    /**
     * 设置播放器选项
     */
    void setOptionParameters(Object[][] parameters);

    /**
     * 清空所有选项参数
     */
    void clearOptionParameters();

    /**
     * 设置控制器
     */
    void setMediaController(com.easefun.polyvsdk.ijk.widget.media.IMediaController controller);

    /**
     * 得到渲染视图
     */
    IRenderView getRenderView();

    /**
     * 设置渲染视图
     */
    void setRenderView(IRenderView renderView);

    /**
     * 得到界面持有者
     */
    SurfaceHolder getSurfaceHolder();

    /**
     * 是否处于可播放状态
     */
    boolean isInPlaybackStateForwarding();

    /**
     * 得到暂停状态
     */
    int getStatePauseCode();

    /**
     * 选择视频轨道
     */
    void selectTrack(int track);

    /**
     * 取消选择视频轨道
     */
    void deselectTrack(int track);

    /**
     * 得到选中视频轨道
     */
    int getSelectedTrack(int trackType);

    /**
     * 得到轨道信息
     */
    ITrackInfo[] getTrackInfo();
}
