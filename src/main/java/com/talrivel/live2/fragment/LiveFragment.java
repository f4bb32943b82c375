/*
 * Shows a paged list of live-course search results. The first request comes from search, which
 * stores the query and resets paging to page 1. getListData posts the query and page number to the
 * live list address; its callback replaces the adapter data on page 1 or appends it on later
 * pages, then allows or ends load-more by comparing the server's total page count with
 * currentPage. Scrolling to the end increments currentPage and resends the stored query. Tapping a
 * row opens the detail screen for its sell type, passing the row's id as "courseId".
 */
package com.talrivel.live2.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.adapter.HomeListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.course.CourseDetails96kSystemActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PageEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.ILog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LiveFragment extends BaseFragment {

    @BindView(R.id.search_live_list_view)
    RecyclerView listView;
    /**
     * Page of the latest request, starting at 1; search, load-more and the response callback all
     * share it, and the callback reads this field, not its page argument, to choose between
     * replacing and appending.
     */
    private int currentPage = 1;
    /**
     * Query from the last search call; load-more resends it so later pages belong to the same
     * search.
     */
    private String content;

    private HomeListAdapter listAdapter;

    @Override
    protected int initContentView() {
        return R.layout.fra_liveing;
    }

    @Override
    protected void initComponent() {
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        listAdapter = new HomeListAdapter();
        // Shown while the adapter holds no rows, e.g. before any search or after a search that
        // returns nothing.
        listAdapter.setEmptyView(R.layout.empty_layout, listView);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 is shown, reaching the end sets currentPage to 2 and
                // requests page 2 with the same query.
                currentPage++;
                getListData(content, currentPage);
            }
        }, listView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EntityCourse item = (EntityCourse) adapter.getItem(position);
                // A row with no sell type cannot be matched to a detail screen, so the tap is
                // ignored.
                if (item == null || item.getSellType() == null) {
                    return;
                }
                Intent intent = new Intent();
                // An unknown type opens nothing.
                switch (item.getSellType()) {
                    case "LIVE":
                        intent.setClass(getActivity(), JLLiveDetailsActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    case "COURSE":
                        intent.setClass(getActivity(), CourseDetails96kActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    case "OFFLINE":
                        intent.setClass(getActivity(), CourseDetails96kLineActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    case "PACKAGE":
                    // PACKAGE and LIVE_SYSTEM share one detail screen.
                    case "LIVE_SYSTEM":
                        intent.setClass(getActivity(), CourseDetails96kSystemActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 获取直播课程搜索列表
     */
    public void getListData(String name, int page) {
        Map<String, String> params = new HashMap<>(16);
        params.put("coType", String.valueOf(1));
        params.put("dxType", String.valueOf(3));
        params.put("name", name);
        params.put("page.currentPage", String.valueOf(page));
        ILog.i(Address.LIVELIST + "?" + params + "------------搜索直播课");
        // The response is parsed into a PublicEntity whose entity carries both the course list and
        // the page info used below.
        OkHttpUtils.post().params(params).url(Address.LIVELIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Steps back the load-more increment so the next load-more asks for the same page
                // again; page 1 is never lowered below 1.
                if (currentPage > 1) currentPage--;
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(PublicEntity result, int id) {
                // Any exception while reading the result, such as a missing entity or page, is
                // caught and printed, leaving the list as it was.
                try {
                    // An unsuccessful result changes neither the rows nor the load-more state.
                    if (result.isSuccess()) {
                        PageEntity page = result.getEntity().getPage();
                        // Page 1 replaces the rows, so a new search drops the previous results
                        // instead of adding to them.
                        if (currentPage == 1) {
                            listAdapter.setNewData(result.getEntity().getCourseList());
                        } else {
                            listAdapter.addData(result.getEntity().getCourseList());
                        }
                        // Example: with 3 pages in total, page 2 calls loadMoreComplete so more
                        // can load; page 3 calls loadMoreEnd and stops further requests.
                        if (page.getTotalPageSize() > currentPage) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Entry point for a new query: resetting to page 1 makes the response replace the current
     * list.
     */
    public void search(String value) {
        this.content = value;
        this.currentPage = 1;

        getListData(value, currentPage);
    }
}
