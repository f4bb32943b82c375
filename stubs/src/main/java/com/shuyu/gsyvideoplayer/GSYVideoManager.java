// Stand-in for GSYVideoPlayer's GSYVideoManager: the one media player that the player views share.
// Video is a device and is not rebuilt: opening a URL only checks, on a worker thread, that it
// answers with data; the position is the time played (SystemClock) at the set speed.
package com.shuyu.gsyvideoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSYVideoPlayer listener;
    private int openCount;
    private boolean playing;
    private long position, since;
    private float speed = 1;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Pauses the player view that plays now. */
    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    GSYVideoPlayer listener() {
        return listener;
    }

    void setListener(GSYVideoPlayer player) {
        listener = player;
    }

    /** Opens url; the listener hears onPrepared or onError on the main thread. */
    void prepare(final String url) {
        final int open;
        synchronized (this) {
            open = ++openCount;
            playing = false;
            position = 0;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean answers = answers(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (open == openCount && listener != null) {
                            if (answers) {
                                listener.onPrepared();
                            } else {
                                listener.onError();
                            }
                        }
                    }
                });
            }
        }, "gsy-stand-in").start();
    }

    private static boolean answers(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                return connection.getResponseCode() == 200 && in.read() >= 0;
            }
        } catch (Exception e) {
            return false;
        }
    }

    synchronized void start(long from) {
        position = from;
        since = SystemClock.uptimeMillis();
        playing = true;
    }

    synchronized void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    synchronized void setSpeed(float speed) {
        position = getCurrentPosition();
        since = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    synchronized long getCurrentPosition() {
        return playing ? position + (long) ((SystemClock.uptimeMillis() - since) * speed) : position;
    }

    /** Stops and forgets the media; an open still under way is dropped. */
    public synchronized void releaseMediaPlayer() {
        openCount++;
        playing = false;
        position = 0;
    }
}
