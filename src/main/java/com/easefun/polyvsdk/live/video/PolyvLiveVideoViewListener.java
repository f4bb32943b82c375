/*
 * Collects the callback interfaces for events of the live video view: size changes, advertisement
 * countdown and clicks, buffering, pause, play, play errors, prepare, completion, errors, seek,
 * info, auxiliary-screen end, reminders, swipes and clicks. Each callback method is annotated
 * @MainThread, so handlers can update views directly. Most of these interfaces are registered
 * through the setters in IPolyvLiveVideoViewListenerEvent.
 */
package com.easefun.polyvsdk.live.video;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;

/**
 * 播放器View监听器
 */

public interface PolyvLiveVideoViewListener {

    /**
     * 播放器尺寸大小改变监听器
     */
    interface OnVideoSizeChangedListener {
        /**
         * sarNum/sarDen is the sample aspect ratio, so the display width is videoWidth × sarNum /
         * sarDen. For example, 720 wide with 16/15 displays 768 wide.
         */
        @MainThread
        void onVideoSizeChanged(int videoWidth, int videoHeight, int sarNum, int sarDen);
    }

    /**
     * 广告倒计时监听器
     */
    interface OnAdvertisementCountDownListener {
        /**
         * onCountDown reports the remaining time. onEnd then passes the last advertisement
         * material, which is annotated non-null.
         */
        @MainThread
        void onCountDown(int time);

        @MainThread
        void onEnd(@NonNull PolyvLiveChannelVO.ADMatter lastADMatter);
    }

    /**
     * 广告点击和结束监听器
     */
    interface OnAdvertisementOutListener {
        @MainThread
        void onClick(@NonNull PolyvLiveChannelVO.ADMatter adMatter);

        @MainThread
        void onOut(@NonNull PolyvLiveChannelVO.ADMatter adMatter);
    }

    /**
     * 视图缓存进度监听器
     */
    interface OnBufferingUpdateListener {
        @MainThread
        void onBufferingUpdate(int percent);
    }

    /**
     * 视图播放暂停监听器
     */
    interface OnVideoPauseListener {
        @MainThread
        void onPause();
    }

    /**
     * 视图开始播放监听器
     */
    interface OnVideoPlayListener {
        @MainThread
        void onPlay();
    }

    /**
     * 视图播放错误监听器
     */
    interface OnVideoPlayErrorListener {
        /**
         * The reason is annotated non-null, so a handler can branch on it without a null check.
         */
        @MainThread
        void onVideoPlayError(@NonNull PolyvLivePlayErrorReason errorReason);
    }

    /**
     * 视图加载监听器
     */
    interface OnPreparedListener {
        @MainThread
        void onPrepared();
    }

    /**
     * 视图播放完成监听器
     */
    interface OnCompletionListener {
        @MainThread
        void onCompletion();
    }

    /**
     * 视图错误信息监听器
     */
    interface OnErrorListener {
        @MainThread
        void onError();
    }

    /**
     * 视图跳转缓冲监听器
     */
    interface OnSeekCompleteListener {
        @MainThread
        void onSeekComplete();
    }

    /**
     * 视图提示信息监听器
     */
    interface OnInfoListener {
        /**
         * Carries the what and extra codes of IMediaPlayer.OnInfoListener, without the player
         * argument.
         */
        @MainThread
        void onInfo(int what, int extra);
    }

    /**
     * 视图辅屏播放结束监听器
     */
    interface OnAuxiliaryPlayEndListener {
        @MainThread
        void onEnd(boolean isPlayStageMain);
    }

    /**
     * 提醒回调监听器
     */
    interface OnRemindCallbackListener {
        @MainThread
        void callback();
    }

    /**
     * 手势识别向左滑动监听器
     */
    interface OnGestureSwipeLeftListener {
        /**
         * All six swipe interfaces share this (isStart, isRight) signature. They are kept separate
         * only so that each direction can be registered on its own.
         */
        @MainThread
        void callback(boolean isStart, boolean isRight);
    }

    /**
     * 手势识别向右滑动监听器
     */
    interface OnGestureSwipeRightListener {
        @MainThread
        void callback(boolean isStart, boolean isRight);
    }

    /**
     * 手势识别向左上滑动监听器
     */
    interface OnGestureLeftUpListener {
        @MainThread
        void callback(boolean isStart, boolean isRight);
    }

    /**
     * 手势识别向左下滑动监听器
     */
    interface OnGestureLeftDownListener {
        @MainThread
        void callback(boolean isStart, boolean isRight);
    }

    /**
     * 手势识别向右上滑动监听器
     */
    interface OnGestureRightUpListener {
        @MainThread
        void callback(boolean isStart, boolean isRight);
    }

    /**
     * 手势识别向右下滑动监听器
     */
    interface OnGestureRightDownListener {
        @MainThread
        void callback(boolean isStart, boolean isRight);
    }

    /**
     * 手势识别点击监听器
     */
    interface OnGestureClickListener {
        /**
         * Unlike the swipe callbacks, this one has no start flag and reports hasNoDanmaku
         * alongside isRight.
         */
        @MainThread
        void callback(boolean isRight, boolean hasNoDanmaku);
    }

}
