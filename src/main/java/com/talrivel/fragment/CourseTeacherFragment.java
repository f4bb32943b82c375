/*
 * Shows the teachers of one course, taken from the course-details reply. The course comes from the
 * "entity" argument, and the user id comes from shared preferences. Loading starts in lazyInit
 * rather than initData, which is empty. Pull-to-refresh repeats the same request with the course
 * id stored there. Tapping a teacher passes that teacher entity to the detail screen.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.adapter.TeacherListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.ruizhihongyang.TeacherDetailActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Description: 课程主讲
 */


public class CourseTeacherFragment extends BaseFragment{
    @BindView(R.id.teacher_list_view)
    RecyclerView listView;
    @BindView(R.id.teacher_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private TeacherListAdapter listAdapter;
    //课程id
    private int courseId;
    //用户id
    private int userId;
    /**
     * Course object passed in the arguments; only its id is used, to request fresh details.
     */
    private EntityPublic entityPublic;


    @Override
    protected int initContentView() {
        return R.layout.fragment_course_lecturer;
    }

    @Override
    protected void initComponent() {
        refreshLayout.setColorSchemeResources(R.color.color_main);
        // -1 is used when no "userId" preference is stored; the value is sent as is with each
        // details request.
        userId = (Integer) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        // getArguments() must be non-null here. The entity itself may still be null if the key is
        // absent, which lazyInit checks before loading.
        entityPublic = (EntityPublic) getArguments().getSerializable("entity");
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new TeacherListAdapter();
        listView.setAdapter(listAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyInit(boolean isVisibleToUser) {
        super.lazyInit(isVisibleToUser);
        // courseId stays 0 until this sets it, and the refresh listener reuses whatever value was
        // stored here.
        if (entityPublic != null) {
            refreshLayout.setRefreshing(true);
            //课程id
            courseId = entityPublic.getCourse().getId();
            getCourseDetails();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherEntity teacherEntity = (TeacherEntity) adapter.getItem(position);
                if (teacherEntity == null) return;
                Intent intent = new Intent();
                intent.putExtra("publicEntity",teacherEntity);
                intent.setClass(requireActivity(),TeacherDetailActivity.class);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the details request for the stored courseId; there is no paging, so the
                // whole teacher list is fetched again.
                getCourseDetails();
            }
        });
    }

    private void getCourseDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        // Unlike the course list, this is a GET sending courseId and userId.
        OkHttpUtils.get().params(map).url(Address.COURSE_DETAILS).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                refreshLayout.setRefreshing(false);
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int i) {
                refreshLayout.setRefreshing(false);
                // Only a success reply replaces the teachers; on failure the list keeps what it
                // had.
                if (publicEntity.isSuccess()) {
                    // The teacher list is read from the course nested in the reply entity.
                    listAdapter.setNewData(publicEntity.getEntity().getCourse().getTeacherList());
                }
                // Set after every reply and on error; the adapter shows it only while the list is
                // empty.
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }
        });
    }
}
