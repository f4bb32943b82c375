/*
 * Lists the teachers of a live course and opens a teacher's detail page on tap. initComponent
 * reads the course id from the LiveEntity in the arguments and the user id from shared
 * preferences. lazyInit and pull-to-refresh both post these ids to Address.LIVE_INFO through
 * getLiveInfo. Its callback stops the refresh spinner and fills the adapter with the returned
 * teacher list.
 */
package com.talrivel.live2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.EntityLive;
import com.talrivel.entity.LiveEntity;
import com.talrivel.entity.PublicLiveEntityCallback;
import com.talrivel.live2.adapter.LiveTeacherAdapter;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.ruizhihongyang.TeacherDetailActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 直播课详情-老师
 */
public class DetailsTeacherFragment extends BaseFragment {

    @BindView(R.id.teacher_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.teacher_list_view)
    RecyclerView listView;

    private int courseId;
    private int userId;

    private LiveTeacherAdapter listAdapter;
    private LiveEntity publicEntity;

    @Override
    protected int initContentView() {
        return R.layout.fragment_details_teacher;
    }

    @Override
    protected void initComponent() {
        refreshLayout.setColorSchemeResources(R.color.color_main);

        //获取用户id和从上个界面传递过来的序列化对象
        Bundle bundle = getArguments();
        // userId falls back to -1 when none is stored, and that value is sent as-is in each
        // request.
        userId = (Integer) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        publicEntity = (LiveEntity) bundle.getSerializable("publicEntity");
        // Without a passed entity, courseId keeps its default of 0, and 0 is what gets sent.
        if (publicEntity != null) {
            courseId = publicEntity.getEntity().getId();
        }

        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new LiveTeacherAdapter();
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void addListener() {
        //列表条目的点击事件
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped EntityLive is forwarded whole under "publicEntity" to
                // TeacherDetailActivity, with islive set to true.
                EntityLive publicClass = (EntityLive) adapter.getItem(position);
                if (publicClass == null) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("publicEntity", publicClass);
                intent.putExtra("islive", true);
                intent.setClass(requireActivity(), TeacherDetailActivity.class);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLiveInfo(courseId);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInit(boolean isVisible) {
        super.lazyInit(isVisible);
        // Shows the spinner before the request starts; both callbacks in getLiveInfo hide it
        // again.
        refreshLayout.setRefreshing(true);
        getLiveInfo(courseId);
    }

    private void getLiveInfo(int courseId) {
        //获取需要提交的参数
        Map<String, String> infoParams = new HashMap<>();
        infoParams.put("courseId", String.valueOf(courseId));
        infoParams.put("userId", String.valueOf(userId));
        String infoUrl = Address.LIVE_INFO;
        OkHttpUtils
                .post()
                .params(infoParams)
                .url(infoUrl)
                .build()
                .execute(new PublicLiveEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.setRefreshing(false);
                        listAdapter.setEmptyView(R.layout.empty_layout,listView);
                    }

                    // This publicEntity is the fresh response and shadows the field, so the field
                    // set in initComponent is not updated.
                    @Override
                    public void onResponse(LiveEntity publicEntity, int id) {
                        refreshLayout.setRefreshing(false);
                        // On an unsuccessful response the current list is kept. The empty view is
                        // registered either way, so it appears whenever the adapter holds no
                        // items.
                        if (publicEntity.isSuccess()) {
                            listAdapter.setNewData(publicEntity.getEntity().getTeacherList());
                        }
                        listAdapter.setEmptyView(R.layout.empty_layout,listView);
                    }
                });
    }
}
