/*
 * A FrameLayout that wraps a PolyvLiveIjkVideoView and turns a channel id and token into live
 * playback. setLivePlay resets state, bumps a request counter and, after an optional preload
 * delay, fetches the channel JSON on a single-thread executor. The reply is posted back to the UI
 * thread and dropped if a newer request or release has bumped the counter since. onChannelData
 * then either gives the channel to the auxiliary view for a pre-roll advert, whose end callback
 * calls playStream, or plays the m3u8 URL at once. Player callbacks drive the indicators, a
 * one-time backup-URL retry and the listener fan-out, and touches become swipe and click
 * callbacks.
 */
package com.easefun.polyvsdk.live.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.ijk.widget.media.IRenderView;
import com.easefun.polyvsdk.live.PolyvLivePlayerScreenSize;
import com.easefun.polyvsdk.live.chat.IPolyvLiveInnerPPTView;
import com.easefun.polyvsdk.live.chat.IPolyvLivePPTView;
import com.easefun.polyvsdk.live.chat.util.NetUtil;
import com.easefun.polyvsdk.live.video.auxiliary.PolyvLiveAuxiliaryVideoView;
import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播播放器View：取频道信息，播放片头广告（辅屏），再播放直播流；驱动 pptView 的布局交换
 */
public class PolyvLiveVideoView extends FrameLayout implements IPolyvLiveVideoView, IPolyvLiveVideoViewListenerEvent {
    private static final String TAG = "PolyvLiveVideoView";
    /**
     * %s 为频道号和密码
     */
    private static final String CHANNEL_URL = "http://api.live.polyv.net/v1/channels/%s/play?token=%s";

    /**
     * A single thread, so channel requests run one at a time in the order submitted; destroy shuts
     * it down, and delayed fetch tasks check isShutdown before submitting.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final PolyvLiveIjkVideoView ijkVideoView;
    private final GestureDetector gestureDetector;
    /**
     * Set to LIVE_PLAY by setLivePlay and back to IDLE by release; the advert-end callback starts
     * the stream only while it is LIVE_PLAY.
     */
    private PolyvLivePlayType playType = PolyvLivePlayType.IDLE;
    private PolyvLiveChannelVO channelVO;
    private PolyvLiveAuxiliaryVideoView auxiliaryVideoView;
    private PolyvLiveMediaController mediaController;
    private IPolyvLivePPTView pptView;
    private View bufferingIndicator, noStreamIndicator;
    private String viewerId;
    /**
     * Generation counter: each setLivePlay takes the next value and release also increments it, so
     * a channel reply is applied only if nothing newer happened in between. Example: request 3 is
     * in flight, release makes the counter 4, and the reply tagged 3 is ignored.
     */
    private int playRequest;
    /**
     * preload is the per-call flag that stops onPrepared from auto-starting; openPreload is only
     * the default that the shorter setLivePlay overloads pass. usedBakUrl limits the backup retry
     * to once per setLivePlay.
     */
    private boolean openPreload, preload, checkBackMap, usedBakUrl, openAd = true, needGestureDetector = true;
    /**
     * playingOnStop records whether onActivityStop paused a playing video, so onActivityResume
     * restarts only in that case.
     */
    private boolean playingOnStop, openSound = true;
    /**
     * volumeBeforeClose holds the percent saved by closeSound, not a raw stream index.
     */
    private int preloadDelayMills, volumeBeforeClose;
    /**
     * stayStartMills marks the call to setLivePlay and watchStartMills the first start() that
     * found the player playing; 0 means not reached yet.
     */
    private long stayStartMills, watchStartMills;
    /**
     * gestureRight is fixed on the first scroll of a gesture, so a vertical drag keeps its side
     * even if the finger crosses the middle.
     */
    private boolean gestureStart, gestureRight;
    /**
     * The listener picked by the latest scroll step, kept so ACTION_UP can send the closing false
     * callback; onDown clears it.
     */
    private Object lastGestureListener;

