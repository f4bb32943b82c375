/*
 * Binds a phone number or e-mail address to the signed-in user in two steps. initComponent sets
 * the labels from the "type" extra. The get-code button posts the typed account to SEND_CODE, and
 * the confirm button posts the account and code to BINDING_ACCOUNT. Both go through post, which
 * toasts the server's message and closes the screen only after a successful bind.
 */
package com.talrivel.ruizhihongyang;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * (手机邮箱绑定): binds a phone or e-mail (extra "type": "mobile" or "email") with the code sent
 * to it.
 */
public class BindingPhoneEmailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.input_Edit)
    EditText inputEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.getCode_button)
    Button getCodeButton;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * True only when the extra is "mobile". Anything else, including a missing extra, is treated
     * as e-mail.
     */
    private boolean mobile;

    @Override
    protected int initContentView() {
        return R.layout.activity_binding_phone_email;
    }

    @Override
    protected void initComponent() {
        mobile = "mobile".equals(getIntent().getStringExtra("type"));
        titleText.setText(mobile ? "绑定手机" : "绑定邮箱");
        textView.setText(mobile ? "手机号" : "邮箱");
        inputEdit.setHint(mobile ? "请输入手机号" : "请输入邮箱");
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.getCode_button, R.id.confirm_button})
    public void onclick(View view) {
        // Read before the switch so both request branches use the same trimmed text. The back
        // branch ignores it.
        final String account = inputEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                return;
            case R.id.getCode_button:
                if (TextUtils.isEmpty(account)) {
                    // The label text, phone or e-mail, names the empty field in the toast.
                    IToast.show(this, textView.getText() + "不能为空");
                    return;
                }
                post(Address.SEND_CODE, account, null);
                break;
            case R.id.confirm_button:
                // Binding needs both account and code. The code is sent trimmed.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(codeEdit.getText())) {
                    IToast.show(this, "请输入" + textView.getText() + "和验证码");
                    return;
                }
                post(Address.BINDING_ACCOUNT, account, codeEdit.getText().toString().trim());
                break;
        }
    }

    /** Sends the code to account, or with a code binds account to the user and closes. */
    private void post(String url, final String account, final String code) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        params.put("account", account);
        // A null code marks the send-code request, so no code param is added. The same null test
        // in the callback decides whether success closes the screen.
        if (code != null) {
            params.put("code", code);
        }
        OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                IToast.show(BindingPhoneEmailActivity.this, publicEntity.getMessage());
                // After a code is sent the screen stays open so the user can type the code. Only a
                // bound phone is stored locally under "mobile", the key LoginActivity also writes.
                // A bound e-mail is not stored.
                if (publicEntity.isSuccess() && code != null) {
                    if (mobile) {
                        SharedPreferencesUtils.setParam(BindingPhoneEmailActivity.this, "mobile", account);
                    }
                    finish();
                }
            }
        });
    }
}
