/*
 * Shows a course's comments as a two-level expandable list, loaded page by page from the server,
 * and lets the user post a comment or reply through CommentDialog. courseId and kpointId come from
 * the "entity" argument in initComponent. lazyInit, load-more, pull-to-refresh and a successful
 * dialog post all fetch through getCourseComment. The field currentPage is the shared paging
 * state: load-more raises it before the request, refresh and post-success reset it to 1, and the
 * response handler reads it to decide between replacing and appending. formatData turns each JSON
 * comment string into adapter items.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrivel.adapter.CommentListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.CommentEntity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.Level0Item;
import com.talrivel.entity.Level1Item;
import com.talrivel.ruizhihongyang.AllReplyActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.StringUtil;
import com.talrivel.widget.CommentDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implementing CommentDialog.OnCommentSuccessListener lets every dialog opened here report back
 * and trigger a reload.
 */
public class CourseCommentFragment extends BaseFragment implements CommentDialog.OnCommentSuccessListener {

    @BindView(R.id.open_send_dialog)
    LinearLayout openSendDialog;
    @BindView(R.id.comment_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.comment_list_view)
    RecyclerView listView;

    /**
     * Created in initComponent, and addListener attaches its listeners, so initComponent must run
     * before addListener.
     */
    private CommentListAdapter replyListAdapter;
    /**
     * Both ids stay 0 when no "entity" argument was passed, and are then sent as 0 to the server
     * and to the dialogs.
     */
    private int courseId;
    private int kpointId;
    /**
     * The 1-based number of the last page requested. The callbacks read this field, not the
     * request's parameter.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void initComponent() {
        EntityPublic entityPublic = (EntityPublic) getArguments().getSerializable("entity");
        refreshLayout.setColorSchemeResources(R.color.color_main);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        replyListAdapter = new CommentListAdapter();
        listView.setAdapter(replyListAdapter);
        // Without an entity the list and adapter still exist and work; only the ids are left at 0.
        if (entityPublic == null) {
            return;
        }
        kpointId = entityPublic.getDefaultKpointId();
        courseId = entityPublic.getCourse().getId();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInit(boolean isFirst) {
        super.lazyInit(isFirst);
        refreshLayout.setRefreshing(true);
        getCourseComment(currentPage);
    }

    /**
     * 获取课程评论列表
     */
    private void getCourseComment(final int currentPage) {
        // Posts courseId and the given page as page.currentPage. The parameter only goes into the
        // request; the callbacks below read the field CourseCommentFragment.this.currentPage,
        // which may have moved on by the time the answer arrives.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("page.currentPage", String.valueOf(currentPage));
        OkHttpUtils.post().params(params)
                .url(Address.COURSE_COMMENT_LIST)
                .build().execute(new Callback<CommentEntity>() {
            @Override
            public CommentEntity parseNetworkResponse(Response response, int id) throws Exception {
                // An exception thrown here, such as a body that is not valid JSON for
                // CommentEntity, is passed by OkHttpUtils to onError.
                return new Gson().fromJson(response.body().string(), CommentEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                // Undoes the increment made by onLoadMoreRequested so that the next attempt asks
                // for the same page again. A failed refresh also lands here and leaves
                // currentPage at 1.
                if (CourseCommentFragment.this.currentPage > 1) {
                    --CourseCommentFragment.this.currentPage;
                }
                // Marks the load-more attempt as failed, so the adapter's footer shows a retry
                // state instead of waiting.
                replyListAdapter.loadMoreFail();
                // BaseQuickAdapter shows the empty view only while it holds no items, so a failed
                // later page leaves the loaded comments visible.
                replyListAdapter.setEmptyView(R.layout.empty_comment_layout, listView);
                replyListAdapter.expandAll();
            }

            @Override
            public void onResponse(CommentEntity entity, int id) {
                try {
                    // When isSuccess() is false the list is left as it was; the lines after the
                    // try block still stop the spinner and set the empty view.
                    if (entity.isSuccess()) {
                        // Page 1 (first load, pull-to-refresh or after posting) replaces all
                        // items; any later page is appended.
                        if (CourseCommentFragment.this.currentPage == 1) {
                            replyListAdapter.setNewData(formatData(entity.getEntity().getAssessList()));
                        } else {
                            replyListAdapter.addData(formatData(entity.getEntity().getAssessList()));
                        }
                        // More pages remain only while the server's page count exceeds the current
                        // page. With getTotalPageSize() 3, page 2 calls loadMoreComplete and page
                        // 3 calls loadMoreEnd, which stops further load-more requests.
                        if (entity.getEntity().getPage().getTotalPageSize() > CourseCommentFragment.this.currentPage) {
                            replyListAdapter.loadMoreComplete();
                        } else {
                            replyListAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, including one from formatData, is
                    // only printed, and the code below still runs.
                    e.printStackTrace();
                }
                replyListAdapter.setEmptyView(R.layout.empty_comment_layout, listView);
                replyListAdapter.expandAll();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void addListener() {
        openSendDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentDialog commentDialog = new CommentDialog();
                Bundle args = new Bundle();
                args.putInt("courseId", courseId);
                args.putInt("kpointId", kpointId);
                commentDialog.setArguments(args);
                commentDialog.setOnCommentSuccessListener(CourseCommentFragment.this);
                commentDialog.show(getFragmentManager(), "CommentDialog");
            }
        });
        // RecycleView加载更多
        replyListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raises the page before the request; onError lowers it again if the request
                // fails.
                ++currentPage;
                getCourseComment(currentPage);
            }
        }, listView);

        // 下拉刷新，重新获取数据
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getCourseComment(currentPage);
            }
        });

        // 展示所有评论信息
        replyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks at positions 0 to 2 are ignored, and the rest are shifted down by 3
                // before the lookup, so a click at position 5 reads item 2.
                if (position < 3) return;
                position += -3;
                try {
                    // The cast throws ClassCastException if that item is a Level1Item; the catch
                    // below only prints it, and nothing opens.
                    Level0Item level0Item = (Level0Item) adapter.getItem(position);
                    if (level0Item == null) return;
                    Intent intent = new Intent(requireActivity(), AllReplyActivity.class);
                    // For a top-level item, parentId holds the comment's own id, as set in
                    // formatData.
                    intent.putExtra("commentId", level0Item.getParentId());
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("kpointId", kpointId);
                    intent.putExtra("replyName", level0Item.getName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 评论回复
        replyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter's getItem returns null for an out-of-range position, which ends
                // the click here.
                MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);
                if (multiItemEntity == null) return;
                // As the casts below assume, type 0 is a Level0Item and type 1 a Level1Item.
                // Either way a CommentDialog opens with the clicked item's parentId as replyId and
                // its name as replyName. Any other type does nothing.
                switch (multiItemEntity.getItemType()) {
                    case 0: {
                        Level0Item level0Item = (Level0Item) adapter.getItem(position);
                        if (level0Item == null) return;
                        CommentDialog commentDialog = new CommentDialog();
                        Bundle args = new Bundle();
                        args.putInt("courseId", courseId);
                        args.putInt("kpointId", kpointId);
                        args.putInt("replyId", level0Item.getParentId());
                        args.putString("replyName", level0Item.getName());
                        commentDialog.setArguments(args);
                        commentDialog.setOnCommentSuccessListener(CourseCommentFragment.this);
                        commentDialog.show(getFragmentManager(), "CommentDialog");
                        break;
                    }
                    case 1: {
                        Level1Item level1Item = (Level1Item) adapter.getItem(position);
                        if (level1Item == null) return;
                        CommentDialog commentDialog = new CommentDialog();
                        Bundle args = new Bundle();
                        args.putInt("courseId", courseId);
                        args.putInt("kpointId", kpointId);
                        args.putInt("replyId", level1Item.getParentId());
                        args.putString("replyName", level1Item.getName());
                        commentDialog.setArguments(args);
                        commentDialog.setOnCommentSuccessListener(CourseCommentFragment.this);
                        commentDialog.show(getFragmentManager(), "CommentDialog");
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void OnCommentSuccess() {
        refreshLayout.setRefreshing(true);
        currentPage = 1;
        getCourseComment(currentPage);
    }


    /**
     * Builds adapter items from a JSON array string: one Level0Item per comment, with at most
     * three Level1Item replies as its sub-items. A null or empty string gives an empty list.
     */
    private List<MultiItemEntity> formatData(String assess) {
        List<MultiItemEntity> entityList = new ArrayList<>();
        if (TextUtils.isEmpty(assess)) return entityList;
        List<CommentEntity.AssessListBean> assessListBeans = new Gson().fromJson(assess,
                new TypeToken<List<CommentEntity.AssessListBean>>() {
                }.getType());
        int size = assessListBeans.size();
        for (int i = 0; i < size; i++) {
            Level0Item level0Item = new Level0Item();
            level0Item.setImageUrl(assessListBeans.get(i).getAvatar());
            level0Item.setName(assessListBeans.get(i).getName());
            // The comment's own id is stored as parentId; the click handlers send it on as
            // commentId or replyId.
            level0Item.setParentId(assessListBeans.get(i).getId());
            level0Item.setTime(StringUtil.timestamp2TimeString(assessListBeans.get(i).getCreateTime()));
            level0Item.setContent(assessListBeans.get(i).getContent());
            List<CommentEntity.AssessListBean.ChildrenAssessBean> childrenAssessBeans = assessListBeans.get(i).getChildrenAssess();
            int childrenSize = childrenAssessBeans.size();
            for (int j = 0; j < childrenSize; j++) {
                Level1Item level1Item = new Level1Item();
                level1Item.setName(childrenAssessBeans.get(j).getName());
                level1Item.setParentId(childrenAssessBeans.get(j).getId());
                level1Item.setReplyName(childrenAssessBeans.get(j).getParentUserName());
                level1Item.setReplyContent(childrenAssessBeans.get(j).getContent());
                level1Item.setReplyTime(StringUtil.timestamp2TimeString(childrenAssessBeans.get(j).getCreateTime()));
                // Only the first three replies are kept: the third is flagged showMore and the
                // loop stops. With five replies, j runs 0, 1 and 2, and the reply at j 2 gets
                // showMore. With two replies, both are added and neither is flagged.
                if (j == 2) {
                    level1Item.setShowMore(true);
                    level0Item.addSubItem(level1Item);
                    break;
                } else {
                    level0Item.addSubItem(level1Item);
                }
            }
            entityList.add(level0Item);
        }
        return entityList;
    }
}
