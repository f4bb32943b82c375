/*
 * Extends the GSY standard video player with controls that switch among eight stream variants,
 * held as mType 0-7 and looked up in mUrlMap: video or audio, line one or two, and standard or
 * high definition. It also adds a playback speed button. Each click handler works out a target
 * type, fetches its URL and hands it to changeUrl, which releases the current player and restarts
 * on the new URL at the saved position after a short delay. mType and the labels change only once
 * a non-empty URL is found. The mHas* flags decide which control groups the changeUiTo* overrides
 * show. startWindowFullscreen and resolveNormalVideoShow copy type, URLs, flags and speed state
 * between the inline and fullscreen instances, then rebuild each with initView.
 */
package com.talrivel.course.video;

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
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.ILog;

import java.util.HashMap;
import java.util.Map;

/**
 * 支持横竖屏切换、清晰度切换、倍速播放
 */

public class SpeedVideoPlayer extends StandardGSYVideoPlayer implements Const96k {

    // 清晰度切换按钮
    private TextView mSwitchSize;
    //线路切换按钮
    private ImageView mChanelImage;
    // 视频切换按钮
    private ImageView mSwitchVideo;
    // 音频切换按钮
    private ImageView mSwitchAudio;
    // 倍速播放按钮
    private ImageView mSwitchSpeed;
    // 倍速数字
    private TextView mSpeedText;
    // 线路切换按钮上方文字
    private TextView mChanelText;

    /**
     * Label of the standalone speed control in layoutSpeed, used instead of mSpeedText when the
     * type-switch column is turned off.
     */
    private TextView textSpeed;
    // 播放类型：0-3 为视频，4-7 为音频
    private int mType = 0;

    /**
     * Button of the standalone speed control; its click cycles mSpeed like mSwitchSpeed but leaves
     * isSpeedState and the video and audio icons alone.
     */
    private ImageView imageSpeed;

    // 播放类型和播放链对应关系
    private Map<Integer, String> mUrlMap = new HashMap<>();

    // 是否显示清晰度切换按钮
    private boolean mHasSwitchSize = true;
    // 是否显示线路切换按钮
    private boolean mHasChanel = true;
    // 是否显示倍速
    private boolean mHasSpeed = true;
    // 是否显示包含视频和音频切换的三个按钮
    private boolean mHasTypeSWitch = true;

    // 是否是倍速状态
    private boolean isSpeedState = false;

    /**
     * Container of the line switch (mChanelImage and mChanelText); shown in the show states only
     * when mHasChanel is true.
     */
    private LinearLayout layoutLeft;
    /**
     * Right-hand column with the video, audio and speed buttons; shown only when mHasTypeSWitch is
     * true.
     */
    private RelativeLayout layoutRight;
    /**
     * Holds imageSpeed and textSpeed and is shown only when mHasTypeSWitch is off and mHasSpeed is
     * on, so the two speed controls never appear together.
     */
    private LinearLayout layoutSpeed;
    /**
     * Popup holding the quality radio group; mSwitchSize toggles it, and it closes on any choice
     * and in hideAllWidget.
     */
    private LinearLayout switchSizeLayout;
    private RadioGroup radioGroup;
    /**
     * Visible for the audio types 4-7; hidden for video types and on completion.
     */
    private RelativeLayout audioLayout;

    /**
     * Set by setUp and overwritten with "VIDEO" or "AUDIO" on each video or audio click, even when
     * the type does not change.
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

    public void setHasSwitchSize(boolean hasQuality) {
        this.mHasSwitchSize = hasQuality;
    }

    public void setHasChanel(boolean hasChanel) {
        this.mHasChanel = hasChanel;
    }

    public void setHasSpeed(boolean hasSpeed) {
        this.mHasSpeed = hasSpeed;
    }

    public void setHasTypeSWitch(boolean hasTypeSWitch) {
        this.mHasTypeSWitch = hasTypeSWitch;
    }

    public boolean getIsSpeedState() {
        return isSpeedState;
    }

    public String getfiType(){
        return fileType;
    }

    /**
     * Only stores the flag; the icons follow it on the next changeRightUi call.
     */
    public void setIsSpeedState(boolean speedState) {
        this.isSpeedState = speedState;
    }

