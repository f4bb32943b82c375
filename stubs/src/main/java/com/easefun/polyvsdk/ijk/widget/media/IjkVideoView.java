package com.easefun.polyvsdk.ijk.widget.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.MediaController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Stand-in for the ijkplayer sample widget's video view (a native decoder, a device that is not
 * rebuilt). It decodes nothing: opening a source reads its first bytes on a worker thread, and a
 * source that answers becomes prepared while one that does not raises an error. The state machine
 * and the listeners behave as the callers expect; the position of a live stream is the time played.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri uri;
    private int state = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private int pauseCode;
    private int aspectRatio;
    private long playedMs, playingSince;
    private int openCount;
    private IRenderView renderView;
    private IMediaPlayer mediaPlayer;
    private Object[][] options;
    private IMediaController controller;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        super(context);
        init();
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setRenderView(new SurfaceRenderView(getContext()));
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        openVideo();
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        release(false);
        final Uri source = uri;
        final int open = ++openCount;
        state = STATE_PREPARING;
        mediaPlayer = createPlayer(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int code = probe(source);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (open == openCount && state == STATE_PREPARING) {
                            onOpened(code);
                        }
                    }
                });
            }
        }, "ijk-stand-in").start();
    }

    /** 0 when the source answers with data, else an error extra (the HTTP status or -1). */
    private static int probe(Uri source) {
        try {
            URLConnection connection = new URL(source.toString()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() != 200) {
                return ((HttpURLConnection) connection).getResponseCode();
            }
            try (InputStream in = connection.getInputStream()) {
                return in.read() < 0 ? -1 : 0;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    private void onOpened(int code) {
        if (code != 0) {
            state = STATE_ERROR;
            targetState = STATE_ERROR;
            if (onErrorListener != null) {
                // The extra is the probe's HTTP status or -1 rather than a decoder error from
                // ijkplayer.
                onErrorListener.onError(mediaPlayer, 1, code);
            }
            return;
        }
        state = STATE_PREPARED;
        if (controller != null) {
            controller.setEnabled(true);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mediaPlayer);
        }
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    @Override
    public void start() {
        if (isInPlaybackState() && state != STATE_PLAYING) {
            state = STATE_PLAYING;
            playingSince = SystemClock.elapsedRealtime();
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (state == STATE_PLAYING) {
            playedMs = getCurrentPosition();
            state = STATE_PAUSED;
            pauseCode = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public void stopPlayback() {
        release(true);
    }

    public void release(boolean cleartargetstate) {
        mediaPlayer = null;
        state = STATE_IDLE;
        playedMs = 0;
        if (cleartargetstate) {
            targetState = STATE_IDLE;
        }
    }

    public void releaseWithoutStop() {
        release(false);
    }

    public void clearUri() {
        uri = null;
    }

    public void resume() {
        openVideo();
    }

    public void suspend() {
        release(false);
    }

    public void setSpeed(float speed) {
    }

    public void clearCanvasInStart(boolean isNeedClear) {
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    public boolean isInPlaybackStateForwarding() {
        return isInPlaybackState();
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public int getDuration() {
        // This is always -1 here, whereas the ijkplayer sample returns the media's duration once
        // the player is prepared.
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        return (int) (state == STATE_PLAYING ? playedMs + SystemClock.elapsedRealtime() - playingSince : playedMs);
    }

    /**
     * Seeking does nothing in this stub, so the position keeps counting from where it was; the
     * sample seeks the player.
     */
    @Override
    public void seekTo(int pos) {
    }

    @Override
    public int getBufferPercentage() {
        // This reports 100 whenever playback is possible and 0 otherwise, where the sample returns
        // the percentage the player has buffered.
        return isInPlaybackState() ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    /**
     * Both seek checks return false here, while the sample reports true by default.
     */
    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getCurrentState() {
        return state;
    }

    public int getStatePauseCode() {
        return pauseCode;
    }

    public void setCurrentAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        renderView.setAspectRatio(aspectRatio);
    }

    public int getCurrentAspectRatio() {
        return aspectRatio;
    }

    public int toggleAspectRatio() {
        setCurrentAspectRatio((aspectRatio + 1) % 6);
        return aspectRatio;
    }

    public int togglePlayer() {
        return 0;
    }

    public int toggleRender() {
        return 0;
    }

    public void setRender(int render) {
    }

    /**
     * The player type is ignored and an empty IMediaPlayer is returned, so the stored option
     * parameters reach no player; the sample builds a real decoder here.
     */
    public IMediaPlayer createPlayer(int playerType) {
        return new IMediaPlayer() {
        };
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setOptionParameters(Object[][] parameters) {
        options = parameters;
    }

    public void clearOptionParameters() {
        options = null;
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(isInPlaybackState());
        }
    }

    public IRenderView getRenderView() {
        return renderView;
    }

    public void setRenderView(IRenderView renderView) {
        if (this.renderView != null) {
            removeView(this.renderView.getView());
        }
        this.renderView = renderView;
        renderView.setAspectRatio(aspectRatio);
        addView(renderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public SurfaceHolder getSurfaceHolder() {
        return renderView.getView() instanceof SurfaceRenderView ? ((SurfaceRenderView) renderView.getView()).getHolder() : null;
    }

    public void selectTrack(int track) {
    }

    public void deselectTrack(int track) {
    }

    public int getSelectedTrack(int trackType) {
        return -1;
    }

    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    /**
     * The listener is kept but never called, since nothing plays to an end; in ijkplayer it fires
     * when playback completes.
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    /**
     * The listener is kept but never called, while ijkplayer sends info events such as buffering
     * starts and ends through it.
     */
    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }
}
