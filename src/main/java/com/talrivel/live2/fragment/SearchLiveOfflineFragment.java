/*
 * Shows course search results as a paged list for one query, loading each page from the live-list
 * endpoint with fixed filter values. search stores the query and restarts at page 1, and scrolling
 * to the end asks for the next page. The response handler either replaces or appends rows
 * depending on currentPage, then tells the adapter whether more pages remain. Tapping a row opens
 * a detail screen chosen by the course's sell type. initComponent must run before addListener,
 * because the listeners attach to the adapter it creates.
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

/**搜索的线下课*/
public class SearchLiveOfflineFragment extends BaseFragment {
    @BindView(R.id.search_offline_list_view)
    RecyclerView listView;
    private HomeListAdapter listAdapter;
    /**
     * This field is shared by the load-more listener, the request callbacks and search. It is
     * 1-based and is raised before a request is sent, so it always names the page in flight.
     */
    private int currentPage = 1;
    /**
     * Holds the last query given to search, and load-more sends it again; it stays null until
     * search is first called.
     */
    private String content;

    @Override
    protected int initContentView() {
        return R.layout.fra_live_toreview;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new HomeListAdapter();
        listAdapter.setEmptyView(R.layout.empty_layout, listView);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request, and onError steps it back, so a
                // later load-more asks for the same page again.
                currentPage++;
                getListData(content, currentPage);

            }
        }, listView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with no item or no sell type is ignored, so a tap on it opens nothing.
                EntityCourse course = (EntityCourse) adapter.getItem(position);
                if (course == null || course.getSellType() == null) {
                    return;
                }
                Intent intent = new Intent();

                // Sell types not listed here have no detail screen and are ignored.
                switch (course.getSellType()) {
                    case "COURSE":
                        intent.setClass(getActivity(), CourseDetails96kActivity.class);
                        intent.putExtra("courseId", course.getId());
                        break;
                    case "PACKAGE":
                    // Packages and live systems open the same detail screen.
                    case "LIVE_SYSTEM":
                        intent.setClass(getActivity(), CourseDetails96kSystemActivity.class);
                        intent.putExtra("courseId", course.getId());
                        break;
                    case "LIVE":
                        intent.setClass(getActivity(), JLLiveDetailsActivity.class);
                        intent.putExtra("courseId", course.getId());
                        break;
                    case "OFFLINE":
                        intent.setClass(getActivity(), CourseDetails96kLineActivity.class);
                        intent.putExtra("courseId", course.getId());
                        break;
                    default:
                        return;
                }
                requireActivity().startActivity(intent);



            }
        });

    }

    public void getListData(String content, int page) {
        Map<String, String> params = new HashMap<>();
        // coType and dxType are fixed values sent with every page, name carries the query, and
        // page.currentPage carries the 1-based page number.
        params.put("coType", String.valueOf(3));
        params.put("dxType", String.valueOf(3));
        params.put("name", content);
        params.put("page.currentPage", String.valueOf(page));
        ILog.i(Address.LIVELIST + "?" + params + "------------搜索线下课");
        OkHttpUtils.post().params(params).url(Address.LIVELIST).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // This undoes the increment made by the load-more listener so the page count stays
                // in step; on page 1 there is nothing to undo.
                if (currentPage > 1) currentPage--;
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int i) {
                try {
                    if (publicEntity.isSuccess()) {
                        if (publicEntity.isSuccess()) {
                            PageEntity page = publicEntity.getEntity().getPage();
                            // Page 1 replaces the list because it starts a new search, and later
                            // pages append to it. For example, with totalPageSize 3, pages 1 and 2
                            // end in loadMoreComplete, while page 3 ends in loadMoreEnd and stops
                            // further load-more requests.
                            if (currentPage == 1) {
                                listAdapter.setNewData(publicEntity.getEntity().getCourseList());
                            } else {
                                listAdapter.addData(publicEntity.getEntity().getCourseList());
                            }
                            if (page.getTotalPageSize() > currentPage) {
                                listAdapter.loadMoreComplete();
                            } else {
                                listAdapter.loadMoreEnd();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the response, such as a missing entity or page, is
                    // only printed, and the list stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 搜索
     */
    public void search(String content) {
        this.content = content;
        // Going back to page 1 makes the response replace the old results instead of adding to
        // them.
        currentPage = 1;
        getListData(content, currentPage);
    }

}
