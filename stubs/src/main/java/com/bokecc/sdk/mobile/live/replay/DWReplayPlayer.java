package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.bokecc.sdk.mobile.live.DWLivePlayer;

/**
 * Stand-in for the CC replay video player (a device): as the live one, it takes the video URL (the
 * record's) and shows that it plays; while it plays it keeps the play position by the clock, and
 * seekTo moves it. It decodes nothing.
 */
public class DWReplayPlayer extends DWLivePlayer {

    private long position;
    private long since;

    public DWReplayPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new video plays from its start. */
    @Override
    public void setVideoPath(String path) {
        super.setVideoPath(path);
        position = 0;
    }

    @Override
    public void start() {
        super.start();
        since = SystemClock.elapsedRealtime();
        setText(isPlaying() ? "回放中" : "");
    }

    @Override
    public void stop() {
        position = getCurrentPosition();
        super.stop();
    }

    /** The play position in milliseconds. */
    public long getCurrentPosition() {
        return isPlaying() ? position + SystemClock.elapsedRealtime() - since : position;
    }

    public void seekTo(long ms) {
        position = ms;
        since = SystemClock.elapsedRealtime();
    }
}
