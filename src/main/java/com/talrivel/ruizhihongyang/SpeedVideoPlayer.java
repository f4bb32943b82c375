/*
 * Extends the standard GSY player with controls that switch among up to eight streams of one item,
 * each stored under a key from 0 to 7 in a url map. The click handlers work out the neighbouring
 * key, look up its url and pass it to changeUrl, which stops playback and restarts at the saved
 * position on the new url. mType, isSpeedState and fileType are shared by the handlers and by the
 * UI-state overrides. Those overrides show or hide the line, type and speed panels according to
 * the mHas flags. On entering or leaving fullscreen, these settings are copied between the two
 * player instances and initView is run again so the labels match.
 */
package com.talrivel.ruizhihongyang;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.course.video.Const96k;

import java.util.HashMap;
import java.util.Map;

public class SpeedVideoPlayer extends StandardGSYVideoPlayer implements Const96k {

    private ImageView mSwitchSpeed, mSwitchVideo, mSwitchAudio, mChanelImage;

    private TextView mSpeedText, mChanelText, mSwitchSize, textSpeed;
    private ImageView imageSpeed;
    private LinearLayout layoutLeft, layoutSpeed, layout_top;
    private RelativeLayout layoutRight;
    private LinearLayout switchSizeLayout;
    private RadioGroup radioGroup;
    private RelativeLayout audioLayout;
    /**
     * Key into mUrlMap, from 0 to 7. Bit 0 picks quality (0 standard, 1 high), bit 1 picks the
     * line (0 first, 2 second) and bit 2 picks video (0) or audio (4). For example, 6 is audio on
     * line two in standard definition.
     */
    private int mType = 0;
    /**
     * Urls keyed by the type index above. If an entry is missing or empty, a switch to that index
     * logs and returns without changing mType.
     */
    private Map<Integer, String> mUrlMap = new HashMap<>();
    /**
     * 是否需要切换清理的按钮
     */
    private boolean mHasSwitchSize = true;
    /**
     * 是否需要切换线路的按钮
     */
    private boolean mHasChanel = true;
    /**
     * 是否需要切换倍速的按钮
     */
    private boolean mHasSpeed = true;
    /**
     * 是否需要切换视频/音频的按钮
     */
    private boolean mHasTypeSWitch = true;
    /**
     * 倍速开关状态
     */
    private boolean isSpeedState = false;

    /**
     * Set by setUp, then replaced with VIDEO or AUDIO by the type buttons. changeUiToPlayingShow
     * hides the quality button only when this equals AUDIO.
     */
    private String fileType;

    public SpeedVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public SpeedVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedVideoPlayer(Context context) {
        super(context);
    }

    public void setHasSwitchSize(boolean hasSwitchSize) {
        mHasSwitchSize = hasSwitchSize;
    }

    /**
     * 设置线路
     */
    public void setHasChanel(boolean hasChanel) {
        mHasChanel = hasChanel;
    }

    public void setHasSpeed(boolean hasSpeed) {
        mHasSpeed = hasSpeed;
    }

    public void setHasTypeSWitch(boolean hasTypeSWitch) {
        mHasTypeSWitch = hasTypeSWitch;
    }

    public boolean getIsSpeedState() {
        return isSpeedState;
    }

    public String getfiType() {
        return fileType;
    }

