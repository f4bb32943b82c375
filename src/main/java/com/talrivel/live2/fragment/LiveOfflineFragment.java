/*
 * Lists offline courses with pull-to-refresh, load-more, and two filters, subject and paid/free,
 * which take turns using one tag panel. The first page is requested in lazyInit; refresh,
 * load-more and any tag choice all go through getListData, which sends the selected subjectId and
 * sortId with the page number, and the callback replaces the rows on page 1 or appends them
 * otherwise. Tapping a filter header fills the shared tagList from subjectList, fetched from the
 * server while it is empty, or from sortList, built locally, and highlights the saved position.
 * Tapping a tag stores that filter's id and position, closes the panel and reloads from page 1.
 * isSubjectShow and isSortShow record which filter owns the open panel; at most one of them is
 * true.
 */
package com.talrivel.live2.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.adapter.HomeListAdapter;
import com.talrivel.adapter.TagFlowAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.course.CourseDetails96kSystemActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PageEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.PublicListEntity;
import com.talrivel.entity.PublicListEntityCallback;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.ILog;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class LiveOfflineFragment extends BaseFragment {
    /*
     * 刷新控件
     */
    @BindView(R.id.mall_offline_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /*
     * 列表
     */
    @BindView(R.id.mall_offline_list_view)
    RecyclerView listView;

    /*
     * 筛选相关
     */
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;

    /**
     * True while the panel shows subject tags; a tag tap reads it, and isSortShow, to know which
     * filter to update.
     */
    private boolean isSubjectShow;
    private boolean isSortShow;
    @BindViews({R.id.subject_text, R.id.sort_text})
    List<TextView> textViewList;
    @BindViews({R.id.subject_image, R.id.sort_image})
    List<ImageView> imageViewList;
    /*
     * 数据适配器
     */
    private HomeListAdapter listAdapter;
    /*
     * 筛选相关
     */
    private int userId;
    /**
     * Holds the "全部" entry at index 0 followed by the server's subjects; while it is empty, the
     * next tap on the subject header requests it again.
     */
    private List<EntityPublic> subjectList;
    /**
     * Built by getSortList as "全部", "付费" and "免费", in that order.
     */
    private List<EntityPublic> sortList;
    /**
     * The TagFlowAdapter was built with this same list, so upDateTag refills it in place rather
     * than replacing it.
     */
    private List<EntityPublic> tagList;  //筛选标签数据
    private TagFlowAdapter tagFlowAdapter;
    private int subjectPosition;            //所选专业位置
    private int sortPosition;           //所选排序位置
    /**
     * animationIn plays when the panel opens and animationOut when it closes.
     */
    private Animation animationIn;
    private Animation animationOut;
    private int currentPage = 1;

    /**
     * 0 belongs to the "全部" entry, which is also the starting value.
     */
    private int subjectId;        //所选专业ID
    /**
     * Starts as "", the same idname as the "全部" entry, so the first load is unfiltered.
     */
    private String sortId = "";       //价格筛选类型
    /**
     * One "全部" entry shared as index 0 of both filter lists; choosing it sends subjectId 0 or an
     * empty price type.
     */
    private EntityPublic allCourseEntity;

    @Override
    protected int initContentView() {
        return R.layout.fragment_live_offline;
    }

    @Override
    protected void initComponent() {
        refreshLayout.setColorSchemeResources(R.color.color_main);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new HomeListAdapter();
        listView.setAdapter(listAdapter);

        subjectList = new ArrayList<>();
        sortList = new ArrayList<>();
        tagList = new ArrayList<>();
        tagFlowAdapter = new TagFlowAdapter(tagList, getActivity());
        tagFlowLayout.setAdapter(tagFlowAdapter);
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
        allCourseEntity = new EntityPublic();
        allCourseEntity.setSubjectName("全部");
        allCourseEntity.setSubjectId(0);
        allCourseEntity.setIdname("");
        allCourseEntity.setName("全部");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInit(boolean visibleToUser) {
        super.lazyInit(visibleToUser);
        // The refresh spinner is shown by hand because setRefreshing does not fire onRefresh; the
        // first page loads when lazyInit runs, once per fragment.
        refreshLayout.setRefreshing(true);
        getListData(currentPage);
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more keeps the current filters, since getListData reads them from the
                // fields on every call.
                currentPage++;
                getListData(currentPage);
            }
        }, listView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so the response replaces the rows instead of appending them.
                currentPage = 1;
                getListData(currentPage);
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EntityCourse item = (EntityCourse) adapter.getItem(position);
                if (item == null || item.getSellType() == null) {
                    return;
                }
                String sellType = item.getSellType();
                Intent intent = new Intent();
                switch (sellType) {
                    case "LIVE":
                        intent.setClass(requireActivity(), JLLiveDetailsActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    case "COURSE":
                        intent.setClass(requireActivity(), CourseDetails96kActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    case "OFFLINE":
                        intent.setClass(requireActivity(), CourseDetails96kLineActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    case "PACKAGE":
                    case "LIVE_SYSTEM":
                        intent.setClass(requireActivity(), CourseDetails96kSystemActivity.class);
                        intent.putExtra("courseId", item.getId());
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tagFlowLayout.startAnimation(animationOut);
                tagFlowLayout.setVisibility(View.GONE);
                // Tapping a tag returns both headers to the plain style, since the panel is now
                // closed.
                cleanSelect();
                if (isSubjectShow) {
                    // Index 0 is "全部", so the header goes back to its default label instead of
                    // showing that word.
                    if (position == 0) {
                        textViewList.get(0).setText(R.string.mymajor);
                    } else {
                        textViewList.get(0).setText(tagList.get(position).getSubjectName());
                    }
                    subjectPosition = position;
                    // Example: tapping the subject at index 2 shows its name in the header, saves
                    // 2 for the next opening, and filters by that entity's subjectId.
                    subjectId = tagList.get(position).getSubjectId();
                    isSubjectShow = false;
                }
                if (isSortShow) {
                    if (position == 0) {
                        textViewList.get(1).setText(R.string.type);
                    } else {
                        textViewList.get(1).setText(tagList.get(position).getName());
                    }
                    sortPosition = position;
                    // Example: "付费" sets sortId to "1", "免费" to "0", and "全部" to "".
                    sortId = tagList.get(position).getIdname();
                    isSortShow = false;
                }
                // Any tag choice restarts paging, so the filtered first page replaces the rows.
                currentPage = 1;
                getListData(currentPage);
                return true;
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getListData(int page) {
        Map<String, String> map = new HashMap<>(16);
        map.put("coType", String.valueOf(3));
        map.put("dxType", String.valueOf(3));
        // Both filters go with every page request, so later pages keep the same filters.
        map.put("subjectId", String.valueOf(subjectId));
        map.put("currentprice", String.valueOf(sortId));
        map.put("page.currentPage", String.valueOf(page));
        ILog.i(Address.LIVELIST + "?" + map + "------------商城线下播课");
        OkHttpUtils.post().params(map).url(Address.LIVELIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Hides the spinner on failure as well as success, whether the load came from a
                // pull, a filter choice or lazyInit.
                refreshLayout.setRefreshing(false);
                // Undoes the increment from load-more; a failed page 1 refresh stays at 1.
                if (currentPage > 1) currentPage--;
                listAdapter.loadMoreFail();
                // The empty view is attached only after a response or error, not in initComponent,
                // so it does not appear before the first load finishes.
                listAdapter.setEmptyView(R.layout.empty_layout, listView);

            }

            @Override
            public void onResponse(PublicEntity result, int id) {
                refreshLayout.setRefreshing(false);
                try {
                    if (result.isSuccess()) {
                        PageEntity page = result.getEntity().getPage();
                        // Example: after a refresh currentPage is 1 and the rows are replaced;
                        // after two load-mores it is 3 and the new rows are appended.
                        if (currentPage == 1) {
                            listAdapter.setNewData(result.getEntity().getCourseList());
                        } else {
                            listAdapter.addData(result.getEntity().getCourseList());
                        }
                        // Further load-more is allowed only while the server reports more pages
                        // than the one just loaded.
                        if (page.getTotalPageSize() > currentPage) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }
        });
    }

    @OnClick({R.id.subject_layout, R.id.sort_layout})
    public void onClick(View view) {
        // Resets both headers first so that only the tapped header ends up highlighted.
        cleanSelect();
        switch (view.getId()) {
            case R.id.subject_layout:
                // A second tap on the header that owns the open panel closes it.
                if (isSubjectShow) {
                    tagFlowLayout.startAnimation(animationOut);
                    tagFlowLayout.setVisibility(View.GONE);
                    isSubjectShow = false;
                    return;
                }
                // If the sort panel is already open, the panel stays visible and only its tags
                // change, so no opening animation plays.
                if (!isSortShow) {
                    tagFlowLayout.startAnimation(animationIn);
                    tagFlowLayout.setVisibility(View.VISIBLE);
                }
                textViewList.get(0).setTextColor(getResources().getColor(R.color.color_22));
                imageViewList.get(0).setBackgroundResource(R.drawable.btn_withdrawn_one);
                isSubjectShow = true;
                isSortShow = false;
                // The first opening fetches subjects; later openings reuse the cached list with
                // the saved selection.
                if (subjectList.isEmpty()) {
                    getSubjectList();
                } else {
                    upDateTag(subjectList, subjectPosition);
                }
                break;
            case R.id.sort_layout:
                // Mirrors the subject case: a second tap closes the panel, and a switch from the
                // subject panel keeps it open.
                if (isSortShow) {
                    tagFlowLayout.startAnimation(animationOut);
                    tagFlowLayout.setVisibility(View.GONE);
                    isSortShow = false;
                    return;
                }
                if (!isSubjectShow) {
                    tagFlowLayout.startAnimation(animationIn);
                    tagFlowLayout.setVisibility(View.VISIBLE);
                }
                textViewList.get(1).setTextColor(getResources().getColor(R.color.color_22));
                imageViewList.get(1).setBackgroundResource(R.drawable.btn_withdrawn_one);
                isSubjectShow = false;
                isSortShow = true;
                // The sort list is built locally the first time the sort panel opens.
                if (sortList.isEmpty()) {
                    getSortList();
                } else {
                    upDateTag(sortList, sortPosition);
                }
                break;
        }
    }

    /**
     * 重置筛选标签的选中样式
     */
    public void cleanSelect() {
        // Runs before every header highlight and on every tag tap, so no header stays highlighted
        // once the panel closes.
        for (TextView textView : textViewList) {
            textView.setTextColor(getResources().getColor(R.color.text_gray666));
        }
        for (ImageView imageView : imageViewList) {
            imageView.setBackgroundResource(R.drawable.btn_open_one);
        }
    }

    /**
     * 获取专业筛选列表
     */
    private void getSubjectList() {
        Map<String, String> map = new HashMap<>(16);
        // Sends the currently selected subjectId as the parent id.
        map.put("parentId", String.valueOf(subjectId));
        OkHttpUtils.post().params(map).url(Address.MAJOR_LIST).build().execute(new PublicListEntityCallback() {
            @Override
            public void onResponse(PublicListEntity result, int id) {
                try {
                    if (result.isSuccess()) {
                        // Cleared first so that a repeated fetch does not add the entries twice;
                        // "全部" at index 0 makes index 0 mean the header's default.
                        subjectList.clear();
                        subjectList.add(allCourseEntity);
                        subjectList.addAll(result.getEntity());
                        // Reapplies the saved selection, so the panel highlights the subject
                        // chosen earlier.
                        upDateTag(subjectList, subjectPosition);
                    } else {
                        // On failure the server's message is shown and subjectList stays empty.
                        IToast.show(getActivity(), result.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            // A failed request leaves subjectList empty, so the next tap on the subject header
            // asks again.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 获取排序筛选列表
     */
    private void getSortList() {
        // Cleared first so a rebuild never repeats entries.
        sortList.clear();
        sortList.add(allCourseEntity);
        // i = 0 adds "付费" with idname "1" and i = 1 adds "免费" with idname "0", giving positions 0
        // to 2 with "全部".
        for (int i = 0; i < 2; i++) {
            EntityPublic ep = new EntityPublic();
            switch (i) {
                case 0:
                    ep.setName("付费");
                    ep.setIdname("1");
                    break;
                case 1:
                    ep.setName("免费");
                    ep.setIdname("0");
                    break;
                default:
                    break;
            }
            sortList.add(ep);
        }
        upDateTag(sortList, sortPosition);
    }

    /**
     * Copies list into the adapter's backing tagList and marks position as the only selected tag;
     * example: sortPosition 2 highlights "免费".
     */
    public void upDateTag(List<EntityPublic> list, int position) {
        tagList.clear();
        tagList.addAll(list);
        Set<Integer> set = new HashSet<>();
        set.add(position);
        tagFlowAdapter.setSelectedList(set);
        tagFlowAdapter.notifyDataChanged();
    }
}
