package com.easefun.polyvsdk.live.chat;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.view.View;

import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 展示ppt的view抽象
 */
public interface IPolyvLivePPTView {

    /**
     * The view types are bit flags: PPTVIEW is 1, VIDEOVIEW is 2, and ALL is 3, their union. A
     * value can be tested with &, as in (3 & VISIBILITY_VIEW_TYPE_VIDEOVIEW) != 0. With source
     * retention, the IntDef only feeds lint checks on hideView and showView arguments, and any int
     * still compiles and runs. A new type taking 1 << 2 keeps the flags disjoint.
     */
    @IntDef({VISIBILITY_VIEW_TYPE_PPTVIEW, VISIBILITY_VIEW_TYPE_VIDEOVIEW, VISIBILITY_VIEW_TYPE_ALL})
    @Retention(RetentionPolicy.SOURCE)
    @interface VisibilityViewType {
    }

    /**
     * view可见性类型-ppt
     */
    int VISIBILITY_VIEW_TYPE_PPTVIEW = 1;
    /**
     * view可见性类型-摄像头
     */
    int VISIBILITY_VIEW_TYPE_VIDEOVIEW = 1 << 1;
    /**
     * view可见性类型-ppt和摄像头
     */
    int VISIBILITY_VIEW_TYPE_ALL = 1 | 1 << 1;

    /**
     * 获得可展示ppt的view，
     */
    View getView();

    /**
     * 初始化依靠的参数-e.g. ppt初始化依赖聊天管理器、pptview所在的activity、是否横屏,默认横屏
     *
     * @param chatManager PolyvChatManager
     * @param videoView   PolyvLiveVideoView
     */
    void initParams(@NonNull final PolyvChatManager chatManager, @NonNull final PolyvLiveVideoView videoView);

    /**
     * pptview是否可以移动
     */
    boolean isPPTViewCanMove();

    /**
     * 设置pptView和videoView的默认角标，-e.g. 若pptIndex和videoIndex分别为0,1,则PPTView展示在0，videoView展示在1。
     *
     * @param pptIndex   ppt默认索引
     * @param videoIndex camera默认索引
     */
    void setPPTViewDefaultIndex(int pptIndex, int videoIndex);

    /**
     * 传入切换布局的layoutIndex和videoViewIndex，此处videoViewIndex[i]分别对应pptIndex和videoIndex，
     * 值为0或1，默认layoutIndex为3，videoViewIndex为0,1。若某值为-1，则为切换前的布局
     * <li>e.g. [layoutIndex = 0,videoViewIndex = 1,0] ppt默认展示索引为1，videoview为0;若之后切换到索引为0，则展示为， videoView的小屏展示，videoViewIndex=0,1
     * <li>切换到3时，index==null或null.length==0,ppt的小屏、videoview的大屏展示,此时videoViewIndex=0
     * <li>切换到3时，index.lenth==2,ppt的大屏、videoview的小屏展示，此时videoViewIndex={0,1}
     *
     * @param videoViewIndex videoview集合
     * @param layoutIndex    切换的布局索引
     */
    void setVideoViewSwapToLayoutIndex(int[] videoViewIndex, int layoutIndex);

    /**
     * 设置是否直播重新连接
     */
    void setFirstLive();

    /**
     * 用于传递其他观察者
     */
    @Deprecated
    void setFirstLive(@NonNull PolyvChatManager chatManager, @NonNull PolyvLiveVideoView videoView);

    /**
     * 设置pptview加载监听器
     *
     * @param loadErrorListener 加载ppt失败监听
     */
    void setLoadErrorListener(PolyvLivePPTLoadErrorListener loadErrorListener);

    /**
     * 下次启动完全重新登录，包括ppt
     * <li>需要传入的所有参数需完全正确，若参数之一为 null， 则退回默认的初始化方式;
     * <li>使用时需要在{@link #setFirstLive(PolyvChatManager, PolyvLiveVideoView)}之后。
     *
     * @param channelId 频道号
     */
    void setNextLive(String channelId, String userId, String token);

    /**
     * 下次启动完全重新登录，包括ppt
     * <li>需要传入的所有参数需完全正确，若参数之一为 null， 则退回默认的初始化方式;
     * <li>使用时需要在{@link #setFirstLive(PolyvChatManager, PolyvLiveVideoView)}之后。
     *
     * @param channelId 频道号
     */
    void setNextLive(String channelId, String userId, String token, String pid);

    /**
     * 通知pptview，activity 将要destroy
     */
    void destroy();

    /**
     * 通知pptview，activity 将要pause
     */
    void pause();

    /**
     * pause时是否有resume，注意返回的是pause时没有调resume的状态
     */
    boolean isResumeStatus();

    /**
     * 通知pptview，activity 将要resume
     */
    void resume();

    /**
     * 隐藏view
     *
     * @param visibilityViewType 可隐藏view类型
     */
    void hideView(@VisibilityViewType int visibilityViewType);

    /**
     * 可见view
     *
     * @param visibilityViewType 可见view类型
     */
    void showView(@VisibilityViewType int visibilityViewType);

    /**
     * activity 将要pause并且销毁，-e.g. 切换机位、拍照、录像
     */
    void notiActivityPause();

    /**
     * activity 初始化，-e.g. 拍照选择图片、录像选择、摄像头返回
     */
    void notiActivityStop();
}
