/*
 * Wraps another IPolyvLiveAuxiliaryIjkVideoView in a FrameLayout and forwards each interface call
 * to that delegate unchanged, whether it controls playback, sets the source, registers a listener,
 * releases or queries state. The delegate is supplied through initIPolyvAdvertIjkVideoView. No
 * method adds logic, checks or state of its own, so behaviour, return values and exceptions are
 * exactly those of the delegate.
 */
package com.easefun.polyvsdk.live.video.auxiliary;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PolyvLiveAuxiliaryForwardingIjkVideoView extends FrameLayout implements IPolyvLiveAuxiliaryIjkVideoView {
    /**
     * Target of every forwarded call. It is null from construction until
     * initIPolyvAdvertIjkVideoView runs, and no method checks it, so any call made before then
     * throws a NullPointerException.
     */
    private IPolyvLiveAuxiliaryIjkVideoView iAuxiliaryIjkVideoView = null;

    public PolyvLiveAuxiliaryForwardingIjkVideoView(@NonNull Context context) {
        super(context);
    }

    public PolyvLiveAuxiliaryForwardingIjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvLiveAuxiliaryForwardingIjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     * This and the other three constructors only pass through to FrameLayout and leave the
     * delegate unset.
     */
    @TargetApi(21)
    public PolyvLiveAuxiliaryForwardingIjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must be called before any other method of this class. Calling it again replaces the
     * delegate, so later calls go to the new view, and nothing registered through the old one is
     * carried over by this class.
     */
    protected void initIPolyvAdvertIjkVideoView(IPolyvLiveAuxiliaryIjkVideoView iAuxiliaryIjkVideoView) {
        this.iAuxiliaryIjkVideoView = iAuxiliaryIjkVideoView;
    }

    @Override
    public void start() {
        iAuxiliaryIjkVideoView.start();
    }

    @Override
    public void pause() {
        iAuxiliaryIjkVideoView.pause();
    }

    @Override
    public int getDuration() {
        return iAuxiliaryIjkVideoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return iAuxiliaryIjkVideoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int i) {
        iAuxiliaryIjkVideoView.seekTo(i);
    }

    @Override
    public boolean isPlaying() {
        return iAuxiliaryIjkVideoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return iAuxiliaryIjkVideoView.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return iAuxiliaryIjkVideoView.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return iAuxiliaryIjkVideoView.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return iAuxiliaryIjkVideoView.canSeekForward();
    }

    /**
     * Annotated for API 18 because the MediaPlayerControl method it overrides was added at that
     * level; the value comes straight from the delegate.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public int getAudioSessionId() {
        return iAuxiliaryIjkVideoView.getAudioSessionId();
    }

    @Override
    public void setRender(int render) {
        iAuxiliaryIjkVideoView.setRender(render);
    }

    @Override
    public void setVideoPath(String path) {
        iAuxiliaryIjkVideoView.setVideoPath(path);
    }

    @Override
    public void setVideoURI(Uri uri) {
        iAuxiliaryIjkVideoView.setVideoURI(uri);
    }

    @Override
    public void stopPlayback() {
        iAuxiliaryIjkVideoView.stopPlayback();
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        iAuxiliaryIjkVideoView.setOnPreparedListener(onPreparedListener);
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener) {
        iAuxiliaryIjkVideoView.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        iAuxiliaryIjkVideoView.setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        iAuxiliaryIjkVideoView.setOnInfoListener(onInfoListener);
    }

    /**
     * The flag is passed through as given; what it clears is decided by the delegate's release.
     */
    @Override
    public void release(boolean cleartargetstate) {
        iAuxiliaryIjkVideoView.release(cleartargetstate);
    }

    /**
     * Returns the delegate's answer rather than a state held here. getCurrentState and
     * getStatePauseCode below work the same way, so comparing the current state with the pause
     * code reads both values from the delegate.
     */
    @Override
    public boolean isInPlaybackStateForwarding() {
        return iAuxiliaryIjkVideoView.isInPlaybackStateForwarding();
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        return iAuxiliaryIjkVideoView.getMediaPlayer();
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return iAuxiliaryIjkVideoView.getSurfaceHolder();
    }

    @Override
    public void clearUri() {
        iAuxiliaryIjkVideoView.clearUri();
    }

    @Override
    public int getStatePauseCode() {
        return iAuxiliaryIjkVideoView.getStatePauseCode();
    }

    @Override
    public int getCurrentState() {
        return iAuxiliaryIjkVideoView.getCurrentState();
    }
}
