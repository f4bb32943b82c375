/*
 * Shows the details of one live course, identified by the courseId extra, and lets the user buy
 * it, favourite it, share it or enter its live room. Loading is split across lifecycle hooks:
 * initComponent reads the course id, initData builds the tab navigator and calls getLiveInfo, and
 * that request's success callback fills the header and builds the four tab fragments. Click
 * handling reads shared fields that the responses set: publicEntity, publicEntitytow, isok, resnum
 * and fav. EventBus is registered in initContentView and unregistered in onDestroy. A purchase or
 * re-login event triggers getLive, which refreshes only the purchase-related fields and the
 * directory tab.
 */
package com.talrivel.live2.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityLive;
import com.talrivel.entity.LiveEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.PublicLiveEntityCallback;
import com.talrivel.entity.downtListEvent;
import com.talrivel.live2.fragment.DetailsDirectoryFragment;
import com.talrivel.live2.fragment.DetailsDiscussionFragment;
import com.talrivel.live2.fragment.DetailsIntroductionFragment;
import com.talrivel.live2.fragment.DetailsTeacherFragment;
import com.talrivel.ruizhihongyang.ConfirmOrderLiveActivity;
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
 * @ClassName: JLLiveDetailsActivity
 * @Description: 直播详情
 */
public class JLLiveDetailsActivity extends BaseActivity {

