/*
 * Shows one course's details screen: it loads feature switches, then the course, fills the price,
 * sale and expiry views, builds the tab pages, and drives a player whose stream URLs come from two
 * SDK lookups. Start-up runs as a fixed chain: initData calls backstageSwitch, whose onAfter calls
 * getCourseDetails, which calls verificationPlayVideo, then getUrlFromSdk, then prepareLineTwo,
 * where the player is finally set up. Fields such as kpointId, isPlayImmediately, fileType,
 * mUrlMap and the timer carry state between these asynchronous callbacks. A once-per-second timer
 * sends a play-time record and, for trial playback, ends playing past a set position. Purchase,
 * sharing and favouriting run from button clicks, and an EventBus event reloads buy state after
 * payment.
 */
package com.talrivel.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.koo96.sdk.MediaServer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.course.video.Const96k;
import com.talrivel.course.video.SpeedVideoAllCallBack;
import com.talrivel.course.video.SpeedVideoPlayer;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.entity.downtListEvent;
import com.talrivel.fragment.CourseCommentFragment;
import com.talrivel.fragment.CourseDirectoryFragment;
import com.talrivel.fragment.CourseIntroduceFragment;
import com.talrivel.fragment.CourseTeacherFragment;
import com.talrivel.ruizhihongyang.ConfirmOrderActivity;
import com.talrivel.ruizhihongyang.LoginActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.ILog;
import com.talrivel.utils.IToast;
import com.talrivel.utils.ShareDialog;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @title 课程详情
 */
