/*
 * Lets the user post a comment on one topic. Back and the send text share onViewClicked, which
 * checks the text, posts it with the stored user id and closes the screen only when the server
 * reports success. A network error or a refusal leaves the text in place for another try.
 */
package com.talrivel.community;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CommunityEntity;
import com.talrivel.entity.CommunityEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 发表评论 on a topic (extra "topicId"), sent with "发送".
 */
public class AddCommentActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView emailText;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;

    @Override
    protected int initContentView() {
        return R.layout.activity_add_comment;
    }

    @Override
    protected void initComponent() {
        titleText.setText("发表评论");
        emailText.setText("发送");
        // The right part of the title bar holds the send text, so it must be visible for the user
        // to post.
        rightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.right_text})
    public void onViewClicked(View view) {
        // Only back_layout and right_text are bound, so any id but back means send.
        if (view.getId() == R.id.back_layout) {
            finish();
            return;
        }
        // Trimmed, so a comment of only spaces is refused before any request.
        String content = editComment.getText().toString().trim();
        if (content.isEmpty()) {
            IToast.show(this, "请输入评论内容");
            return;
        }
        // -1 is sent when no user id has been stored.
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        // The topic id falls back to 0 when the intent has no "topicId" extra.
        OkHttpUtils.post().addParams("userId", String.valueOf(userId))
                .addParams("topicId", String.valueOf(getIntent().getIntExtra("topicId", 0)))
                .addParams("content", content)
                .url(Address.COMMUNITY_ADD_COMMENT).build().execute(new CommunityEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IToast.show(AddCommentActivity.this, "评论失败，请稍后重试");
            }

            @Override
            public void onResponse(CommunityEntity response, int id) {
                // The server's message is shown either way.
                IToast.show(AddCommentActivity.this, response.getMessage());
                if (response.isSuccess()) {
                    finish();
                }
            }
        });
    }
}
