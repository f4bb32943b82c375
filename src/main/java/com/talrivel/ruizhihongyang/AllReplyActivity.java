/*
 * Loads one comment's thread from the course comment endpoint and shows it as an expandable
 * two-level list of the comment and its replies. The reply bar opens a CommentDialog aimed at the
 * same comment, and a successful post calls back into OnCommentSuccess, which reloads the thread.
 * The ids and the reply name arrive as intent extras and are kept in fields for both the request
 * and the dialog.
 */
package com.talrivel.ruizhihongyang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrivel.adapter.CommentListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CommentEntity;
import com.talrivel.entity.Level0Item;
import com.talrivel.entity.Level1Item;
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
 * 全部回复: one comment ("commentId") with all its replies, and a bar to reply to it.
 */
public class AllReplyActivity extends BaseActivity implements CommentDialog.OnCommentSuccessListener {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.reply_list_view)
    RecyclerView listView;
    @BindView(R.id.reply_send)
    TextView replySend;

    private CommentListAdapter replyListAdapter;
    /**
     * Read once from the intent; each falls back to 0 when its extra is missing.
     */
    private int commentId, courseId, kpointId;
    /**
     * Shown on the reply bar and passed to the dialog as its replyName.
     */
    private String replyName;

    @Override
    protected int initContentView() {
        return R.layout.activity_all_reply;
    }

    @Override
    protected void initComponent() {
        titleText.setText("全部回复");
        commentId = getIntent().getIntExtra("commentId", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        kpointId = getIntent().getIntExtra("kpointId", 0);
        replyName = getIntent().getStringExtra("replyName");
        replySend.setText("回复 " + replyName);
        // The RecyclerView needs a layout manager before it can lay out any rows.
        listView.setLayoutManager(new LinearLayoutManager(this));
        replyListAdapter = new CommentListAdapter();
        listView.setAdapter(replyListAdapter);
    }

    @Override
    protected void initData() {
        getReplyList();
    }

    @Override
    protected void addListener() {

    }

    private void getReplyList() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("commentId", String.valueOf(commentId));
        // Posts courseId and commentId as form parameters; the body is parsed off the main thread
        // in parseNetworkResponse and then handed to onResponse.
        OkHttpUtils.post().params(params).url(Address.COURSE_COMMENT_LIST).build().execute(new Callback<CommentEntity>() {
            @Override
            public CommentEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), CommentEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommentEntity entity, int id) {
                if (entity.isSuccess()) {
                    // setNewData replaces the whole list, so a reload after posting shows the new
                    // reply without duplicating old rows; expandAll then opens every comment so
                    // its replies are visible without a tap.
                    replyListAdapter.setNewData(formatData(entity.getEntity().getAssessList()));
                    replyListAdapter.expandAll();
                }
            }
        });
    }

    /** The comment and every one of its replies. */
    private List<MultiItemEntity> formatData(String assess) {
        List<MultiItemEntity> entityList = new ArrayList<>();
        // An empty or null assessList string yields an empty list, which clears the adapter.
        if (TextUtils.isEmpty(assess)) return entityList;
        // assessList arrives as a JSON string, so it is decoded a second time into beans.
        List<CommentEntity.AssessListBean> assessListBeans = new Gson().fromJson(assess,
                new TypeToken<List<CommentEntity.AssessListBean>>() {
                }.getType());
        // Example: one comment with two replies becomes one Level0Item holding two Level1Items,
        // which expandAll shows as three rows.
        for (CommentEntity.AssessListBean bean : assessListBeans) {
            Level0Item level0Item = new Level0Item();
            level0Item.setImageUrl(bean.getAvatar());
            level0Item.setName(bean.getName());
            level0Item.setParentId(bean.getId());
            level0Item.setTime(StringUtil.timestamp2TimeString(bean.getCreateTime()));
            level0Item.setContent(bean.getContent());
            for (CommentEntity.AssessListBean.ChildrenAssessBean child : bean.getChildrenAssess()) {
                Level1Item level1Item = new Level1Item();
                level1Item.setName(child.getName());
                level1Item.setParentId(child.getId());
                level1Item.setReplyName(child.getParentUserName());
                level1Item.setReplyContent(child.getContent());
                level1Item.setReplyTime(StringUtil.timestamp2TimeString(child.getCreateTime()));
                level0Item.addSubItem(level1Item);
            }
            entityList.add(level0Item);
        }
        return entityList;
    }

    @OnClick({R.id.back_layout, R.id.reply_send})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
            return;
        }
        // replyId is set to this comment's id, and replyName to the same name shown on the bar.
        CommentDialog commentDialog = new CommentDialog();
        Bundle args = new Bundle();
        args.putInt("courseId", courseId);
        args.putInt("kpointId", kpointId);
        args.putInt("replyId", commentId);
        args.putString("replyName", replyName);
        commentDialog.setArguments(args);
        // Registering this activity as the listener lets a successful post trigger
        // OnCommentSuccess and so a reload.
        commentDialog.setOnCommentSuccessListener(this);
        commentDialog.show(getSupportFragmentManager(), "CommentDialog");
    }

    @Override
    public void OnCommentSuccess() {
        getReplyList();
    }
}
