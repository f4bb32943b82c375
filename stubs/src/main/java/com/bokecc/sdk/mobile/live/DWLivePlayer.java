package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the CC live video player (a device): it takes the stream URL the room gives and
 * shows whether it plays; it decodes nothing.
 */
public class DWLivePlayer extends TextView {

    private String videoPath;
    private boolean playing;

    public DWLivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void start() {
        playing = videoPath != null;
        setText(playing ? "直播中" : "");
    }

    public void stop() {
        playing = false;
        setText("直播已结束");
    }

    public boolean isPlaying() {
        return playing;
    }
}
