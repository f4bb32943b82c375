/*
 * Shows a paged, pull-to-refresh list of materials fetched from the PROFILELIST address, filtered
 * by a subject id and a price value picked from one shared tag panel. The two header buttons
 * toggle a single TagFlowLayout that shows either the subject tags, loaded once from MAJOR_LIST,
 * or a fixed three-entry price list. tagList is the one list the tag adapter reads, and upDateTag
 * refills it for whichever panel is open. Choosing a tag stores its position and id, resets
 * currentPage to 1 and calls getListData. Load-more raises currentPage, and a failed load lowers
 * it again. isSubjectShow and isSortShow record which panel is open, and at most one of them is
 * true at a time.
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
import com.talrivel.adapter.MaterialListAdapter;
import com.talrivel.adapter.TagFlowAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.EntityLibrary;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PageEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.PublicListEntity;
import com.talrivel.entity.PublicListEntityCallback;
import com.talrivel.ruizhihongyang.MallProfileDetalieActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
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

public class MallMaterialFragment extends BaseFragment {
    @BindView(R.id.mall_material_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.mall_material_list_view)
    RecyclerView listView;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    /**
     * Index 0 is the subject header and index 1 is the sort header, in the order of the ids;
     * onClick, onTagClick and cleanSelect rely on that order.
     */
    @BindViews({R.id.subject_text, R.id.sort_text})
    List<TextView> textViewList;
    @BindViews({R.id.subject_image, R.id.sort_image})
    List<ImageView> imageViewList;
    private MaterialListAdapter listAdapter;
    private TagFlowAdapter tagFlowAdapter;
    /**
     * subjectList and sortList cache each panel's entries so reopening a panel reuses them.
     * tagList is the list instance given to tagFlowAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<EntityPublic> subjectList, sortList, tagList;
    /**
     * First entry of both lists, with subjectId 0 and idname "", so choosing position 0 in either
     * panel sends those values on the next request.
     */
    private EntityPublic allCourseEntity;
    private boolean isSubjectShow, isSortShow;
    /**
     * Indexes into subjectList and sortList, restored as the selected tag when a panel is
     * reopened.
     */
    private int subjectPosition, sortPosition;
    private int currentPage = 1;
    private int subjectId;
    private String sortId = "";
    private Animation animationOut, animationIn;


    @Override
    protected int initContentView() {
        return R.layout.fragment_mall_material;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        refreshLayout.setColorSchemeResources(R.color.color_main);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new MaterialListAdapter();
        listView.setAdapter(listAdapter);
        subjectList = new ArrayList<>();
        sortList = new ArrayList<>();
        tagList = new ArrayList<>();
        tagFlowAdapter = new TagFlowAdapter(tagList, getActivity());
        tagFlowLayout.setAdapter(tagFlowAdapter);
        // animationOut (slide_in_close) plays when the panel is hidden, and animationIn
        // (push_out_show) plays when it is shown.
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
        allCourseEntity = new EntityPublic();
        allCourseEntity.setSubjectName("全部");
        allCourseEntity.setSubjectId(0);
        allCourseEntity.setIdname("");
        allCourseEntity.setName("全部");
    }

    @Override
    protected void lazyInit(boolean isVisible) {
        super.lazyInit(isVisible);
        // Loads with whatever page and filters the fields hold; on the first call that is page 1,
        // subject 0 and the empty sort id.
        refreshLayout.setRefreshing(true);
        getListData(currentPage, subjectId, sortId);
    }


    @OnClick({R.id.subject_layout, R.id.sort_layout})
    public void onClick(View view) {
        // Both headers go back to gray first; the branch below re-highlights only the one being
        // opened.
        cleanSelect();
        switch (view.getId()) {
            case R.id.subject_layout:
                if (isSubjectShow) {
                    tagFlowLayout.startAnimation(animationOut);
                    tagFlowLayout.setVisibility(View.GONE);
                    isSubjectShow = false;
                } else {
                    // If the sort panel is already open, the layout is already visible, so only
                    // its contents switch to subjects, without replaying the show animation.
                    if (!isSortShow){
                        tagFlowLayout.startAnimation(animationIn);
                        tagFlowLayout.setVisibility(View.VISIBLE);
                    }
                    textViewList.get(0).setTextColor(getResources().getColor(R.color.color_22));
                    imageViewList.get(0).setBackgroundResource(R.drawable.btn_withdrawn_one);
                    isSubjectShow = true;
                    isSortShow = false;
                    // The first open fetches subjects from the server, which fills the tags
                    // asynchronously; later opens reuse the cached list.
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
                    // Mirrors the subject case: switching from the subject panel keeps the layout
                    // visible and swaps only the tags.
                    if (!isSubjectShow){
                        tagFlowLayout.startAnimation(animationIn);
                        tagFlowLayout.setVisibility(View.VISIBLE);
                    }
                    textViewList.get(1).setTextColor(getResources().getColor(R.color.color_22));
                    imageViewList.get(1).setBackgroundResource(R.drawable.btn_withdrawn_one);
                    isSubjectShow = false;
                    isSortShow = true;
                    // getSortList builds its entries locally, so this path makes no network call.
                    if (sortList.isEmpty()) {
                        getSortList();
                    } else {
                        upDateTag(sortList, sortPosition);
                    }
                }
                break;

        }
    }

    @Override
    protected void addListener() {
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tagFlowLayout.startAnimation(animationOut);
                tagFlowLayout.setVisibility(View.GONE);
                cleanSelect();
                // Only one flag can be true here, so exactly one of the two blocks applies the tag
                // to its header and filter.
                if (isSubjectShow) {
                    // Position 0 is allCourseEntity, so the header returns to its default string
                    // instead of showing the entry's name.
                    if (position == 0) {
                        textViewList.get(0).setText(R.string.mymajor);
                    } else {
                        textViewList.get(0).setText(tagList.get(position).getSubjectName());
                    }
                    subjectPosition = position;
                    subjectId = tagList.get(position).getSubjectId();
                    isSubjectShow = false;
                }
                if (isSortShow) {
                    if (position == 0) {
                        textViewList.get(1).setText(R.string.money);
                    } else {
                        textViewList.get(1).setText(tagList.get(position).getName());
                    }
                    sortPosition = position;
                    sortId = tagList.get(position).getIdname();
                    isSortShow = false;
                }
                // Every selection restarts at page 1, so onResponse replaces the list instead of
                // appending to it.
                currentPage = 1;
                getListData(currentPage, subjectId, sortId);
                return true;
            }
        });
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onError and an unsuccessful onResponse
                // both step it back, so a retry asks for the same page.
                currentPage++;
                getListData(currentPage, subjectId, sortId);
            }
        }, listView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getListData(currentPage, subjectId, sortId);
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is null-checked before its id is passed as the ProfileId extra to the
                // detail screen.
                EntityLibrary entity = (EntityLibrary) adapter.getItem(position);
                if (entity == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), MallProfileDetalieActivity.class);
                intent.putExtra("ProfileId", entity.getId());
                startActivity(intent);
            }
        });

    }


    /**
     * The parameters shadow the fields of the same names. The callbacks therefore read
     * MallMaterialFragment.this.currentPage, which is the field's value when the response arrives,
     * not necessarily the page that was requested.
     */
    public void getListData(int currentPage, int subjectId, String sortId) {
        OkHttpUtils
                .post()
                .addParams("page.currentPage", String.valueOf(currentPage))
                .addParams("subjectId", String.valueOf(subjectId))
                .addParams("currentPrice", sortId)
                .url(Address.PROFILELIST)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.setRefreshing(false);
                        // Reverts the page number the load-more listener advanced; a failed
                        // page-1 refresh stays at 1.
                        if (MallMaterialFragment.this.currentPage > 1) {
                            MallMaterialFragment.this.currentPage--;
                        }
                        listAdapter.loadMoreFail();
                        listAdapter.setEmptyView(R.layout.empty_layout, listView);
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        refreshLayout.setRefreshing(false);
                        try {
                            if (response.isSuccess()) {
                                PageEntity page = response.getEntity().getPage();

                                // Page 1 replaces the adapter data, and later pages append to it.
                                if (MallMaterialFragment.this.currentPage == 1) {
                                    listAdapter.setNewData(response.getEntity().getLibraryList());
                                } else {
                                    listAdapter.addData(response.getEntity().getLibraryList());
                                }
                                // With a total page size of 3, pages 1 and 2 allow further
                                // loading, while page 3 gives 3 > 3 false and calls loadMoreEnd,
                                // so no more loads are requested.
                                if (page.getTotalPageSize() > MallMaterialFragment.this.currentPage) {
                                    listAdapter.loadMoreComplete();
                                } else {
                                    listAdapter.loadMoreEnd();
                                }
                            } else {
                                // An unsuccessful response is treated like a failed request: the
                                // page rolls back (never below 1) and load-more is marked failed.
                                if (MallMaterialFragment.this.currentPage > 1) {
                                    MallMaterialFragment.this.currentPage--;
                                }
                                listAdapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The empty layout is set on every response, including after an exception
                        // in the block above.
                        listAdapter.setEmptyView(R.layout.empty_layout, listView);
                    }
                });
    }

    /**
     * Resets both headers to the unselected colour and icon; the caller highlights the active one
     * afterwards.
     */
    public void cleanSelect() {
        for (TextView view : textViewList) {
            view.setTextColor(getResources().getColor(R.color.text_gray666));
        }
        for (ImageView view : imageViewList) {
            view.setBackgroundResource(R.drawable.btn_open_one);
        }
    }

    private void getSubjectList() {
        Map<String, String> params = new HashMap<>();
        // The parentId sent is the currently selected subjectId, which is 0 until a subject has
        // been chosen.
        params.put("parentId", String.valueOf(subjectId));
        OkHttpUtils
                .post().params(params)
                .url(Address.MAJOR_LIST)
                .build()
                .execute(new PublicListEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PublicListEntity response, int id) {
                        try {
                            if (response.isSuccess()) {
                                // Clearing first keeps repeated successful loads from duplicating
                                // entries. allCourseEntity goes first so that position 0 means the
                                // catch-all entry, matching onTagClick.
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
                });
    }

    private void getSortList() {
        // The list is rebuilt from scratch. onClick calls this method only while sortList is
        // empty, so it runs once.
        sortList.clear();
        sortList.add(allCourseEntity);
        // Adds two entries after allCourseEntity, giving three positions: choosing position 1 sets
        // sortId to "1", and choosing position 2 sets it to "0".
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
            }
            sortList.add(ep);
        }
        upDateTag(sortList, sortPosition);
    }


    /**
     * Copies into tagList in place because tagFlowAdapter was built with that list instance. The
     * selection set holds the single given position, so exactly one tag shows as selected before
     * the layout is redrawn.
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
