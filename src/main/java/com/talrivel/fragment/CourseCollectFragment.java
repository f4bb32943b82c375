/*
 * Shows the signed-in user's favourited courses as a paged, pull-to-refresh list, loaded from the
 * server page by page into one shared list that the adapter displays. Refresh resets to page 1 and
 * clears the list before reloading, while load-more bumps the page and appends. Edit, delete,
 * clear and done commands arrive as EventBus events: edit mode turns item taps into check toggles,
 * delete sends the checked favourite ids to the server and drops them locally on success, and
 * clear empties everything. Outside edit mode a tap opens a detail screen chosen by the item's
 * sell type.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.MyCollectionAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.course.CourseDetails96kSystemActivity;
import com.talrivel.entity.CollectionEntity;
import com.talrivel.entity.MessageEvents;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.Collection;
import com.talrivel.utils.ILog;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.TimeConstant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's item click listener and as the swipe layout's refresh and load-more
 * listener, wired in addListener.
 */
public class CourseCollectFragment extends BaseFragment implements MyCollectionAdapter.OnItemClickListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.null_layout)
    LinearLayout nullLayout;
    /**
     * Single backing list shared with the adapter; server responses append to it and local deletes
     * remove from it, each followed by a notify so the adapter stays in sync.
     */
    private List<CollectionEntity.EntityBean.FavouriteCoursesListBean> list;
    private int currentPage = 1;
    private MyCollectionAdapter adapter;
    /**
     * True while edit mode is on; switches item taps between toggling checks and opening details.
     */
    private boolean isEdit;
    private int userId;
    /**
     * Reused buffer for the comma-separated favourite ids sent with the delete request; emptied at
     * the start of each delete.
     */
    private StringBuilder ids;

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_collect;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // Registered here and unregistered in onDestroyView, so edit events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        showLoading(getActivity());
        list = new ArrayList<>();
        ids = new StringBuilder();
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Falls back to -1 when no user id is stored; the request is still sent with that value.
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        // The initial load requests page 1 with type 1, the same type every call in this class
        // uses.
        getCollection(userId, currentPage, 1);
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditEvent(MessageEvents.EditEvent messageEvent) {
        // The event goes to every registered subscriber, so only the fragment currently visible to
        // the user acts on it.
        if (getUserVisibleHint()) {
            switch (messageEvent.getType()) {
                case "编辑"://编辑
                    if (adapter != null) {
                        adapter.isEdit(true);
                        isEdit = true;
                    }
                    break;
                case "删除"://删除
                    // Builds the id list from checked items, e.g. checked favourites 12 and 30
                    // give "12,30," and the trailing comma is then cut to give "12,30".
                    ids.delete(0, ids.length());
                    for (int i = 0, m = list.size(); i < m; i++) {
                        if (list.get(i).isCheck()) {
                            ids.append(list.get(i).getFavouriteId() + ",");
                        }
                    }
                    if (ids.length() > 0) {
                        ids.deleteCharAt(ids.length() - 1);
                    }
                    // Nothing checked leaves the buffer empty, so the user is told to select items
                    // and no request is sent.
                    if (!TextUtils.isEmpty(ids.toString())) {
                        delCollection(ids.toString(), 1);
                    } else {
                        IToast.show(getActivity(), "请选择要删除的收藏");
                    }
                    break;
                case "清空"://清空
                    clearCollection(userId, 1);
                    break;
                case "完成"://完成
                    if (adapter != null) {
                        adapter.isEdit(false);
                        isEdit = false;
                    }
                    // Leaving edit mode unchecks every item so a later edit session starts with
                    // nothing selected.
                    for (CollectionEntity.EntityBean.FavouriteCoursesListBean listBean : list) {
                        listBean.setCheck(false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // In edit mode a tap only flips the item's check flag and redraws; outside edit mode, a
        // null sell type does nothing.
        if (isEdit) {
            if (list.get(position).isCheck()) {
                list.get(position).setCheck(false);
            } else {
                list.get(position).setCheck(true);
            }
            adapter.notifyDataSetChanged();
        } else if (list.get(position).getSellType() != null) {
            Intent intent = new Intent();
            // An unknown sell type leaves the intent without a target class, so nothing is
            // opened.
            switch (list.get(position).getSellType()) {
                case "COURSE":
                    intent.setClass(getActivity(), CourseDetails96kActivity.class);
                    intent.putExtra("courseId", list.get(position).getCourseId());
                    break;
                case "PACKAGE":
                case "LIVE_SYSTEM":
                    intent.setClass(getActivity(), CourseDetails96kSystemActivity.class);
                    intent.putExtra("courseId", list.get(position).getCourseId());
                    break;
                case "LIVE":
                    intent.setClass(getActivity(), JLLiveDetailsActivity.class);
                    intent.putExtra("courseId", list.get(position).getCourseId());
                    break;
                case "OFFLINE":
                    intent.setClass(getActivity(), CourseDetails96kLineActivity.class);
                    intent.putExtra("courseId", list.get(position).getCourseId());
                    break;
                default:
                    return;
            }
            startActivity(intent);
        }
    }

    /**
     * @param userId      用户ID
     * @param currentPage 第几页
     * @param type        收藏类型
     */
    public void getCollection(int userId, final int currentPage, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", String.valueOf(currentPage));
        map.put("userId", String.valueOf(userId));
        map.put("type", String.valueOf(type));
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.MY_COLLECTION)
                .build()
                .execute(new Collection() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The spinners and the loading dialog are stopped on failure too,
                        // otherwise the swipe layout would stay stuck refreshing or loading.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(CollectionEntity response, int id) {
                        try {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            cancelLoading();
                            // Load-more stays enabled only while pages remain, e.g. with 3 total
                            // pages, page 2 keeps it on and page 3 turns it off; this runs before
                            // the success check.
                            if (response.getEntity().getPage().getTotalPageSize() <= currentPage) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            } else {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            }
                            if (response.isSuccess()) {
                                List<CollectionEntity.EntityBean.FavouriteCoursesListBean> favouriteCoursesList = response.getEntity().getFavouriteCoursesList();
                                if (favouriteCoursesList != null && favouriteCoursesList.size() > 0) {
                                    // New items are appended, not replaced, so pages accumulate;
                                    // refresh clears the list beforehand.
                                    for (int i = 0, mm = favouriteCoursesList.size(); i < mm; i++) {
                                        list.add(favouriteCoursesList.get(i));
                                    }
                                    // The adapter is created on the first non-empty page and wired
                                    // to this fragment's click handler; afterwards the same
                                    // adapter is only notified.
                                    if (adapter == null) {
                                        adapter = new MyCollectionAdapter(getActivity(), list);
                                        adapter.setOnItemClickListener(CourseCollectFragment.this);
                                        swipeTarget.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                // The empty-state layout is shown whenever the accumulated list is
                                // still empty after a successful response.
                                if (list.size() == 0) {
                                    nullLayout.setVisibility(View.VISIBLE);
                                } else {
                                    nullLayout.setVisibility(View.GONE);
                                }
                            } else {
                                IToast.show(getActivity(), response.getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    public void delCollection(final String ids, final int type) {
        // The loading dialog started here is closed on both the error and the response path.
        showLoading(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("type", String.valueOf(type));
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.DELETE_COURSE_COLLECT)
                .build()
                .execute(new Collection() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(CollectionEntity response, int id) {
                        cancelLoading();
                        try {
                            if (response.isSuccess()) {
                                // Walks backwards so removing an index does not shift items not
                                // yet visited, e.g. with items 1 and 2 checked out of 0 to 3,
                                // removing 2 then 1 leaves the original items 0 and 3.
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    if (list.get(i).isCheck()) {
                                        list.remove(i);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // Only the empty case changes the empty-state view here; a
                                // non-empty list leaves it as it was.
                                if (list.size() == 0) {
                                    nullLayout.setVisibility(View.VISIBLE);
                                }
                                IToast.show(getActivity(), response.getMessage());
                            } else {
                                IToast.show(getActivity(), response.getMessage());
                            }
                        } catch (Exception e) {
                            ILog.i(e.getMessage());
                        }
                    }
                });
    }

    public void clearCollection(final int userId, int type) {
        showLoading(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("type", String.valueOf(type));
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.CLEAR_COLLECTION)
                .build()
                .execute(new Collection() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(CollectionEntity response, int id) {
                        cancelLoading();
                        try {
                            if (response.isSuccess()) {
                                // Clear drops all local items once the server confirms, so the
                                // empty-state layout is always shown afterwards.
                                list.clear();
                                adapter.notifyDataSetChanged();
                                if (list.size() == 0) {
                                    nullLayout.setVisibility(View.VISIBLE);
                                }
                                IToast.show(getActivity(), "清空成功");
                            } else {
                                IToast.show(getActivity(), response.getMessage());
                            }
                        } catch (Exception e) {
                            ILog.i(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The page is reset at once, while clearing the list and refetching wait for the delay
        // posted on the swipe layout.
        currentPage = 1;
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getCollection(userId, currentPage, 1);
            }
        }, TimeConstant.REFRSHMAXTIME);
    }

    @Override
    public void onLoadMore() {
        // The page counter advances before the request, and the delayed fetch reads the field when
        // it runs.
        currentPage += 1;
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCollection(userId, currentPage, 1);
            }
        }, TimeConstant.REFRSHMAXTIME);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initComponent.
        EventBus.getDefault().unregister(this);
    }
}
