/*
 * Shows a course's lesson directory and starts playback of a tapped lesson. On lazy init it reads
 * the stored login fields, posts courseId and userId to the live-info address, and on success
 * refills the list, the ended-count text and the progress bar from the returned entity. A tap is
 * checked first against the stored user id and then against the isok flag from that response. It
 * then logs in to the replay or live SDK with ids from the response and the item, and opens the
 * player activity from the login callback. SDK failure messages go through toastOnUiThread so they
 * are shown on the main thread.
 */
package com.talrivel.live2.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.dwlivedemo.activity.ReplayPlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.EntityLive;
import com.talrivel.entity.LiveEntity;
import com.talrivel.entity.PublicLiveEntityCallback;
import com.talrivel.live2.adapter.LiveDirectoryAdapter;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.ILog;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 直播详情-目录
 */
public class DetailsDirectoryFragment extends BaseFragment {

    /**
     * userId, nikeName and phoneNum are refreshed from shared preferences by each getLiveInfo call
     * and read later by onItemClick.
     */
    private int userId;
    private String nikeName;
    /**
     * Holds the body of the last successful response; onItemClick takes the app id used for SDK
     * login from it.
     */
    private EntityLive entity;
    private LiveEntity publicEntity;
    private int courseId;
    /**
     * Rows shown by the adapter; onResponse clears and refills this list in place rather than
     * replacing it, then notifies the adapter.
     */
    private List<EntityLive> list = new ArrayList<>();
    private LiveDirectoryAdapter adapter;
    @BindView(R.id.progressbar_view)
    ProgressBar progressbarView;
    @BindView(R.id.one_text)
    TextView oneText;
    @BindView(R.id.two_text)
    TextView twoText;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    private String phoneNum;
    /**
     * Set from the response's isIsOk; while it is false, every tap by a logged-in user only shows
     * the buy-first toast.
     */
    private boolean isok = false;


    @Override
    protected int initContentView() {
        return R.layout.fra_96livedetails_directory;
    }

