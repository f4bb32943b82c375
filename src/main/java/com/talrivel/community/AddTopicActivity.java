/*
 * Lets the user post a topic with a title and content to one group. Back and the publish text
 * share onViewClicked, which checks both fields and posts them with the stored user id and the
 * group id. It closes the screen only on a successful reply; errors and refusals keep the typed
 * text.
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
 * 发表话题 in a group (extra "groupId"): a title and the content, sent with "发布".
 */
public class AddTopicActivity extends BaseActivity {

    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView send;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;

    @Override
    protected int initContentView() {
        return R.layout.activity_add_topic;
    }

    @Override
    protected void initComponent() {
        titleText.setText("发表话题");
        send.setText("发布");
        rightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.right_text})
    public void onViewClicked(View view) {
        // Only back_layout and right_text are bound, so any other id means publish.
        if (view.getId() == R.id.back_layout) {
            finish();
            return;
        }
        String title = editTitle.getText().toString().trim();
        String content = editContent.getText().toString().trim();
        // Both fields are trimmed and the title is checked first. An empty title with empty
        // content shows 请输入标题, and a filled title with empty content shows 请输入内容.
        if (title.isEmpty() || content.isEmpty()) {
            IToast.show(this, title.isEmpty() ? "请输入标题" : "请输入内容");
            return;
        }
        // -1 goes out when no user id is stored, and the group id falls back to 0 when the extra
        // is absent.
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        OkHttpUtils.post().addParams("userId", String.valueOf(userId))
                .addParams("groupId", String.valueOf(getIntent().getIntExtra("groupId", 0)))
                .addParams("title", title).addParams("content", content)
                .url(Address.COMMUNITY_ADD_TOPIC).build().execute(new CommunityEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IToast.show(AddTopicActivity.this, "发布失败，请稍后重试");
            }

            @Override
            public void onResponse(CommunityEntity response, int id) {
                // The message shows whatever the outcome; a refused topic stays editable.
                IToast.show(AddTopicActivity.this, response.getMessage());
                if (response.isSuccess()) {
                    finish();
                }
            }
        });
    }
}