    /**
     * Has to be set before setUp(Map, ...), which picks the URL by mType; a later change does not
     * redraw the labels until initView or changeRightUi runs.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Keys are the type codes 0-7; a missing or empty entry makes the matching switch do nothing
     * beyond logging.
     */
    public void setUrlMap(Map<Integer, String> urlMap) {
        this.mUrlMap = urlMap;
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
     * @param urlMap          封装的播放类型和播放链,注意默认设置当前点击的模式。
     * @param cacheWithPlay   是否边播边缓存
     * @param file            文件类型
     * @param objects         携带的参数，例如：title
     */
    public boolean setUp(Map<Integer, String> urlMap, boolean cacheWithPlay, String file, Object... objects) {
        this.mUrlMap = urlMap;
        fileType = file;
        ILog.i(mUrlMap.get(mType)+"---------URL列表");
        // The URL is chosen by the current mType, so with the default 0 the key 0 entry plays; a
        // map without that key passes null to the base setUp.
        return setUp(mUrlMap.get(mType), cacheWithPlay, objects);
    }

    @Override
    protected void init(Context context) {
        // initView runs after the base init and needs the views of the getLayoutId layout to be
        // present.
        super.init(context);
        initView();
    }

    // 初始化控件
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

        // Replaces the base icons for entering and leaving fullscreen.
        setEnlargeImageRes(R.drawable.iv_media_quanping);
        setShrinkImageRes(R.drawable.iv_media_esc);

        switchSizeLayout = findViewById(R.id.switchSize_layout);
        radioGroup = findViewById(R.id.radio_group);
        audioLayout = findViewById(R.id.audio_layout);

        // These labels are drawn from the current mType and isSpeedState, which is why the
        // fullscreen copy calls initView again after receiving them.
        changeChanelUi();
        changeRightUi();
        changeBottomUi();
        // Both speed labels start from the current mSpeed with one decimal, so a speed of 1 shows
        // as 倍速 1.0 X.
        mSpeedText.setText(String.format("%s %.1f %s", "倍速", mSpeed,"X"));
        textSpeed.setText(String.format("%s %.1f %s", "倍速", mSpeed,"X"));

        // Listeners are attached again on each initView call; Android's setOn...Listener replaces
        // the previous listener rather than adding one.
        addOnClick();
    }