    private PolyvLiveVideoViewListener.OnBufferingUpdateListener onBufferingUpdateListener;
    private PolyvLiveVideoViewListener.OnVideoPauseListener onVideoPauseListener;
    private PolyvLiveVideoViewListener.OnVideoPlayListener onVideoPlayListener;
    private PolyvLiveVideoViewListener.OnAdvertisementCountDownListener onAdvertisementCountDownListener;
    private PolyvLiveVideoViewListener.OnAdvertisementOutListener onAdvertisementOutListener;
    private PolyvLiveVideoViewListener.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private PolyvLiveVideoViewListener.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnPreparedListener onIjkPreparedListener;
    private PolyvLiveVideoViewListener.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnCompletionListener onIjkCompletionListener;
    private PolyvLiveVideoViewListener.OnErrorListener onErrorListener;
    private IMediaPlayer.OnErrorListener onIjkErrorListener;
    private PolyvLiveVideoViewListener.OnSeekCompleteListener onSeekCompleteListener;
    private IMediaPlayer.OnInfoListener onIjkInfoListener;
    private PolyvLiveVideoViewListener.OnInfoListener onInfoListener;
    private PolyvLiveVideoViewListener.OnGestureSwipeLeftListener onGestureSwipeLeftListener;
    private PolyvLiveVideoViewListener.OnGestureSwipeRightListener onGestureSwipeRightListener;
    private PolyvLiveVideoViewListener.OnGestureLeftUpListener onGestureLeftUpListener;
    private PolyvLiveVideoViewListener.OnGestureLeftDownListener onGestureLeftDownListener;
    private PolyvLiveVideoViewListener.OnGestureRightUpListener onGestureRightUpListener;
    private PolyvLiveVideoViewListener.OnGestureRightDownListener onGestureRightDownListener;
    private PolyvLiveVideoViewListener.OnGestureClickListener onGestureClickListener;
    private PolyvLiveVideoViewListener.OnVideoPlayErrorListener onVideoPlayErrorListener;

    public PolyvLiveVideoView(Context context) {
        this(context, null);
    }

