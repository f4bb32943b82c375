/*
 * Lists the courses in a course package and lets the user open or buy each one. lazyInit takes
 * courseId from the "entity" argument, which initData reads along with userId and packageId.
 * getCourseList then loads the package's course list, and runs again on pull-to-refresh. Tapping
 * an item opens a course or live detail screen, chosen by its sellType. Tapping its child view
 * starts a purchase: a logged-out user is sent to login, and otherwise the item's details are
 * fetched before the matching confirm-order screen opens.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.adapter.CourseDirectorySystemAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.LiveEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.PublicLiveEntityCallback;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.ConfirmOrderActivity;
import com.talrivel.ruizhihongyang.ConfirmOrderLiveActivity;
import com.talrivel.ruizhihongyang.LoginActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.ILog;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CourseDirectorySystemFragment extends BaseFragment {

    @BindView(R.id.system_course_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.system_course_list_view)
    RecyclerView listView;
    private CourseDirectorySystemAdapter listAdapter;
    private EntityPublic entityPublic;
    /**
     * 0 when no "userId" is stored, which the buy handler treats as not logged in.
     */
    private int userId;
    private int courseId;
    private boolean isok = false;
    /**
     * Passed on to CourseDetails96kActivity when a course in the list is opened; 0 when the
     * argument is absent.
     */
    private int packageId;

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_directory_system;
    }

    @Override
    protected void initComponent() {
        refreshLayout.setColorSchemeResources(R.color.color_main);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new CourseDirectorySystemAdapter();
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", 0);
        entityPublic = (EntityPublic) getArguments().getSerializable("entity");
        packageId = getArguments().getInt("packageId", 0);
    }

    @Override
    protected void lazyInit(boolean isFirst) {
        super.lazyInit(isFirst);
        // Without an entity nothing is requested and the spinner is never shown.
        if (entityPublic != null) {
            refreshLayout.setRefreshing(true);
            courseId = entityPublic.getCourse().getId();
            getCourseList();
        }
    }

    @Override
    protected void addListener() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EntityPublic publicEntity = (EntityPublic) adapter.getItem(position);
                if (publicEntity == null) {
                    return;
                }
                Intent intent = new Intent();
                // Only the exact sellType "COURSE" opens the course screen, together with
                // packageId; every other value opens the live detail screen with just the id.
                if (publicEntity.getSellType().equals("COURSE")) {

                    intent.setClass(getActivity(), CourseDetails96kActivity.class);
                    intent.putExtra("courseId", publicEntity.getId());
                    intent.putExtra("packageId", packageId);

                } else {
                    intent.setClass(getActivity(), JLLiveDetailsActivity.class);
                    intent.putExtra("courseId", publicEntity.getId());
                }
                startActivity(intent);
            }
        });

        // 购买
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EntityPublic publicEntity = (EntityPublic) adapter.getItem(position);
                if (publicEntity == null) {
                    return;
                }
                String sellType = publicEntity.getSellType();
                int id = publicEntity.getId();
                if (userId == 0) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // When isBuyNow() is true the tap does nothing. Otherwise courses and live
                    // items go through different detail requests before their order screens.
                    if (!publicEntity.isBuyNow()) {
                        if (sellType.equals("COURSE")) {
                            goCourseDetails(id);
                        } else {
                            getLiveInfo(id);
                        }
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the same courseId and userId; a successful response replaces the
                // list.
                getCourseList();
            }
        });
    }

    /**
     * Fetches details for courseId and shows their getCoursePackageList(). A successful response
     * replaces the whole list, and an unsuccessful one leaves it unchanged; on both paths the
     * spinner stops and the empty view is set.
     */
    public void getCourseList() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));
        OkHttpUtils.get().params(params).url(Address.COURSE_DETAILS).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                // Marks any pending load-more as failed. The empty view below only shows while the
                // list has no items.
                listAdapter.loadMoreFail();
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                // The spinner stops before the success check, so it ends even when the server
                // reports failure.
                refreshLayout.setRefreshing(false);
                if (entity.isSuccess()) {
                    listAdapter.setNewData(entity.getEntity().getCoursePackageList());
                }
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }
        });
    }


    /**
     * 获取课程详情后跳转到确认订单页面
     */
    private void goCourseDetails(int courseId) {
        // The parameter courseId is the tapped item's id and shadows the field, so this requests
        // that item's details, not the package's.
        Map<String, String> params = new HashMap<>();

        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));
        OkHttpUtils.get().params(params).url(Address.COURSE_DETAILS).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged; no order screen opens and no message is shown.
                Log.i("xiangyao", e.toString());
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    if (entity.isSuccess()) {
                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        // Passes the detail entity from getEntity(), not the whole response, to
                        // ConfirmOrderActivity.
                        intent.putExtra("publicEntity", entity.getEntity());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.i("xiangyao", e.toString());
                }
            }
        });
    }


    /**
     * 获取直播详情后跳转到直播确认订单页面
     */
    private void getLiveInfo(int entityId) {
        // Sends the tapped live item's id under the key courseId, as a POST, unlike the GET used
        // for courses.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(entityId));
        params.put("userId", String.valueOf(userId));

        ILog.i(Address.LIVE_INFO + "?" + params + "-------------------直播详情");
        OkHttpUtils.post().params(params).url(Address.LIVE_INFO).build().execute(new PublicLiveEntityCallback() {
            // Failures are ignored here, so a failed lookup simply opens nothing.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(LiveEntity entity, int id) {
                if (!TextUtils.isEmpty(entity.toString())) {
                    try {
                        if (entity.isSuccess()) {
                            Intent intent = new Intent(getActivity(), ConfirmOrderLiveActivity.class);
                            // Unlike goCourseDetails, this puts the whole LiveEntity response into
                            // the extra.
                            intent.putExtra("publicEntity", entity);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }
}
