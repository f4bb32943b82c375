/*
 * Shows a paged list of courses for one subject. The list is loaded by POSTing the page number,
 * subject id and sell type to the course-list address. initComponent registers with EventBus and
 * reads the arguments, then initData requests page 1. Load-more advances currentPage,
 * pull-to-refresh resets it to 1, and a ReloadSortCourseEvent resets it and swaps in a new subject
 * id. Each response replaces the list on page 1 and appends to it otherwise; the server's total
 * page count decides whether more can load. Tapping an item opens a details screen picked by the
 * item's sell type.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.adapter.SortListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.course.CourseDetails96kSystemActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PageEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.ReloadSortCourseEvent;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.ILog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 课程Fragment
 */


public class CourseSortFragment extends BaseFragment{
    @BindView(R.id.sort_course_list_view)
    RecyclerView listView;
    @BindView(R.id.sort_course_refresh)
    SwipeRefreshLayout refreshLayout;
    private SortListAdapter listAdapter;
    /**
     * 1-based page last requested; the response callback reads this field to choose between
     * replacing and appending.
     */
    private int currentPage=1;
    /**
     * Subject sent as "subId"; reload events may replace it, while subjectType stays as read from
     * the arguments.
     */
    private int subjectId;
    private String subjectType;

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_sort;
    }

    @Override
    protected void initComponent() {
        // Paired with the unregister in onDestroy, so reload events reach this fragment only while
        // it exists.
        EventBus.getDefault().register(this);
        // With no arguments at all, subjectId stays 0 and subjectType stays null; with a bundle,
        // the missing keys fall back to 0 and "ALL".
        if (getArguments()!=null){
            subjectId = getArguments().getInt("Id", 0);
            subjectType = getArguments().getString("type", "ALL");
        }
        refreshLayout.setColorSchemeResources(R.color.color_main);
        // Shows the spinner before the first request made from initData; both callback paths turn
        // it off again.
        refreshLayout.setRefreshing(true);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new SortListAdapter();
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        getListData(currentPage, subjectId, subjectType);
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The field is advanced before the request is sent. Example: with page 1 shown,
                // reaching the end requests page 2. If that fails, onError lowers the page back to
                // 1.
                currentPage++;
                getListData(currentPage, subjectId, subjectType);
            }
        }, listView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the whole list instead of appending to
                // it.
                currentPage = 1;
                getListData(currentPage, subjectId, subjectType);
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, and such taps are ignored.
                EntityCourse page = (EntityCourse) adapter.getItem(position);
                if (page == null || page.getSellType() == null) return;
                String sellType = page.getSellType();
                Intent intent=new Intent();
                // An unknown sellType opens nothing.
                switch (sellType){
                    case "COURSE":
                        intent.setClass(requireActivity(), CourseDetails96kActivity.class);
                        intent.putExtra("courseId",page.getId());
                        break;
                    case "LIVE":
                        intent.setClass(requireActivity(), JLLiveDetailsActivity.class);
                        intent.putExtra("courseId",page.getId());
                        break;
                    case "PACKAGE":
                    case "LIVE_SYSTEM":
                        intent.setClass(requireActivity(), CourseDetails96kSystemActivity.class);
                        intent.putExtra("courseId",page.getId());
                        break;
                    case "OFFLINE":
                        intent.setClass(requireActivity(), CourseDetails96kLineActivity.class);
                        intent.putExtra("courseId",page.getId());
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * The currentPage parameter shadows the field; only the parameter is sent, while the callback
     * reads the field as it stands when the reply arrives.
     */
    public void getListData(int currentPage, int id, String sellType) {
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", String.valueOf(currentPage));
        map.put("subId", String.valueOf(id));
        map.put("sellType", sellType);
        ILog.i(Address.MAININDICATORSCOURSE + "?" + map + "---" + "获取分类课程列表");
        // Both callbacks stop the refresh spinner first, so a pull-to-refresh never stays spinning
        // whatever the result.
        OkHttpUtils.post().params(map).url(Address.MAININDICATORSCOURSE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                refreshLayout.setRefreshing(false);
                // Undoes the load-more increment; a failed first page stays at 1.
                if (CourseSortFragment.this.currentPage > 1) CourseSortFragment.this.currentPage--;
                listAdapter.loadMoreFail();
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }
            @Override
            public void onResponse(PublicEntity publicEntity, int i) {
                refreshLayout.setRefreshing(false);
                // An exception thrown while reading the response, such as from a missing entity or
                // page, is printed and swallowed; the spinner was already stopped above.
                try {
                    if (publicEntity.isSuccess()) {
                        PageEntity page = publicEntity.getEntity().getPage();
                        // Page 1 replaces the adapter data, and later pages append to it.
                        if (CourseSortFragment.this.currentPage==1){
                            listAdapter.setNewData(publicEntity.getEntity().getCourseList());
                        }else {
                            listAdapter.addData(publicEntity.getEntity().getCourseList());
                        }
                        // Example: with totalPageSize 3, page 2 calls loadMoreComplete so
                        // scrolling can fetch page 3. At page 3 the condition fails and
                        // loadMoreEnd stops further loading.
                        if (page.getTotalPageSize() > CourseSortFragment.this.currentPage) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    } else {
                        // A non-success reply empties the list on any page, not only on page 1.
                        listAdapter.setNewData(null);
                        listAdapter.notifyDataSetChanged();
                        listAdapter.setEmptyView(R.layout.empty_layout, listView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every reply; the adapter shows this empty layout only while its data
                // is empty.
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }
        });
    }
    /**
     * Delivered on the main thread, so it can touch the refresh layout and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ReloadSortCourseEvent event) {
        currentPage=1;
        subjectId=event.getSubjectId();
        refreshLayout.setRefreshing(true);
        getListData(currentPage, this.subjectId, subjectType);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the fragment and keep calling reload
        // after it is gone.
        EventBus.getDefault().unregister(this);
    }
}
