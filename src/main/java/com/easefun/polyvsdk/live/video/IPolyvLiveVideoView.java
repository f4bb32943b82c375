package com.easefun.polyvsdk.live.video;

import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

import com.easefun.polyvsdk.live.PolyvLivePlayerScreenSize;
import com.easefun.polyvsdk.live.chat.IPolyvLivePPTView;
import com.easefun.polyvsdk.live.video.auxiliary.PolyvLiveAuxiliaryVideoView;

/**
 * 直播播放器View接口
 */

public interface IPolyvLiveVideoView extends MediaController.MediaPlayerControl {

    /**
     * 设置当初连接的ViewerId，用于统计
     *
     * @param viewerId 观看id
     */
    void setViewerId(String viewerId);

    /**
     * 得到当初连接的ViewerId
     * <br/>
     * <br/>
     */
    String getViewerId();

    /**
     * 获取播放器视图画面显示比例
     *
     * @return 视图画面显示比例
     */
    int getAspectRatio();

    /**
     * 设置播放器视图画面显示比例
     * <br/>
     * <br/>播放器视图画面显示比例选择{@link PolyvLivePlayerScreenSize}
     *
     * @param mode 播放器视图画面显示比例
     * @return true：播放器视图画面显示比例设置成功，false：播放器视图画面显示比例设置失败
     */
    boolean setAspectRatio(PolyvLivePlayerScreenSize mode);

    /**
     * 是否准备好播放
     *
     * @return true：准备好播放，false：没有准备好播放
     */
    boolean canStart();

    /**
     * 是否播放
     *
     * <br/>
     * <br/>{@link IPolyvLiveVideoView#isPlayState(boolean)}
     *
     * @return true：播放状态，false：非播放状态
     */
    boolean isPlayState();

    /**
     * 是否播放
     *
     * <br/>根据传输的参数，决定是否打印日志
     * <br/>{@link IPolyvLiveVideoView#isPlayState(boolean)}
     *
     * @param printLog 是否打印日志
     * @return true：播放状态，false：非播放状态
     */
    boolean isPlayState(boolean printLog);

    /**
     * 是否暂停播放
     *
     * @deprecated 请使用 {@link IPolyvLiveVideoView#isPauseState()} 代替
     * @return true：暂停，false：非暂停
     */
    @Deprecated
    boolean isPausState();

    /**
     * 是否暂停播放
     *
     * @return true：暂停，false：非暂停
     */
    boolean isPauseState();

    /**
     * 是否缓冲状态
     *
     * @return true：正在加载视频，false：非正在加载视频
     */
    boolean isBufferState();

    /**
     * Activity恢复时调用
     */
    void onActivityResume();

    /**
     * Activity停止时调用
     *
     * @return 处理结果
     */
    boolean onActivityStop();

    /**
     * 释放
     * <br/>
     * <br/>播放器不能再继续播放
     */
    void release();

    /**
     * 销毁
     * <br/>
     */
    void destroy();

    /**
     * 设置PPT播放控制器
     * <br/>
     * <br/>
     *
     * @param listener PPT播放控制器
     */
    void setPPTLiveDrawView(IPolyvLivePPTView listener, boolean isVid);

    /**
     * 设置播放控制器
     * <br/>
     * <br/>
     *
     * @param controller 控制器对象
     */
    @Deprecated
    void setMediaController(com.easefun.polyvsdk.ijk.widget.media.IMediaController controller);

    /**
     * 设置播放控制器
     * <br/>
     * <br/> {@link PolyvLiveMediaController}  播放控制器
     *
     * @param controller 播放控制器
     */
    void setMediaController(PolyvLiveMediaController controller);

    /**
     * 获取播放控制器
     * <br/>
     * <br/> {@link PolyvLiveMediaController}  播放控制器
     *
     * @return 播放控制器
     */
    PolyvLiveMediaController getMediaController();

    /**
     * 设置视频加载时的视图
     * <br/>
     * <br/>
     *
     * @param view 正在加载时的视图
     */
    @Deprecated
    void setMediaBufferingIndicator(@NonNull View view);

    /**
     * 设置播放器缓冲指示器
     * <br/>
     * <br/>
     *
     * @param view 播放器缓冲视图
     */
    void setPlayerBufferingIndicator(@NonNull View view);

    /**
     * 设置无直播流时的指示器
     * <br/>
     * <br/>
     *
     * @param view 无直播流时的视图
     */
    @Deprecated
    void setLiveNoStreamIndicator(@NonNull View view);

    /**
     * 设置无直播流指示器
     * <br/>
     * <br/>直播结束后，显示无直播流的视图
     *
     * @param view 无直播流指示器
     */
    void setNoStreamIndicator(@NonNull View view);

