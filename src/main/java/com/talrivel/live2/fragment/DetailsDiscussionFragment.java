/*
 * Lists a course's comments, each with up to three replies, in pages, and opens dialogs to post a
 * comment or a reply. Lazy init, pull-to-refresh and a successful post all reset currentPage to 1
 * and call getCourseComment; load-more increments it first. The response callback reads
 * currentPage to decide whether to replace or append rows and whether more pages remain, so
 * currentPage is state shared by the listeners and the callbacks. formatData turns the nested JSON
 * comment list into Level0Item parents with Level1Item children for the expandable adapter.
 */
package com.talrivel.live2.fragment;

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
import com.talrivel.entity.Level0Item;
import com.talrivel.entity.Level1Item;
import com.talrivel.entity.LiveEntity;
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
 * 直播详情-讨论
 */
public class DetailsDiscussionFragment extends BaseFragment implements CommentDialog.OnCommentSuccessListener {

    @BindView(R.id.live_comment_list_view)
    RecyclerView listView;
    @BindView(R.id.live_comment_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.live_open_send_dialog)
    LinearLayout openSendDialog;
    /**
     * 课程id
     */
    private int courseId;
    /**
     * 课时id
     */
    private final int kpointId = 0;
    /**
     * 评论列表适配器
     */
    private CommentListAdapter replyListAdapter;

    @Override
    protected int initContentView() {
        return R.layout.fra_96livedetails_discussion;
    }

    /**
     * The page last requested. When it is 1, the next response replaces the rows; higher values
     * append.
     */
    private int currentPage = 1;

    @Override
    protected void initComponent() {
        LiveEntity publicEntity = (LiveEntity) getArguments().getSerializable("publicEntity");
        if (publicEntity != null) {
            courseId = publicEntity.getEntity().getId();
        }
        refreshLayout.setColorSchemeResources(R.color.color_main);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        replyListAdapter = new CommentListAdapter();
        listView.setAdapter(replyListAdapter);
    }