    // 改变最左侧线路切换按钮样式
    private void changeChanelUi(){
        // Types 0, 1, 4 and 5 are line one and 2, 3, 6 and 7 are line two; any other value leaves
        // the text untouched.
        switch (mType){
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

    // 改变最右侧视频、音频切换按钮、倍速切换按钮的样式
    private void changeRightUi(){
        // In speed mode the speed icon is the selected one, otherwise the video or audio icon is.
        // The audio layout is visible just for types 4-7.
        switch (mType){
            case 0:
            case 1:
            case 2:
            case 3:
                if (isSpeedState){
                    mSwitchVideo.setImageResource(R.drawable.player_video_nor);
                    mSwitchSpeed.setImageResource(R.drawable.player_speed_pre);
                }else {
                    mSwitchVideo.setImageResource(R.drawable.player_video_pre);
                    mSwitchSpeed.setImageResource(R.drawable.player_speed_nor);
                }
                mSwitchAudio.setImageResource(R.drawable.player_audio_nor);
                audioLayout.setVisibility(GONE);
                break;

            case 4:
            case 5:
            case 6:
            case 7:
                if (isSpeedState){
                    mSwitchAudio.setImageResource(R.drawable.player_audio_nor);
                    mSwitchSpeed.setImageResource(R.drawable.player_speed_pre);
                }else {
                    mSwitchAudio.setImageResource(R.drawable.player_audio_pre);
                    mSwitchSpeed.setImageResource(R.drawable.player_speed_nor);
                }
                mSwitchVideo.setImageResource(R.drawable.player_video_nor);
                audioLayout.setVisibility(VISIBLE);
                break;
        }
    }

    // 改变底部清晰度切换按钮的文字
    private void changeBottomUi(){
        // Even types are standard definition and odd types high definition; for example, 5 is
        // audio, line one, high.
        switch (mType){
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

    // 添加切换清晰度、视频切换等控件的点击事件
    private void addOnClick(){
        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the quality popup if it is hidden and closes it otherwise.
                if (switchSizeLayout.getVisibility() == GONE){
                    switchSizeLayout.setVisibility(VISIBLE);
                }else{
                    switchSizeLayout.setVisibility(GONE);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The popup closes on any choice, even when the switch then finds no URL and
                // changes nothing.
                switchSizeLayout.setVisibility(GONE);
                switch (i){
                    case R.id.low_btn:
                        changeToLow();
                        break;
                    case R.id.high_btn:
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
                // Each click adds 0.2 until mSpeed reaches 2 or more, and the next click then
                // resets it to 1.0; the label rounds to one decimal.
                if (mSpeed >= 2){
                    mSpeed = 1.0f;
                }else{
                    mSpeed += 0.2f;
                }
                setSpeed(mSpeed);
                mSpeedText.setText(String.format("%s %.1f %s", "倍速", mSpeed,"X"));
                // Marks speed as the selected mode and dims the video and audio icons; a later
                // video or audio click clears this state and sets the speed back to 1.0.
                mSwitchSpeed.setImageResource(R.drawable.player_speed_pre);
                mSwitchVideo.setImageResource(R.drawable.player_video_nor);
                mSwitchAudio.setImageResource(R.drawable.player_audio_nor);
                isSpeedState = true;
            }
        });

        imageSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cycle as mSwitchSpeed, but only textSpeed is updated and isSpeedState is
                // left as it was.
                if (mSpeed >= 2){
                    mSpeed = 1.0f;
                }else{
                    mSpeed += 0.2f;
                }
                setSpeed(mSpeed);
                textSpeed.setText(String.format("%s %.1f %s", "倍速", mSpeed,"X"));
            }
        });

    }