    @Override
    protected void initComponent() {
        // The course id comes from the serialized LiveEntity argument; without one, courseId stays
        // 0 and 0 is still sent in the request.
        publicEntity = (LiveEntity) getArguments().getSerializable("publicEntity");
        if (publicEntity != null) {
            courseId = publicEntity.getEntity().getId();
        }
        adapter = new LiveDirectoryAdapter(getActivity(), list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInit(boolean isVisibleToUser) {
        super.lazyInit(isVisibleToUser);
        // The loading indicator shown here is hidden in both the error callback and the response
        // callback.
        showLoading(getActivity());
        getLiveInfo();
    }

    @Override
    protected void addListener() {
        listView.setOnItemClickListener(this);
    }

    public void getLiveInfo() {
        // The login state is read on every load, so a login on this screen (which reloads the list)
        // is seen. -1 is the not-logged-in marker that onItemClick checks before any playback.
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        nikeName = (String) SharedPreferencesUtils.getParam(getActivity(), "showName", "");
        phoneNum = (String) SharedPreferencesUtils.getParam(getActivity(), "mobile", "");
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        ILog.i(Address.LIVE_INFO + "?" + map + "-------------------直播详情");
        // PublicLiveEntityCallback yields a parsed LiveEntity; a response with isSuccess false
        // leaves the list, the texts and the progress bar as they were.
        OkHttpUtils.post().params(map).url(Address.LIVE_INFO).build().execute(new PublicLiveEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public void onResponse(LiveEntity entity, int id) {
                cancelLoading();
                if (entity.isSuccess()) {
                    try {
                        // Because the list is cleared first, a success with an empty or missing
                        // towList shows an empty list.
                        list.clear();
                        DetailsDirectoryFragment.this.entity = entity.getEntity();
                        isok = DetailsDirectoryFragment.this.entity.isIsOk();
                        if (DetailsDirectoryFragment.this.entity != null) {
                            // Ended lessons are shown against the lesson count: endCount 4 and
                            // towListSize 10 display "4" and "/10", with the bar at 4 of 10.
                            oneText.setText(DetailsDirectoryFragment.this.entity.getEndCount() + "");
                            twoText.setText("/" + DetailsDirectoryFragment.this.entity.getTowListSize());
                            progressbarView.setMax(DetailsDirectoryFragment.this.entity.getTowListSize());
                            progressbarView.setProgress(DetailsDirectoryFragment.this.entity.getEndCount());
                        }
                        List<EntityLive> towList = DetailsDirectoryFragment.this.entity.getTowList();
                        if (towList != null && towList.size() > 0) {
                            list.addAll(towList);
                        }
                        adapter.notifyDataSetChanged();
                        Log.i("lala直播课目录", isok + "");
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        //播放点击位置的直播
        if (userId == -1) {
            IToast.show(getActivity(), "请先登陆");
        } else if (isok) {
            //播放直播
            EntityLive live = list.get(position);
            // The viewer name sent to the SDK is the stored display name, or the masked phone
            // number when that name is empty.
            final String nikeName;
            if (!TextUtils.isEmpty(this.nikeName)) {
                nikeName = this.nikeName;
            } else {
                // Masks characters 3 to 6 of the phone number, e.g. 13812345678 becomes
                // 138****5678; a phoneNum shorter than 3 characters is used unmasked.
                StringBuilder builder = new StringBuilder(phoneNum == null ? "" : phoneNum);
                // StringBuilder.replace clamps an end index past the length, so a 5-character
                // number 12345 becomes 123**** with its last two characters dropped.
                if (builder.length() >= 3) {
                    builder.replace(3, 7, "****");
                }
                nikeName = builder.toString();
            }
            // Status 3 goes to replay, and only when getIsLookBack is 1. Status 1 goes to live.
            // Any other status shows a toast.
            if (live.getLivePlayStatu() == 3) {
                //回放
                if (live.getIsLookBack() == 1) {
                    //有回放
                    final ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                    // Replay login uses the response's app id as user id, the item's url as room
                    // id, its liveCode as record id and its liveToken as viewer token.
                    replayLoginInfo.setUserId(entity.getCcappID());
                    replayLoginInfo.setRoomId(live.getUrl()); // roomId传roomID
                    replayLoginInfo.setRecordId(live.getLiveCode());
                    replayLoginInfo.setViewerName(nikeName);
                    replayLoginInfo.setViewerToken(live.getLiveToken());
                    DWLiveReplay.getInstance().startLogin(replayLoginInfo, new DWLiveReplayLoginListener() {
                        @Override
                        public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                            Intent intent = new Intent(getActivity(), ReplayPlayActivity.class);
                            intent.putExtra("isVideoMain", false);
                            // The record id used for login is passed on to ReplayPlayActivity as
                            // an extra.
                            intent.putExtra("recordId", replayLoginInfo.getRecordId());
                            getActivity().startActivity(intent);
                        }

                        @Override
                        public void onException(DWLiveException e) {
                            // Goes through toastOnUiThread, which posts to the main looper when
                            // this callback runs on another thread.
                            toastOnUiThread("进入回放失败:" + e.getMessage());
                        }
                    });
                } else {
                    //无回放
                    Toast.makeText(getActivity(), "暂无回放", Toast.LENGTH_SHORT).show();
                }
            } else if (live.getLivePlayStatu() == 1) {
                final LoginInfo loginInfo = new LoginInfo();
                // Live login is built like replay login but without a record id, and
                // LivePlayActivity gets no room or record extras.
                loginInfo.setUserId(entity.getCcappID());
                loginInfo.setRoomId(live.getUrl());
                loginInfo.setViewerName(nikeName);
                loginInfo.setViewerToken(live.getLiveToken());
                DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {
                    @Override
                    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                        Intent intent = new Intent(getActivity(), LivePlayActivity.class);
                        intent.putExtra("isVideoMain", false);
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void onException(DWLiveException e) {
                        toastOnUiThread("进入直播失败:" + e.getLocalizedMessage());
                    }
                });
            } else {
                Toast.makeText(getActivity(), "没有直播视频", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "请购买后观看", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows msg at once when called on the main thread. From any other thread it posts the toast
     * to a Handler on the main looper.
     */
    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            //不在主线程则切到主线程显示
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

    private void showToast(String s) {
        // Null or empty text shows no toast.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    protected boolean checkOnMainThread() {
        // True only when the calling thread's looper is the main looper; a thread without a looper
        // gets null here and counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
