/*
 * Shows search results as a paged list and opens a detail screen for a tapped course. search
 * stores the query, resets to page 1 and calls getListData, which posts the query and page number.
 * The callback drops replies whose query or page no longer match the fragment's fields; otherwise
 * it replaces the list for page 1 and appends for later pages. Reaching the end of the list raises
 * currentPage and requests the next page, and a failed request steps the page back. initComponent
 * must run before addListener, since the listeners are set on the adapter it creates.
 */
package com.talrivel.course.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class CoursePreviewFragment extends BaseFragment {
    @BindView(R.id.search_course_list_view)
    RecyclerView listView;

    /**
     * 1-based page of the current query; load-more, search and both response callbacks all read or
     * change this one field.
     */
    private int currentPage = 1;
    private HomeListAdapter listAdapter;
    /**
     * Query of the latest search; it is null until search runs and is compared with each reply's
     * query to spot outdated ones.
     */
    private String content;


    @Override
    protected int initContentView() {
        return R.layout.fra_live_preciew;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new HomeListAdapter();
        // The empty layout shows whenever the adapter holds no items, e.g. a search with no
        // results.
        listAdapter.setEmptyView(R.layout.empty_layout, listView);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request so that the reply's check against this
                // field accepts it; onError lowers it again if the request fails.
                currentPage++;
                getListData(content, currentPage);
            }
        }, listView);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EntityCourse item = (EntityCourse) adapter.getItem(position);
                // A null item or sell type, like any type not listed in the switch, opens nothing.
                if (item == null || item.getSellType() == null) return;
                Intent intent = new Intent();
                switch (item.getSellType()) {
                    case "COURSE": // 普通课程(点播课程)
                        intent.setClass(getActivity(), CourseDetails96kActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    // LIVE_SYSTEM and PACKAGE fall through to the same system course screen.
                    case "LIVE_SYSTEM":
                    case "PACKAGE": // 系统课
                        intent.setClass(getActivity(), CourseDetails96kSystemActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    case "LIVE": //直播
                        intent.setClass(getActivity(), JLLiveDetailsActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    case "OFFLINE": // 线下课程
                        intent.setClass(getActivity(), CourseDetails96kLineActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    default:
                        return;
                }
                // Every branch passes the course id under the same courseId key, and only those
                // branches reach this line.
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * content and currentPage are captured for each call; the callbacks compare them with the
     * fields to tell a current reply from an outdated one.
     */
    public void getListData(final String content, final int currentPage) {
        Map<String, String> params = new HashMap<>();
        params.put("coType", String.valueOf(2));
        params.put("dxType", String.valueOf(3));
        // name is null if this runs before the first search.
        params.put("name", content);
        params.put("page.currentPage", String.valueOf(currentPage));

        ILog.i(Address.LIVELIST + "?" + params + "------------搜索点播课");
        OkHttpUtils
                .post()
                .params(params)
                .url(Address.LIVELIST)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undo the increment from load-more, e.g. page 3 failing goes back to 2 so
                        // the next load asks for 3 again; a stale request leaves a new search's page.
                        if (currentPage > 1 && currentPage == CoursePreviewFragment.this.currentPage) {
                            CoursePreviewFragment.this.currentPage--;
                        }
                        listAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(PublicEntity entity, int id) {
                        try {
                            // A reply that is not successful changes nothing, so the load-more
                            // state is left as it was.
                            if (entity.isSuccess()) {
                                // A reply for an older query or page is ignored: if page 2 of "a"
                                // arrives after search("b") reset the page to 1, both the query
                                // and the page differ, and the list is left untouched.
                                if (!TextUtils.equals(content, CoursePreviewFragment.this.content)
                                        || currentPage != CoursePreviewFragment.this.currentPage) {
                                    return;
                                }
                                PageEntity page = entity.getEntity().getPage();
                                // Page 1 replaces the whole list, so a new search never mixes with
                                // the old results; later pages are appended.
                                if (CoursePreviewFragment.this.currentPage == 1) {
                                    listAdapter.setNewData(entity.getEntity().getCourseList());
                                } else {
                                    listAdapter.addData(entity.getEntity().getCourseList());
                                }
                                // More pages remain only while the total exceeds the current page:
                                // with 3 pages, page 2 keeps load-more on and page 3 ends it.
                                if (page.getTotalPageSize() > CoursePreviewFragment.this.currentPage) {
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

    public void search(String content) {
        this.content = content;
        // Resetting to 1 makes the reply replace the previous results instead of appending to
        // them.
        currentPage = 1;
        getListData(content, currentPage);
    }
}