    /**
     * 设置是否开启全局预加载直播视频
     * <br/>
     * <br/>
     *
     * @param openPreload 是否开启预加载，true为开启，false为关闭
     */
    void setOpenPreload(boolean openPreload);

    /**
     * 设置是否开启全局预加载直播视频和预加载延迟时间
     * <br/>
     * <br/>
     *
     * @param openPreload 是否开启预加载，true为开启，false为关闭
     * @param delayMills  延迟缓存时间
     */
    void setOpenPreload(boolean openPreload, int delayMills);

    /**
     * 是否开启拉流时预加载下一个频道
     * <br/>
     * <br/>
     *
     * @return true：开启，false：不开启
     */
    boolean isOpenPreload();

    /**
     * 设置拉流的频道id和密码
     * <br/>
     * <br/>
     *
     * @param channelId 频道id
     * @param token     密码
     */
    void setLivePlay(String channelId, String token);

    /**
     * 设置拉流的频道id和密码
     * <br/>
     * <br/>
     *
     * @param channelId 频道id
     * @param token     密码
     * @param preload   是否预加载
     */
    void setLivePlay(String channelId, String token, boolean preload);

    /**
     * 设置拉流的频道id和密码
     * <br/>
     * <br/>
     *
     * @param channelId    频道id
     * @param token        密码
     * @param preload      是否预加载
     */
    void setLivePlay(String channelId, String token, boolean preload, boolean checkBackMap);

    /**
     * 设置直播PPT流
     *
     * @param channelId 频道id
     * @param token     密码
     */
    void setPPTLivePlay(String channelId, String token);

    /**
     * 设置直播PPT流
     * <br/>
     * <br/>
     *
     * @param channelId   频道id
     * @param token       密码
     * @param preload     是否预加载
     */
    void setPPTLivePlay(String channelId, String token, boolean preload);

    /**
     * 设置播放辅屏
     * <br/>
     * <br/>
     *
     * @param auxiliaryVideoView 辅屏View
     */
    void setAuxiliaryVideoView(PolyvLiveAuxiliaryVideoView auxiliaryVideoView);

    /**
     * 获取辅屏View
     * <br/>
     * <br/>
     *
     * @return 辅屏View
     */
    PolyvLiveAuxiliaryVideoView getAuxiliaryVideoView();

    /**
     * PPT直播布局变化
     */
    void PPTLiveLayoutChange();

    /**
     * 是否处于主屏位置
     * <br/>
     * <br/>
     *
     * @return true：主屏位置, false：副屏位置
     */
    boolean isPlayStageMain();

    /**
     * 布局发生变化时，处理PPTLive,之前是主屏，则恢复为主屏，之前为副屏，恢复为副屏
     * <br/>
     * <br/>
     */
    void PPTLiveLayoutResume();

    /**
     * 设置是否需要手势识别
     *
     * @param needGestureDetector true：需要手势识别, false：不需要手势识别
     */
    void setNeedGestureDetector(boolean needGestureDetector);

    /**
     * 是否需要手势识别
     * <br/>
     * <br/>
     *
     * @return true：需要手势识别，false：不需要手势识别
     */
    boolean getNeedGestureDetector();

    /**
     * 处理PPTLive点击事件
     * <br/>
     * <br/>
     *
     * @param ev    MotionEvent类型
     * @param index DrawView的ID
     */
    boolean onPPTLiveTranTouchEvent(MotionEvent ev, int index);

    /**
     * 获取手势识别GestureDetector
     * <br/>
     * <br/>
     *
     * @return 手势识别
     */
    GestureDetector getGestureDetector();

    /**
     * 开始播放倒计时时长(秒)
     *
     * @return 倒计时长(秒)
     */
    int getStayTimeDuration();

    /**
     * 开播后观看时长(秒)
     *
     * @return 观看时长(秒)
     */
    int getWatchTimeDuration();

    /**
     * 开关（是否）播放广告
     * <br/>
     * <br/>
     *
     * @param openAd true：播放广告，false：不播放广告
     */
    void setOpenAd(boolean openAd);

    /**
     * 得到声音
     */
    int getVolume();

    /**
     * 设置声音
     * <br/>
     * <br/>
     */
    void setVolume(int volume);

    /**
     * 得到亮度
     * <br/>
     * <br/>
     */
    int getBrightness();

    /**
     * 设置亮度
     * <br/>
     * <br/>
     *
     * @param brightness 亮度值
     */
    boolean setBrightness(int brightness);

    /**
     * 开启声音
     */
    void openSound();

    /**
     * 关闭声音
     */
    void closeSound();

    /**
     * 是否开启声音
     */
    boolean isOpenSound();

}