    public void setIsSpeedState(boolean isSpeedState) {
        this.isSpeedState = isSpeedState;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUrlMap(Map<Integer, String> urlMap) {
        mUrlMap = urlMap;
    }

    public boolean ismHasSwitchSize() {
        return mHasSwitchSize;
    }

    public boolean ismHasChanel() {
        return mHasChanel;
    }

    public boolean ismHasSpeed() {
        return mHasSpeed;
    }

    public boolean ismHasTypeSWitch() {
        return mHasTypeSWitch;
    }

    public int getType() {
        return mType;
    }

    public Map<Integer, String> getUrlMap() {
        return mUrlMap;
    }

    /**
     * Stores the map and file type, then plays the url for the current mType. To start on any
     * index other than 0, call setType before this.
     */
    public boolean setUp(Map<Integer, String> urlMap, boolean cacheWithPlay, String fileType, Object... objects) {
        mUrlMap = urlMap;
        this.fileType = fileType;
        return setUp(mUrlMap.get(mType), cacheWithPlay, objects);
    }

    @Override
    protected void init(Context context) {
        // initView must run after super.init, because its findViewById lookups need the player's
        // layout already in place.
        super.init(context);
        initView();
    }

    private void initView() {
        mSwitchSize = findViewById(R.id.switchSize);
        layoutLeft = findViewById(R.id.layout_left);
        mChanelImage = findViewById(R.id.chanel_image);
        mChanelText = findViewById(R.id.chanel_text);
        layoutRight = findViewById(R.id.layout_right);
        mSwitchSpeed = findViewById(R.id.switch_speed);
        mSwitchVideo = findViewById(R.id.switch_video);
        mSwitchAudio = findViewById(R.id.switch_audio);
        mSpeedText = findViewById(R.id.speed_text);
        layoutSpeed = findViewById(R.id.layout_speed);
        textSpeed = findViewById(R.id.text_speed);
        imageSpeed = findViewById(R.id.image_speed);
        setEnlargeImageRes(R.drawable.iv_media_quanping);
        setShrinkImageRes(R.drawable.iv_media_esc);
        switchSizeLayout = findViewById(R.id.switchSize_layout);
        radioGroup = findViewById(R.id.radio_group);
        audioLayout = findViewById(R.id.audio_layout);
        layout_top = findViewById(R.id.layout_top);
        // The top bar is hidden every time initView runs, including the rerun for a fullscreen
        // copy.
        layout_top.setVisibility(GONE);
        changeChanelUi();
        changeRightUi();
        changeBottomUi();
        // Both speed labels show mSpeed to one decimal place, so 1.0 becomes "倍速 1.0 X".
        mSpeedText.setText(String.format("%s %.1f %s", "倍速", mSpeed, "X"));
        textSpeed.setText(String.format("%s %.1f %s", "倍速", mSpeed, "X"));
        // Listeners are registered last. Running initView again replaces them, because each setter
        // holds a single listener.
        addOnClick();
    }

    /**
     * The label follows bit 1 of mType: 0, 1, 4 and 5 give the first line, and 2, 3, 6 and 7 the
     * second. Any other value leaves the text as it was.
     */
    private void changeChanelUi() {
        switch (mType) {
            case 0:
            case 1:
            case 4:
            case 5:
                mChanelText.setText("线路一");
                break;
            case 2:
            case 3:
            case 6:
            case 7:
                mChanelText.setText("线路二");
                break;
        }
    }

    /**
     * Bit 2 of mType decides whether the video or the audio icon is highlighted. While speed mode
     * is on, the speed icon is highlighted instead. The audio panel is shown only for types 4 to
     * 7.
     */
    private void changeRightUi() {
        switch (mType) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (isSpeedState) {
                    mSwitchVideo.setImageResource(R.drawable.player_video_nor);
                    mSwitchSpeed.setImageResource(R.drawable.player_speed_pre);
                } else {
                    mSwitchVideo.setImageResource(R.drawable.player_video_pre);
                    mSwitchSpeed.setImageResource(R.drawable.player_speed_nor);
                }
                mSwitchAudio.setImageResource(R.drawable.player_audio_nor);
                audioLayout.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (isSpeedState) {
                    mSwitchAudio.setImageResource(R.drawable.player_audio_nor);
                    mSwitchSpeed.setImageResource(R.drawable.player_speed_pre);
                } else {
                    mSwitchAudio.setImageResource(R.drawable.player_audio_pre);
                    mSwitchSpeed.setImageResource(R.drawable.player_speed_nor);
                }
                mSwitchVideo.setImageResource(R.drawable.player_video_nor);
                audioLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Even types are labelled standard definition and odd types high definition. Any value outside
     * 0 to 7 leaves the label unchanged.
     */
    private void changeBottomUi() {
        switch (mType) {
            case 0:
            case 2:
            case 4:
            case 6:
                mSwitchSize.setText("标清");
                break;
            case 1:
            case 3:
            case 5:
            case 7:
                mSwitchSize.setText("高清");
                break;
        }
    }

    private void addOnClick() {
        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the quality menu open or closed.
                if (switchSizeLayout.getVisibility() == View.GONE) {
                    switchSizeLayout.setVisibility(View.VISIBLE);
                } else {
                    switchSizeLayout.setVisibility(GONE);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any selection closes the menu. changeToLow and changeToHigh return early if the
                // chosen quality is already in effect.
                switchSizeLayout.setVisibility(GONE);
                switch (checkedId) {
                    case R.id.low_btn:
                        //标清
                        changeToLow();
                        break;
                    case R.id.high_btn:
                        //高清
                        changeToHigh();
                        break;
                }
            }
        });
        mSwitchVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToVideo();
            }
        });
        mSwitchAudio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToAudio();
            }
        });
        mChanelImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeChanel();
            }
        });
        mSwitchSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Speed goes up in 0.2 steps (1.0, 1.2, 1.4, 1.6, 1.8, then about 2.0). Once the
                // value is 2 or more, the next click sets it back to 1.0.
                if (mSpeed >= 2) {
                    mSpeed = 1.0f;
                } else {
                    mSpeed += 0.2f;
                }
                setSpeed(mSpeed);
                mSpeedText.setText(String.format("%s %.1f %s", "倍速", mSpeed, "X"));
                // Speed mode highlights the speed icon and dims both type icons. isSpeedState lets
                // changeRightUi redraw this state and lets the type buttons undo it.
                mSwitchSpeed.setImageResource(R.drawable.player_speed_pre);
                mSwitchVideo.setImageResource(R.drawable.player_video_nor);
                mSwitchAudio.setImageResource(R.drawable.player_audio_nor);
                isSpeedState = true;
            }
        });
        imageSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The standalone speed control is shown when the type panel is off. It cycles the
                // same way but updates only its own label and leaves isSpeedState unchanged.
                if (mSpeed >= 2) {
                    mSpeed = 1.0f;
                } else {
                    mSpeed += 0.2f;
                }
                setSpeed(mSpeed);
                textSpeed.setText(String.format("%s %.1f %s", "倍速", mSpeed, "X"));
            }
        });
    }

    /**
     * Moves an even (standard) index to the odd index above it, for example 4 to 5. Odd indices
     * are already high, so type stays equal to mType and the method returns.
     */
    private void changeToHigh() {

        int type = mType;
        switch (mType) {
            case 0:
                type = 1;
                break;
            case 2:
                type = 3;
                break;
            case 4:
                type = 5;
                break;
            case 6:
                type = 7;
                break;
        }

        if (type == mType) {
            return;
        }
        // mType and the label change only after a non-empty url is found and the stream is
        // switched.
        final String url = mUrlMap.get(type);
        if (TextUtils.isEmpty(url)) {
            Debuger.printfLog("url is null");
            return;
        }
        changeUrl(url);
        mType = type;
        mSwitchSize.setText("高清");
    }

    /**
     * Mirror of changeToHigh: an odd index moves to the even index below it, for example 7 to 6.
     * Even indices return at the next check.
     */
    private void changeToLow() {
        int type = mType;
        switch (mType) {
            case 1:
                type = 0;
                break;
            case 3:
                type = 2;
                break;
            case 5:
                type = 4;
                break;
            case 7:
                type = 6;
                break;
        }
        if (type == mType) {
            return;
        }
        final String url = mUrlMap.get(type);
        if (TextUtils.isEmpty(url)) {
            Debuger.printfLog("url is null");
            return;
        }
        changeUrl(url);
        mType = type;
        mSwitchSize.setText("标清");
    }

    /**
     * 切换播放视频
     */
    private void changeToVideo() {
        // fileType is set before any check, so it changes even when the method returns early.
        fileType = "VIDEO";
        int type = mType;
        switch (mType) {
            case 4:
                type = 0;
                break;
            case 5:
                type = 1;
                break;
            case 6:
                type = 2;
                break;
            case 7:
                type = 3;
                break;

        }
        // Leaving speed mode resets playback to 1.0 and restores the type icons, even when the
        // player is already on video.
        if (isSpeedState) {
            setSpeed(1.0f);
            isSpeedState = false;
            mSwitchVideo.setImageResource(R.drawable.player_video_pre);
            mSwitchAudio.setImageResource(R.drawable.player_audio_nor);
        }
        mSwitchSpeed.setImageResource(R.drawable.player_speed_nor);
        mSpeedText.setText(String.format("%s %.1f %s", "倍速", mSpeed, "X"));

        // On video types 0 to 3 there is no mapping, so only the speed reset above takes effect.
        if (type == mType) {
            return;
        }
        final String url = mUrlMap.get(type);
        if (TextUtils.isEmpty(url)) {
            Debuger.printfLog("url is null");
            return;
        }
        changeUrl(url);
        mType = type;
        mSwitchVideo.setImageResource(R.drawable.player_video_pre);
        mSwitchAudio.setImageResource(R.drawable.player_audio_nor);
        audioLayout.setVisibility(View.GONE);
    }

    /**
     * 切换播放音频
     */
    private void changeToAudio() {
        // Same flow as changeToVideo in the other direction: indices 0 to 3 gain bit 2, for
        // example 1 becomes 5.
        fileType = "AUDIO";
        int type = mType;
        switch (mType) {
            case 0:
                type = 4;
                break;
            case 1:
                type = 5;
                break;
            case 2:
                type = 6;
                break;
            case 3:
                type = 7;
                break;

        }

        if (isSpeedState) {
            setSpeed(1.0f);
            isSpeedState = false;
            mSwitchAudio.setImageResource(R.drawable.player_audio_pre);
            mSwitchVideo.setImageResource(R.drawable.player_video_nor);
        }
        mSwitchSpeed.setImageResource(R.drawable.player_speed_nor);
        mSpeedText.setText(String.format("%s %.1f %s", "倍速", mSpeed, "X"));


        // Audio types 4 to 7 stay where they are, so only the speed reset above takes effect.
        if (type == mType) {
            return;
        }
        final String url = mUrlMap.get(type);
        if (TextUtils.isEmpty(url)) {
            Debuger.printfLog("url is null");
            return;
        }
        changeUrl(url);
        mType = type;
        mSwitchAudio.setImageResource(R.drawable.player_audio_pre);
        mSwitchVideo.setImageResource(R.drawable.player_video_nor);
        audioLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Flips bit 1 of mType, for example 1 to 3 and 6 to 4. There is no same-type check, so a value
     * outside 0 to 7 keeps its index and the current url is loaded again.
     */
    private void changeChanel() {
        int type = mType;
        switch (mType) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 3;
                break;
            case 2:
                type = 0;
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 6;
                break;
            case 5:
                type = 7;
                break;
            case 6:
                type = 4;
                break;
            case 7:
                type = 5;
                break;
        }

        final String url = mUrlMap.get(type);
        if (TextUtils.isEmpty(url)) {
            Debuger.printfLog("url is null");
            return;
        }
        changeUrl(url);
        mType = type;
        switch (mType) {
            case 0:
            case 1:
            case 4:
            case 5:
                mChanelText.setText("线路一");
                break;
            case 2:
            case 3:
            case 6:
            case 7:
                mChanelText.setText("线路二");
                break;
        }
    }

    /**
     * Pauses, releases the shared media player, stops the progress timer and hides the controls.
     * After 500 ms it sets up the new url with the same cache settings and extra objects, then
     * starts it.
     */
    private void changeUrl(final String url) {

        onVideoPause();
        // The position is read before the player is released, so the new stream resumes where the
        // old one stopped. For example, a switch at 83000 ms starts the new url at 83000 ms.
        final long currentPosition = mCurrentPosition;

        GSYVideoManager.instance().releaseMediaPlayer();
        cancelProgressTimer();
        hideAllWidget();
        //change to the real url here
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // setSeekOnStart is called before startPlayLogic so the seek applies to this
                // start. The progress timer and the controls are cleared again after starting.
                setUp(url, mCache, mCachePath, mObjects);
                setSeekOnStart(currentPosition);
                startPlayLogic();
                cancelProgressTimer();
                hideAllWidget();
            }
        }, 500);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class builds a separate fullscreen instance. Its flags, type, url map and speed
        // mode are copied from this player, and initView runs again so its labels and icons match.
        SpeedVideoPlayer gsyVideoPlayer = (SpeedVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.setHasSpeed(mHasSpeed);
            gsyVideoPlayer.setHasTypeSWitch(mHasTypeSWitch);
            gsyVideoPlayer.setHasChanel(mHasChanel);
            gsyVideoPlayer.setHasSwitchSize(mHasSwitchSize);
            gsyVideoPlayer.setType(mType);
            gsyVideoPlayer.setUrlMap(mUrlMap);
            gsyVideoPlayer.setIsSpeedState(isSpeedState);
            gsyVideoPlayer.initView();
            gsyVideoPlayer.onClickUiToggle();
            // This makes the speed panel of the inline player visible, not the one in the
            // fullscreen copy.
            SpeedVideoPlayer.this.layoutSpeed.setVisibility(View.VISIBLE);
        }
        return gsyVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // On leaving fullscreen, the fullscreen instance's state is copied back, including any
        // type or speed change made there and its mSpeed. initView then redraws the labels.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            SpeedVideoPlayer SpeedVideoPlayer = (SpeedVideoPlayer) gsyVideoPlayer;
            this.setHasSpeed(SpeedVideoPlayer.ismHasSpeed());
            this.setHasTypeSWitch(SpeedVideoPlayer.ismHasTypeSWitch());
            this.setHasChanel(SpeedVideoPlayer.ismHasChanel());
            this.setHasSwitchSize(SpeedVideoPlayer.ismHasSwitchSize());
            this.setType(SpeedVideoPlayer.getType());
            this.setUrlMap(SpeedVideoPlayer.getUrlMap());
            this.setIsSpeedState(SpeedVideoPlayer.getIsSpeedState());
            this.mSpeed = SpeedVideoPlayer.mSpeed;
            this.initView();
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Leaves the base normal state with all three custom panels hidden.
        layoutRight.setVisibility(GONE);
        layoutLeft.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);
    }

    @Override
    protected void changeUiToPrepareingShow() {
        super.changeUiToPrepareingShow();
        // The quality button shows only in fullscreen, and only when enabled.
        mSwitchSize.setVisibility((isIfCurrentIsFullscreen() && mHasSwitchSize) ? VISIBLE : GONE);
        layoutLeft.setVisibility(mHasChanel ? VISIBLE : GONE);

        // When the type panel is enabled, the speed controls sit inside it and the standalone
        // speed panel is hidden. Otherwise the standalone panel carries speed, if speed is
        // enabled.
        if (mHasTypeSWitch) {
            layoutRight.setVisibility(VISIBLE);
            mSwitchSpeed.setVisibility(mHasSpeed ? VISIBLE : GONE);
            mSpeedText.setVisibility(mHasSpeed ? VISIBLE : GONE);
            layoutSpeed.setVisibility(GONE);
        } else {
            layoutRight.setVisibility(GONE);
            layoutSpeed.setVisibility(mHasSpeed ? VISIBLE : GONE);
        }
        // Redraws the type and speed icons from mType and isSpeedState before playback begins.
        changeRightUi();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        layoutLeft.setVisibility(GONE);
        layoutRight.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Audio has no quality choice, so the quality button is hidden whatever the fullscreen
        // state.
        if ("AUDIO".equals(fileType)) {
            mSwitchSize.setVisibility(GONE);
        } else {
            mSwitchSize.setVisibility((isIfCurrentIsFullscreen() && mHasSwitchSize) ? VISIBLE : GONE);
        }
        layoutLeft.setVisibility(mHasChanel ? VISIBLE : GONE);
        if (mHasTypeSWitch) {
            layoutRight.setVisibility(VISIBLE);
            mSwitchSpeed.setVisibility(mHasSpeed ? VISIBLE : GONE);
            mSpeedText.setVisibility(mHasSpeed ? VISIBLE : GONE);
            layoutSpeed.setVisibility(GONE);
        } else {
            layoutRight.setVisibility(GONE);
            layoutSpeed.setVisibility(mHasSpeed ? VISIBLE : GONE);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        layoutLeft.setVisibility(mHasChanel ? VISIBLE : GONE);
        if (mHasTypeSWitch) {
            layoutRight.setVisibility(VISIBLE);
            mSwitchSpeed.setVisibility(mHasSpeed ? VISIBLE : GONE);
            mSpeedText.setVisibility(mHasSpeed ? VISIBLE : GONE);
            layoutSpeed.setVisibility(GONE);
        } else {
            layoutRight.setVisibility(GONE);
            layoutSpeed.setVisibility(mHasSpeed ? VISIBLE : GONE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        layoutLeft.setVisibility(mHasChanel ? VISIBLE : GONE);
        if (mHasTypeSWitch) {
            layoutRight.setVisibility(VISIBLE);
            mSwitchSpeed.setVisibility(mHasSpeed ? VISIBLE : GONE);
            mSpeedText.setVisibility(mHasSpeed ? VISIBLE : GONE);
            layoutSpeed.setVisibility(GONE);
        } else {
            layoutRight.setVisibility(GONE);
            layoutSpeed.setVisibility(mHasSpeed ? VISIBLE : GONE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        layoutLeft.setVisibility(GONE);
        layoutRight.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);
    }

    @Override
    protected void changeUiToClear() {
        // Clearing the controls hides every custom panel, whatever the mHas flags say.
        super.changeUiToClear();
        layoutLeft.setVisibility(GONE);
        layoutRight.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        layoutLeft.setVisibility(GONE);
        layoutRight.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);
        // The completed states also hide the audio panel, which the other clear states leave as it
        // was.
        audioLayout.setVisibility(GONE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        layoutLeft.setVisibility(GONE);
        layoutRight.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);
        audioLayout.setVisibility(GONE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        layoutLeft.setVisibility(GONE);
        layoutRight.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);
    }

    @Override
    protected void updateStartImage() {
        // The cast requires the layout's start button to be an ImageView. Only the playing state
        // shows the pause image; error and every other state show the play image.
        ImageView imageView = (ImageView) mStartButton;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.video_click_pause_selector);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.video_click_play_selector);
        } else {
            imageView.setImageResource(R.drawable.video_click_play_selector);
        }
    }

    @Override
    protected void hideAllWidget() {
        // The quality menu is closed as well, so it does not stay open once the controls are
        // hidden.
        super.hideAllWidget();
        layoutRight.setVisibility(GONE);
        layoutLeft.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);
        switchSizeLayout.setVisibility(GONE);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id that initView looks up.
        return R.layout.layout_speed_video_player;
    }
}
