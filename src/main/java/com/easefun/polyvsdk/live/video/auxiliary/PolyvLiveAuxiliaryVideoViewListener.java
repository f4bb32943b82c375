/*
 * Keeps one optional callback per player event for the auxiliary video view and delivers events to
 * them asynchronously. Callers register callbacks through the setters, which just overwrite a
 * field. Subclass code reports an event by calling the matching call method, which posts a
 * Runnable to a Handler so the callback runs later on the thread whose Looper the view was built
 * on. Each Runnable re-reads its field when it runs, so a callback that was replaced or cleared in
 * the meantime is honoured. clearListener drops all twelve callbacks at once, which also discards
 * events that are still queued.
 */
package com.easefun.polyvsdk.live.video.auxiliary;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.easefun.polyvsdk.live.video.PolyvLiveVideoViewListener;
import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;

/**
 * 作用：作为辅助视图监听器的内部接口实现类
 */
class PolyvLiveAuxiliaryVideoViewListener extends PolyvLiveAuxiliaryForwardingIjkVideoView implements IPolyvLiveAuxiliaryVideoViewListenerEvent {

    /**
     * Each of the twelve callback fields starts null, meaning nobody is listening. They are
     * protected so subclasses can read them, and the call methods below test them both before
     * posting and again inside the posted Runnable.
     */
    protected PolyvLiveVideoViewListener.OnVideoPlayListener onVideoPlayListener = null;//播放事件监听器

    protected PolyvLiveVideoViewListener.OnVideoPauseListener onVideoPauseListener = null;//暂停事件监听器

    protected PolyvLiveVideoViewListener.OnCompletionListener onCompletionListener = null;//结束事件监听器

    protected PolyvLiveVideoViewListener.OnPreparedListener onPreparedListener = null;//准备事件监听器

    protected PolyvLiveVideoViewListener.OnErrorListener onErrorListener = null;//错误事件监听器

    protected PolyvLiveVideoViewListener.OnInfoListener onInfoListener = null;//消息事件监听器

    protected PolyvLiveVideoViewListener.OnSeekCompleteListener onSeekCompleteListener = null;//seek完成监听器

    protected PolyvLiveVideoViewListener.OnVideoSizeChangedListener onVideoSizeChangedListener = null;//视频大小改变监听器

    protected PolyvLiveVideoViewListener.OnRemindCallbackListener onRemindCallbackListener = null;//提醒回调监听器

    protected PolyvLiveVideoViewListener.OnAdvertisementOutListener onAdvertisementOutListener = null;//广告出现监听器

    protected PolyvLiveVideoViewListener.OnAdvertisementCountDownListener onAdvertisementCountDownListener = null;//广告倒计时监听器

    protected PolyvLiveVideoViewListener.OnAuxiliaryPlayEndListener onAuxiliaryPlayEndListener = null;//副视频播放结束监听器

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the view, and every callback is delivered on that thread. Constructing the view
     * on a thread without a Looper throws here.
     */
    private Handler handler = new Handler();

    /**
     * The first three constructors only pass their arguments to the parent view, in the usual
     * Android view constructor forms for creation from code and from layout inflation.
     */
    public PolyvLiveAuxiliaryVideoViewListener(Context context) {
        super(context);
    }

