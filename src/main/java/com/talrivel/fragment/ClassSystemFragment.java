/*
 * Shows a paged list of courses fetched with sellType SYSTEM for the subject id passed in the
 * arguments, and opens a detail screen for the tapped item. Unlike the load-more paths that move
 * the field first, this one advances the page field only when a page arrives: load-more asks for
 * page + 1, and success stores the page received. Refresh empties the list at once, and each
 * success appends to it. The empty view is shown or hidden according to the list size.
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
 * 类描述：系统课程fragment
 */
public class ClassSystemFragment extends BaseFragment {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView listview;
    @BindView(R.id.null_layout)
    LinearLayout nullLayout;
    /**
     * Replaced on every successful response, always over recommendList.
     */
    private HomeIndicatorsListviewAdapter listviewAdapter;
    /**
     * Every course loaded since the last refresh; click positions index into it.
     */
    private List<EntityCourse> recommendList = new ArrayList<EntityCourse>();
    /**
     * Last page loaded successfully (1 before any load); load-more requests the one after it.
     */
    private int page = 1;
    /**
     * Subject id from the arguments, sent as subId.
     */
    private int Index;

    @Override
    protected void initComponent() {
        // Bundle.getInt returns 0 when the "Index" key is absent.
        Index = getArguments().getInt("Index");

    }

    @Override
    protected void initData() {
        getMainIndicators(page);
    }


    @Override
    protected void addListener() {
        // Gestures are delivered to this fragment's onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);//刷新和加载
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent();
                    // A null sellType or out-of-range position throws, and the empty catch drops
                    // the click.
                    String sellType = recommendList.get(position).getSellType();
                    // PACKAGE and LIVE_SYSTEM open the same system screen; any other sellType
                    // starts an intent with no class or courseId.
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
     * Loads one page and appends it. Inside the callbacks, page means this parameter, the page
     * asked for.
     */
    public void getMainIndicators(int page) { //主指标
        Map<String, String> map = new HashMap<String, String>();
        map.put("page.currentPage", String.valueOf(page));
        map.put("subId", String.valueOf(Index));
        map.put("sellType", "SYSTEM");
        // Each request shows the loading indicator; both callbacks cancel it.
        showLoading(getActivity());
        ILog.i(Address.MAININDICATORSCOURSE + "?" + map);
        OkHttpUtils.post().params(map).url(Address.MAININDICATORSCOURSE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The field is untouched on error, so a failed load-more of page 3 leaves it at 2
                // and the next load-more asks for 3 again.
                cancelLoading();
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
                        // Recorded only on success, the step that makes later load-mores ask for
                        // the right page.
                        ClassSystemFragment.this.page = page;
                        // With 4 pages in total, a response for page 4 turns load-more off and one
                        // for page 3 keeps it on.
                        if (publicEntity.getEntity().getPage().getTotalPageSize() <= page) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                        // Always appends; a refresh has already emptied the list before page 1 is
                        // requested.
                        recommendList.addAll(publicEntity.getEntity().getCourseList());
                        // The new adapter resets the scroll. Example for the selection below: 10
                        // items shown plus 10 from page 2 gives 20, and position 20 - 10 = 10 is
                        // selected.
                        listviewAdapter = new HomeIndicatorsListviewAdapter(getActivity(), recommendList);
                        listview.setAdapter(listviewAdapter);
                        if (page >= 2) listview.setSelection(recommendList.size() - publicEntity.getEntity().getCourseList().size());
                        listviewAdapter.notifyDataSetChanged();
                        // An empty page 1 shows the empty view; any item hides it again.
                        if (recommendList.size() > 0) {
                            nullLayout.setVisibility(View.GONE);
                        } else {
                            nullLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A failed result shows the empty view over whatever is already listed.
                        nullLayout.setVisibility(View.VISIBLE);
                        Log.i("lala", "shibai");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_class_system;
    }

    @Override
    public void onRefresh() {
        // The list is emptied right away, so the screen is blank during the delay and stays blank
        // if the reload fails.
        page = 1;
        recommendList.clear();
        // The adapter is null until the first successful response.
        if (listviewAdapter != null) listviewAdapter.notifyDataSetChanged();
        // The task reads the page field when it runs, after REFRSHMAXTIME.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMainIndicators(page);
            }
        }, TimeConstant.REFRSHMAXTIME);

    }

    @Override
    public void onLoadMore() {
        // Page advances only once the next page has loaded, so a failed page is requested again.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMainIndicators(page + 1);
            }
        }, TimeConstant.REFRSHMAXTIME);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tied to view destruction, so the indicator goes when the view does.
        cancelLoading();
    }
}
