/*
 * Loads a group and its topics for the "groupId" extra. onResume calls both getGroup and
 * onRefresh, so coming back from AddTopicActivity or AddCommentActivity reloads the header, the
 * members and the topics. getGroup fills the header and stores group, which the add-topic button
 * checks for membership. It also refills members, which showMembers cuts to FEW_MEMBERS unless
 * allMembers is on. Topics are paged through currentPage: refresh asks for page 1 and replaces,
 * load-more advances and appends. join posts the request and reloads the group when it succeeds.
 */
package com.talrivel.community;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CommunityEntity;
import com.talrivel.entity.CommunityEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A group (extra "groupId"): its picture, name, counts and introduction, its members (the first
 * few, all with "more"), joining it, and its topics with pull-to-refresh and load-more. A member
 * adds topics; a topic's pictures open full size and "评论" adds a comment.
 */
public class GroupDetailActivity extends BaseActivity {

    /**
     * Number of members in the collapsed strip, and also the count above which the "more" button
     * appears.
     */
    private static final int FEW_MEMBERS = 5;

    @BindView(R.id.group_detail_name)
    TextView groupDetailName;
    @BindView(R.id.group_detail_members)
    TextView groupDetailMembers;
    @BindView(R.id.group_detail_topic)
    TextView groupDetailTopic;
    @BindView(R.id.group_detail_introduction)
    TextView groupDetailIntroduction;
    @BindView(R.id.group_detail_avatar)
    ImageView groupDetailAvatar;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.group_detail_image_list)
    RecyclerView groupMemberview;
    @BindView(R.id.join_group)
    TextView joinGroup;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.swipe_target)
    RecyclerView topicListview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.add_topic)
    ImageView addTopic;
    @BindView(R.id.more_members)
    ImageView moreMembers;

    private int groupId;
    private int userId;
    /**
     * Null until the first successful getGroup; add_topic treats null as not joined.
     */
    private CommunityEntity.GroupBean group;
    /**
     * Full member list from the last successful getGroup. The strip always shows a copy of it or
     * of a slice of it.
     */
    private final List<CommunityEntity.UserBean> members = new ArrayList<>();
    /**
     * Toggled by more_members and kept across reloads, so an expanded strip stays expanded after
     * onResume.
     */
    private boolean allMembers;
    private int currentPage = 1;
    private BaseQuickAdapter<CommunityEntity.UserBean, BaseViewHolder> memberAdapter;
    private BaseQuickAdapter<CommunityEntity.TopicBean, BaseViewHolder> topicAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initComponent() {
        // 0 when the extra is missing, and that 0 is then sent with every request.
        groupId = getIntent().getIntExtra("groupId", 0);
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        groupMemberview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new BaseQuickAdapter<CommunityEntity.UserBean, BaseViewHolder>(R.layout.item_member) {
            @Override
            protected void convert(BaseViewHolder helper, CommunityEntity.UserBean item) {
                helper.setText(R.id.member_name, item.getName());
                // Avatar and image paths are relative, so IMAGE_NET is put in front of each one.
                GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET + item.getAvatar(), (ImageView) helper.getView(R.id.member_avatar));
            }
        };
        groupMemberview.setAdapter(memberAdapter);
        topicListview.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new BaseQuickAdapter<CommunityEntity.TopicBean, BaseViewHolder>(R.layout.item_topic) {
            @Override
            protected void convert(BaseViewHolder helper, final CommunityEntity.TopicBean item) {
                GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET + item.getAvatar(), (ImageView) helper.getView(R.id.topic_avatar));
                helper.setText(R.id.topic_user, item.getUserName());
                helper.setText(R.id.topic_time, item.getCreateTime());
                helper.setText(R.id.topic_title, item.getTitle());
                helper.setText(R.id.topic_content, item.getContent());
                // Joins every comment as "name：content", one per line, with no leading newline.
                // Two comments give "a：x\nb：y".
                StringBuilder comments = new StringBuilder();
                for (CommunityEntity.TopicBean comment : item.getComments()) {
                    comments.append(comments.length() > 0 ? "\n" : "").append(comment.getUserName()).append("：").append(comment.getContent());
                }
                helper.setText(R.id.topic_comments, comments);
                // Hides the comment block for a topic that has no comments.
                helper.setGone(R.id.topic_comments, comments.length() > 0);
                // The count uses the list size, so it matches the lines joined above.
                helper.setText(R.id.topic_comment, "评论(" + item.getComments().size() + ")");
                // Registers the comment button so its taps reach the OnItemChildClickListener set
                // in addListener.
                helper.addOnClickListener(R.id.topic_comment);
                LinearLayout images = helper.getView(R.id.topic_images);
                // Rows are recycled, so the pictures of whichever topic used this row before are
                // removed before the strip is rebuilt.
                images.removeAllViews();
                for (int i = 0; i < item.getImages().size(); i++) {
                    // Copied to a final local so that each click listener keeps its own index.
                    final int position = i;
                    ImageView image = new ImageView(mContext);
                    // 72 dp turned into pixels. At density 2.0 each thumbnail is 144 px square.
                    int size = (int) (72 * mContext.getResources().getDisplayMetrics().density);
                    image.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
                    // These padding values are raw pixels and are not scaled by density.
                    image.setPadding(0, 8, 8, 0);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtil.loadImage(mContext, Address.IMAGE_NET + item.getImages().get(i), image);
                    // Opens the full-size viewer with all of this topic's image paths and the
                    // index of the tapped one.
                    image.setOnClickListener(v -> startActivity(new Intent(GroupDetailActivity.this, BigImageActivity.class)
                            .putStringArrayListExtra("images", item.getImages()).putExtra("position", position)));
                    images.addView(image);
                }
            }
        };
        topicListview.setAdapter(topicAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both reloads run on every resume, the first one included.
        getGroup();
        onRefresh();
    }

    private void getGroup() {
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("groupId", String.valueOf(groupId))
                .url(Address.COMMUNITY_GROUP).build().execute(new CommunityEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommunityEntity response, int id) {
                // A failed reply shows the server's message and leaves the header, group and
                // members as they were.
                if (!response.isSuccess()) {
                    IToast.show(GroupDetailActivity.this, response.getMessage());
                    return;
                }
                group = response.getEntity().getGroup();
                titleText.setText(group.getName());
                groupDetailName.setText(group.getName());
                groupDetailMembers.setText("成员 " + group.getMemberNum());
                groupDetailTopic.setText("话题 " + group.getTopicNum());
                groupDetailIntroduction.setText(group.getIntroduction());
                // The button label follows the server's joined flag from this reply.
                joinGroup.setText(group.isJoined() ? "已加入" : "加入小组");
                GlideUtil.loadImage(GroupDetailActivity.this, Address.IMAGE_NET + group.getImageUrl(), groupDetailAvatar);
                members.clear();
                members.addAll(response.getEntity().getMemberList());
                showMembers();
            }
        });
    }

    private void showMembers() {
        // The collapsed strip shows at most FEW_MEMBERS: 8 members show 5, and 3 members show all
        // 3. subList is a view of members, so it is copied into a new list before the adapter gets
        // it.
        memberAdapter.setNewData(new ArrayList<>(allMembers ? members : members.subList(0, Math.min(FEW_MEMBERS, members.size()))));
        // Depends only on the size and not on allMembers, so the button stays visible to collapse
        // the strip again.
        moreMembers.setVisibility(members.size() > FEW_MEMBERS ? View.VISIBLE : View.GONE);
    }

    private void getTopics() {
        OkHttpUtils.post().addParams("groupId", String.valueOf(groupId)).addParams("page.currentPage", String.valueOf(currentPage))
                .url(Address.COMMUNITY_TOPICS).build().execute(new CommunityEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back the page that load-more advanced, so the next load-more asks for the
                // same page again; a failed refresh stays on page 1.
                if (currentPage > 1) currentPage--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(CommunityEntity response, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // A failed reply only stops the indicators, and the topics already shown stay.
                if (!response.isSuccess()) {
                    return;
                }
                if (currentPage == 1) {
                    // Page 1 replaces all topics; later pages are appended.
                    topicAdapter.setNewData(response.getEntity().getTopicList());
                } else {
                    topicAdapter.addData(response.getEntity().getTopicList());
                }
                // Load-more is on while currentPage is below the total: page 2 of 2 turns it off.
                swipeToLoadLayout.setLoadMoreEnabled(response.getEntity().getPage().getTotalPageSize() > currentPage);
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getTopics();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getTopics();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped topic's id is passed as "topicId" to the comment screen.
                startActivity(new Intent(GroupDetailActivity.this, AddCommentActivity.class)
                        .putExtra("topicId", topicAdapter.getItem(position).getId()));
            }
        });
    }

    @OnClick({R.id.join_group, R.id.back_layout, R.id.add_topic, R.id.more_members})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.join_group:
                join();
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.add_topic:
                // Adding a topic needs a loaded group whose isJoined is true. Before getGroup
                // succeeds, the button only shows the toast.
                if (group != null && group.isJoined()) {
                    startActivity(new Intent(this, AddTopicActivity.class).putExtra("groupId", groupId));
                } else {
                    IToast.show(this, "请先加入小组");
                }
                break;
            case R.id.more_members:
                // Each tap switches between the collapsed strip and the full one.
                allMembers = !allMembers;
                showMembers();
                break;
        }
    }

    private void join() {
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("groupId", String.valueOf(groupId))
                .url(Address.COMMUNITY_JOIN).build().execute(new CommunityEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommunityEntity response, int id) {
                // The server's message is shown for both success and failure.
                IToast.show(GroupDetailActivity.this, response.getMessage());
                if (response.isSuccess()) {
                    // On success the group is fetched again, which updates the join label, the
                    // counts and the member strip. Topics are not reloaded here.
                    getGroup();
                }
            }
        });
    }
}
