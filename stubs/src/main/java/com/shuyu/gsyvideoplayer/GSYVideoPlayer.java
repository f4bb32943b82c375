// Stand-in for GSYVideoPlayer's GSYVideoPlayer: a player view's states (normal, preparing, playing,
// paused, error) over the shared GSYVideoManager, its start, pause, resume, speed and reset, the
// played time it shows, and the callbacks these raise.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Locale;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    /**
     * None of the stub code ever sets this state, because the clock-based position keeps running
     * with no end. The library enters it when the media finishes playing.
     */
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected boolean mCache;
    protected File mCachePath;
    protected float mSpeed = 1;
    protected long mCurrentPosition;
    protected long mSeekOnStart = -1;
    protected boolean mIsTouchWiget;
    protected View mStartButton;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;

    /**
     * Each second this refreshes only the played-time text, using the clock-based position. The
     * library's timer also moves the seek bar and fills in the total time, and this stub has
     * neither widget.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            long s = GSYVideoManager.instance().getCurrentPosition() / 1000;
            mCurrentTimeTextView.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            postDelayed(this, 1000);
        }
    };

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    /** Shows the state: sets mCurrentState and the widgets that go with it. */
    protected abstract void setStateAndUi(int state);

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mFullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        mBackButton = (ImageView) findViewById(R.id.back);
        mTitleTextView = (TextView) findViewById(R.id.title);
        mCurrentTimeTextView = (TextView) findViewById(R.id.current);
        mTopContainer = (ViewGroup) findViewById(R.id.layout_top);
        mBottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        mThumbImageViewLayout = (ViewGroup) findViewById(R.id.thumb);
        mLoadingProgressBar = findViewById(R.id.loading);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState == CURRENT_STATE_NORMAL) {
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onClickStartThumb(mUrl, mObjects);
                    }
                    startPlayLogic();
                }
            }
        });
        findViewById(R.id.surface_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickBlankFullscreen(mUrl, mObjects);
                    } else {
                        mVideoAllCallBack.onClickBlank(mUrl, mObjects);
                    }
                }
                onClickUiToggle();
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    backFromWindowFull(getContext());
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backFromWindowFull(getContext());
            }
        });
    }

    protected abstract void onClickUiToggle();

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mUrl, mObjects);
                } else {
                    mVideoAllCallBack.onClickStop(mUrl, mObjects);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mUrl, mObjects);
                } else {
                    mVideoAllCallBack.onClickResume(mUrl, mObjects);
                }
            }
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mVideoAllCallBack != null) {
                if (mCurrentState == CURRENT_STATE_ERROR) {
                    mVideoAllCallBack.onClickStartError(mUrl, mObjects);
                } else {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mObjects);
                }
            }
            startPlayLogic();
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        return setUp(url, cacheWithPlay, (File) null, objects);
    }

    /** Takes url to play next, with the title in objects[0]; false for an empty url. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Object... objects) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        mUrl = url;
        // The cache flag and path are only stored here and passed on by cloneState, and nothing is
        // written to disk. In the library, a set flag caches the stream to a file while it plays.
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mObjects = objects;
        if (objects != null && objects.length > 0 && objects[0] instanceof String) {
            mTitleTextView.setText((String) objects[0]);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Opens the url on the shared media player; the player that played before stops. */
    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(mUrl);
    }

    /**
     * This runs once the manager finds that the URL answers with data. In the library it runs once
     * a decoder has opened the media. So here a stream that answers but cannot be played still
     * reaches PLAYING.
     */
    void onPrepared() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.start(mSeekOnStart > 0 ? mSeekOnStart : 0);
        manager.setSpeed(mSpeed);
        mSeekOnStart = -1;
        setStateAndUi(CURRENT_STATE_PLAYING);
        startProgressTimer();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mObjects);
        }
    }

    void onError() {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mObjects);
        }
    }

    /** The media player went on to another player view. */
    void onCompletion() {
        cancelProgressTimer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            GSYVideoManager.instance().pause();
            mCurrentPosition = GSYVideoManager.instance().getCurrentPosition();
            cancelProgressTimer();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().start(mCurrentPosition);
            setStateAndUi(CURRENT_STATE_PLAYING);
            startProgressTimer();
        }
    }

    /** Stops playing and goes back to the start. */
    public void onVideoReset() {
        GSYVideoManager.instance().releaseMediaPlayer();
        mCurrentPosition = 0;
        onCompletion();
    }

    /** The position in ms while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return (int) GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setSpeed(speed);
        }
    }

    /** Where the next start begins, in ms. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /** Whether touch gestures (seek, volume, light) are on; the stand-in has no gestures. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    protected void startProgressTimer() {
        removeCallbacks(progress);
        post(progress);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(progress);
    }

    @Override
    protected void cloneState(GSYBaseVideoPlayer from) {
        GSYVideoPlayer player = (GSYVideoPlayer) from;
        mUrl = player.mUrl;
        mObjects = player.mObjects;
        mCache = player.mCache;
        mCachePath = player.mCachePath;
        mSpeed = player.mSpeed;
        mCurrentPosition = player.mCurrentPosition;
        mVideoAllCallBack = player.mVideoAllCallBack;
        mIsTouchWiget = player.mIsTouchWiget;
        mTitleTextView.setText(player.mTitleTextView.getText());
        if (GSYVideoManager.instance().listener() == player) {
            GSYVideoManager.instance().setListener(this);
        }
        player.cancelProgressTimer();
        setStateAndUi(player.mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
    }

    /** Stops the shared media player and puts the view that played back to normal. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null) {
            manager.listener().onCompletion();
            manager.setListener(null);
        }
        manager.releaseMediaPlayer();
    }
}
