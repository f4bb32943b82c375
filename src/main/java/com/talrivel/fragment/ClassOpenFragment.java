/*
 * Shows a paged list of courses fetched with sellType PUBLIC for the subject id passed in the
 * arguments, and opens a detail screen for the tapped item. initComponent reads the id, initData
 * loads page 1, and the swipe layout's refresh and load-more gestures schedule getMainIndicators
 * after a delay. Each successful response merges its courses into recommendList, which the
 * adapter, the click handler and the scroll position all read. Load-more stays enabled only while
 * pages remain. The page field is the page last asked for: load-more raises it before the request,
 * and an error lowers it again.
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
 * 类描述：公开课
 */
public class ClassOpenFragment extends BaseFragment {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView listview;
    @BindView(R.id.null_layout)
    LinearLayout nullLayout;
    /**
     * Rebuilt on every successful response around the same recommendList.
     */
    private HomeIndicatorsListviewAdapter listviewAdapter;
    /**
     * Every course loaded so far, in page order; click positions index straight into it.
     */
    private List<EntityCourse> recommendList = new ArrayList<EntityCourse>();
    /**
     * 1-based page last requested; refresh resets it to 1 and load-more raises it before
     * requesting.
     */
    private int page = 1;
    /**
     * Subject id taken from the arguments and sent as subId with every request.
     */
    private int Index;

    @Override
    protected void initComponent() {
        // Needs an arguments Bundle; Bundle.getInt returns 0 when the "Index" key is absent, so
        // requests would then carry subId 0.
        Index = getArguments().getInt("Index");
    }

    @Override
    protected void initData() {
        getMainIndicators(page);
    }


    @Override
    protected void addListener() {
        // The fragment itself handles both gestures, through onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this);//刷新和加载
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent();
                    // A null sellType or a position outside recommendList throws here, and the
                    // empty catch ends the click without starting anything.
                    String sellType = recommendList.get(position).getSellType();
                    // PACKAGE and LIVE_SYSTEM share the system detail screen; any other sellType
                    // leaves the intent with no target class and no courseId.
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
     * Requests one page and merges it into the list. Inside the callbacks, page is this parameter,
     * the page asked for, while the field is reached as ClassOpenFragment.this.page and may have
     * changed by the time the response arrives.
     */
    public void getMainIndicators(int page) { //主指标
        Map<String, String> map = new HashMap<String, String>();
        map.put("page.currentPage", String.valueOf(page));
        map.put("subId", String.valueOf(Index));
        map.put("sellType", "PUBLIC");
        // Each request shows the loading indicator, and both callbacks cancel it.
        showLoading(getActivity());
        ILog.i(Address.MAININDICATORSCOURSE + "?" + map);
        OkHttpUtils.post().params(map).url(Address.MAININDICATORSCOURSE).build().execute(new PublicEntityCallback() {
            // The rollback runs only while the field still equals the failed page, so a refresh
            // that reset it to 1 meanwhile is kept; a failed page 3 with the field still 3 leaves
            // it at 2.
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network error a load-more page is rolled back so it is requested again.
                if (page > 1 && ClassOpenFragment.this.page == page) ClassOpenFragment.this.page--;
                cancelLoading();
                // Both spinners are stopped because the callback does not know which gesture
                // started the request.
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
                        // With 3 pages in total, a response for page 2 keeps load-more on and one
                        // for page 3 turns it off.
                        if (publicEntity.getEntity().getPage().getTotalPageSize() <= page) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                        // Page 1 replaces the list instead of appending, so a refresh does not
                        // duplicate the items already shown.
                        if (page == 1) recommendList.clear();
                        recommendList.addAll(publicEntity.getEntity().getCourseList());
                        listviewAdapter = new HomeIndicatorsListviewAdapter(getActivity(), recommendList);
                        // Setting a new adapter resets the scroll position. Example for the
                        // selection below: 20 items shown, page 2 brings 10, the size becomes 30
                        // and position 30 - 10 = 20 is selected.
                        listview.setAdapter(listviewAdapter);
                        // Pages after the first are scrolled to their first newly loaded item.
                        if (page >= 2) listview.setSelection(recommendList.size() - publicEntity.getEntity().getCourseList().size());
                        listviewAdapter.notifyDataSetChanged();
                    } else {
                        // A failed result shows the empty view over the current items; nothing in
                        // this class hides it again.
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
        return R.layout.item_class_alll;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses an indicator still showing if the fragment is destroyed mid-request.
        cancelLoading();
    }

    @Override
    public void onRefresh() {
        // Page is reset before the delayed request; the old items stay until page 1 loads
        // successfully and replaces them.
        page = 1;
        // The task reads the page field when it runs, not when it is posted, so another gesture
        // within the delay changes which page is fetched.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMainIndicators(page);
            }
        }, TimeConstant.REFRSHMAXTIME);

    }

    @Override
    public void onLoadMore() {
        // Page is incremented before the request and rolled back if the request fails.
        page++;
        // As with refresh, the delayed task reads the field when it runs.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMainIndicators(page);
            }
        }, TimeConstant.REFRSHMAXTIME);

    }
}
