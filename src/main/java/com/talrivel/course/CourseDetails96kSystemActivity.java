/*
 * Shows the details screen for one packaged course, whose id comes from the launching intent.
 * Loading runs in a fixed order: a settings request decides whether the collect icon is visible
 * and whether a comment tab exists, and only after it finishes does the details request fill the
 * header views and build three or four tabbed fragments that share one argument bundle. Collect,
 * share and buy clicks act on the state that the details response leaves in fields. A payment
 * event from EventBus, or a change of the stored user id on resume, triggers a lighter reload that
 * updates counts and flags in place.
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

import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.entity.downtListEvent;
import com.talrivel.fragment.CourseCommentFragment;
import com.talrivel.fragment.CourseDirectorySystemFragment;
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

/**
 * 课程详情 载入课程详情的信息
 */
public class CourseDetails96kSystemActivity extends BaseActivity {
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.course_price2)
    TextView coursePrice2;
    @BindView(R.id.course_price_two)
    TextView course_price_two;
    @BindView(R.id.videoPlayer)
    ImageView mVideoPlayer;
    @BindView(R.id.buy_btn)
    TextView buyBtn;
    //返回
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    //标题
    @BindView(R.id.title_text)
    TextView titleText;
    //收藏
    @BindView(R.id.right_colle)
    ImageView rightColle;
    //共享
    @BindView(R.id.right_sharing)
    ImageView rightSharing;
    @BindView(R.id.course_price)
    TextView course_price;
    @BindView(R.id.course_yiyou)
    TextView courseYiyou;
    @BindView(R.id.course_xiangou)
    TextView courseXiangou;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.teacher)
    TextView teacher;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    /**
     * 课程id
     */
    private int courseId;
    /**
     * 课程的信息
     */
    private EntityCourse courseEntity;
    /**
     * 课程介绍的碎片段
     */
    private CourseIntroduceFragment courseIntroduceFragment;
    /**
     * 课程目录（打包课程）
     */
    private CourseDirectorySystemFragment courseDirectorySystemFragment;
    /**
     * 课程讲师碎片段
     */
    private CourseTeacherFragment courseLecturerFragment;
    /**
     * 课程评论碎片段
     */
    private CourseCommentFragment courseCommentFragment;
    /**
     * Pages shown by the pager, in tab order. Each full details load replaces this list, and the
     * pager adapter keeps a reference to it.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Set by the settings response before the details request starts, and read twice afterwards:
     * once to add the comment fragment and once to add its tab title, so pages and titles stay
     * equal in number.
     */
    private boolean hasComment = false;
    /**
     * In this screen, true means the course is not yet collected: it shows the colle_no icon, and
     * a click sends the add request. A successful add sets it to false, and a successful cancel
     * sets it back to true.
     */
    private boolean fav = true;
    /**
     * Read from shared preferences with -1 as the default; -1 is treated as not logged in by the
     * collect and buy clicks and by the icon choice.
     */
    private int userId;

    /**
     * The last successful full details response. Its entity is passed to the order screen when
     * buying.
     */
    private PublicEntity publicEntity;

    private ShareDialog shareDialog;
    private CommonNavigator commonNavigator;
    private MagicIndicator magicIndicator;
    /**
     * Tab titles for the indicator. Titles are appended on each full load, and the list is never
     * cleared here.
     */
    private ArrayList<String> mDataList = new ArrayList<>();
    private List<TeacherEntity> recommendList = new ArrayList<>();
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private int resnum;//该课程限售人数
    private boolean isok = false;//该课程是否已购买

    @Override
    protected int initContentView() {
        // Registration happens here, and the matching unregister is in onDestroy. Without it, the
        // payment-success event would not reach getDownLoadResultEvent.
        EventBus.getDefault().register(this);
        return R.layout.activity_course_details96k_system;
    }


    @Override
    protected void initComponent() {
        titleText.setText("课程详情");  //设置标题
        rightImgLayout.setVisibility(View.VISIBLE);  //收藏，分享初始化显示
        // Draws the original price with a line through it, beside the current price.
        course_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getIntentMessage();
    }

    private void getIntentMessage() {
        // When the extra is missing, the id falls back to 0 and is still sent in every request.
        courseId = getIntent().getIntExtra("courseId", 0);  //获取id
    }


    @Override
    protected void onResume() {
        // The old id is saved before the re-read so that a login or logout done on another screen
        // can be detected. For example, after logging in, -1 becomes the new id and the course is
        // refreshed for that user.
        int oldUserId = userId;
        userId = (int) SharedPreferencesUtils.getParam(CourseDetails96kSystemActivity.this, "userId", -1);  //获取userid
        super.onResume();
        // The courseEntity check limits this to screens whose first full load has already
        // succeeded. Before that, the pending full load will use the current user id anyway.
        if (oldUserId != userId && courseEntity != null) {
            getCourse();
        }
    }

    @Override
    protected void initData() {
        userId = (int) SharedPreferencesUtils.getParam(CourseDetails96kSystemActivity.this, "userId", -1);  //获取userid
        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Only the settings request is started here; the details request is chained from its
        // onAfter, so the comment switch is known before any fragments are built.
        backstageSwitch();

    }

    /**
     * 判断有没有课程评论（是否在展示内容中）
     */
    private void backstageSwitch() {
        // Asks the server which optional features are on. A failure or an unsuccessful response
        // leaves the collect icon as laid out and hasComment false.
        OkHttpUtils.get().url(Address.WEBSITE_VERIFY_LIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onAfter(int id) {
                // onAfter runs after either the response or the error callback, so the details
                // load starts in both cases, and only after hasComment has been settled.
                super.onAfter(id);
                getCourseDetails();  //得到课程详情
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                try {
                    if (publicEntity.isSuccess()) {
                        EntityPublic entityPublic = publicEntity.getEntity();
                        String verifyTranspond = entityPublic.getVerifyTranspond();
                        String verifyCourseDiscuss = entityPublic.getVerifyCourseDiscuss();
                        // The transpond switch controls whether the collect icon is visible. A
                        // null switch value throws here, and the catch below leaves the flags
                        // unchanged.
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
        });
    }

    /**
     * 设置顶部指示器
     */
    private void myindicatior() {
        // The order of titles must match the order of fragments added in getCourseDetails:
        // introduction, outline, teacher, then comments only when hasComment is true.
        mDataList.add("课程介绍");
        mDataList.add("课表大纲");
        mDataList.add("讲师介绍");
        if (hasComment) {
            mDataList.add("留言互动");
        }
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, mDataList, viewPager)
        );
        magicIndicator.setNavigator(commonNavigator);
        // Binding ties indicator clicks and pager swipes together, so selecting a tab moves the
        // pager and swiping moves the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 获取课程详情
     */
    private void getCourseDetails() {
        // Sends both ids as strings. With no login, userId is sent as -1, and the response's fav
        // and bought flags then refer to that value.
        Map map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        ILog.i(Address.COURSE_DETAILS + "?" + map + "----------------课程详情");
        // Each path below, success, failure or error, calls cancelLoading, so the indicator does
        // not stay up.
        showLoading(this);
        OkHttpUtils
                .get()
                .params(map)
                .url(Address.COURSE_DETAILS)
                .build()
                .execute(new PublicEntityCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("xiangyao", e.toString());
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(PublicEntity publicEntity, int i) {
                        cancelLoading();
                        try {
                            if (publicEntity.isSuccess()) {
                                // Kept in the field for the buy click, which forwards its entity
                                // to the order screen.
                                CourseDetails96kSystemActivity.this.publicEntity = publicEntity;
                                EntityPublic entityPublic = publicEntity.getEntity();
                                courseEntity = entityPublic.getCourse();
                                courseName.setText(entityPublic.getCourse().getName());
                                course_price.setText(entityPublic.getCourse().getCurrentprice() + "");
                                coursePrice2.setText(entityPublic.getCourse().getCurrentprice() + "");
                                course_price_two.setText(entityPublic.getCourse().getSourceprice() + "");
                                StringBuffer buffer = new StringBuffer();

                                // Joins the teacher names, each followed by two spaces. For
                                // example, teachers A and B give "A  B  ". With an empty list, the
                                // teacher view keeps its layout text.
                                if (courseEntity.getTeacherList().size() != 0) {
                                    for (int index = 0; index < courseEntity.getTeacherList().size(); index++) {

                                        buffer.append(courseEntity.getTeacherList().get(index).getName() + "  ");
                                    }

                                    teacher.setText(buffer);
                                }
                                // Losetype 0 means an absolute end time, of which only the first
                                // ten characters are shown. Any other value shows a count of days.
                                // A string shorter than ten characters throws, and the catch then
                                // skips every step below.
                                if (courseEntity.getLosetype() == 0) {
                                    String loseAbsTime = courseEntity.getLoseAbsTime();
                                    String substring = loseAbsTime.substring(0, 10);
                                    time.setText(substring + "");
                                } else {
                                    time.setText(courseEntity.getLoseTime() + "天");
                                }
                                resnum = courseEntity.getResNum();
                                courseXiangou.setText("限售：" + resnum + "人");
                                courseYiyou.setText("已有：" + courseEntity.getPageBuycount() + "人购买");
                                fav = entityPublic.isFav();
                                // The collected icon appears only for a logged-in user whose fav
                                // flag is false; guests always see the not-collected icon.
                                if (userId == -1) {
                                    rightColle.setBackgroundResource(R.drawable.colle_no);
                                } else {
                                    if (fav) {
                                        rightColle.setBackgroundResource(R.drawable.colle_no);
                                    } else {
                                        rightColle.setBackgroundResource(R.drawable.colle_yes);
                                    }
                                }
                                // The bought flag changes the button text, and it also makes the
                                // buy click do nothing.
                                isok = entityPublic.isok();
                                Log.i("isokisok", isok+"");
                                if (isok) {
                                    buyBtn.setText("已购买");
                                } else {
                                    buyBtn.setText(getResources().getString(R.string.purchase));
                                }

                                GlideUtil.loadImage(CourseDetails96kSystemActivity.this, Address
                                        .IMAGE_NET + entityPublic.getCourse().getMobileLogo(), mVideoPlayer);
                                // One bundle is shared by every fragment. It carries the whole
                                // entity and the course id under the key packageId.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("entity", entityPublic);
                                bundle.putInt("packageId", courseEntity.getId());
                                courseIntroduceFragment = new CourseIntroduceFragment();
                                courseDirectorySystemFragment = new CourseDirectorySystemFragment();
                                courseLecturerFragment = new CourseTeacherFragment();
                                fragments = new ArrayList<>();
                                fragments.add(courseIntroduceFragment);
                                fragments.add(courseDirectorySystemFragment);
                                fragments.add(courseLecturerFragment);
                                if (hasComment) {
                                    courseCommentFragment = new CourseCommentFragment();
                                    courseCommentFragment.setArguments(bundle);
                                    fragments.add(courseCommentFragment);
                                }
                                courseIntroduceFragment.setArguments(bundle);
                                courseLecturerFragment.setArguments(bundle);
                                courseDirectorySystemFragment.setArguments(bundle);
                                // Sets the offscreen limit to the page count, so all three or four
                                // fragments stay created while the user moves between tabs.
                                viewPager.setOffscreenPageLimit(fragments.size());
                                viewPager.setAdapter(new CoursePagerAdapater(getSupportFragmentManager(), fragments));
                                // Runs after the adapter is set, so the indicator binds to a pager
                                // that already has pages.
                                myindicatior();
                            } else {
                                IToast.show(CourseDetails96kSystemActivity.this, publicEntity
                                        .getMessage());
                            }
                        } catch (Exception e) {   //捕捉异常
                            Log.i("xiangyao", e.toString());
                        }
                    }
                });
    }

    @OnClick({R.id.right_sharing, R.id.right_colle, R.id.buy_btn, R.id.back_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_colle:
                // Collecting needs a login; the current fav value picks whether to add or cancel.
                if (userId == -1) {
                    IToast.show(CourseDetails96kSystemActivity.this, "请先登陆");
                } else {
                    if (fav) {
                        AddCollect();
                    } else {
                        cancelCollect();
                    }
                }
                break;
            case R.id.right_sharing:
                // Sharing is ignored until the first details response has set courseEntity.
                if (courseEntity == null) {
                    return;
                }
                // The dialog is built and given the course only once; later clicks show the same
                // dialog again without calling shareInfo, so it keeps the course it was first
                // given.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, R.style.share_animation);
                    shareDialog.setCancelable(false);
                    shareDialog.show();
                    shareDialog.shareInfo(courseEntity, true); //课程分享
                } else {
                    shareDialog.show();
                }
                break;
            case R.id.buy_btn:
                // Guests are sent to the login screen. On return, onResume sees the new user id
                // and refreshes the course.
                if (userId == -1) {

                    startActivity(new Intent(this, LoginActivity.class));   //判断用户登录状态
                } else {
                    try {
                        // A bought course does nothing on click. Otherwise, a remaining sale limit
                        // above zero opens the order screen, and a limit of zero or less shows a
                        // sold-out message. If publicEntity is still null, the exception is
                        // swallowed by the catch.
                        if (!isok) {
                            if (resnum >0){

                                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                                intent.putExtra("publicEntity", publicEntity.getEntity());
                                startActivity(intent);}else{
                               IToast.show(this,"已预售完");
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                break;
        }
    }

    /**
     * Posts a collect request for the current user. On success, the toast shows the server
     * message, fav becomes false, and the icon switches to collected. Request errors are ignored.
     */
    private void AddCollect() {
        Map map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.ADD_COURSE_COLLECT)
                .build()
                .execute(new PublicEntityCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PublicEntity publicEntity, int i) {
                        try {
                            if (publicEntity.isSuccess()) {
                                IToast.show(CourseDetails96kSystemActivity.this, publicEntity.getMessage());
                                fav = false;
                                rightColle.setBackgroundResource(R.drawable.colle_yes);
                            } else {
                                IToast.show(CourseDetails96kSystemActivity.this, publicEntity.getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Posts a cancel request. On success, fav becomes true and the not-collected icon returns, the
     * reverse of AddCollect.
     */
    private void cancelCollect() {
        Map map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        ILog.i(Address.CANCEL_COLLECT + "?" + map + "--------------取消收藏");
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.CANCEL_COLLECT)
                .build()
                .execute(new PublicEntityCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(PublicEntity publicEntity, int i) {
                        try {
                            if (publicEntity.isSuccess()) {
                                IToast.show(CourseDetails96kSystemActivity.this, publicEntity.getMessage());
                                fav = true;
                                rightColle.setBackgroundResource(R.drawable.colle_no);
                            } else {
                                IToast.show(CourseDetails96kSystemActivity.this, publicEntity.getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    // 付款成功后 收到通知 刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownLoadResultEvent(downtListEvent ev) {
        // Events with any other message are ignored; only a payment success triggers the partial
        // reload.
        if ("pay_success".equals(ev.getMsg())) {
            Log.i("ceshi", "jiesou33333");
            getCourse();

        }
    }

    /**
     * This is a lighter reload after payment or login. It refreshes only the limit, the buyer
     * count, the bought state, the collected state and the course list. The tabs and fragments
     * built earlier are kept.
     */
    private void getCourse() {
        // Sends the same request as getCourseDetails but with a lighter handler, so the tabs and
        // fragments already built are not rebuilt.
        Map map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        ILog.i(Address.COURSE_DETAILS + "?" + map + "----------------课程详情");
        showLoading(this);
        OkHttpUtils
                .get()
                .params(map)
                .url(Address.COURSE_DETAILS)
                .build()
                .execute(new PublicEntityCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("xiangyao", e.toString());
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(PublicEntity publicEntity, int i) {
                        cancelLoading();
                        try {
                            if (publicEntity.isSuccess()) {
                                EntityPublic entityPublic = publicEntity.getEntity();
                                courseEntity = entityPublic.getCourse();
                                // Refreshes the sale limit, so a later buy click checks the
                                // updated value.
                                resnum = courseEntity.getResNum();
                                courseXiangou.setText("限售：" + resnum + "人");
                                courseYiyou.setText("已有：" + courseEntity.getPageBuyNum() + "人购买");
                                fav = entityPublic.isFav();
                                // Applies the same rule as the full load: the collected icon
                                // appears only when the user is logged in and fav is false.
                                rightColle.setBackgroundResource(userId != -1 && !fav ? R.drawable.colle_yes : R.drawable.colle_no);
                                isok = entityPublic.isok();
                                if (isok) {
                                    buyBtn.setText("已购买");
                                } else {
                                    buyBtn.setText(getResources().getString(R.string.purchase));
                                }
                                // Asks the outline fragment to reload its list. This needs the
                                // fragment made by the full load; if that load never succeeded,
                                // the null call throws and the catch logs it.
                                courseDirectorySystemFragment.getCourseList();

                            }
                        } catch (Exception e) {

                            Log.i("xiangyao", e.toString());
                        }
                    }
                });
    }

    /**
     * Serves pages straight from the given list, so the page count and order are exactly those of
     * the list built in getCourseDetails.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any loading state still shown by a request that had not finished when the screen
        // closed.
        cancelLoading();
        // Pairs with the registration in initContentView, so the finished activity no longer
        // receives payment events.
        EventBus.getDefault().unregister(this);
    }

}