    public PolyvLiveAuxiliaryVideoViewListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvLiveAuxiliaryVideoViewListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TargetApi marks this constructor as needing API level 21 and suppresses lint's newer-API
     * warning for it, so callers must keep it off older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PolyvLiveAuxiliaryVideoViewListener(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // ----------------------------------------------------------------------------
    // 监听器设置/派发
    // ----------------------------------------------------------------------------

    @Override
    public void setOnVideoPlayListener(PolyvLiveVideoViewListener.OnVideoPlayListener onVideoPlayListener) {
        // Every setter just overwrites its field, so only the last callback registered for an
        // event is kept. Passing null unregisters it, and registering never fires an event by
        // itself.
        this.onVideoPlayListener = onVideoPlayListener;
    }

    @Override
    public void setOnVideoPauseListener(PolyvLiveVideoViewListener.OnVideoPauseListener onVideoPauseListener) {
        this.onVideoPauseListener = onVideoPauseListener;
    }

    @Override
    public void setOnCompletionListener(PolyvLiveVideoViewListener.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    @Override
    public void setOnPreparedListener(PolyvLiveVideoViewListener.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    @Override
    public void setOnErrorListener(PolyvLiveVideoViewListener.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    @Override
    public void setOnInfoListener(PolyvLiveVideoViewListener.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    @Override
    public void setOnSeekCompleteListener(PolyvLiveVideoViewListener.OnSeekCompleteListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(PolyvLiveVideoViewListener.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
    }

    @Override
    public void setOnRemindCallback(PolyvLiveVideoViewListener.OnRemindCallbackListener remindCallback) {
        this.onRemindCallbackListener = remindCallback;
    }

    @Override
    public void setOnAdvertisementOutListener(PolyvLiveVideoViewListener.OnAdvertisementOutListener onAdvertisementOutListener) {
        this.onAdvertisementOutListener = onAdvertisementOutListener;
    }

    @Override
    public void setOnAdvertisementCountDownListener(PolyvLiveVideoViewListener.OnAdvertisementCountDownListener onAdvertisementCountDownListener) {
        this.onAdvertisementCountDownListener = onAdvertisementCountDownListener;
    }

    @Override
    public void setOnAuxiliaryPlayEndListener(PolyvLiveVideoViewListener.OnAuxiliaryPlayEndListener onAuxiliaryPlayEndListener) {
        this.onAuxiliaryPlayEndListener = onAuxiliaryPlayEndListener;
    }

    /**
     * The outer check skips posting when nobody listens. The inner check is needed because the
     * Runnable runs later, after clearListener or a setter may have changed the field. It then
     * calls whatever listener is set at run time, not the one seen at post time.
     */
    protected void callOnVideoPlayListener() {
        if (onVideoPlayListener != null) {
            // Posting rather than calling directly means the callback never runs inside the
            // caller's stack, even when the caller is already on the handler's thread. Events
            // posted one after another reach listeners in the same order.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onVideoPlayListener != null) {
                        onVideoPlayListener.onPlay();
                    }
                }
            });
        }
    }

    protected void callOnVideoPauseListener() {
        if (onVideoPauseListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onVideoPauseListener != null) {
                        onVideoPauseListener.onPause();
                    }
                }
            });
        }
    }

    protected void callOnCompletionListener() {
        if (onCompletionListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion();
                    }
                }
            });
        }
    }

    protected void callOnPreparedListener() {
        if (onPreparedListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared();
                    }
                }
            });
        }
    }

    protected void callOnErrorListener(final int what, final int extra) {
        if (onErrorListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError();
                    }
                }
            });
        }
    }

    /**
     * what and extra are final so the anonymous Runnable can capture them; they are handed to
     * onInfo unchanged when the post runs.
     */
    protected void callOnInfoListener(final int what, final int extra) {
        if (onInfoListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(what, extra);
                    }
                }
            });
        }
    }

    protected void callOnSeekCompleteListener() {
        if (onSeekCompleteListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onSeekCompleteListener != null) {
                        onSeekCompleteListener.onSeekComplete();
                    }
                }
            });
        }
    }

    /**
     * All four size values are captured at call time, so a later size change posts a second,
     * separate event instead of altering this one.
     */
    protected void callOnVideoSizeChangedListener(final int width, final int height, final int sar_num, final int sar_den) {
        if (onVideoSizeChangedListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onVideoSizeChangedListener != null) {
                        onVideoSizeChangedListener.onVideoSizeChanged(width, height, sar_num, sar_den);
                    }
                }
            });
        }
    }

    protected void callOnRemindCallbackListener() {
        if (onRemindCallbackListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onRemindCallbackListener != null) {
                        onRemindCallbackListener.callback();
                    }
                }
            });
        }
    }

    /**
     * Out and Click share one listener field: this method triggers onOut and the next triggers
     * onClick, so unregistering that listener silences both.
     */
    protected void callOnAdvertisementOutListenerOut(@NonNull final PolyvLiveChannelVO.ADMatter adMatter) {
        if (onAdvertisementOutListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onAdvertisementOutListener != null) {
                        onAdvertisementOutListener.onOut(adMatter);
                    }
                }
            });
        }
    }

    protected void callOnAdvertisementOutListenerClick(@NonNull final PolyvLiveChannelVO.ADMatter adMatter) {
        if (onAdvertisementOutListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onAdvertisementOutListener != null) {
                        onAdvertisementOutListener.onClick(adMatter);
                    }
                }
            });
        }
    }

    /**
     * num is passed through unchanged. The tick and the end notification below share
     * onAdvertisementCountDownListener, so every tick and the final onEnd reach the same object.
     */
    protected void callOnAdvertisementCountDownListenerCountDown(final int num) {
        if (onAdvertisementCountDownListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onAdvertisementCountDownListener != null) {
                        onAdvertisementCountDownListener.onCountDown(num);
                    }
                }
            });
        }
    }

    protected void callOnAdvertisementCountDownListenerEnd(@NonNull final PolyvLiveChannelVO.ADMatter adMatter) {
        if (onAdvertisementCountDownListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onAdvertisementCountDownListener != null) {
                        onAdvertisementCountDownListener.onEnd(adMatter);
                    }
                }
            });
        }
    }

    /**
     * isSendRemind is captured and forwarded unchanged to onEnd. This event has its own field, so
     * it fires independently of the completion listener.
     */
    protected void callOnAuxiliaryPlayEndListener(final boolean isSendRemind) {
        if (onAuxiliaryPlayEndListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onAuxiliaryPlayEndListener != null) {
                        onAuxiliaryPlayEndListener.onEnd(isSendRemind);
                    }
                }
            });
        }
    }

    // ----------------------------------------------------------------------------
    // 清空监听器
    // ----------------------------------------------------------------------------

    protected void clearListener() {
        // Nulls every callback but leaves Runnables already posted in the handler queue. Those
        // still run, but their inner null check makes them return without calling anything, unless
        // a listener is set again before they run.
        onVideoPlayListener = null;
        onVideoPauseListener = null;
        onCompletionListener = null;
        onPreparedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onRemindCallbackListener = null;
        onAdvertisementOutListener = null;
        onAdvertisementCountDownListener = null;
        onAuxiliaryPlayEndListener = null;
    }

}
