/*
 * Lists offline courses for one subject in a ListView inside a SwipeToLoadLayout, and opens the
 * matching detail screen when a row is tapped. The subject id comes from the fragment arguments as
 * Index and is sent as subId, with sellType OFFLINE, to Address.MAININDICATORSCOURSE. Refresh and
 * load-more both adjust the page field and then call getMainIndicators. Its callback replaces or
 * appends to recommendList, rebuilds the adapter over it and sets whether more pages may load. A
 * loading indicator is shown for each request and dismissed in both callbacks and in onDestroy.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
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
 * 线下课程列表
 */
public class ClassLineFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView listview;

    @BindView(R.id.null_layout)
    LinearLayout nullLayout;
    /**
     * Backing list for every adapter built here. It accumulates all loaded pages, and the click
     * handler indexes it by row position.
     */
    private List<EntityCourse> recommendList = new ArrayList<>();
    /**
     * One-based page number of the latest request, changed by onRefresh, onLoadMore and the error
     * rollback.
     */
    private int page = 1;
    private int Index;
    private HomeIndicatorsListviewAdapter listviewAdapter;
    @Override
    protected int initContentView() {
        return R.layout.item_class_alll;
    }

    @Override
    protected void initComponent() {
        // getArguments must be non-null here; a Bundle without the "Index" key yields 0.
        Index = getArguments().getInt("Index");
    }

    @Override
    protected void initData() {
        getMainIndicators(page);
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    Intent intent = new Intent();
                    // The row's sellType picks the screen. COURSE, PACKAGE or LIVE_SYSTEM, LIVE
                    // and OFFLINE each map to a detail activity, and every one of them receives
                    // the row id as courseId.
                    String sellType = recommendList.get(i).getSellType();
                    if (sellType.equals("COURSE")) {
                        intent.setClass(getActivity(), CourseDetails96kActivity.class);
                        intent.putExtra("courseId", recommendList.get(i).getId());
                    } else if (sellType.equals("PACKAGE") || sellType.equals("LIVE_SYSTEM")) {
                        intent.setClass(getActivity(), CourseDetails96kSystemActivity.class);
                        intent.putExtra("courseId", recommendList.get(i).getId());
                    } else if (sellType.equals("LIVE")) {
                        intent.setClass(getActivity(), JLLiveDetailsActivity.class);
                        intent.putExtra("courseId", recommendList.get(i).getId());
                    } else if (sellType.equals("OFFLINE")) {
                        intent.setClass(getActivity(), CourseDetails96kLineActivity.class);
                        intent.putExtra("courseId", recommendList.get(i).getId());
                    }
                    // Any exception while reading the row or starting the activity is caught and
                    // ignored, so such a tap does nothing.
                    startActivity(intent);
                }catch (Exception e){
                }
            }
        });
    }
    /**
     * The parameter page shadows the field. In the callbacks, page means this parameter, while the
     * field is written through the qualified name.
     */
    public void getMainIndicators(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", String.valueOf(page));
        map.put("subId", String.valueOf(Index));
        map.put("sellType", "OFFLINE");
        // Each call shows the loading indicator; both onError and onResponse call cancelLoading.
        showLoading(getActivity());
        ILog.i(Address.MAININDICATORSCOURSE + "?" + map);
        OkHttpUtils.post().params(map).url(Address.MAININDICATORSCOURSE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error a load-more page is rolled back so it is requested again.
                if (page > 1 && ClassLineFragment.this.page == page) ClassLineFragment.this.page--;
                cancelLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                try {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (response.isSuccess()) {
                        // With 4 total pages, a response for page 4 disables load-more, while one
                        // for page 3 enables it.
                        if (response.getEntity().getPage().getTotalPageSize() <= page) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                        // Page 1 replaces the list; later pages append before the adapter is
                        // rebuilt, so the new adapter shows all pages loaded so far.
                        if (page == 1) recommendList.clear();
                        recommendList.addAll(response.getEntity().getCourseList());
                        // A new adapter is built on every success, always over the same
                        // recommendList, rather than notifying the old one.
                        listviewAdapter = new HomeIndicatorsListviewAdapter(getActivity(), recommendList);
                        listview.setAdapter(listviewAdapter);
                        // After the first page the list is scrolled to the first newly appended
                        // row.
                        if (page >= 2) {
                            // For example, 20 rows before and 10 returned gives a size of 30, so
                            // the selection is 20.
                            listview.setSelection(recommendList.size() - response.getEntity().getCourseList().size());
                        }
                        listviewAdapter.notifyDataSetChanged();

                    } else {//请求失败
                        // A failed response only shows the empty layout; the list and the page
                        // number are left as they were.
                        nullLayout.setVisibility(View.VISIBLE);
                        Log.i("lala", "shibai");
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Dismisses the indicator if a request is still outstanding when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelLoading();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The list keeps its items during the delay; page 1 replaces them once it loads.
        // Both refresh and load-more wait TimeConstant.REFRSHMAXTIME before requesting. The page
        // read inside the runnable is the field at run time.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMainIndicators(page);
            }
        }, TimeConstant.REFRSHMAXTIME);
    }

    @Override
    public void onLoadMore() {
        // The increment happens at once, before the delayed request; onError lowers it again if
        // that page fails.
        page++;
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMainIndicators(page);
            }
        }, TimeConstant.REFRSHMAXTIME);
    }
}
