// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the standard controls (top bar, bottom bar,
// start button, loading, thumb) shown or hidden for each state, and the callback setter.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack standardVideoAllCallBack) {
        mVideoAllCallBack = standardVideoAllCallBack;
    }

    /** Shows view in the thumb area until playing starts. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes);
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes);
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPrepareingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
        }
        updateStartImage();
    }

    /** A player taking over another's state starts with its controls hidden; a tap shows them. */
    @Override
    protected void cloneState(GSYBaseVideoPlayer from) {
        super.cloneState(from);
        hideAllWidget();
    }

    /** Shows the controls that hide, or hides those that show. */
    @Override
    protected void onClickUiToggle() {
        // Controls stay as they are until the next tap. The library also hides the shown controls
        // again after a timed delay, which this stub does not.
        boolean shown = mBottomContainer.getVisibility() == VISIBLE;
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (shown) {
                changeUiToPrepareingClear();
            } else {
                changeUiToPrepareingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            if (shown) {
                changeUiToClear();
            } else if (mCurrentState == CURRENT_STATE_PLAYING) {
                changeUiToPlayingShow();
            } else {
                changeUiToPauseShow();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (shown) {
                changeUiToCompleteClear();
            } else {
                changeUiToCompleteShow();
            }
        }
    }

    private void show(boolean top, boolean bottom, boolean start, boolean loading) {
        mTopContainer.setVisibility(top ? VISIBLE : INVISIBLE);
        mBottomContainer.setVisibility(bottom ? VISIBLE : INVISIBLE);
        mStartButton.setVisibility(start ? VISIBLE : INVISIBLE);
        mLoadingProgressBar.setVisibility(loading ? VISIBLE : INVISIBLE);
    }

    protected void changeUiToNormal() {
        show(true, false, true, false);
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    protected void changeUiToPrepareingShow() {
        show(true, true, false, true);
    }

    protected void changeUiToPrepareingClear() {
        show(false, false, false, true);
    }

    protected void changeUiToPlayingShow() {
        show(true, true, true, false);
        mThumbImageViewLayout.setVisibility(INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        show(true, true, true, false);
    }

    /**
     * No stub state leads here, because nothing buffers. The library shows this while playback
     * waits for buffered data.
     */
    protected void changeUiToPlayingBufferingShow() {
        show(true, true, false, true);
    }

    protected void changeUiToPlayingBufferingClear() {
        show(false, false, false, true);
    }

    protected void changeUiToClear() {
        show(false, false, false, false);
    }

    protected void changeUiToCompleteShow() {
        show(true, true, true, false);
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    protected void changeUiToCompleteClear() {
        show(false, false, true, false);
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    protected void changeUiToError() {
        show(true, false, true, false);
    }

    protected void hideAllWidget() {
        show(false, false, false, false);
    }

    /**
     * The platform's play and pause icons are used in place of the library's own start-button
     * drawables.
     */
    protected void updateStartImage() {
        ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
