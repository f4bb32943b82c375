/*
 * Abstract FrameLayout base for live player controllers. It sends the generic MediaPlayerControl
 * setter on to the live-view setter and makes showOnce do nothing. Subclasses must implement the
 * remaining IPolyvLiveMediaController methods, including setMediaPlayer(IPolyvLiveVideoView).
 */
package com.easefun.polyvsdk.live.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

/**
 * 直播播放器控制器
 */

public abstract class PolyvLiveMediaController extends FrameLayout implements IPolyvLiveMediaController {

    public PolyvLiveMediaController(Context context) {
        super(context);
    }

    public PolyvLiveMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvLiveMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PolyvLiveMediaController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Deprecated
    @Override
    public final void setMediaPlayer(MediaController.MediaPlayerControl player) {
        // The cast succeeds only for a PolyvLiveIjkVideoView; any other player throws
        // ClassCastException. If the owner view was never set, null is passed on.
        setMediaPlayer(((PolyvLiveIjkVideoView) player).getPolyvVideoView());
    }

    /**
     * It is final and empty, so no subclass can give showOnce an effect.
     */
    @Deprecated
    @Override
    public final void showOnce(View view) {

    }

}