    // 当清晰度切换按钮的状态改变的时候进行相应的处理的处理
    private void changeToHigh(){
        // Adds one to an even type, so 2 (video, line two, standard) becomes 3; an odd type is
        // already high, stays the same and causes the early return below.
        int type = mType;
        switch (mType){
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
        if (type == mType) return;
        String url = mUrlMap.get(type);
        // With no URL for the target, nothing changes: mType and the label keep their old values.
        if (TextUtils.isEmpty(url)) {
            Debuger.printfLog("url is null");
            return;
        }
        changeUrl(url);
        // mType is stored as soon as changeUrl returns, while the actual reload runs 500 ms later
        // with the captured url.
        mType = type;

        mSwitchSize.setText("高清");
    }

    // 当清晰度切换按钮的状态改变的时候进行相应的处理的处理
    private void changeToLow(){
        // Mirror of changeToHigh: an odd type drops by one, so 7 becomes 6, and an even type
        // returns early.
        int type =mType;
        switch (mType){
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
        if (type == mType) return;
        String url = mUrlMap.get(type);
        if (TextUtils.isEmpty(url)) {
            Debuger.printfLog("url is null");
            return;
        }
        changeUrl(url);
        mType = type;
        mSwitchSize.setText("标清");
    }

    // 当视频音频切换按钮的状态改变的时候进行相应的处理的处理
    private void changeToVideo(){
        // fileType is set before the type check, so it changes even when the method returns early
        // or finds no URL.
        fileType = "VIDEO";
        int type =mType;
        // Audio types 4-7 map to video by subtracting 4 while keeping line and quality, so 5
        // becomes 1.
        switch (mType){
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
        // Leaving speed mode resets playback to 1.0 and reselects the video icon, whether or not
        // the type then changes.
        if (isSpeedState){
            setSpeed(1.0f);
            isSpeedState = false;
            mSwitchVideo.setImageResource(R.drawable.player_video_pre);
            mSwitchAudio.setImageResource(R.drawable.player_audio_nor);

        }
        // The speed icon is dimmed and the label refreshed before the early return, so they update
        // even when the type stays the same.
        mSwitchSpeed.setImageResource(R.drawable.player_speed_nor);
        mSpeedText.setText(String.format("%s %.1f %s", "倍速", mSpeed,"X"));
        // Already a video type: only the speed-mode reset above applies.
        if (type == mType) return;
        String url = mUrlMap.get(type);
        if (TextUtils.isEmpty(url)) {
            Debuger.printfLog("url is null");
            return;
        }
        changeUrl(url);
        mType = type;
        mSwitchVideo.setImageResource(R.drawable.player_video_pre);
        mSwitchAudio.setImageResource(R.drawable.player_audio_nor);
        audioLayout.setVisibility(GONE);
    }

    // 当视频音频切换按钮的状态改变的时候进行相应的处理的处理
    private void changeToAudio(){
        fileType = "AUDIO";
        int type =mType;
        // Video types 0-3 gain 4 while keeping line and quality, so 2 becomes 6.
        switch (mType){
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
        if (isSpeedState){
            setSpeed(1.0f);
            isSpeedState = false;
            mSwitchAudio.setImageResource(R.drawable.player_audio_pre);
            mSwitchVideo.setImageResource(R.drawable.player_video_nor);
        }
        mSwitchSpeed.setImageResource(R.drawable.player_speed_nor);
        mSpeedText.setText(String.format("%s %.1f %s", "倍速", mSpeed,"X"));
        if (type == mType) return;
        String url = mUrlMap.get(type);
        if (TextUtils.isEmpty(url)) {
            Debuger.printfLog("url is null");
            return;
        }
        changeUrl(url);
        mType = type;
        mSwitchAudio.setImageResource(R.drawable.player_audio_pre);
        mSwitchVideo.setImageResource(R.drawable.player_video_nor);
        audioLayout.setVisibility(VISIBLE);
    }

    // 当线路切换按钮的状态改变的时候进行相应的处理的处理
    private void changeChanel(){
        // Swaps line one and line two while keeping media kind and quality: 0 and 2 swap, 1 and 3
        // swap, 4 and 6 swap, 5 and 7 swap.
        int type =mType;
        switch (mType){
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
        // There is no same-type shortcut here, because each type from 0 to 7 maps to a different
        // one.
        String url = mUrlMap.get(type);
        if (TextUtils.isEmpty(url)) {
            Debuger.printfLog("url is null");
            return;
        }
        changeUrl(url);
        mType = type;
        // Same label rule as changeChanelUi, applied after the new type is stored.
        switch (mType){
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
     * 切换播放链，并从当前进度继续播放
     */
    private void changeUrl(final String url) {
        // Order matters: pause, capture the position, then release the shared media player, so the
        // reload can seek back to where playback stopped.
        onVideoPause();
        final long currentPosition = mCurrentPosition;
        GSYVideoManager.instance().releaseMediaPlayer();
        cancelProgressTimer();
        hideAllWidget();
        // The Handler binds to the calling thread's looper, and the reload runs 500 ms after the
        // release; it reuses the base cache flag, cache path and setup objects, so only the URL
        // differs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setUp(url, mCache, mCachePath, mObjects);
                setSeekOnStart(currentPosition);//传入暂停时间播放器
                startPlayLogic();
                cancelProgressTimer();
                hideAllWidget();
            }
        }, 500);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast below assumes the base built the fullscreen player as this same class.
        GSYBaseVideoPlayer speedPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (speedPlayer != null){
            SpeedVideoPlayer player = (SpeedVideoPlayer) speedPlayer;
            player.setHasSpeed(mHasSpeed);
            player.setHasTypeSWitch(mHasTypeSWitch);
            player.setHasChanel(mHasChanel);
            player.setHasSwitchSize(mHasSwitchSize);
            // Type, URL map and speed state are copied before initView so its labels and icons
            // match the inline player; the URL map is shared, not duplicated, by this assignment.
            player.setType(mType);
            player.setUrlMap(mUrlMap);
            player.setIsSpeedState(isSpeedState);
            player.initView();
            player.onClickUiToggle();
        }
        return speedPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Copies each setting back from the passed player, including the same URL map reference
        // and mSpeed, then redraws through initView.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            SpeedVideoPlayer player = (SpeedVideoPlayer) gsyVideoPlayer;
            setHasSpeed(player.ismHasSpeed());
            setHasTypeSWitch(player.ismHasTypeSWitch());
            setHasChanel(player.ismHasChanel());
            setHasSwitchSize(player.ismHasSwitchSize());
            setType(player.getType());
            setUrlMap(player.getUrlMap());
            setIsSpeedState(player.getIsSpeedState());
            mSpeed = player.mSpeed;
            initView();
        }//对应全屏，从非全屏进入全屏，再从全屏返回到非全屏，倍速可继续存在
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // The normal state hides the three custom groups; the quality popup and the audio layout
        // keep their current visibility.
        layoutRight.setVisibility(GONE);
        layoutLeft.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);

    }

    @Override
    protected void changeUiToPrepareingShow() {
        super.changeUiToPrepareingShow();
        // The quality button appears only in fullscreen and only when it is enabled.
        mSwitchSize.setVisibility(isIfCurrentIsFullscreen() && mHasSwitchSize ? VISIBLE : GONE);
        layoutLeft.setVisibility(mHasChanel ? VISIBLE : GONE);
        // With type switching on, the speed button sits in the right column and layoutSpeed stays
        // hidden; with it off, layoutSpeed alone carries the speed control. The playing, pause and
        // buffering overrides repeat this choice.
        if (mHasTypeSWitch) {
            layoutRight.setVisibility(VISIBLE);
            mSwitchSpeed.setVisibility(mHasSpeed ? VISIBLE : GONE);
            mSpeedText.setVisibility(mHasSpeed ? VISIBLE : GONE);
            layoutSpeed.setVisibility(GONE);
        } else {
            layoutRight.setVisibility(GONE);
            layoutSpeed.setVisibility(mHasSpeed ? VISIBLE : GONE);
        }
        // Only this override also refreshes the right-hand icons from mType and isSpeedState.
        changeRightUi();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        // The clear states hide all three custom groups.
        layoutLeft.setVisibility(GONE);
        layoutRight.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Same visibility rules as the preparing state, but without the icon refresh.
        mSwitchSize.setVisibility(isIfCurrentIsFullscreen() && mHasSwitchSize ? VISIBLE : GONE);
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
        // Pause and buffering leave the quality button's visibility as it was.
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
        // Completion also hides the audio layout, which the other clear states leave alone.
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
        ImageView imageView = (ImageView) mStartButton;
        // Only the playing state shows the pause icon; the error state and every other state show
        // the play icon.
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
        super.hideAllWidget();
        layoutRight.setVisibility(GONE);
        layoutLeft.setVisibility(GONE);
        layoutSpeed.setVisibility(GONE);
        // Also closes the quality popup, which means changeUrl closes it too.
        switchSizeLayout.setVisibility(GONE);
    }

    @Override
    public int getLayoutId() {
        // initView looks up its views by id, so each id it uses must exist in this layout.
        return R.layout.layout_speed_video_player;
    }
}