    //请求网络数据
    @Override
    protected void lazyInit(boolean isVisibleToUser) {
        super.lazyInit(isVisibleToUser);
        // The refresh spinner set here is cleared in both the error callback and the response
        // callback.
        refreshLayout.setRefreshing(true);
        getCourseComment(currentPage);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void OnCommentSuccess() {
        //更新一条回复信息
        refreshLayout.setRefreshing(true);
        currentPage = 1;
        getCourseComment(currentPage);
    }

    /**
     * 获取课程评论列表
     */
    private void getCourseComment(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        // The page number is sent in the page.currentPage form field, next to courseId.
        map.put("page.currentPage", String.valueOf(page));
        OkHttpUtils.post()
                .params(map)
                .url(Address.COURSE_COMMENT_LIST)
                .build()
                .execute(new Callback<CommentEntity>() {
                    @Override
                    public CommentEntity parseNetworkResponse(Response response, int id) throws Exception {
                        // The whole body is parsed with Gson into CommentEntity before onResponse
                        // receives it.
                        CommentEntity entity = new Gson().fromJson(response.body().string(), CommentEntity.class);
                        return entity;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.setRefreshing(false);
                        // Undoes the increment made by load-more; a failed refresh stays at page 1.
                        if (currentPage > 1) currentPage--;
                        replyListAdapter.loadMoreFail();
                        replyListAdapter.setEmptyView(R.layout.empty_comment_layout, listView);
                        replyListAdapter.expandAll();
                    }

                    @Override
                    public void onResponse(CommentEntity entity, int id) {
                        refreshLayout.setRefreshing(false);
                        try {
                            // On a non-success result, the rows and the load-more state stay
                            // unchanged, but the empty view and the expansion below still run.
                            if (entity.isSuccess()) {
                                if (currentPage == 1) {
                                    replyListAdapter.setNewData(formatData(entity.getEntity().getAssessList()));
                                } else {
                                    replyListAdapter.addData(formatData(entity.getEntity().getAssessList()));
                                }
                                // With totalPageSize 3, page 2 calls loadMoreComplete so another
                                // load can fire, while page 3 calls loadMoreEnd and load-more
                                // stops.
                                if (entity.getEntity().getPage().getTotalPageSize() > currentPage) {
                                    replyListAdapter.loadMoreComplete();
                                } else {
                                    replyListAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // setEmptyView and expandAll run after every response, so each parent's
                        // replies appear expanded after a load.
                        replyListAdapter.setEmptyView(R.layout.empty_comment_layout, listView);
                        replyListAdapter.expandAll();
                    }
                });
    }

    /**
     * 格式化数据
     *
     * @param string
     * @return
     */
    private List<MultiItemEntity> formatData(String string) {
        // getAssessList returns a JSON string that is parsed a second time into AssessListBean
        // objects; a null or empty string gives an empty list.
        List<MultiItemEntity> mList = new ArrayList<>();
        if (TextUtils.isEmpty(string)) return mList;
        List<CommentEntity.AssessListBean> parentObject = new Gson().fromJson(string, new TypeToken<List<CommentEntity.AssessListBean>>() {
        }.getType());
        int length = parentObject.size();
        for (int j = 0; j < length; j++) {
            Level0Item parentItem = new Level0Item();
            parentItem.setImageUrl(parentObject.get(j).getAvatar());
            parentItem.setName(parentObject.get(j).getName());
            // The comment's own id is stored as parentId and is later sent as replyId or
            // commentId.
            parentItem.setParentId(parentObject.get(j).getId());
            parentItem.setTime(StringUtil.timestamp2TimeString(parentObject.get(j).getCreateTime()));
            parentItem.setContent(parentObject.get(j).getContent());

            List<CommentEntity.AssessListBean.ChildrenAssessBean> childrenObjects = parentObject.get(j).getChildrenAssess();
            int itemCount = childrenObjects.size();
            for (int k = 0; k < itemCount; k++) {
                //最多只取3条回复
                Level1Item childrenItem = new Level1Item();
                childrenItem.setName(childrenObjects.get(k).getName());
                // Each reply's own id is also stored in parentId, so replying to a reply targets
                // that reply's id.
                childrenItem.setParentId(childrenObjects.get(k).getId());
                childrenItem.setReplyName(childrenObjects.get(k).getParentUserName());
                childrenItem.setReplyContent(childrenObjects.get(k).getContent());
                childrenItem.setReplyTime(StringUtil.timestamp2TimeString(childrenObjects.get(k).getCreateTime()));
                // The third reply (k == 2) is flagged showMore and ends the loop. So 5 replies
                // give 3 rows with the last one flagged, 3 replies also flag the third, and 2
                // replies flag none.
                if (k == 2) {
                    childrenItem.setShowMore(true);
                    parentItem.addSubItem(childrenItem);
                    break;
                } else {
                    parentItem.addSubItem(childrenItem);
                }
            }
            mList.add(parentItem);
        }
        return mList;
    }


    @Override
    protected void addListener() {
        //打开发表评论框
        openSendDialog.setOnClickListener(v -> {
            // This dialog gets no replyId or replyName, unlike the dialogs opened from item
            // clicks.
            CommentDialog commentDialog = new CommentDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", courseId);
            bundle.putInt("kpointId", kpointId);
            commentDialog.setArguments(bundle);
            commentDialog.setOnCommentSuccessListener(DetailsDiscussionFragment.this);
            commentDialog.show(getFragmentManager(), "CommentDialog");
        });
        //列表上拉加载
        replyListAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request, so the response callback sees the page it
            // should append.
            currentPage++;
            getCourseComment(currentPage);
        }, listView);
        //列表下拉刷新
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getCourseComment(currentPage);
        });
        replyListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks at adapter positions 0 to 2 are ignored. Other positions are shifted
            // down by 3, so a click at 5 looks up item 2, which must be a Level0Item or the cast
            // throws and is printed.
            if (position < 3) return;
            //点击二级评论回复按钮
            position = position - 3;
            try {
                Level0Item item = (Level0Item) adapter.getItem(position);
                if (item == null) return;
                Intent intent = new Intent(requireActivity(), AllReplyActivity.class);
                // AllReplyActivity gets the parent comment's id and author name, along with
                // courseId and kpointId.
                intent.putExtra("commentId", item.getParentId());
                intent.putExtra("courseId", courseId);
                intent.putExtra("kpointId", kpointId);
                intent.putExtra("replyName", item.getName());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        replyListAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击item评论回复按钮
            MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
            if (item == null) return;
            // Item type 0 replies to a top-level comment and type 1 replies to a reply; other
            // types do nothing.
            switch (item.getItemType()) {
                case 0:
                    //一级评论
                    Level0Item parentItem = (Level0Item) adapter.getItem(position);
                    if (parentItem == null) return;
                    CommentDialog commentDialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("courseId", courseId);
                    bundle.putInt("kpointId", kpointId);
                    bundle.putInt("replyId", parentItem.getParentId());
                    bundle.putString("replyName", parentItem.getName());
                    commentDialog.setArguments(bundle);
                    commentDialog.setOnCommentSuccessListener(DetailsDiscussionFragment.this);
                    commentDialog.show(getFragmentManager(), "CommentDialog");
                    break;
                case 1:
                    //二级评论
                    Level1Item childrenItem = (Level1Item) adapter.getItem(position);
                    if (childrenItem == null) return;
                    CommentDialog commentDialog1 = new CommentDialog();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("courseId", courseId);
                    bundle1.putInt("kpointId", kpointId);
                    bundle1.putInt("replyId", childrenItem.getParentId());
                    bundle1.putString("replyName", childrenItem.getName());
                    commentDialog1.setArguments(bundle1);
                    commentDialog1.setOnCommentSuccessListener(DetailsDiscussionFragment.this);
                    commentDialog1.show(getFragmentManager(), "CommentDialog");
                    break;
            }
        });
    }

}