    //标题栏
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    @BindView(R.id.right_colle)
    ImageView rightColle;
    @BindView(R.id.right_sharing)
    ImageView rightSharing;
    //课程详情头部布局
    @BindView(R.id.live_bg)
    ImageView liveBg;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.course_price2)
    TextView coursePrice2;
    @BindView(R.id.course_price)
    TextView course_price;//价格
    @BindView(R.id.teacher)
    TextView teacher;
    @BindView(R.id.course_price_two)
    TextView course_price_two;//原价
    @BindView(R.id.isover)
    TextView isover;//课程状态
    @BindView(R.id.isover2)
    TextView isover2;
    @BindView(R.id.live_time)
    TextView liveTime;
    @BindView(bokecc.livesdk.R.id.time)
    TextView time;
    @BindView(R.id.time_tow)
    TextView timeTow;
    @BindView(R.id.data_text)
    TextView dataText;
    @BindView(R.id.course_xiangou)
    TextView courseXiangou;
    @BindView(R.id.course_yiyou)
    TextView courseYiyou;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.one_layout)
    LinearLayout oneLayout;
    @BindView(R.id.two_layout)
    LinearLayout twoLayout;
    @BindView(R.id.buy_btn)
    TextView buyBtn;

    /**
     * Created in initData and given its adapter in myindicatior, so the tabs appear only after the
     * first successful detail response.
     */
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;

    /**
     * The course entity inside the last successful detail response. It is null until then, which
     * is why sharing returns early while it is unset.
     */
    private EntityLive publicEntity;
    /**
     * The whole detail response from getLiveInfo. It is sent to ConfirmOrderLiveActivity and to
     * every tab fragment. getLive does not replace it.
     */
    private LiveEntity publicEntitytow;

    /**
     * Read from the launching intent and defaults to 0 when the extra is missing. The same id is
     * sent with every detail and favourite request.
     */
    private int courseId;
    /**
     * -1 means not logged in, because -1 is the default passed when the preference is absent.
     * Every login check in the click handler compares against it.
     */
    private int userId;
    /**
     * Set from the server's purchased flag. When true, the buy button does nothing and the
     * live-room button may open the room.
     */
    private boolean isok = false;
    /**
     * Remaining seats reported by the server. Buying is allowed only while it is above zero.
     */
    private int resnum;

    private ArrayList<String> mDataList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();//fragment集合
    private DetailsIntroductionFragment liveIntroductionFragment;
    private DetailsDirectoryFragment liveDirectoryFragment;
    private DetailsDiscussionFragment liveDiscussionFragment;
    private DetailsTeacherFragment courseLecturerFragment;
    private ShareDialog shareDialog;
    /**
     * Drives the favourite toggle. While true, tapping calls AddCollect; while false, it calls
     * cancelCollect. Each successful request flips the value.
     */
    private boolean fav = true;
    private String inviteCode;
    private String nikeName;
    private String phoneNum;

    private List<EntityLive> recommendList = new ArrayList<>();

    @Override
    protected int initContentView() {
        EventBus.getDefault().register(this);
        return R.layout.act_jllive_details;
    }

    @Override
    protected void onResume() {
        // Re-read on every resume so that returning from LoginActivity picks up the new login
        // state, nickname and phone number without reloading the page.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        nikeName = (String) SharedPreferencesUtils.getParam(this, "showName", "");
        phoneNum = (String) SharedPreferencesUtils.getParam(this, "mobile", "");
        super.onResume();
    }

    @Override
    protected void initComponent() {
        titleText.setText("课程详情");
        rightImgLayout.setVisibility(View.VISIBLE);
        // Draws a line through the original price so that it reads as crossed out next to the
        // current price.
        course_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Stays hidden until the detail response shows whether the course is live or upcoming.
        isover2.setVisibility(View.GONE);

        getMessageIentent();
    }

    private void getMessageIentent() {
        Intent intent = getIntent();
        userId = (int) SharedPreferencesUtils.getParam(JLLiveDetailsActivity.this, "userId", -1);
        // A missing extra gives 0, and that 0 is still sent to the server as the course id.
        courseId = intent.getIntExtra("courseId", 0);
    }

    @Override
    protected void initData() {
        // Depends on courseId already being set; in this class getMessageIentent sets it from
        // initComponent.
        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four tab titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        getLiveInfo(courseId);
    }

    /**
     * Tab titles are added in the same order as the fragment list built in getLiveInfo
     * (introduction, schedule, teacher, discussion), so tab index i selects page i.
     */
    private void myindicatior() {
        mDataList.add("课程介绍");
        mDataList.add("课表大纲");
        mDataList.add("讲师介绍");
        mDataList.add("留言互动");
        // The adapter receives the ViewPager so that tapping a title can switch pages.
        // ViewPagerHelper.bind below keeps the indicator in step when the user swipes.
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, mDataList, viewPager));
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer(); // must after setNavigator
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.right_colle, R.id.right_sharing, R.id.buy_btn, R.id.isover2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.buy_btn://立即购买
                // A user who is not logged in is sent to the login screen. onResume then refreshes
                // userId when they come back.
                if (userId == -1) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {//跳转到订单
                    try {
                        // An already purchased course does nothing here. Otherwise the order
                        // screen opens only while seats remain; with resnum at 0 or below, a
                        // sold-out toast is shown instead.
                        if (!isok) {
                            if (resnum > 0) {
                                Intent intent = new Intent(JLLiveDetailsActivity.this, ConfirmOrderLiveActivity.class);
                                // The full response is passed, not just the entity, so the order
                                // screen gets the same data the tabs received.
                                intent.putExtra("publicEntity", publicEntitytow);
                                startActivity(intent);
                            } else {
                                IToast.show(JLLiveDetailsActivity.this, "已预售完");
                            }

                        }
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.isover2:
                if (userId == -1) {//未登陆
                    IToast.show(JLLiveDetailsActivity.this, "请先登陆");
                } else {
                    // Entering the room requires login, a purchase and at least one entry in the
                    // entity's tow list. Only the first entry is used, and only when its play
                    // status is 1. Any other status leaves the tap silent.
                    if (isok) {
                        List<EntityLive> towList = publicEntity.getTowList();
                        if (towList != null && towList.size() > 0) {
                            final EntityLive liveBean = publicEntity.getTowList().get(0);
                            if (liveBean.getLivePlayStatu() == 1) {//是否开始直播
                                inviteCode = liveBean.getLiveCode();

                                String userName;
                                // The viewer name is the nickname when one is set. Otherwise it is
                                // the phone number with characters 3 to 6 replaced by four
                                // asterisks, so an 11-character number keeps its first 3 and last
                                // 4 characters.
                                if (!TextUtils.isEmpty(nikeName)) {
                                    userName = nikeName;
                                } else {
                                    StringBuilder stringBuilder = new StringBuilder(phoneNum);
                                    stringBuilder.replace(3, 7, "****");
                                    userName = stringBuilder.toString();
                                }
                                // The live SDK login takes the account id from the course entity,
                                // and the room id and viewer token from the live entry. A
                                // successful login opens LivePlayActivity.
                                LoginInfo loginInfo = new LoginInfo();
                                loginInfo.setUserId(publicEntity.getCcappID());
                                loginInfo.setRoomId(liveBean.getUrl());
                                loginInfo.setViewerName(userName);
                                loginInfo.setViewerToken(liveBean.getLiveToken());
                                DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {
                                    @Override
                                    public void onLogin(final TemplateInfo templateInfo, final Viewer viewer, final RoomInfo roomInfo, final PublishInfo publishInfo) {
                                        Intent intent = new Intent(JLLiveDetailsActivity.this, LivePlayActivity.class);
                                        intent.putExtra("isVideoMain", false);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onException(DWLiveException e) {
                                        // The failure message goes through toastOnUiThread, which
                                        // shows the toast whichever thread this callback runs on.
                                        toastOnUiThread("进入直播失败:" + e.getLocalizedMessage());
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(this, "没有直播视频", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请购买后观看", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.right_sharing://分享
                if (publicEntity == null) {
                    return;
                }
                // The dialog is created and given the share content only on the first tap. Later
                // taps re-show the same dialog with the content it was first given.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(JLLiveDetailsActivity.this, R.style.share_animation);
                    shareDialog.setCancelable(false);
                    shareDialog.show();
                    shareDialog.shareInfo(publicEntity, true);
                } else {
                    shareDialog.show();
                }
                break;
            case R.id.right_colle://点击收藏 取消收藏
                if (userId == -1) {
                    IToast.show(JLLiveDetailsActivity.this, "请先登陆");
                } else {
                    // The login check comes first, so favourite requests are only sent with a real
                    // userId.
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
     * Posts courseId and userId to the live-info endpoint behind a loading indicator. A failure
     * hides the indicator and shows a load-failed toast. A successful response fills every header
     * field, sets the shared state fields and builds the tab pages. An unsuccessful one only
     * toasts the server message.
     */
    private void getLiveInfo(int courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));
        showLoading(this);
        ILog.i(Address.LIVE_INFO + "?" + params + "-------------------直播详情");
        OkHttpUtils.post().params(params).url(Address.LIVE_INFO).build().execute(new PublicLiveEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(JLLiveDetailsActivity.this, "加载失败");
            }

            @Override
            public void onResponse(final LiveEntity response, int id) {
                cancelLoading();
                if (!TextUtils.isEmpty(response.toString())) {
                    try {
                        String message = response.getMessage();
                        if (response.isSuccess()) {
                            publicEntity = response.getEntity();
                            // Kept whole because the order screen and the fragments need the full
                            // response, not only the entity.
                            publicEntitytow = response;
                            GlideUtil.loadImage(JLLiveDetailsActivity.this, Address.IMAGE_NET + publicEntity.getLogo(), liveBg);
                            courseName.setText(publicEntity.getName());
                            course_price.setText(publicEntity.getCurrentPrice());
                            coursePrice2.setText(publicEntity.getCurrentPrice());
                            course_price_two.setText(publicEntity.getSourceprice());

                            StringBuffer stringBuffer = new StringBuffer();

                            // Teacher names are joined, each followed by two spaces; two teachers
                            // A and B give "A  B  ". With an empty list, the text view keeps
                            // whatever it held before.
                            if (publicEntity.getTeacherList().size() != 0) {
                                for (int i = 0; i < publicEntity.getTeacherList().size(); i++) {
                                    stringBuffer.append(publicEntity.getTeacherList().get(i).getName() + "  ");
                                    Log.i("lalalaosh", "" + i);
                                }
                                teacher.setText(stringBuffer);
                            }

                            int isOver = publicEntity.getIsOver();//1 直播中;2:直播未开始;其他:直播已结束
                            // Only the live and not-started states show the second status view.
                            // The live state labels it as the way into the room, which the isover2
                            // case of the click handler handles.
                            if (isOver == 1) {
                                //进入直播间
                                isover2.setVisibility(View.VISIBLE);
                                isover.setText("正在直播");
                                isover2.setText("进入直播间");
                            } else if (isOver == 2) {
                                isover2.setVisibility(View.VISIBLE);
                                isover.setText("未开始");
                                isover2.setTextColor(getResources().getColor(R.color.color_5a));
                                isover2.setText("直播时间");
                            } else {
                                isover.setText("已结束");
                                isover2.setVisibility(View.GONE);
                                isover2.setText("");
                            }
                            fav = publicEntity.isFav();//是否收藏
                            // When logged out, the colle_no icon is shown whatever the server
                            // says. When logged in, fav true shows colle_no and fav false shows
                            // colle_yes, matching what AddCollect and cancelCollect set.
                            if (userId == -1) {
                                rightColle.setBackgroundResource(R.drawable.colle_no);
                            } else {
                                if (fav) {
                                    rightColle.setBackgroundResource(R.drawable.colle_no);
                                } else {
                                    rightColle.setBackgroundResource(R.drawable.colle_yes);
                                }
                            }
                            String courseBeginTime = publicEntity.getCourseBeginTime();
                            String courseEndTime = publicEntity.getCourseEndTime();

                            // The first 16 characters of the begin and end times are joined with
                            // "~" to make the displayed time range.
                            String substring = publicEntity.getCourseBeginTime().substring(0, 16);
                            String substring1 = publicEntity.getCourseEndTime().substring(0, 16);
                            timeTow.setText(substring + "~" + substring1);
                            // Lost type 0 shows the first 10 characters of the absolute time. Any
                            // other type shows the relative count followed by "天", so a count of
                            // 30 displays "30天".
                            if (publicEntity.getLostType() == 0) {
                                String s = publicEntity.getLoseAbsTime().substring(0, 10);
                                time.setText("" + s);
                            } else {
                                time.setText(publicEntity.getLoseTime() + "天");
                            }
                            //课程时间
                            dataText.setText(publicEntity.getCourseBeginTime());
                            resnum = publicEntity.getResNum();//剩余人数
                            courseXiangou.setText("限售：" + resnum + "人");
                            courseYiyou.setText("已有：" + publicEntity.getBuyCount() + "人购买");

                            isok = publicEntity.isIsOk();//是否已购
                            if (isok) {
                                buyBtn.setText("已购买");
                            } else {
                                buyBtn.setText(getResources().getString(R.string.purchase));
                            }

                            // All four fragments share one Bundle that holds the whole response,
                            // and each reads the course data from its arguments.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("publicEntity", response);

                            liveIntroductionFragment = new DetailsIntroductionFragment();//课程介绍
                            liveDirectoryFragment = new DetailsDirectoryFragment();//课表
                            liveDiscussionFragment = new DetailsDiscussionFragment();//讨论
                            courseLecturerFragment = new DetailsTeacherFragment();//讲师列

                            // This order has to match the titles added in myindicatior; the
                            // teacher page is third and discussion fourth.
                            fragments.add(liveIntroductionFragment);
                            fragments.add(liveDirectoryFragment);
                            fragments.add(courseLecturerFragment);
                            fragments.add(liveDiscussionFragment);

                            liveIntroductionFragment.setArguments(bundle);
                            liveDirectoryFragment.setArguments(bundle);
                            courseLecturerFragment.setArguments(bundle);
                            liveDiscussionFragment.setArguments(bundle);

                            // The limit equals the page count, here 4, so every page stays alive
                            // while the user swipes between tabs.
                            viewPager.setOffscreenPageLimit(fragments.size());//设置最大缓存页面数
                            viewPager.setAdapter(new CoursePagerAdapater(getSupportFragmentManager(), fragments));

                            // Called after the adapter is set, so the indicator binds to a pager
                            // that already has its pages.
                            myindicatior();
                        } else {
                            IToast.show(JLLiveDetailsActivity.this, message);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

    }

    /**
     * Serves pages from the list it is given, so its page count and order are exactly those of the
     * fragments list built in getLiveInfo.
     */
    class CoursePagerAdapater extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public CoursePagerAdapater(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    /**
     * 添加收藏
     */
    private void AddCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));
        OkHttpUtils.post().params(params).url(Address.ADD_COURSE_COLLECT).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        IToast.show(JLLiveDetailsActivity.this, response.getMessage());
                        fav = false;
                        rightColle.setBackgroundResource(R.drawable.colle_yes);
                    } else {
                        IToast.show(JLLiveDetailsActivity.this, response.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));
        ILog.i(Address.CANCEL_COLLECT + "?" + params + "--------------取消收藏");
        OkHttpUtils.post().params(params).url(Address.CANCEL_COLLECT).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        IToast.show(JLLiveDetailsActivity.this, response.getMessage());
                        fav = true;
                        rightColle.setBackgroundResource(R.drawable.colle_no);
                    } else {
                        IToast.show(JLLiveDetailsActivity.this, response.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * 购买成功 刷新页面 加载直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownLoadResultEvent(downtListEvent downtListEvent) {
        if ("pay_success".equals(downtListEvent.getMsg())||"live_reLogin".equals(downtListEvent.getMsg())) {//购买完成
            Log.i("wtf", "jiesou4444");
            getLive(courseId);
        }
    }


    /**
     * 获取信息
     */
    private void getLive(int courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(JLLiveDetailsActivity.this, "userId",-1)));
        showLoading(this);
        ILog.i(Address.LIVE_INFO + "?" + params + "-------------------直播详情");
        OkHttpUtils.post().params(params).url(Address.LIVE_INFO).build().execute(new PublicLiveEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(JLLiveDetailsActivity.this, "加载失败");
            }

            @Override
            public void onResponse(final LiveEntity response, int id) {
                cancelLoading();
                if (!TextUtils.isEmpty(response.toString())) {
                    try {
                        String message = response.getMessage();
                        if (response.isSuccess()) {
                            // Only the entity is replaced. publicEntitytow and the fragments'
                            // arguments keep the earlier response, while isok, resnum and the buy
                            // button follow the new data.
                            publicEntity = response.getEntity();

                            resnum = publicEntity.getResNum();//剩余人数
                            courseXiangou.setText("限售：" + resnum + "人");
                            courseYiyou.setText("已有：" + publicEntity.getBuyCount() + "人购买");

                            isok = publicEntity.isIsOk();//是否已购
                            if (isok) {
                                buyBtn.setText("已购买");
                            } else {
                                buyBtn.setText(getResources().getString(R.string.purchase));
                            }

                            // Relies on liveDirectoryFragment having been created by an earlier
                            // successful getLiveInfo, and asks that tab to reload its own data.
                            liveDirectoryFragment.getLiveInfo();

                        } else {
                            IToast.show(JLLiveDetailsActivity.this, message);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * -----------------------直播功能代码-----------------------
     */
    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    showToast(msg);
                }
            });
        } else {
            showToast(msg);
        }
    }

    /**
     * Empty or null messages are dropped, so an exception with no localized message shows no
     * toast.
     */
    private void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(JLLiveDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 检查当前线程是否是主线程
     *
     * @return true 如果是主线程;否则返回false
     */
    protected boolean checkOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in initContentView, so no purchase event reaches
        // this screen after it is destroyed. The loading indicator is also cancelled in case a
        // request was still running.
        super.onDestroy();
        cancelLoading();
        EventBus.getDefault().unregister(this);
    }
}