    public PolyvLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ijkVideoView = new PolyvLiveIjkVideoView(context);
        ijkVideoView.setPolyvVideoView(this);
        addView(ijkVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Buffering ends at prepare; listeners are told next, and playback starts at once
                // unless this is a preload.
                setVisibility(bufferingIndicator, false);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (onIjkPreparedListener != null) {
                    onIjkPreparedListener.onPrepared(mp);
                }
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(ijkVideoView.getBufferPercentage());
                }
                if (!preload) {
                    start();
                }
            }
        });
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // The backup URL is tried only when checkBackMap was requested, no backup has been
                // tried in this setLivePlay and the channel has one; that first error is swallowed
                // and no listener hears of it.
                if (checkBackMap && !usedBakUrl && channelVO != null && !TextUtils.isEmpty(channelVO.getBakUrl())) {
                    usedBakUrl = true;
                    ijkVideoView.setVideoPath(channelVO.getBakUrl());
                    return true;
                }
                if (onErrorListener != null) {
                    onErrorListener.onError();
                }
                if (onIjkErrorListener != null) {
                    onIjkErrorListener.onError(mp, what, extra);
                }
                // Every error that is not retried ends here, after both error listeners, so the
                // indicators switch to the no-stream state.
                playError(PolyvLivePlayErrorReason.PLAY_FAILURE, "play failure: " + what + "," + extra);
                return true;
            }
        });
        ijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // The end of a live stream is treated as the stream going away, so the no-stream
                // indicator is shown.
                setVisibility(noStreamIndicator, true);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
                if (onIjkCompletionListener != null) {
                    onIjkCompletionListener.onCompletion(mp);
                }
            }
        });
        ijkVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(what, extra);
                }
                // Only the IMediaPlayer-level listener decides the return value; the wrapper
                // listener is informed but has no say in it.
                return onIjkInfoListener != null && onIjkInfoListener.onInfo(mp, what, extra);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Marks a new gesture so the first onScroll records which half of the view it
                // began in.
                gestureStart = true;
                lastGestureListener = null;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onGestureClickListener != null) {
                    // The first argument is true for a tap in the right half; for example, width
                    // 1080 and x 600 gives 600 > 540, so true.
                    onGestureClickListener.callback(e.getX() > getWidth() / 2, true);
                }
                if (mediaController != null) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (gestureStart) {
                    // onScroll may get a null e1, in which case the current event's x decides the
                    // side.
                    gestureRight = (e1 == null ? e2 : e1).getX() > getWidth() / 2;
                }
                // GestureDetector distances are previous minus current position, so a positive
                // distanceX means the finger moved left and a positive distanceY means it moved
                // up. Example: distanceX 12 and distanceY -3 pick the swipe-left listener.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    lastGestureListener = distanceX > 0 ? onGestureSwipeLeftListener : onGestureSwipeRightListener;
                } else if (distanceY > 0) {
                    lastGestureListener = gestureRight ? onGestureRightUpListener : onGestureLeftUpListener;
                } else {
                    lastGestureListener = gestureRight ? onGestureRightDownListener : onGestureLeftDownListener;
                }
                // Called with true on every scroll step, so listeners get a stream of progress
                // calls, and the listener can change mid-gesture if the direction does.
                callGesture(lastGestureListener, true);
                gestureStart = false;
                return true;
            }
        });
    }

    /**
     * 手势回调：isStart 为 true 时手势进行中，手指抬起时以 false 结束
     */
    private void callGesture(Object listener, boolean isStart) {
        // Dispatches by runtime type because lastGestureListener is stored as Object; null matches
        // no branch, and an object implementing several interfaces gets only the first matching
        // call.
        if (listener instanceof PolyvLiveVideoViewListener.OnGestureSwipeLeftListener) {
            ((PolyvLiveVideoViewListener.OnGestureSwipeLeftListener) listener).callback(isStart, gestureRight);
        } else if (listener instanceof PolyvLiveVideoViewListener.OnGestureSwipeRightListener) {
            ((PolyvLiveVideoViewListener.OnGestureSwipeRightListener) listener).callback(isStart, gestureRight);
        } else if (listener instanceof PolyvLiveVideoViewListener.OnGestureLeftUpListener) {
            ((PolyvLiveVideoViewListener.OnGestureLeftUpListener) listener).callback(isStart, gestureRight);
        } else if (listener instanceof PolyvLiveVideoViewListener.OnGestureLeftDownListener) {
            ((PolyvLiveVideoViewListener.OnGestureLeftDownListener) listener).callback(isStart, gestureRight);
        } else if (listener instanceof PolyvLiveVideoViewListener.OnGestureRightUpListener) {
            ((PolyvLiveVideoViewListener.OnGestureRightUpListener) listener).callback(isStart, gestureRight);
        } else if (listener instanceof PolyvLiveVideoViewListener.OnGestureRightDownListener) {
            ((PolyvLiveVideoViewListener.OnGestureRightDownListener) listener).callback(isStart, gestureRight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With gestures off, default View handling is used and the detector sees nothing.
        if (!needGestureDetector) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // Only a gesture that produced at least one scroll step gets the closing false call; a
        // plain tap leaves no listener stored.
        if (event.getAction() == MotionEvent.ACTION_UP && lastGestureListener != null) {
            callGesture(lastGestureListener, false);
            lastGestureListener = null;
        }
        // Every event is consumed so this view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean onPPTLiveTranTouchEvent(MotionEvent ev, int index) {
        // Touches forwarded from the PPT view go through the same gesture handling; index is not
        // used.
        return onTouchEvent(ev);
    }

    /**
     * 子View测量布局完毕后通知pptView，pptView 才进行位置交换
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pptView instanceof IPolyvLiveInnerPPTView) {
            ((IPolyvLiveInnerPPTView) pptView).videoViewMeasureFinish();
        }
    }

    /**
     * Null views are skipped so both indicators are optional; hidden means GONE, not INVISIBLE.
     */
    private static void setVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * The indicators are switched before reporting, so the UI ends in the no-stream state even
     * with no error listener set.
     */
    private void playError(int type, String message) {
        setVisibility(bufferingIndicator, false);
        setVisibility(noStreamIndicator, true);
        if (onVideoPlayErrorListener != null) {
            onVideoPlayErrorListener.onVideoPlayError(new PolyvLivePlayErrorReason(type, message));
        }
    }

    // ----------------------------------------------------------------------------
    // 拉流
    // ----------------------------------------------------------------------------

    @Override
    public void setLivePlay(String channelId, String token) {
        // Uses openPreload as the default preload flag and turns off the backup-stream retry.
        setLivePlay(channelId, token, openPreload);
    }

    @Override
    public void setLivePlay(String channelId, String token, boolean preload) {
        setLivePlay(channelId, token, preload, false);
    }

    /**
     * @param preload      只准备不自动播放，start() 时开始
     * @param checkBackMap 直播流播放失败时改用备用流
     */
    @Override
    public void setLivePlay(final String channelId, final String token, boolean preload, boolean checkBackMap) {
        this.preload = preload;
        this.checkBackMap = checkBackMap;
        // Per-request reset: the backup retry is allowed again and old channel data is cleared, so
        // playStream cannot replay the previous channel.
        usedBakUrl = false;
        channelVO = null;
        playType = PolyvLivePlayType.LIVE_PLAY;
        ijkVideoView.release(true);
        setVisibility(noStreamIndicator, false);
        setVisibility(bufferingIndicator, true);
        // The stay timer starts now and the watch timer is cleared until the first real play.
        stayStartMills = SystemClock.elapsedRealtime();
        watchStartMills = 0;
        final int request = ++playRequest;
        // The delay applies only when preloading; otherwise the fetch is posted with no delay onto
        // the UI thread's queue.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // destroy may shut the executor down during the delay, and submit on a shut-down
                // executor would throw RejectedExecutionException.
                if (executorService.isShutdown()) {
                    return;
                }
                executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        // The request blocks this worker thread; post() then moves the result back
                        // to the UI thread before any state is touched.
                        final String data = NetUtil.with(String.format(CHANNEL_URL, channelId, token), "GET", 2, false, true).getData();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // The request number is compared on the UI thread, where
                                // playRequest is changed, so a reply from an older request or from
                                // before a release is discarded.
                                if (request == playRequest) {
                                    onChannelData(data);
                                }
                            }
                        });
                    }
                });
            }
        }, preload ? preloadDelayMills : 0);
    }

    private void onChannelData(String data) {
        // Empty or null data counts as a load failure, while a body flagged by isResponseCodeFail
        // is reported as NOT_PERMITTED with the raw body as the message.
        if (TextUtils.isEmpty(data)) {
            playError(PolyvLivePlayErrorReason.CHANNEL_LOAD_FAILURE, "channel data is empty");
            return;
        }
        if (NetUtil.isResponseCodeFail(data)) {
            playError(PolyvLivePlayErrorReason.NOT_PERMITTED, data);
            return;
        }
        try {
            // Any exception from parsing or conversion becomes a load failure, and channelVO stays
            // null from the reset in setLivePlay.
            channelVO = PolyvLiveChannelVO.fromJSONObject(new JSONObject(data));
        } catch (Exception e) {
            playError(PolyvLivePlayErrorReason.CHANNEL_LOAD_FAILURE, e.getMessage());
            return;
        }
        // The advert path needs an auxiliary view, ads switched on and a first advert on the
        // channel; in that case the stream starts later from the auxiliary view's end callback,
        // not here.
        if (auxiliaryVideoView != null && openAd && channelVO.isHaveAdvertFirst()) {
            setVisibility(bufferingIndicator, false);
            auxiliaryVideoView.setData(channelVO);
        } else {
            playStream();
        }
    }

    private void playStream() {
        // Null when the advert-end callback fires before channel data arrived or after a failed
        // load; nothing is played then.
        if (channelVO == null) {
            return;
        }
        if (TextUtils.isEmpty(channelVO.getM3u8Url())) {
            playError(PolyvLivePlayErrorReason.PLAY_FAILURE, "no stream");
            return;
        }
        setVisibility(bufferingIndicator, true);
        // The buffering indicator stays visible until onPrepared hides it.
        ijkVideoView.setVideoPath(channelVO.getM3u8Url());
    }

    @Override
    public void setPPTLivePlay(String channelId, String token) {
        setPPTLivePlay(channelId, token, openPreload);
    }

    @Override
    public void setPPTLivePlay(String channelId, String token, boolean preload) {
        // PPT playback takes the same path as plain live play, with no backup retry.
        setLivePlay(channelId, token, preload);
    }

    @Override
    public void setOpenPreload(boolean openPreload) {
        setOpenPreload(openPreload, 0);
    }

    @Override
    public void setOpenPreload(boolean openPreload, int delayMills) {
        // Only stored; it takes effect at the next setLivePlay that uses the default flag.
        this.openPreload = openPreload;
        this.preloadDelayMills = delayMills;
    }

    @Override
    public boolean isOpenPreload() {
        return openPreload;
    }

    @Override
    public void setAuxiliaryVideoView(PolyvLiveAuxiliaryVideoView auxiliaryVideoView) {
        this.auxiliaryVideoView = auxiliaryVideoView;
        // The listeners stored so far are passed on now, and the advert listener setters forward
        // later changes too, so these calls can come in either order.
        auxiliaryVideoView.setOnAdvertisementCountDownListener(onAdvertisementCountDownListener);
        auxiliaryVideoView.setOnAdvertisementOutListener(onAdvertisementOutListener);
        auxiliaryVideoView.setOnAuxiliaryPlayEndListener(new PolyvLiveVideoViewListener.OnAuxiliaryPlayEndListener() {
            @Override
            public void onEnd(boolean isPlayStageMain) {
                // Starts the stream after the advert only while a live play is active and the
                // player does not already report a playback state, so a running stream is not
                // restarted.
                if (playType == PolyvLivePlayType.LIVE_PLAY && !ijkVideoView.isInPlaybackStateForwarding()) {
                    playStream();
                }
            }
        });
    }

    @Override
    public PolyvLiveAuxiliaryVideoView getAuxiliaryVideoView() {
        return auxiliaryVideoView;
    }

    @Override
    public void setOpenAd(boolean openAd) {
        this.openAd = openAd;
        if (auxiliaryVideoView != null) {
            auxiliaryVideoView.setOpenAd(openAd);
        }
    }

    // ----------------------------------------------------------------------------
    // 播放控制
    // ----------------------------------------------------------------------------

    @Override
    public void start() {
        // start is requested first; the bookkeeping below runs only if the player reports playing
        // right away, so a start before prepare leaves the watch timer unset.
        ijkVideoView.start();
        if (ijkVideoView.isPlaying()) {
            // Only the first successful start sets the watch timer; resuming after a pause keeps
            // the original value.
            if (watchStartMills == 0) {
                watchStartMills = SystemClock.elapsedRealtime();
            }
            // The auxiliary view is hidden once the stream plays, unless it reports that it is
            // still running.
            if (auxiliaryVideoView != null && !auxiliaryVideoView.isRunning()) {
                auxiliaryVideoView.hide();
            }
            if (onVideoPlayListener != null) {
                onVideoPlayListener.onPlay();
            }
        }
    }

    @Override
    public void pause() {
        // Nothing happens when the video is not playing, so repeated pauses do not fire the pause
        // listener again.
        if (ijkVideoView.isPlaying()) {
            ijkVideoView.pause();
            if (auxiliaryVideoView != null) {
                auxiliaryVideoView.runPauseAdvert();
            }
            if (onVideoPauseListener != null) {
                onVideoPauseListener.onPause();
            }
        }
    }

    @Override
    public int getDuration() {
        return ijkVideoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return ijkVideoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        ijkVideoView.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return ijkVideoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return ijkVideoView.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return ijkVideoView.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return ijkVideoView.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return ijkVideoView.canSeekForward();
    }

    @Override
    public int getAudioSessionId() {
        return ijkVideoView.getAudioSessionId();
    }

    @Override
    public boolean canStart() {
        // Uses the same playback-state check that decides whether the stream starts after the
        // advert.
        return ijkVideoView.isInPlaybackStateForwarding();
    }

    @Override
    public boolean isPlayState() {
        return isPlayState(false);
    }

    @Override
    public boolean isPlayState(boolean printLog) {
        if (printLog) {
            Log.d(TAG, "state " + ijkVideoView.getCurrentState());
        }
        return ijkVideoView.getCurrentState() == PolyvLiveIjkVideoView.STATE_PLAYING;
    }

    @Override
    @Deprecated
    public boolean isPausState() {
        return isPauseState();
    }

    @Override
    public boolean isPauseState() {
        return ijkVideoView.getCurrentState() == PolyvLiveIjkVideoView.STATE_PAUSED;
    }

    @Override
    public boolean isBufferState() {
        return ijkVideoView.getCurrentState() == PolyvLiveIjkVideoView.STATE_PREPARING;
    }

    @Override
    public void onActivityResume() {
        if (playingOnStop) {
            playingOnStop = false;
            start();
        }
    }

    @Override
    public boolean onActivityStop() {
        // The state is captured before pausing; pause itself does nothing if the video was not
        // playing.
        playingOnStop = isPlaying();
        pause();
        return playingOnStop;
    }

    @Override
    public void release() {
        // Bumping the counter invalidates any channel reply still in flight, so a late response
        // cannot restart a released view.
        playRequest++;
        playType = PolyvLivePlayType.IDLE;
        ijkVideoView.release(true);
        if (auxiliaryVideoView != null) {
            auxiliaryVideoView.release();
        }
        if (mediaController != null) {
            mediaController.release();
        }
    }

    @Override
    public void destroy() {
        release();
        // shutdownNow tries to interrupt a running fetch, and after it every later setLivePlay
        // stops at the isShutdown check, so the view cannot load a channel again.
        executorService.shutdownNow();
        if (auxiliaryVideoView != null) {
            auxiliaryVideoView.destroy();
        }
        if (mediaController != null) {
            mediaController.destroy();
        }
    }

    public IRenderView getRenderView() {
        return ijkVideoView.getRenderView();
    }

    @Override
    public int getAspectRatio() {
        return ijkVideoView.getCurrentAspectRatio();
    }

    @Override
    public boolean setAspectRatio(PolyvLivePlayerScreenSize mode) {
        ijkVideoView.setCurrentAspectRatio(mode.getFlag());
        return true;
    }

    @Override
    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    @Override
    public String getViewerId() {
        return viewerId;
    }

    @Override
    public int getStayTimeDuration() {
        // Stay time runs from setLivePlay to the first play, or to now if playback has not begun.
        // Example: setLivePlay at 10000 ms and first play at 14500 ms give (14500 - 10000) / 1000
        // = 4 s, which then stays fixed.
        long end = watchStartMills == 0 ? SystemClock.elapsedRealtime() : watchStartMills;
        return stayStartMills == 0 ? 0 : (int) ((end - stayStartMills) / 1000);
    }

    @Override
    public int getWatchTimeDuration() {
        // Counts whole seconds from the first play to now, including paused time, because pause
        // does not move watchStartMills.
        return watchStartMills == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - watchStartMills) / 1000);
    }

    // ----------------------------------------------------------------------------
    // 控制器、指示器、ppt
    // ----------------------------------------------------------------------------

    @Override
    @Deprecated
    public void setMediaController(com.easefun.polyvsdk.ijk.widget.media.IMediaController controller) {
        ijkVideoView.setMediaController(controller);
    }

    @Override
    public void setMediaController(PolyvLiveMediaController controller) {
        // The typed controller is also kept here so taps can toggle it and release and destroy can
        // reach it; the deprecated overload only passes its controller on.
        mediaController = controller;
        ijkVideoView.setMediaController(controller);
    }

    @Override
    public PolyvLiveMediaController getMediaController() {
        return mediaController;
    }

    @Override
    @Deprecated
    public void setMediaBufferingIndicator(@NonNull View view) {
        setPlayerBufferingIndicator(view);
    }

    @Override
    public void setPlayerBufferingIndicator(@NonNull View view) {
        bufferingIndicator = view;
        // A new indicator is shown at once if the player is currently preparing.
        setVisibility(view, isBufferState());
    }

    @Override
    @Deprecated
    public void setLiveNoStreamIndicator(@NonNull View view) {
        setNoStreamIndicator(view);
    }

    @Override
    public void setNoStreamIndicator(@NonNull View view) {
        noStreamIndicator = view;
        // The no-stream indicator always starts hidden, whatever the current player state.
        setVisibility(view, false);
    }

    @Override
    public void setPPTLiveDrawView(IPolyvLivePPTView listener, boolean isVid) {
        pptView = listener;
        // requestLayout leads to onLayout, which tells the newly set PPT view that measuring has
        // finished.
        requestLayout();
    }

    @Override
    public void PPTLiveLayoutChange() {
        if (pptView instanceof IPolyvLiveInnerPPTView) {
            ((IPolyvLiveInnerPPTView) pptView).videoViewPPTLiveLayoutChange();
        }
    }

    @Override
    public void PPTLiveLayoutResume() {
        if (pptView instanceof IPolyvLiveInnerPPTView) {
            ((IPolyvLiveInnerPPTView) pptView).videoViewPPTLiveLayoutResume();
        }
    }

    /**
     * ppt 为可移动的小窗口时，视频在主屏位置
     */
    @Override
    public boolean isPlayStageMain() {
        return pptView == null || pptView.isPPTViewCanMove();
    }

    @Override
    public void setNeedGestureDetector(boolean needGestureDetector) {
        this.needGestureDetector = needGestureDetector;
    }

    @Override
    public boolean getNeedGestureDetector() {
        return needGestureDetector;
    }

    @Override
    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    // ----------------------------------------------------------------------------
    // 声音、亮度（百分比）
    // ----------------------------------------------------------------------------

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int getVolume() {
        AudioManager am = audioManager();
        // Converts the music stream index to a percent with integer math, and Math.max guards
        // against a reported maximum of 0. Example: index 7 of 15 gives 700 / 15 = 46.
        return am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / Math.max(1, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void setVolume(int volume) {
        AudioManager am = audioManager();
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Maps the percent back to an index, rounding and clamping to 0..max; no flags are passed,
        // so FLAG_SHOW_UI is not set. Example: 46% of 15 is 6.9, which rounds to 7, and 150%
        // clamps to 15.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, Math.round(volume * max / 100f))), 0);
    }

    @Override
    public int getBrightness() {
        if (getContext() instanceof Activity) {
            float brightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            // A negative window brightness means the window follows the system setting, so the
            // system value is read instead.
            if (brightness >= 0) {
                return Math.round(brightness * 100);
            }
        }
        // System brightness uses a 0..255 scale and defaults to 255 if the setting is missing; for
        // example, 128 gives 12800 / 255 = 50.
        return Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) * 100 / 255;
    }

    @Override
    public boolean setBrightness(int brightness) {
        // Window brightness can only be set through an Activity context; any other context returns
        // false and nothing changes.
        if (!(getContext() instanceof Activity)) {
            return false;
        }
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        // Clamped to 1..100 percent, so a value of 0 or below becomes 0.01 rather than a fully
        // dark window; it affects only this window.
        params.screenBrightness = Math.max(1, Math.min(100, brightness)) / 100f;
        ((Activity) getContext()).getWindow().setAttributes(params);
        return true;
    }

    @Override
    public void openSound() {
        // Restores the volume saved by closeSound, and the flag stops a repeated call from
        // restoring it again.
        if (!openSound) {
            openSound = true;
            setVolume(volumeBeforeClose);
        }
    }

    @Override
    public void closeSound() {
        if (openSound) {
            // The current percent is saved before muting; a second close is ignored so the saved
            // value is not overwritten with 0.
            volumeBeforeClose = getVolume();
            openSound = false;
            setVolume(0);
        }
    }

    @Override
    public boolean isOpenSound() {
        return openSound;
    }

    // ----------------------------------------------------------------------------
    // 监听器
    // ----------------------------------------------------------------------------

    @Override
    public void setOnBufferingUpdateListener(PolyvLiveVideoViewListener.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoPauseListener(PolyvLiveVideoViewListener.OnVideoPauseListener listener) {
        onVideoPauseListener = listener;
    }

    @Override
    public void setOnVideoPlayListener(PolyvLiveVideoViewListener.OnVideoPlayListener listener) {
        onVideoPlayListener = listener;
    }

    @Override
    public void setOnAdvertisementCountDownListener(PolyvLiveVideoViewListener.OnAdvertisementCountDownListener listener) {
        // Stored as well as forwarded, so an auxiliary view attached later still receives it.
        onAdvertisementCountDownListener = listener;
        if (auxiliaryVideoView != null) {
            auxiliaryVideoView.setOnAdvertisementCountDownListener(listener);
        }
    }

    @Override
    public void setOnAdvertisementOutListener(PolyvLiveVideoViewListener.OnAdvertisementOutListener listener) {
        onAdvertisementOutListener = listener;
        if (auxiliaryVideoView != null) {
            auxiliaryVideoView.setOnAdvertisementOutListener(listener);
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(PolyvLiveVideoViewListener.OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnPreparedListener(PolyvLiveVideoViewListener.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    @Deprecated
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onIjkPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(PolyvLiveVideoViewListener.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    @Deprecated
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onIjkCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(PolyvLiveVideoViewListener.OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    @Deprecated
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onIjkErrorListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(PolyvLiveVideoViewListener.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    @Deprecated
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onIjkInfoListener = listener;
    }

    @Override
    public void setOnInfoListener(PolyvLiveVideoViewListener.OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnGestureSwipeLeftListener(PolyvLiveVideoViewListener.OnGestureSwipeLeftListener listener) {
        onGestureSwipeLeftListener = listener;
    }

    @Override
    public void setOnGestureSwipeRightListener(PolyvLiveVideoViewListener.OnGestureSwipeRightListener listener) {
        onGestureSwipeRightListener = listener;
    }

    @Override
    public void setOnGestureLeftUpListener(PolyvLiveVideoViewListener.OnGestureLeftUpListener listener) {
        onGestureLeftUpListener = listener;
    }

    @Override
    public void setOnGestureLeftDownListener(PolyvLiveVideoViewListener.OnGestureLeftDownListener listener) {
        onGestureLeftDownListener = listener;
    }

    @Override
    public void setOnGestureRightUpListener(PolyvLiveVideoViewListener.OnGestureRightUpListener listener) {
        onGestureRightUpListener = listener;
    }

    @Override
    public void setOnGestureRightDownListener(PolyvLiveVideoViewListener.OnGestureRightDownListener listener) {
        onGestureRightDownListener = listener;
    }

    @Override
    public void setOnGestureClickListener(PolyvLiveVideoViewListener.OnGestureClickListener listener) {
        onGestureClickListener = listener;
    }

    @Override
    public void setOnVideoPlayErrorListener(PolyvLiveVideoViewListener.OnVideoPlayErrorListener listener) {
        // Receives every failure that goes through playError: channel load, permission and
        // playback errors.
        onVideoPlayErrorListener = listener;
    }
}
