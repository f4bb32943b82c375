/*
 * Runs a channel's opening advert on the main thread. setData first clears any earlier run, then
 * either finishes at once or shows the image or video and starts a countdown that ticks once per
 * second. The countdown, a video error and playNext all end the advert through endAdvert, which
 * stops playback, reports the end and calls finish. finish either shows the reminder image or
 * hides the view, then reports that auxiliary play has ended. The running flag marks an advert in
 * progress, and runPauseAdvert reuses the stored channel data to show a still image.
 */
package com.easefun.polyvsdk.live.video.auxiliary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 辅屏View：播放片头广告（图片或视频）并倒计时，暂停时显示暂停广告，结束后可显示提醒图片
 */
public class PolyvLiveAuxiliaryVideoView extends PolyvLiveAuxiliaryVideoViewListener implements IPolyvLiveAuxiliaryVideoView {
    /**
     * This handler is bound to the main looper, so countdown ticks and their callbacks run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PolyvLiveAuxiliaryIjkVideoView ijkVideoView;
    private ImageView imageView;
    private View bufferingIndicator;
    private String playId;
    private PolyvLiveChannelVO data;
    private PolyvLiveChannelVO.ADMatter adMatter;
    /**
     * openAd starts as true, so adverts show unless setOpenAd(false) comes before setData. While
     * remindShown is set, an image click goes to the reminder callback instead of the advert
     * click.
     */
    private boolean openAd = true, openRemind, running, remindShown;
    private int remindResId;
    private int countDown;

    /**
     * Each tick reports the current count before decrementing it. A 5-second advert reports 5, 4,
     * 3, 2, 1 and 0, and ends on the 0 tick, about five seconds after it started.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            callOnAdvertisementCountDownListenerCountDown(countDown);
            if (countDown <= 0) {
                endAdvert();
            } else {
                countDown--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public PolyvLiveAuxiliaryVideoView(Context context) {
        this(context, null);
    }

    public PolyvLiveAuxiliaryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ijkVideoView = new PolyvLiveAuxiliaryIjkVideoView(context);
        ijkVideoView.setPolyvAdvertVideoView(this);
        initIPolyvAdvertIjkVideoView(ijkVideoView);
        addView(ijkVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image view is added after the video view, so it sits on top. showAdvert and finish
        // switch visibility and never change this order.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remindShown) {
                    callOnRemindCallbackListener();
                } else if (adMatter != null) {
                    callOnAdvertisementOutListenerClick(adMatter);
                }
            }
        });
        ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                setBuffering(false);
                callOnPreparedListener();
                // The advert video starts playing as soon as it is prepared.
                ijkVideoView.start();
                callOnVideoPlayListener();
            }
        });
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                setBuffering(false);
                callOnErrorListener(what, extra);
                // A failed advert video still ends the advert, so the end callbacks and finish
                // still run.
                endAdvert();
                // Returning true marks the error as handled by this listener.
                return true;
            }
        });
        setVisibility(GONE);
    }

    @Override
    public void setPlayerBufferingIndicator(@NonNull View bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }

    private void setBuffering(boolean buffering) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(buffering ? VISIBLE : GONE);
        }
    }

    @Override
    public void setPlayId(String playId) {
        this.playId = playId;
    }

    @Override
    public void setData(PolyvLiveChannelVO data) {
        setData(data, 0);
    }

    /**
     * @param playTime 片头广告已播放的秒数，倒计时从剩余秒数开始
     */
    @Override
    public void setData(PolyvLiveChannelVO data, int playTime) {
        // Clears any earlier countdown, playback and advert first, so calling setData twice never
        // leaves two ticks posted.
        release();
        this.data = data;
        // With adverts off, or with no opening advert, nothing is shown and finish reports the end
        // straight away, possibly showing the reminder.
        if (!openAd || !data.isHaveAdvertFirst()) {
            finish();
            return;
        }
        adMatter = new PolyvLiveChannelVO.ADMatter(data.getAdvertType().name(), data.getAdvertDuration(), data.getAdvertImage(),
                data.getAdvertWidth(), data.getAdvertHeight(), data.getCurrentTimeMillis(),
                data.getHeadAdvertShowUrl(), data.getHeadAdvertClickUrl(), data.getReportFreq());
        running = true;
        showAdvert(data.getAdvertType() == PolyvLiveChannelVO.AdvertType.FLV);
        // The countdown starts from the remaining seconds. For example, a 15-second advert with
        // playTime 4 starts at 11, while playTime 20 clamps to 0 so the first tick ends it.
        countDown = Math.max(0, data.getAdvertDuration() - playTime);
        handler.post(tick);
    }

