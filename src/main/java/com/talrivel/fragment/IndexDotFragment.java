/*
 * Lists on-demand courses in a paged, pull-to-refresh RecyclerView, filtered by a subject and a
 * course type. Both filters are chosen in one shared TagFlowLayout panel. Tapping a header toggles
 * the panel and fills it through upDateTag: the subject list comes from the server once, the type
 * list is built locally. Tapping a tag stores the chosen id, hides the panel and reloads page 1.
 * getListData posts the filters and page, and its callback replaces or appends items based on the
 * currentPage field. Tapping a course opens a detail screen chosen by its sellType.
 */
package com.talrivel.fragment;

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

/**
 * description 商城点播课程
 */

public class IndexDotFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.mall_course_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.mall_course_list_view)
    RecyclerView listView;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    /**
     * The order follows the id list: index 0 is the subject header label and index 1 the
     * course-type label, which is how onClick and onTagClick index into it.
     */
    @BindViews({R.id.subject_text, R.id.sort_text})
    List<TextView> textViewList;
    @BindViews({R.id.subject_image, R.id.sort_image})
    List<ImageView> imageViewList;

    /**
     * The page the list has reached. At 1, the next response replaces the adapter data instead of
     * appending to it. Load-more raises it, and refresh and filter changes reset it.
     */
    private int currentPage = 1;
    private HomeListAdapter listAdapter;


    /**
     * Filter values sent with every list request. The defaults 0 and "3" equal the ids of
     * allCourseEntity, so the first load uses the same values as picking the all tag.
     */
    private int subjectId;
    private String sortId = "3";
    /**
     * Index of the tag last chosen in each panel, reselected when that panel is filled again.
     */
    private int subjectPosition;
    private int sortPosition;

    /**
     * Which list the shared tag panel holds. onClick sets one flag and clears the other, so at
     * most one is true and onTagClick applies a tap to that filter only.
     */
    private boolean isSubjectShow;
    private boolean isSortShow;

    /**
     * Cached panel contents. Each one starts with allCourseEntity at index 0, which is why tag
     * position 0 resets the header label.
     */
    private List<EntityPublic> subjectList;
    private List<EntityPublic> sortList;
    private TagFlowAdapter tagFlowAdapter;
    /**
     * The list handed to tagFlowAdapter at construction; upDateTag refills this same object with
     * whichever cached list is shown.
     */
    private List<EntityPublic> tagList;

    private Animation animationIn;
    private Animation animationOut;
    /**
     * Shared first entry of both panels, with subjectId 0 and idname "3".
     */
    private EntityPublic allCourseEntity;

    @Override
    protected int initContentView() {
        return R.layout.fragment_index_dot;
    }

    @Override
    protected void initData() {

    }

    /**
     * Creates the adapter, the lists, the animations and the all entry. The listeners and loaders
     * below use these fields, so this must run before them.
     */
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
        allCourseEntity.setIdname("3");
        allCourseEntity.setName("全部");
    }

    /**
     * Shows the spinner before the first request; both callbacks of getListData turn it off again.
     */
    @Override
    protected void lazyInit(boolean isVisibleToUser) {
        super.lazyInit(isVisibleToUser);
        refreshLayout.setRefreshing(true);
        getListData(currentPage);
    }

    @Override
    protected void addListener() {
        // Load-more advances the page before fetching, and onError steps it back so a retry asks
        // for the same page.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage += 1;
                getListData(currentPage);
            }
        }, listView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so the response replaces the list.
                currentPage = 1;
                getListData(currentPage);
            }
        });
        //进行详情
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EntityCourse course = (EntityCourse) adapter.getItem(position);
                // A null sellType is filtered out here because a switch on a null String throws.
                if (course == null || course.getSellType() == null) {
                    return;
                }
                String sellType = course.getSellType();
                Intent intent = new Intent();
                // The switch uses the sellType string; an unknown value opens nothing.
                switch (sellType) {
                    case "COURSE":
                        intent.setClass(requireActivity(), CourseDetails96kActivity.class);
                        intent.putExtra("courseId", course.getId());
                        break;
                    // PACKAGE and LIVE_SYSTEM open the same detail screen.
                    case "PACKAGE":
                    case "LIVE_SYSTEM":
                        intent.setClass(requireActivity(), CourseDetails96kSystemActivity.class);
                        intent.putExtra("courseId", course.getId());
                        break;
                    case "LIVE":
                        intent.setClass(requireActivity(), JLLiveDetailsActivity.class);
                        intent.putExtra("courseId", course.getId());
                        break;
                    case "OFFLINE":
                        intent.setClass(requireActivity(), CourseDetails96kLineActivity.class);
                        intent.putExtra("courseId", course.getId());
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });

        //tagFlow点击
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tap closes the panel and resets both headers' highlight before applying the
                // choice.
                tagFlowLayout.startAnimation(animationOut);
                tagFlowLayout.setVisibility(View.GONE);
                cleanSelect();
                // Position 0 is allCourseEntity, so the label returns to its default text; any
                // other position shows the entry's name. For example, tapping position 2 stores
                // subjectPosition 2 and that entry's subjectId.
                if (isSubjectShow) {
                    if (position == 0) {
                        textViewList.get(0).setText(R.string.mymajor);
                    } else {
                        textViewList.get(0).setText(tagList.get(position).getSubjectName());
                    }
                    subjectPosition = position;
                    subjectId = tagList.get(position).getSubjectId();
                    isSubjectShow = false;
                }
                // onClick never leaves both flags true, so only one of these two branches runs for
                // a tap.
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
                // Any filter change reloads from page 1, so pages fetched under the old filter are
                // replaced rather than extended.
                currentPage = 1;
                getListData(currentPage);
                return true;
            }
        });

    }

    /**
     * Posts the current filters with the given page. The callbacks read the field currentPage, not
     * this parameter, to choose between replacing and appending. The field must therefore already
     * hold the requested page, as every caller here sets it first.
     */
    private void getListData(final int currentPage) {
        Map<String, String> paramsMap = new HashMap<>();
        // coType is fixed at 2; dxType carries the course-type idname and subjectId the chosen
        // subject.
        paramsMap.put("coType", String.valueOf(2));
        paramsMap.put("dxType", String.valueOf(sortId));
        paramsMap.put("page.currentPage", String.valueOf(currentPage));//分页请求页码
        paramsMap.put("subjectId", String.valueOf(subjectId));
        ILog.i(Address.LIVELIST + "?" + paramsMap + "------------商城点播课");
        OkHttpUtils.post().params(paramsMap).url(Address.LIVELIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                // Undoes the load-more increment. A failed first page stays at 1.
                if (IndexDotFragment.this.currentPage > 1) {
                    IndexDotFragment.this.currentPage--;
                }
                listAdapter.loadMoreFail();
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                refreshLayout.setRefreshing(false);
                try {
                    // A non-success response changes nothing but the spinner and the empty view.
                    if (response.isSuccess()) {
                        PageEntity pageBean = response.getEntity().getPage();
                        // Page 1 replaces the items, later pages append to them.
                        if (IndexDotFragment.this.currentPage == 1) {
                            listAdapter.setNewData(response.getEntity().getCourseList());
                        } else {
                            listAdapter.addData(response.getEntity().getCourseList());
                        }
                        // More pages remain only while totalPageSize exceeds the current page.
                        // With 3 pages, page 2 calls loadMoreComplete and page 3 calls
                        // loadMoreEnd, which stops further load-more requests.
                        if (pageBean.getTotalPageSize() > IndexDotFragment.this.currentPage) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //空数据
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }
        });
    }


    /**
     * Toggles the shared tag panel for the tapped header. If the other header's panel is already
     * open, the panel stays visible with no slide-in animation, and only its contents and the
     * active flag change.
     */
    @OnClick({R.id.subject_layout, R.id.sort_layout})
    @Override
    public void onClick(View v) {
        cleanSelect();
        switch (v.getId()) {
            //专业
            case R.id.subject_layout:
                if (isSubjectShow) {
                    tagFlowLayout.startAnimation(animationOut);
                    tagFlowLayout.setVisibility(View.GONE);
                    isSubjectShow = false;
                } else {
                    if (!isSortShow) {
                        tagFlowLayout.startAnimation(animationIn);
                        tagFlowLayout.setVisibility(View.VISIBLE);
                    }
                    textViewList.get(0).setTextColor(getResources().getColor(R.color.color_22));
                    imageViewList.get(0).setBackgroundResource(R.drawable.btn_withdrawn_one);
                    isSubjectShow = true;
                    isSortShow = false;
                    // Subjects are fetched only while the cache is empty; later opens reuse it
                    // with the remembered selection.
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
                    textViewList.get(1).setTextColor(getResources().getColor(R.color.color_22));
                    imageViewList.get(1).setBackgroundResource(R.drawable.btn_withdrawn_one);
                    isSubjectShow = false;
                    isSortShow = true;
                    // The type list is fixed, so it is built locally the first time it is needed.
                    if (sortList.isEmpty()) {
                        getSortList();
                    } else {
                        upDateTag(sortList, sortPosition);
                    }
                }
                break;
        }
    }

    /**
     * Resets both header labels and arrows to the unselected look; onClick then highlights the
     * active header.
     */
    public void cleanSelect() {
        for (TextView text : textViewList) {
            text.setTextColor(getResources().getColor(R.color.text_gray666));
        }
        for (ImageView image : imageViewList) {
            image.setBackgroundResource(R.drawable.btn_open_one);
        }
    }

    /**
     * Requests the subjects whose parent is the current subjectId and caches them after
     * allCourseEntity. On a network error the cache stays empty, so the next subject tap requests
     * again; a non-success reply shows its message instead.
     */
    private void getSubjectList() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("parentId", String.valueOf(subjectId));
        OkHttpUtils.post().params(paramsMap).url(Address.MAJOR_LIST).build().execute(new PublicListEntityCallback() {
            @Override
            public void onResponse(PublicListEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        // Clearing first keeps the all entry from being added twice if this runs
                        // again.
                        subjectList.clear();
                        subjectList.add(allCourseEntity);
                        subjectList.addAll(response.getEntity());
                        upDateTag(subjectList, subjectPosition);
                    } else {
                        IToast.show(getActivity(), response.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 得到固定的课程类型列表
     */
    private void getSortList() {
        // The resulting order is the all entry (idname "3"), then idname "2", then idname "1", and
        // sortPosition indexes into this order.
        sortList.clear();
        sortList.add(allCourseEntity);
        for (int i = 0; i < 2; i++) {
            EntityPublic entity = new EntityPublic();
            switch (i) {
                case 0:
                    entity.setName("系统课");
                    entity.setIdname("2");
                    break;
                case 1:
                    entity.setName("单次课");
                    entity.setIdname("1");
                    break;
            }
            sortList.add(entity);
        }
        upDateTag(sortList, sortPosition);
    }


    /**
     * 刷新tag数据
     *
     * @param list
     */
    public void upDateTag(List<EntityPublic> list, int positon) {
        tagList.clear();
        tagList.addAll(list);
        Set<Integer> selectedSet = new HashSet<>();
        selectedSet.add(positon);
        tagFlowAdapter.setSelectedList(selectedSet);
        tagFlowAdapter.notifyDataChanged();
    }
}
