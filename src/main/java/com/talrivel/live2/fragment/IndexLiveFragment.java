/*
 * Shows a paged list of live courses filtered by a subject and a sort type, with a tag panel for
 * choosing each filter. getListData posts the current filters and page to Address.LIVELIST;
 * lazyInit, pull-to-refresh, load-more and tag clicks all call it, and every caller except
 * load-more resets currentPage to 1 first. The two header buttons handled in onClick toggle the
 * shared tagFlowLayout between subject and sort choices, tracked by isSubjectShow and isSortShow,
 * and fill tagList through upDateTag. Tapping a tag stores the choice in subjectId or sortId and
 * reloads from page 1. Tapping a course opens the detail screen that matches its sell type.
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

public class IndexLiveFragment extends BaseFragment {

    @BindView(R.id.mall_live_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.mall_live_list_view)
    RecyclerView listView;

    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;

    @BindViews({R.id.subject_text, R.id.sort_text})
    List<TextView> textViewList;
    @BindViews({R.id.subject_image, R.id.sort_image})
    List<ImageView> imageViewList;

    /**
     * subjectList and sortList cache the two option lists, each starting with allCourseEntity;
     * tagList holds whichever of them the panel currently shows.
     */
    private List<EntityPublic> subjectList;
    private List<EntityPublic> sortList;
    private List<EntityPublic> tagList;

    /**
     * At most one of these is true after onClick. They tell the tag click handler which filter the
     * tapped tag belongs to.
     */
    private boolean isSubjectShow;
    private boolean isSortShow;

    private int currentPage = 1;             //当前页码
    /**
     * Starts equal to allCourseEntity's idname, and subjectId starts at 0, equal to its subject
     * id. The first load therefore uses the same filters as picking the first tag.
     */
    private String sortId = "3";
    /**
     * Index of the selected tag in each option list, used to reselect that tag when the panel
     * reopens.
     */
    private int subjectPosition = 0;
    private int sortPosition = 0;
    private int subjectId;

    private HomeListAdapter listAdapter;
    private TagFlowAdapter tagFlowAdapter;

    private Animation animationIn;
    private Animation animationOut;

    private EntityPublic allCourseEntity;

    @Override
    protected int initContentView() {
        return R.layout.fragment_index_live;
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

        // animationOut plays when the panel hides and animationIn when it shows.
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);

        // Placeholder put at index 0 of both option lists. It carries both a subject id and an
        // idname, so it serves as the "all" choice for either filter.
        allCourseEntity = new EntityPublic();
        allCourseEntity.setSubjectName("全部");
        allCourseEntity.setSubjectId(0);
        allCourseEntity.setIdname("3");
        allCourseEntity.setName("全部");
    }

    @Override
    protected void lazyInit(boolean isVisible) {
        super.lazyInit(isVisible);
        refreshLayout.setRefreshing(true);
        getListData(currentPage);
    }

    @Override
    protected void addListener() {
        //设置上拉加载事件
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before loading; onError steps it back if the request fails.
                currentPage++;
                getListData(currentPage);
            }
        },listView);

        //刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the response replaces the list instead of
                // appending to it.
                currentPage = 1;
                getListData(currentPage);
            }
        });

        //列表点击事件的处理
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps on items without a sell type. Otherwise the course id is passed
                // under "courseId" to the screen for that type, with PACKAGE and LIVE_SYSTEM
                // sharing one screen.
                EntityCourse entityCourse = (EntityCourse) adapter.getItem(position);
                if (entityCourse == null || entityCourse.getSellType() == null) {
                    return;
                }
                String sellType = entityCourse.getSellType();
                Intent intent = new Intent();
                // An unknown type opens nothing.
                switch (sellType) {
                    case "COURSE": {
                        intent.setClass(requireActivity(), CourseDetails96kActivity.class);
                        intent.putExtra("courseId", entityCourse.getId());
                        break;
                    }
                    case "LIVE": {
                        intent.setClass(requireActivity(), JLLiveDetailsActivity.class);
                        intent.putExtra("courseId", entityCourse.getId());
                        break;
                    }
                    case "PACKAGE":
                    case "LIVE_SYSTEM": {
                        intent.setClass(requireActivity(), CourseDetails96kSystemActivity.class);
                        intent.putExtra("courseId", entityCourse.getId());
                        break;
                    }
                    case "OFFLINE":
                        intent.setClass(requireActivity(), CourseDetails96kLineActivity.class);
                        intent.putExtra("courseId", entityCourse.getId());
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
                //动画隐藏流式布局
                tagFlowLayout.startAnimation(animationOut);
                tagFlowLayout.setVisibility(View.GONE);
                cleanSelect();
                if (isSubjectShow) {
                    // Index 0 is allCourseEntity, so the header falls back to its default label
                    // instead of showing the entry's name.
                    if (position == 0) {
                        textViewList.get(0).setText(R.string.mymajor);
                    } else {
                        textViewList.get(0).setText(tagList.get(position).getSubjectName());
                    }
                    subjectPosition = position;
                    // A subject tag changes only subjectId; the sort branch below updates sortId
                    // from the tag's idname. Example: picking "单次课" at index 2 of sortList sets
                    // sortPosition to 2 and sortId to "1".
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
                    sortId = tagList.get(position).getIdname();
                    isSortShow = false;
                }
                // Any tag choice reloads from the first page with the new filters.
                currentPage = 1;
                getListData(currentPage);
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取直播课程列表的数据
     */
    private void getListData(int currentPage) {

        //获取需要提交的参数
        Map<String,String> params = new HashMap<>();
        // coType is fixed at 1. dxType comes from sortId, and subjectId comes from the subject
        // filter, which is 0 with the default selection.
        params.put("coType", String.valueOf(1));
        params.put("dxType", String.valueOf(sortId));
        // Uses the parameter, which every caller passes as the field's current value.
        params.put("page.currentPage", String.valueOf(currentPage));
        params.put("subjectId", String.valueOf(subjectId));

        ILog.i(Address.LIVELIST + "?" + params + "------------商城直播课");
        String url = Address.LIVELIST;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.setRefreshing(false);
                        // Undoes the increment from load more; a failed page 1 request stays at 1.
                        if (IndexLiveFragment.this.currentPage > 1) IndexLiveFragment.this.currentPage--;
                        listAdapter.loadMoreFail();
                        listAdapter.setEmptyView(R.layout.empty_layout,listView);
                    }

                    @Override
                    public void onResponse(PublicEntity publicEntity, int id) {
                        refreshLayout.setRefreshing(false);
                        try {
                            if (publicEntity.isSuccess()) {

                                //获取分页信息
                                PageEntity pageEntity = publicEntity.getEntity().getPage();

                                // Reads the field, not the parameter. Page 1 replaces the adapter
                                // data and later pages append to it.
                                if (IndexLiveFragment.this.currentPage == 1) {
                                    listAdapter.setNewData(publicEntity.getEntity().getCourseList());
                                } else {
                                    listAdapter.addData(publicEntity.getEntity().getCourseList());
                                }

                                // Example: with totalPageSize 3, page 2 completes and allows
                                // another load, while page 3 ends further loading.
                                if (pageEntity.getTotalPageSize() > IndexLiveFragment.this.currentPage) {
                                    listAdapter.loadMoreComplete();
                                } else {
                                    listAdapter.loadMoreEnd();
                                }

                            }
                        } catch (Exception e) {
                            // Any exception thrown while reading the response is printed and
                            // skipped, leaving the list as it was; the spinner is already off by
                            // then.
                            e.printStackTrace();
                        }
                        // The empty view is registered after every response, whether it succeeded
                        // or not.
                        listAdapter.setEmptyView(R.layout.empty_layout,listView);
                    }
                });
    }

    @OnClick({R.id.subject_layout, R.id.sort_layout})
    public void onClick(View v) {
        // Both headers are reset first; the tapped one is then highlighted if its panel opens.
        cleanSelect();
        switch (v.getId()) {
            case R.id.subject_layout:
                if (isSubjectShow) {
                    tagFlowLayout.startAnimation(animationOut);
                    tagFlowLayout.setVisibility(View.GONE);
                    isSubjectShow = false;
                } else {
                    // When the sort panel is already showing, the layout is visible, so only its
                    // contents are swapped and the show animation is not played.
                    if (!isSortShow) {
                        tagFlowLayout.startAnimation(animationIn);
                        tagFlowLayout.setVisibility(View.VISIBLE);
                    }
                    textViewList.get(0).setTextColor(this.getResources().getColor(chihane.jdaddressselector.R.color.color_22));
                    imageViewList.get(0).setBackgroundResource(R.drawable.btn_withdrawn_one);
                    isSubjectShow = true;
                    isSortShow = false;
                    // Subjects are fetched from the server while the cache is empty; later
                    // openings reuse the cached list and reselect subjectPosition.
                    if (subjectList.isEmpty()) {
                        getSubjectList();
                    } else {
                        upDateTag(subjectList, subjectPosition);
                    }
                }
                break;
            case R.id.sort_layout:
                if (isSortShow) {
                    tagFlowLayout.startAnimation(animationOut);
                    tagFlowLayout.setVisibility(View.GONE);
                    isSortShow = false;
                } else {
                    if (!isSubjectShow) {
                        tagFlowLayout.startAnimation(animationIn);
                        tagFlowLayout.setVisibility(View.VISIBLE);
                    }
                    textViewList.get(1).setTextColor(this.getResources().getColor(chihane.jdaddressselector.R.color.color_22));
                    imageViewList.get(1).setBackgroundResource(R.drawable.btn_withdrawn_one);
                    isSubjectShow = false;
                    isSortShow = true;
                    // The sort list is built locally the first time it is opened.
                    if (sortList.isEmpty()) {
                        getSortList();
                    } else {
                        upDateTag(sortList, sortPosition);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gives both header texts the gray color and both arrows the open icon; callers then highlight
     * the active one.
     */
    public void cleanSelect() {
        for (TextView view : textViewList) {
            view.setTextColor(getResources().getColor(R.color.text_gray666));
        }
        for (ImageView view : imageViewList) {
            view.setBackgroundResource(R.drawable.btn_open_one);
        }
    }

    /**
     * 获取专业列表的数据
     */
    private void getSubjectList() {
        //获取需要提交的参数
        Map<String,String> subParams = new HashMap<>();
        // parentId is the current subjectId, which is still 0 while the list is empty, since a
        // subject can only be picked from a loaded list.
        subParams.put("parentId", String.valueOf(subjectId));
        String subUrl = Address.MAJOR_LIST;
        OkHttpUtils
                .post()
                .params(subParams)
                .url(subUrl)
                .build()
                .execute(new PublicListEntityCallback() {
                    // Errors are dropped, leaving subjectList empty so the next subject click
                    // fetches again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PublicListEntity publicEntity, int id) {
                        try {
                            if (publicEntity.isSuccess()) {
                                // Rebuilt with allCourseEntity first, so tag index 0 is the "all"
                                // choice and server entries start at index 1.
                                subjectList.clear();
                                subjectList.add(allCourseEntity);
                                subjectList.addAll(publicEntity.getEntity());
                                upDateTag(subjectList, subjectPosition);
                            } else {
                                IToast.show(getActivity(), publicEntity.getMessage());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * 获取排序列表的数据
     */
    private void getSortList() {
        // Builds three entries: allCourseEntity, then "系统课" with idname "2" and "单次课" with idname
        // "1". The chosen idname becomes dxType in getListData.
        sortList.clear();
        sortList.add(allCourseEntity);
        for (int index = 0; index < 2; index++) {
            EntityPublic ep = new EntityPublic();
            switch (index) {
                case 0: {
                    ep.setName("系统课");
                    ep.setIdname("2");
                    break;
                }
                case 1: {
                    ep.setName("单次课");
                    ep.setIdname("1");
                    break;
                }
                default:
                    break;
            }
            sortList.add(ep);
        }
        upDateTag(sortList, sortPosition);
    }

    /**
     * 将获取到的数据显示到列表中
     */
    public void upDateTag(List<EntityPublic> list, int position) {
        // Refills the same list object that was handed to TagFlowAdapter in initComponent. It then
        // marks only the entry at position as selected and notifies the adapter.
        tagList.clear();
        this.tagList.addAll(list);
        Set<Integer> set = new HashSet<>();
        set.add(position);
        tagFlowAdapter.setSelectedList(set);
        tagFlowAdapter.notifyDataChanged();
    }
}