    private void showAdvert(boolean isVideo) {
        remindShown = false;
        setVisibility(VISIBLE);
        // Only one of image and video is visible at a time. The buffering indicator stays up until
        // onPrepared or onError hides it.
        imageView.setVisibility(isVideo ? GONE : VISIBLE);
        ijkVideoView.setVisibility(isVideo ? VISIBLE : GONE);
        if (isVideo) {
            setBuffering(true);
            ijkVideoView.setVideoPath(data.getAdvertFlvUrl());
        } else {
            Glide.with(getContext()).load(data.getAdvertImage()).into(imageView);
        }
    }

    private void endAdvert() {
        handler.removeCallbacks(tick);
        // running is false after release or after an earlier end, so a late tick or error never
        // reports the end twice or calls finish again.
        if (running) {
            ijkVideoView.stopPlayback();
            callOnAdvertisementCountDownListenerEnd(adMatter);
            callOnAdvertisementOutListenerOut(adMatter);
            finish();
        }
    }

    /**
     * 辅屏播放结束：开启提醒时显示提醒图片并通知需要提醒
     */
    private void finish() {
        running = false;
        // The reminder needs both the flag and a nonzero resource id; openRemind with id 0 simply
        // hides the view.
        boolean sendRemind = openRemind && remindResId != 0;
        if (sendRemind) {
            setVisibility(VISIBLE);
            ijkVideoView.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(remindResId);
            remindShown = true;
        } else {
            hide();
        }
        // Runs on every finish, even when no advert was shown, and tells whether the reminder is
        // on screen.
        callOnAuxiliaryPlayEndListener(sendRemind);
    }

    @Override
    public void setOpenAd(boolean open) {
        openAd = open;
    }

    @Override
    public void setOpenRemind(boolean open, int resId) {
        openRemind = open;
        remindResId = resId;
    }

    @Override
    public void playNext() {
        // Skips the rest of the countdown; it does nothing when no advert is running.
        if (running) {
            endAdvert();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void release() {
        handler.removeCallbacks(tick);
        running = false;
        adMatter = null;
        ijkVideoView.release(true);
        hide();
    }

    @Override
    public void destroy() {
        // Clearing data after release means runPauseAdvert does nothing until setData is called
        // again.
        release();
        clearListener();
        data = null;
    }

    @Override
    public void hide() {
        remindShown = false;
        setVisibility(GONE);
    }

    /**
     * 直播暂停时显示图片广告（暂停广告），直到 hide
     */
    @Override
    public void runPauseAdvert() {
        // Needs stored data, an image advert and no running advert. The pause advert uses the
        // stop-advert show and click URLs with duration 0 and starts no countdown, so it stays up
        // until hide or release.
        if (openAd && !running && data != null && data.getAdvertType() == PolyvLiveChannelVO.AdvertType.IMAGE && data.isHaveAdvertFirst()) {
            adMatter = new PolyvLiveChannelVO.ADMatter(data.getAdvertType().name(), 0, data.getAdvertImage(),
                    data.getAdvertWidth(), data.getAdvertHeight(), data.getCurrentTimeMillis(),
                    data.getStopAdvertShowUrl(), data.getStopAdvertClickUrl(), data.getReportFreq());
            // Setting adMatter above makes an image click report this pause advert.
            showAdvert(false);
        }
    }
}
