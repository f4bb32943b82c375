/*
 * Takes the old password, the new one and its confirmation, checks them on the device, then posts
 * them with the stored user id to UPDATE_PASSWORD. The title bar's right button runs save. Every
 * reply's message is shown, and the screen closes only when the server reports success.
 */
package com.talrivel.ruizhihongyang;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改密码: the old password and the new one twice; "完成" saves through UPDATE_PASSWORD.
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;

    /**
     * Looked up with findViewById in initComponent rather than bound, so they stay null until
     * then.
     */
    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;

    @Override
    protected int initContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initComponent() {
        titleText.setText("修改密码");
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setText("完成");
        oldPassword = findViewById(R.id.old_password);
        newPassword = findViewById(R.id.new_password);
        confirmPassword = findViewById(R.id.confirm_password);
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(v -> finish());
        rightLayout.setOnClickListener(v -> save());
    }

    private void save() {
        String password = newPassword.getText().toString();
        // Stops here if the old or the new field is empty. Because the new one is known not to be
        // empty, the check below also rejects an empty confirmation.
        if (TextUtils.isEmpty(oldPassword.getText()) || TextUtils.isEmpty(password)) {
            IToast.show(this, "请输入原密码和新密码");
            return;
        }
        // Compared exactly as typed, with no trimming: "abc" and "abc " do not match.
        if (!password.equals(confirmPassword.getText().toString())) {
            IToast.show(this, "两次输入的密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Default -1 when no id is stored. The returned value is turned into text as it is, with
        // no int cast.
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        params.put("oldPassword", oldPassword.getText().toString());
        params.put("newPassword", password);
        OkHttpUtils.post().params(params).url(Address.UPDATE_PASSWORD).build().execute(new PublicEntityCallback() {
            // A network failure shows nothing and leaves the screen open.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                IToast.show(ChangePasswordActivity.this, publicEntity.getMessage());
                // Only a successful change closes the screen. On failure the fields keep their
                // text for another try.
                if (publicEntity.isSuccess()) {
                    finish();
                }
            }
        });
    }
}