public class CourseDetails96kActivity extends BaseActivity implements Const96k {
    /**
     * Static handle to the live activity, set in initComponent and cleared in onDestroy only while
     * it still refers to the activity being destroyed.
     */
    private static CourseDetails96kActivity courseDetails96kActivity;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.course_price2)
    TextView coursePrice2;
    @BindView(R.id.course_price_two)
    TextView course_price_two;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.teacher)
    TextView teacher;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.course_price)
    TextView course_price;
    @BindView(R.id.buy_btn)
    TextView buyBtn;
    @BindView(R.id.videoPlayer)
    SpeedVideoPlayer mVideoPlayer;
    @BindView(R.id.videoPlayer_bg)
    ImageView mVideoPlayer_bg;
    @BindView(R.id.course_xiangou)
    TextView courseXiangou;
    @BindView(R.id.course_yiyou)
    TextView courseYiyou;
    @BindView(R.id.right_sharing)
    ImageView rightSharing;
    @BindView(R.id.right_colle)
    ImageView rightColle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    /**
     * Stream URLs for the player keyed by slot: 0 and 1 are line one's low and high video, 2 and 3
     * line two's, 4 and 5 line one's low and high audio, 6 and 7 line two's; the video slots are
     * filled only when fileType is VIDEO.
     */
    private Map<Integer, String> mUrlMap = new HashMap<>();
    /**
     * Pages in tab order: introduction, outline, teacher, then comments when enabled. Index 1 must
     * stay the outline page because getCourse replaces that slot.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private CourseIntroduceFragment courseIntroduceFragment;
    private CourseDirectoryFragment courseDirectoryFragment;
    private CourseTeacherFragment courseLecturerFragment;
    private CourseCommentFragment courseCommentFragment;
    /**
     * Set by backstageSwitch from the server's course-discussion switch and read when titles and
     * pages are built, so it has to be settled before getCourseDetails runs.
     */
    private boolean hasComment = false;
    private int courseId, HistoryKpointId, userId;
    /**
     * Starts true. While true the icon shows colle_no and a click calls AddCollect, which sets it
     * false on success; while false a click calls cancelCollect, which sets it back to true.
     */
    private boolean fav = true;
    /**
     * Sale limit from the server; the buy button opens the order screen only while it is above
     * zero.
     */
    private int resnum;
    private EntityCourse courseEntity;
    /**
     * Lesson to verify and play; getCourseDetails sets it to the first child of the first chapter,
     * and checkVideo overwrites it.
     */
    public int kpointId;
    private PublicEntity publicEntity;
    /**
     * 获取最后一次登录的时间
     */
    private String lastLoginTime;
    //播放视频相关
    private Timer timer;
    /**
     * Repeating task made in getUrlFromSdk; cancelled and nulled after the record is sent for
     * non-trial playback, or in onDestroy.
     */
    private TimerTask timerTask;
    /**
     * Counts timer ticks, one per second, on which the player reported a position above zero; the
     * record goes out on tick 600, about ten minutes of actual playing.
     */
    private int timeCount;
    /**
     * Trial flag from the verification response; volatile because it is written on the main thread
     * and read on the Timer thread.
     */
    private volatile boolean experience;
    /**
     * Created anew each time initVideoPlayer runs, with sensor rotation disabled so the screen
     * only turns through the full-screen button.
     */
    private OrientationUtils orientationUtils;
    /**
     * 是否立即播放
     */
    public boolean isPlayImmediately = false;
    /**
     * 文件类型
     */
    private String fileType;
    private ShareDialog shareDialog;
    /**
     * Read from the intent with default 0; sendRecord adds it to the request only when positive.
     */
    private int packageId;
    /**
     * Set from any EventBus message other than pay_success.
     */
    private int parentId;
    /**
     * Tab titles, appended in the same order as fragments so each title matches its page.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private List<TeacherEntity> recommendList = new ArrayList<>();
    /**
     * Whether the user may already watch; chooses the button label and whether the buy button
     * plays or orders.
     */
    private boolean isok = false;

    /**
     * Returns the instance stored by initComponent while that activity is alive; onDestroy resets
     * the field.
     */
    public static CourseDetails96kActivity getInstence() {
        if (courseDetails96kActivity == null) {
            courseDetails96kActivity = new CourseDetails96kActivity();
        }
        return courseDetails96kActivity;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int count = (int) msg.obj;
            String timmme = String.valueOf(count);
            // Positions are in milliseconds, so 300000 is five minutes of trial playback; beyond
            // it a landscape screen closes the activity and a portrait one resets the player.
            if (count > 300000) {
                Toast.makeText(CourseDetails96kActivity.this, "试听结束，请您购买课程继续学习。", Toast.LENGTH_SHORT).show();
                int orientation = CourseDetails96kActivity.this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    CourseDetails96kActivity.this.finish();
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    CourseDetails96kActivity.this.mVideoPlayer.onVideoReset();
                }

            }
            Log.i("timmmme", "" + timmme);
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_course_details_96k;
    }

    @Override
    protected void initComponent() {
        titleText.setText("课程详情");
        mVideoPlayer_bg.setVisibility(View.VISIBLE);
        rightImgLayout.setVisibility(View.VISIBLE);
        // Strike-through marks this view as the original price shown beside the current one.
        course_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        courseDetails96kActivity = this;
        // Needed for getDownLoadResultEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // 获取intent传递参数
        getIntentMessage();
    }

    @Override
    protected void addListener() {

    }

    private void getIntentMessage() {
        try {
            // Missing extras fall back to 0, and that 0 is sent to the server as is.
            courseId = getIntent().getIntExtra("courseId", 0);
            packageId = getIntent().getIntExtra("packageId", 0);
            HistoryKpointId = getIntent().getIntExtra("HistoryKpointId", 0);
            lastLoginTime = (String) SharedPreferencesUtils.getParam(CourseDetails96kActivity.this, "lastLoginTime", "");
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        // Re-read on every resume, so a login finished in LoginActivity is seen on return; -1
        // means not logged in.
        userId = (int) SharedPreferencesUtils.getParam(CourseDetails96kActivity.this, "userId", -1);
        super.onResume();
    }

    /**
     * Wires full-screen and back-button behaviour; called from prepareLineTwo for each lesson
     * set-up, so it runs again on every lesson switch.
     */
    private void initVideoPlayer() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        orientationUtils = new OrientationUtils(this, mVideoPlayer);
        // Sensor rotation is off; resolveByClick below turns the screen only when the full-screen
        // button is pressed.
        orientationUtils.setEnable(false);
        //是否可以滑动调整
        mVideoPlayer.setIsTouchWiget(true);
        mVideoPlayer.isIfCurrentIsFullscreen();
        //设置全屏按键功能
        mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("wtf", "Fullscreen");
                orientationUtils.resolveByClick();

                // Rotates first, then moves the player into its full-screen window.
                mVideoPlayer.startWindowFullscreen(CourseDetails96kActivity.this, true, true);
            }
        });
        // The callback defers to the base class except when leaving full screen, where portrait is
        // restored.
        mVideoPlayer.setStandardVideoAllCallBack(new SpeedVideoAllCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
                Log.i("wtf", "QuitFullscreen");
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                Log.i("wtf", "onClickResume");
            }
        });
        mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon restores portrait only in full screen; otherwise it does nothing.
                if (mVideoPlayer.isIfCurrentIsFullscreen() && orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Set before backstageSwitch so getCourseDetails, reached through its onAfter, sends the
        // current user.
        userId = (int) SharedPreferencesUtils.getParam(CourseDetails96kActivity.this, "userId", -1);
        //后台开关
        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly over the indicator's width.
        commonNavigator.setAdjustMode(true);
        backstageSwitch();
    }

    /**
     * 后台开关
     */
    private void backstageSwitch() {
        // The switches request goes first because its answer decides hasComment, on which the page
        // set depends.
        OkHttpUtils.get().url(Address.WEBSITE_VERIFY_LIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onAfter runs after both response and error, so course details still load when
                // this request fails, with hasComment left false.
                getCourseDetails();
            }

            @Override
            public void onResponse(PublicEntity ep, int id) {
                try {
                    if (ep.isSuccess()) {
                        EntityPublic publicEntity = ep.getEntity();
                        // 收藏
                        String verifyTranspond = publicEntity.getVerifyTranspond();
                        String verifyCourseDiscuss = publicEntity.getVerifyCourseDiscuss();
                        // The repost switch controls the favourite icon: ON shows it, any other
                        // value hides it; a null value throws into the empty catch and leaves the
                        // layout's default.
                        if (verifyTranspond.equals("ON")) {
                            rightColle.setVisibility(View.VISIBLE);
                        } else {
                            rightColle.setVisibility(View.GONE);
                        }
                        if (verifyCourseDiscuss.equals("ON")) {
                            Log.i("aa", "有" + verifyTranspond);
                            hasComment = true;
                        } else {
                            Log.i("aa", "无" + verifyTranspond);
                            hasComment = false;
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {


            }
        });
    }

    /**
     * Builds the tab strip from dataList and binds it to the ViewPager so swipes and tab taps stay
     * in step; called after the pager adapter is set.
     */
    private void myindicatior() {
        dataList.add("课程介绍");
        dataList.add("课表大纲");
        dataList.add("讲师介绍");
        Log.i("aa", "评价1" + hasComment);
        // The fourth title uses the same hasComment test as the comment page, keeping titles and
        // pages the same count.
        if (hasComment) {
            dataList.add("留言互动");
        }
        // 初始化
        TabCommonNavigatorAdapter adapter = new TabCommonNavigatorAdapter(CourseDetails96kActivity.this, dataList, viewPager);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // 适配ViewPage
        commonNavigator.getTitleContainer();
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 获取课程详情
     */
    private void getCourseDetails() {
        // userId -1 is sent for guests.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        ILog.i(Address.COURSE_DETAILS + "?" + map + "----------------课程详情");
        // The loading dialog is dismissed on both the error and the response path.
        showLoading(this);
        OkHttpUtils.get().params(map).url(Address.COURSE_DETAILS).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call request, Exception e, int id) {
                Log.i("xiangyao", e.toString());
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity ep, int id) {
                cancelLoading();
                try {
                    if (ep.isSuccess()) {
                        publicEntity = ep;
                        EntityPublic publicEntity = ep.getEntity();
                        courseEntity = publicEntity.getCourse();
                        // The first load never autostarts; only the buy button or checkVideo sets
                        // this flag.
                        isPlayImmediately = false;
                        List<EntityPublic> kpoints = publicEntity.getCourseKpoints();
                        // Both levels are checked before indexing; with no chapters or no lessons
                        // kpointId keeps its previous value, 0 on first load.
                        if (kpoints != null && kpoints.size() > 0) {
                            List<EntityPublic> childKpoints = kpoints.get(0).getChildKpoints();
                            if (childKpoints != null && childKpoints.size() > 0) {
                                kpointId = publicEntity.getCourseKpoints().get(0).getChildKpoints().get(0).getId();
                            }
                        }
                        // 验证播放
                        verificationPlayVideo();
                        //设置视频封面
                        GlideUtil.loadImage(CourseDetails96kActivity.this, Address.IMAGE_NET + ep.getEntity().getCourse().getMobileLogo(), mVideoPlayer_bg);
                        courseName.setText(courseEntity.getName());
                        course_price.setText(courseEntity.getCurrentprice() + "");//大
                        coursePrice2.setText(courseEntity.getCurrentprice() + "");//小
                        course_price_two.setText(courseEntity.getSourceprice() + "");//大 原价
                        StringBuffer stringBuffer = new StringBuffer();
                        // Teacher names are joined with two spaces each; an empty list leaves the
                        // teacher view unchanged.
                        if (courseEntity.getTeacherList().size() != 0) {
                            for (int i = 0; i < courseEntity.getTeacherList().size(); i++) {
                                stringBuffer.append(courseEntity.getTeacherList().get(i).getName() + "  ");
                            }
                            teacher.setText(stringBuffer);
                        }
                        resnum = courseEntity.getResNum();
                        courseXiangou.setText("限售：" + resnum + "人");
                        courseYiyou.setText("已有：" + courseEntity.getPageBuycount() + "人购买");
                        // Losetype 0 shows the first ten characters of the absolute end time; any
                        // other type shows a count of days.
                        if (courseEntity.getLosetype() == 0) {
                            String theString = courseEntity.getLoseAbsTime().substring(0, 10);
                            time.setText(theString + "");
                        } else {
                            time.setText(courseEntity.getLoseTime() + "天");
                        }
                        fav = publicEntity.isFav();
                        // Guests always see the empty icon; otherwise fav true shows empty and
                        // false shows filled.
                        if (userId == -1) {
                            rightColle.setBackgroundResource(R.drawable.colle_no);
                        } else {
                            if (fav) {
                                rightColle.setBackgroundResource(R.drawable.colle_no);
                            } else {
                                rightColle.setBackgroundResource(R.drawable.colle_yes);
                            }
                        }
                        isok = publicEntity.isok();
                        if (isok) {
                            buyBtn.setText(getResources().getString(R.string.liji_look));
                        } else {
                            buyBtn.setText(getResources().getString(R.string.purchase));
                        }
                        // One bundle is shared by all pages; its packageId is the course's own id,
                        // not the intent's packageId.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", publicEntity);
                        bundle.putInt("packageId", courseEntity.getId());
                        courseIntroduceFragment = new CourseIntroduceFragment();
                        courseDirectoryFragment = new CourseDirectoryFragment();
                        courseLecturerFragment = new CourseTeacherFragment();
                        fragments.add(courseIntroduceFragment);
                        fragments.add(courseDirectoryFragment);
                        fragments.add(courseLecturerFragment);
                        if (hasComment) {
                            courseCommentFragment = new CourseCommentFragment();
                            courseCommentFragment.setArguments(bundle);
                            fragments.add(courseCommentFragment);
                        }
                        courseIntroduceFragment.setArguments(bundle);
                        courseLecturerFragment.setArguments(bundle);
                        courseDirectoryFragment.setArguments(bundle);
                        // 设置多页面情况下ViewPager页面缓存问题
                        viewPager.setOffscreenPageLimit(fragments.size());
                        // The adapter holds this same list, so getCourse's set on it is seen after
                        // notifyDataSetChanged.
                        viewPager.setAdapter(new CoursePagerAdapater(getSupportFragmentManager(), fragments));
                        myindicatior();
                    } else {
                        IToast.show(CourseDetails96kActivity.this, ep.getMessage());
                    }
                } catch (Exception e) {
                    Log.i("xiangyao", e.toString());
                }
            }
        });
    }

    /**
     * Runs on the main thread; pay_success reloads buy state and the outline page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownLoadResultEvent(downtListEvent event) {
        if ("pay_success".equals(event.getMsg())) {
            Log.i("ceshi", "jiesou1111111");
            getCourse();
        } else {
            // Any other message must be an integer string, or parseInt throws
            // NumberFormatException.
            parentId = Integer.parseInt(event.getMsg());
            Log.i("ceshi", parentId + "-------------------event bus-----------");
        }
    }

    /**
     * Lighter reload after payment: updates only the sale counts, the buy label and the outline
     * page, leaving the other pages and the player as they are.
     */
    private void getCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        ILog.i(Address.COURSE_DETAILS + "?" + map + "----------------课程详情");
        showLoading(this);
        OkHttpUtils.get().params(map).url(Address.COURSE_DETAILS).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call request, Exception e, int id) {
                Log.i("xiangyao", e.toString());
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity ep, int id) {
                cancelLoading();
                try {
                    if (ep.isSuccess()) {
                        EntityPublic publicEntity = ep.getEntity();
                        courseEntity = publicEntity.getCourse();
                        resnum = courseEntity.getResNum();
                        courseXiangou.setText("限售：" + resnum + "人");
                        courseYiyou.setText("已有：" + courseEntity.getPageBuyNum() + "人购买");
                        isok = publicEntity.isok();
                        if (isok) {
                            buyBtn.setText(getResources().getString(R.string.liji_look));
                        } else {
                            buyBtn.setText(getResources().getString(R.string.purchase));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", publicEntity);
                        // A new outline fragment takes slot 1; the adapter's getItemId and
                        // getItemPosition make the pager drop the old one and create this one.
                        courseDirectoryFragment = new CourseDirectoryFragment();
                        courseDirectoryFragment.setArguments(bundle);
                        fragments.set(1, courseDirectoryFragment);
                        viewPager.getAdapter().notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.i("xiangyao", e.toString());
                }
            }
        });
    }

    /**
     * 验证视频是否可以播放
     */
    public void verificationPlayVideo() {
        // Asks the server whether the user may play kpointId; on success the entity carries the
        // video code, file type and trial flag for getUrlFromSdk, failures show the server's
        // message, and network errors are ignored.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("kpointId", String.valueOf(kpointId));
        ILog.i(Address.VERIFICATION_PLAY + "?" + map + "---------------验证接口");
        OkHttpUtils.post().params(map).url(Address.VERIFICATION_PLAY).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity ep, int id) {
                try {
                    if (ep.isSuccess()) {
                        EntityPublic publicEntity = ep.getEntity();
                        getUrlFromSdk(publicEntity);
                    } else {
                        IToast.show(CourseDetails96kActivity.this, ep.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
            }
        });

    }

    /**
     * 从SDK获取视频码
     */
    private void getUrlFromSdk(EntityPublic publicEntity) {
        // Runs for every lesson verified; the timer is created only on a call that finds timerTask
        // null.
        if (publicEntity == null) {
            return;
        }
        final String videoUrl = publicEntity.getVideoUrl();
        // Refreshed for each lesson, and a timer already running reads the new value on its next
        // tick.
        experience = publicEntity.getExperience();
        ILog.i(videoUrl + "----------------videoCode");
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Ticks while paused or before start read position 0 and are not counted.
                    if (mVideoPlayer.getCurrentPositionWhenPlaying() > 0) {
                        timeCount++;
                        int timme = mVideoPlayer.getCurrentPositionWhenPlaying();
                        // Only trial playback posts positions to mHandler, which stops playing
                        // past five minutes.
                        if (experience) {
                            Message message = new Message();
                            message.obj = timme;
                            mHandler.sendMessage(message);
                        }
                        Log.i("wtf", "getCurrentPositionWhenPlaying:" + mVideoPlayer.getCurrentPositionWhenPlaying());
                        Log.i("wtf", "timeCount:" + timeCount);
                        Log.i("wtf", "send time:" + 600);
                        Log.i("wtf", "packageId:" + packageId);
                    } else {
                        Log.i("wtf", "getCurrentPositionWhenPlaying:" + mVideoPlayer.getCurrentPositionWhenPlaying());
                    }
                    // The exact match sends the record once on tick 600; trial playback keeps the
                    // timer alive so the five-minute check goes on, while full playback stops it.
                    if (timeCount == 600 && mVideoPlayer.getCurrentPositionWhenPlaying() > 0) {

                        Log.i("wtf", "send record");
                        sendRecord(packageId);
                        if (timer != null && !experience) {
                            timer.cancel();
                            timer = null;
                        }
                        if (timerTask != null && !experience) {
                            timerTask.cancel();
                            timerTask = null;
                        }
                    }
                }
            };
            if (timer == null) {
                timer = new Timer();
                // First tick after one second, then one every second, on the Timer's own thread.
                timer.schedule(timerTask, 1000, 1000);
            }
        }
        // These returns come after the timer is started, so a lesson with no code or type still
        // has a running timer.
        if (TextUtils.isEmpty(videoUrl)) {
            IToast.show(this, "视频码无返回");
            return;
        }
        Log.i("lala", videoUrl + "视频码");
        fileType = publicEntity.getFileType();
        if (TextUtils.isEmpty(fileType)) {
            IToast.show(this, "视频类型无返回");
            return;
        }
        // Line one lookup, second argument false; both its success and error paths go on to
        // prepareLineTwo, so the player is set up even when line one fails.
        MediaServer.prepareNetworkStreamAsync(videoUrl, false, new MediaServer.OnPreparedListener() {
            @Override
            public void onPrepared(JSONObject jsonObject) {
                try {
                    // 只有视频类型才取视频地址
                    if (fileType.equals("VIDEO") && jsonObject != null) {
                        mUrlMap.put(0, jsonObject.getString("video_low_url"));
                        mUrlMap.put(1, jsonObject.getString("video_high_url"));
                    }
                    if (jsonObject != null) {
                        mUrlMap.put(4, jsonObject.getString("mp3_audio_url"));
                        mUrlMap.put(5, jsonObject.getString(MP3_HIGH_AUDIO_URL));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                prepareLineTwo(videoUrl);
            }
            @Override
            public void onPrepared(String output) {

            }
            @Override
            public void onError() {
                prepareLineTwo(videoUrl);
            }
        });
        // 播放记录
        EventBus.getDefault().post("PlayRecord");
    }

    /**
     * Line two's stream URLs. Asked for only once line one's are in the map, because this
     * callback sets the player up with the URL of the current type from either line.
     */
    private void prepareLineTwo(final String videoUrl) {
        // Line two lookup, second argument true.
        MediaServer.prepareNetworkStreamAsync(videoUrl, true, new MediaServer.OnPreparedListener() {
            @Override
            public void onPrepared(JSONObject jsonObject) {
                try {
                    if (fileType.equals("VIDEO")) { //视频类型
                        // Types 0 and 4 equal the map keys of line one's low video and low audio
                        // URLs; audio also hides the type switch.
                        mVideoPlayer.setType(0);
                        if (jsonObject != null) {
                            mUrlMap.put(2, jsonObject.getString("video_low_url"));
                            mUrlMap.put(3, jsonObject.getString("video_high_url"));
                        }
                    } else {// 音频
                        mVideoPlayer.setType(4);
                        mVideoPlayer.setHasTypeSWitch(false);
                    }
                    // A missing audio key is caught by the inner try so the player is still set
                    // up.
                    if (jsonObject != null) {
                        try {
                            mUrlMap.put(6, jsonObject.getString("mp3_audio_url"));
                            mUrlMap.put(7, jsonObject.getString(MP3_HIGH_AUDIO_URL));
                        } catch (Exception ex) {
                        }
                    }
                    // The static cover is hidden, and the same logo is given to the player as its
                    // thumbnail instead.
                    mVideoPlayer_bg.setVisibility(View.GONE);
                    ImageView imageView = new ImageView(CourseDetails96kActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(CourseDetails96kActivity.this).load(Address.IMAGE_NET + courseEntity.getMobileLogo()).into(imageView);
                    // Called before setUp so the full-screen and back listeners are in place when
                    // the player appears.
                    initVideoPlayer();
                    mVideoPlayer.setThumbImageView(imageView);
                    mVideoPlayer.setUp(mUrlMap, false, fileType, courseEntity.getName());
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    // Cleared after starting so a later set-up does not autostart unless asked
                    // again.
                    if (isPlayImmediately) {
                        mVideoPlayer.startPlayLogic();
                        isPlayImmediately = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPrepared(String output) {

            }

            @Override
            public void onError() {
                // On line-two failure the player is only made visible; setUp is not called, so it
                // keeps whatever it was set up with before.
                mVideoPlayer.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.buy_btn, R.id.right_sharing, R.id.right_colle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.buy_btn:
                // 购买
                if (userId == -1) {
                    startActivity(new Intent(CourseDetails96kActivity.this, LoginActivity.class));
                } else {
                    try {
                        // Owned course: reruns verification for the current kpointId and asks
                        // prepareLineTwo to start playback.
                        if (isok) {
                            isPlayImmediately = true;
                            verificationPlayVideo();
                        } else {
                            // A limit of 0 or below shows the sold-out message instead of
                            // ordering.
                            if (resnum > 0) {
                                Intent intent = new Intent(CourseDetails96kActivity.this, ConfirmOrderActivity.class);
                                // Passes the details response's entity, stored by
                                // getCourseDetails.
                                intent.putExtra("publicEntity", publicEntity.getEntity());
                                startActivity(intent);
                            } else {
                                IToast.show(CourseDetails96kActivity.this, "已预售完");
                            }
                        }
                    } catch (Exception ex) {
                    }

                }
                break;
            case R.id.right_sharing:
                // 分享
                if (courseEntity == null) {
                    return;
                }
                // The dialog is built and filled once; later clicks only reshow it.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(CourseDetails96kActivity.this, R.style.share_animation);
                    shareDialog.setCancelable(false);
                    shareDialog.show();
                    shareDialog.shareInfo(courseEntity, true);
                } else {
                    shareDialog.show();
                }
                break;
            case R.id.right_colle:
                // 收藏
                if (userId == -1) {
                    IToast.show(CourseDetails96kActivity.this, "请先登陆");
                } else {
                    // See fav: true adds, false cancels.
                    if (fav) {
                        AddCollect();
                    } else {
                        cancelCollect();
                    }
                }
                break;
        }
    }

    /**
     * @title 添加收藏
     */
    private void AddCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        OkHttpUtils.post().params(map).url(Address.ADD_COURSE_COLLECT).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity ep, int id) {
                try {
                    if (ep.isSuccess()) {
                        IToast.show(CourseDetails96kActivity.this, ep.getMessage());
                        fav = false;
                        rightColle.setBackgroundResource(R.drawable.colle_yes);
                    } else {
                        IToast.show(CourseDetails96kActivity.this, ep.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
            }
        });
    }

    /**
     * @title 取消收藏
     */
    private void cancelCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        ILog.i(Address.CANCEL_COLLECT + "?" + map + "--------------取消收藏");
        OkHttpUtils.post().params(map).url(Address.CANCEL_COLLECT).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity ep, int id) {
                try {
                    if (ep.isSuccess()) {
                        IToast.show(CourseDetails96kActivity.this, ep.getMessage());
                        fav = true;
                        rightColle.setBackgroundResource(R.drawable.colle_no);
                    } else {
                        IToast.show(CourseDetails96kActivity.this, ep.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
            }
        });
    }

    /**
     * Pages for the ViewPager, backed by the activity's own fragments list so replacements made in
     * place show up on notifyDataSetChanged.
     */
    class CoursePagerAdapater extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public CoursePagerAdapater(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /** A fragment put in place of another gets its own id, so the pager shows it. */
        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter looks up an existing fragment by this id, so a position-based
            // id would bring back the old page.
            return fragments.get(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // Fragments still in the list keep their place; one taken out by getCourse returns
            // POSITION_NONE so the pager destroys it.
            return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }
    }

    /**
     * 发送播放记录
     */
    private void sendRecord(int packageId) {
        // Reports one block of play time for the course; the result is only logged and errors are
        // ignored.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        if (packageId > 0) {
            map.put("packageId", String.valueOf(packageId));
        }
        ILog.i(Address.PLAY_TIME_RECORD + "?" + map + "--------------播放计时记录");
        OkHttpUtils.post().params(map).url(Address.PLAY_TIME_RECORD).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity ep, int id) {
                Log.i("wtf", "播放计时记录:" + ep.isSuccess());
            }

            @Override
            public void onError(Call request, Exception e, int id) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns true when it left the player's full-screen window, and then the activity stays
        // open.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player when the screen goes to the background.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ILog.i("onDestroy");
        // Releases the player and listeners, then stops the timer so its thread no longer reads
        // the destroyed player.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        EventBus.getDefault().unregister(this);
        // A newer instance may have replaced the handle, so it is cleared only when it is this
        // one.
        if (courseDetails96kActivity == this) {
            courseDetails96kActivity = null;
        }
        cancelLoading();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * @title 切换课时并验证播放
     */
    public void checkVideo(int kpointId, boolean isPlayImmediately) {
        // Both fields are stored before verification because its callbacks read them: kpointId for
        // the request, the flag for autostart in prepareLineTwo.
        this.kpointId = kpointId;
        this.isPlayImmediately = isPlayImmediately;
        verificationPlayVideo();
    }
}
