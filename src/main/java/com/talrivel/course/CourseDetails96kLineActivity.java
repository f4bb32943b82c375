/*
 * Shows one course's details and lets the user buy it, favourite it or share it. initData first
 * requests the site configuration, and only after that request ends (success or error) does it
 * request the course details, because the configuration sets hasComment, which decides whether a
 * third "留言互动" tab and fragment are built. The detail response fills the header views, creates the
 * tab fragments and the pager, and keeps publicEntity, resnum and isok for the buy button. userId
 * is re-read from preferences on every resume, and a "pay_success" EventBus message triggers a
 * lighter refresh of stock and purchase state.
 */
package com.talrivel.course;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.entity.downtListEvent;
import com.talrivel.fragment.CourseCommentFragment;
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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetails96kLineActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView     titleText;

    @BindView(R.id.right_sharing)
    ImageView rightSharing;
    @BindView(R.id.right_colle)
    ImageView rightColle;

    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    @BindView(R.id.course_name)
    TextView     courseName;
    @BindView(R.id.teacher)
    TextView     teacher;
    @BindView(R.id.videoPlayer)
    ImageView    mVideoPlayer;  //视频播放器
    @BindView(R.id.course_price)
    TextView     course_price;
    @BindView(R.id.course_price_two)
    TextView     course_price_two;
    @BindView(R.id.course_yiyou)
    TextView     courseYiyou;
    @BindView(R.id.course_xiangou)
    TextView     courseXiangou;
    /**
     * Not bound through ButterKnife; it is looked up in initData before the tabs are built.
     */
    private MagicIndicator magicIndicator;
    @BindView(R.id.buy_btn)
    TextView       buyBtn;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    //fragment的页面
    private List<Fragment> fragments = new ArrayList<>();
    private ShareDialog     shareDialog;


    private CourseIntroduceFragment   courseIntroduceFragment;//课程介绍
    private CourseTeacherFragment     courseLecturerFragment;//讲师介绍
    private CourseCommentFragment     courseCommentFragment;//留言互动
    private       EntityCourse      courseEntity;

    /**
     * Stays false unless the configuration response reports "ON", and it is only read when the
     * course details arrive. So if the configuration request fails, only two tabs appear.
     */
    private boolean hasComment        = false;

    /**
     * -1 means no logged-in user. That is the default passed to SharedPreferencesUtils, and every
     * login check compares against it.
     */
    private int userId; //是否登录
    private int courseId;   //课程ID
    /**
     * Filled from entity.isFav(). While it is true the icon shows colle_no and a tap calls
     * AddCollect. While it is false the icon shows colle_yes and a tap calls cancelCollect.
     */
    private boolean   fav         = true; //是否收藏了
    private ArrayList<String> mDataList    = new ArrayList<>();
    /**
     * Remaining sale quota from getResNum(). The buy button opens the order screen only while this
     * is above zero.
     */
    private int               resnum;
    private CommonNavigator commonNavigator;
    private List<TeacherEntity> recommendList = new ArrayList<TeacherEntity>();
    /**
     * Purchase state from entity.isok(). When true the buy button reads "已购买" and a tap does
     * nothing.
     */
    private boolean isok  = false;
    /**
     * Null until the first successful detail response. Its inner entity is what the order screen
     * receives.
     */
    private PublicEntity publicEntity;

    @Override
    protected int initContentView() {
        // Registered here and unregistered in onDestroy. Without that pairing the bus would keep a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);//注册事件总线
        return R.layout.activity_course_details96k_line;
    }

    @Override
    protected void initComponent() {
        titleText.setText("课程详情");
        rightImgLayout.setVisibility(View.VISIBLE);
        // Draws the original price with a strike-through so it reads as the pre-discount value
        // beside course_price.
        course_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getIntentMessage();
    }

    /**
     * 获得跳转传递的参数
     */
    private void getIntentMessage() {
        // A missing extra gives 0, which is then sent to the server as the course id.
        courseId = getIntent().getIntExtra("courseId", 0);
    }

    @Override
    protected void onResume() {
        // Re-reading here means a login done in LoginActivity takes effect for the buy and
        // favourite taps on return. The already loaded details are not fetched again.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        super.onResume();
    }

    @Override
    protected void initData() {
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tabs share the indicator width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        backstageSwitch();
    }


    /**
     * 获取后台的配置
     */
    private void backstageSwitch(){
        // Fetches the switches first. onAfter runs once the request ends, after onResponse or
        // onError, so hasComment is already decided when getCourseDetails builds the tabs.
        OkHttpUtils.get().url(Address.WEBSITE_VERIFY_LIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                getCourseDetails();

            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(PublicEntity response, int i) {
                try{
                    if (response.isSuccess()) {
                        EntityPublic entity = response.getEntity();
                        String verifyTranspond   = entity.getVerifyTranspond();
                        String verifyCourseDiscuss   = entity.getVerifyCourseDiscuss();
                        // verifyTranspond controls the visibility of the favourite icon
                        // rightColle, not the sharing icon.
                        if (verifyTranspond.equals("ON")){
                            rightColle.setVisibility(View.VISIBLE);
                        }else {
                            rightColle.setVisibility(View.GONE);
                        }
                        if (verifyCourseDiscuss.equals("ON")){
                            Log.i("aa","有"+verifyTranspond);
                            hasComment = true;
                        }else {
                            Log.i("aa","无"+verifyTranspond);
                            hasComment = false;
                        }
                    }
                }catch (Exception e){

                }
            }
        });
    }


    /**
     * 头部指示器
     */
    private void myindicatior() {
        // Titles are appended without clearing the list. Their order and count must match the
        // fragments list built just before, so the third title appears only under the same
        // hasComment check.
        mDataList.add("课程介绍");
        mDataList.add("讲师介绍");
        Log.i("aa","评价1"+hasComment);
        if (hasComment) {

            mDataList.add("留言互动");
        }
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, mDataList, viewPager));
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer();
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * 获取课程详情
     */
    private void getCourseDetails() {
        // The userId sent is -1 when logged out, so the server can answer with isFav/isok for an
        // anonymous user.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));

        ILog.i(Address.COURSE_DETAILS + "?" + params + "----------------课程详情");

        showLoading(this);
        OkHttpUtils.get().params(params).url(Address.COURSE_DETAILS).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.i("xiangyao", e.toString());
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity response, int i) {
                cancelLoading();
                try {
                    if (response.isSuccess()) {
                        publicEntity = response;
                        EntityPublic entity = response.getEntity();
                        courseEntity = entity.getCourse();
                        courseName.setText(entity.getCourse().getName());
                        course_price.setText(entity.getCourse().getCurrentprice() + "");
                        // The current price goes into two separate views.
                        coursePrice2.setText(entity.getCourse().getCurrentprice() + "");
                        course_price_two.setText(entity.getCourse().getSourceprice() + "");

                        StringBuffer sbTeacher = new StringBuffer();
                        // Teacher names are joined with two trailing spaces each. An empty list
                        // leaves the teacher view unchanged.
                        if (courseEntity.getTeacherList().size() != 0) {
                            for (int index = 0; index < courseEntity.getTeacherList().size(); index++) {
                                sbTeacher.append(courseEntity.getTeacherList().get(index).getName() + "  ");
                            }
                            teacher.setText(sbTeacher);
                        }

                        // The times are cut by fixed positions. Characters 0–9 are the date part
                        // and 11–15 the hour:minute part. Shorter strings throw, and the catch
                        // below then skips the rest of this setup, including the tabs.
                        String startTime = courseEntity.getClassStartTime().substring(0,10);
                        String endDay = courseEntity.getClassEndTime().substring(0,10);
                        String endTime = courseEntity.getClassEndTime().substring(11,16);
                        // If the class starts and ends on the same day, the view shows "start
                        // date~end HH:mm". Otherwise it shows "start date~end date".
                        if (startTime.equals(endDay)){
                            time.setText(startTime+"~"+endTime);
                        } else {
                            time.setText(startTime+"~"+endDay);
                        }

                        resnum = courseEntity.getResNum();
                        courseXiangou.setText("限售：" + resnum + "人");
                        courseYiyou.setText("已有：" + courseEntity.getPageBuycount() + "人购买");

                        fav = entity.isFav();
                        // A logged-out user always sees colle_no, whatever fav holds.
                        if (userId == -1) {
                            rightColle.setBackgroundResource(R.drawable.colle_no);
                        } else {
                            if (fav) {
                                rightColle.setBackgroundResource(R.drawable.colle_no);
                            } else {
                                rightColle.setBackgroundResource(R.drawable.colle_yes);
                            }
                        }
                        isok = entity.isok();
                        if (isok) {
                            buyBtn.setText("已购买");
                        } else {
                            buyBtn.setText(getResources().getString(R.string.purchase));
                        }

                        GlideUtil.loadImage(CourseDetails96kLineActivity.this, Address.IMAGE_NET + entity.getCourse().getMobileLogo(), mVideoPlayer);
                        Log.i("aa","评价2"+hasComment);
                        // One bundle carrying the whole entity under "entity" is given to every
                        // fragment.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", entity);
                        courseIntroduceFragment = new CourseIntroduceFragment();//课程介绍
                        courseLecturerFragment = new CourseTeacherFragment();//讲师介绍
                        fragments.add(courseIntroduceFragment);
                        fragments.add(courseLecturerFragment);
                        if (hasComment) {
                            courseCommentFragment = new CourseCommentFragment();//留言互动
                            courseCommentFragment.setArguments(bundle);
                            fragments.add(courseCommentFragment);
                        }
                        courseIntroduceFragment.setArguments(bundle);
                        courseLecturerFragment.setArguments(bundle);

                        // Keeps every page alive, so switching tabs never recreates a fragment.
                        viewPager.setOffscreenPageLimit(fragments.size());//选项卡
                        // The adapter reads the same fragments list, so page positions match the
                        // tab titles added in myindicatior.
                        viewPager.setAdapter(new CoursePagerAdapater(getSupportFragmentManager(), fragments));
                        myindicatior();

                    } else {
                        // On a non-success response only the server message is shown, and no tabs
                        // or pager are created.
                        IToast.show(CourseDetails96kLineActivity.this, response.getMessage());
                    }
                } catch (Exception e) {
                    Log.i("xiangyao", e.toString());
                }
            }
        });
    }














    /**
     * Dispatches taps from the back, share, favourite and buy views bound through ButterKnife.
     */
    @OnClick({R.id.back_layout, R.id.right_sharing, R.id.right_colle, R.id.buy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.buy_btn:
                // Sends a logged-out user to the login screen. onResume then picks up the new
                // userId.
                if (userId == -1) {
                    startActivity(new Intent(CourseDetails96kLineActivity.this, LoginActivity.class));
                } else {
                    try{
                        // Buying is allowed only when not yet purchased and stock remains.
                        // Otherwise the tap either does nothing (purchased) or shows the sold-out
                        // toast.
                        if (!isok) {
                            if (resnum > 0) {
                                Intent intent = new Intent(CourseDetails96kLineActivity.this, ConfirmOrderActivity.class);
                                // Passes the detail entity and a "line" flag to the order screen.
                                // If details never loaded, publicEntity is null and the exception
                                // is caught, so the tap has no effect.
                                intent.putExtra("publicEntity", publicEntity.getEntity());
                                intent.putExtra("line", true);
                                startActivity(intent);
                            } else {
                                IToast.show(this, "已预售完");
                            }
                        }
                    }catch (Exception e){
                    }
                }
                break;
            case R.id.right_sharing:
                // Sharing needs the loaded course, so taps before the detail response are ignored.
                if(courseEntity == null){
                    return;
                }
                // The dialog is built and filled with shareInfo only on the first tap. Later taps
                // re-show the same dialog with that first course data.
                if (shareDialog ==null) {
                    shareDialog = new ShareDialog(this, R.style.share_animation);
                    shareDialog.setCancelable(false);
                    shareDialog.show();
                    shareDialog.shareInfo(courseEntity, true);
                }else {
                    shareDialog.show();
                }
                break;
            case R.id.right_colle:
                // Only a logged-in user may toggle the favourite. Which request is sent depends on
                // fav.
                if (userId == -1) {
                    IToast.show(CourseDetails96kLineActivity.this, "请先登陆");
                } else {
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
     * Delivered on the main thread, so the refresh below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownLoadResultEvent(downtListEvent event) {
        // Only the "pay_success" message reacts. Any other downtListEvent is ignored here.
        if ("pay_success".equals(event.getMsg())) {
            Log.i("ceshi","jiesou2222");
            getCourse();
        }
    }

    /**
     * 获取课程详情
     */
    private void getCourse() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));

        ILog.i(Address.COURSE_DETAILS + "?" + params + "----------------课程详情");

        showLoading(this);
        OkHttpUtils.get().params(params).url(Address.COURSE_DETAILS).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.i("xiangyao", e.toString());
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity response, int i) {
                cancelLoading();
                try {
                    if (response.isSuccess()) {
                        EntityPublic entity = response.getEntity();
                        courseEntity = entity.getCourse();
                        resnum = courseEntity.getResNum();
                        courseXiangou.setText("限售：" + resnum + "人");
                        // Reads the buyer count through getPageBuyNum, while the first load uses
                        // getPageBuycount.
                        courseYiyou.setText("已有：" + courseEntity.getPageBuyNum() + "人购买");

                        isok = entity.isok();
                        if (isok) {
                            buyBtn.setText("已购买");
                        } else {
                            buyBtn.setText(getResources().getString(R.string.purchase));
                        }

                    }
                } catch (Exception e) {
                    Log.i("xiangyao", e.toString());
                }
            }
        });
    }

    //收藏课程
    private void AddCollect() {
        // Posts the favourite request. On success fav becomes false and the icon shows colle_yes,
        // so the next tap goes to cancelCollect.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));
        OkHttpUtils.post().params(params).url(Address.ADD_COURSE_COLLECT).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int i) {
                try {
                    if (response.isSuccess()) {
                        IToast.show(CourseDetails96kLineActivity.this, response.getMessage());
                        fav = false;
                        rightColle.setBackgroundResource(R.drawable.colle_yes);
                    } else {
                        IToast.show(CourseDetails96kLineActivity.this, response.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });
    }

    //取消收藏
    private void cancelCollect() {
        // Reverse of AddCollect. On success fav returns to true and the icon to colle_no, so the
        // next tap adds again.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));
        ILog.i(Address.CANCEL_COLLECT + "?" + params + "--------------取消收藏");
        OkHttpUtils.post().params(params).url(Address.CANCEL_COLLECT).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int i) {
                try {
                    if (response.isSuccess()) {
                        IToast.show(CourseDetails96kLineActivity.this, response.getMessage());
                        fav = true;
                        rightColle.setBackgroundResource(R.drawable.colle_no);
                    } else {
                        IToast.show(CourseDetails96kLineActivity.this, response.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // If the video player is in full-window mode, back only leaves that mode and the activity
        // stays open.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Serves pages straight from the list it is given. Position i returns the i-th fragment, and
     * the count follows the list size.
     */
    class CoursePagerAdapater extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public CoursePagerAdapater(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;

        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void addListener() {

    }


    /**
     * Dismisses any loading dialog still showing from an unfinished request and leaves the event
     * bus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelLoading();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Shows the class time range built in getCourseDetails. ButterKnife binds it like the fields
     * above, whatever its position in the class.
     */
    @BindView(R.id.time)
    TextView     time;//授课时间
    @BindView(R.id.course_price2)
    TextView coursePrice2;

}
