/*
 * Shows a paged list of courses fetched with sellType SINGLE for the subject id passed in the
 * arguments, and opens a detail screen for the tapped item. initComponent reads the id, initData
 * loads page 1, and the swipe layout's refresh and load-more gestures run getMainIndicators after
 * a delay. Each successful response merges its courses into recommendList, which the adapter, the
 * click handler and the restored scroll position share. The page field holds the page last
 * requested; load-more raises it first and a failed request sets it back to one below the failed
 * page.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.HomeIndicatorsListviewAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.course.CourseDetails96kSystemActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.ILog;
import com.talrivel.utils.TimeConstant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 类描述：单科课程
 */
public class ClassSingleFragment extends BaseFragment {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView listview;
    @BindView(R.id.null_layout)
    LinearLayout nullLayout;
    /**
     * New instance on every successful response, always wrapping recommendList.
     */
    private HomeIndicatorsListviewAdapter listviewAdapter;
    /**
     * All courses loaded so far in page order; ListView positions map directly onto it.
     */
    private List<EntityCourse> recommendList = new ArrayList<EntityCourse>();
    /**
     * 1-based page last requested, read by the delayed tasks when they run.
     */
    private int page = 1;
    /**
     * Subject id from the arguments, sent as subId.
     */
    private int Index;

    @Override
    protected void initComponent() {
        // An absent "Index" key gives 0 from Bundle.getInt; a missing Bundle throws here.
        Index = getArguments().getInt("Index");
    }

    @Override
    protected void initData() {
        getMainIndicators(page);
    }

    @Override
    protected void addListener() {
        // The fragment is both listeners, so the gestures land in onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);//刷新和加载
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent();
                    // A null sellType or bad position throws, and the empty catch drops the click.
                    String sellType = recommendList.get(position).getSellType();
                    // Five sellType values are recognised, PACKAGE and LIVE_SYSTEM going to the
                    // same screen; any other value reaches startActivity with an intent that has
                    // no class or courseId.
                    if (sellType.equals("COURSE")) {
                        intent.setClass(getActivity(), CourseDetails96kActivity.class);
                        intent.putExtra("courseId", recommendList.get(position).getId());
                    } else if (sellType.equals("PACKAGE")) {
                        intent.setClass(getActivity(), CourseDetails96kSystemActivity.class);
                        intent.putExtra("courseId", recommendList.get(position).getId());
                    } else if (sellType.equals("LIVE")) {
                        intent.setClass(getActivity(), JLLiveDetailsActivity.class);
                        intent.putExtra("courseId", recommendList.get(position).getId());
                    } else if (sellType.equals("LIVE_SYSTEM")) {
                        intent.setClass(getActivity(), CourseDetails96kSystemActivity.class);
                        intent.putExtra("courseId", recommendList.get(position).getId());
                    } else if (sellType.equals("OFFLINE")) {
                        intent.setClass(getActivity(), CourseDetails96kLineActivity.class);
                        intent.putExtra("courseId", recommendList.get(position).getId());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fetches one page and folds it into recommendList. The callbacks see this parameter as page,
     * the page requested, and reach the field as ClassSingleFragment.this.page.
     */
    public void getMainIndicators(int page) { //主指标
        Map<String, String> map = new HashMap<String, String>();
        map.put("page.currentPage", String.valueOf(page));
        map.put("subId", String.valueOf(Index));
        map.put("sellType", "SINGLE");
        // Each request shows the loading indicator, cancelled in both callbacks.
        showLoading(getActivity());
        ILog.i(Address.MAININDICATORSCOURSE + "?" + map);
        OkHttpUtils.post().params(map).url(Address.MAININDICATORSCOURSE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                cancelLoading();
                // Derived from the failed page, not the current field: a failed page 4 sets the
                // field to 3, while a failed page 1 leaves it unchanged.
                if (page > 1) ClassSingleFragment.this.page = page - 1;
                // Both spinners stop, whichever gesture led here.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int i) {
                cancelLoading();
                try {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (publicEntity.isSuccess()) {
                        // Compares the server's total page count with the page just received:
                        // total 5 and page 5 turns load-more off, page 4 keeps it on.
                        if (publicEntity.getEntity().getPage().getTotalPageSize() <= page) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                        // Page 1 starts the list over; later pages append.
                        if (page == 1) recommendList.clear();
                        recommendList.addAll(publicEntity.getEntity().getCourseList());
                        // Replacing the adapter resets the scroll, which the setSelection below
                        // undoes for later pages: 30 items shown plus 15 new gives 45, and
                        // position 45 - 15 = 30 is selected.
                        listviewAdapter = new HomeIndicatorsListviewAdapter(getActivity(), recommendList);
                        listview.setAdapter(listviewAdapter);
                        // Only pages after the first are scrolled down, to the first newly loaded
                        // item.
                        if (page >= 2) listview.setSelection(recommendList.size() - publicEntity.getEntity().getCourseList().size());
                        listviewAdapter.notifyDataSetChanged();
                    } else {
                        // On a failed result the empty view is shown on top of any existing items;
                        // no code here hides it.
                        nullLayout.setVisibility(View.VISIBLE);
                        Log.i("lala", "shibai");
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // The list is cleared only when the reload succeeds, so it keeps its items during the
        // delay.
        page = 1;
        // The delay is TimeConstant.REFRSHMAXTIME; the page is read when the task runs.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMainIndicators(page);
            }
        }, TimeConstant.REFRSHMAXTIME);

    }


    @Override
    public void onLoadMore() {
        // Incremented eagerly; an error response rolls it back.
        page++;
        // Same delayed pattern as refresh, fetching whatever page holds when the task runs.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMainIndicators(page);
            }
        }, TimeConstant.REFRSHMAXTIME);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses an indicator still showing if the fragment is destroyed mid-request.
        cancelLoading();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_class_single;
    }
}
