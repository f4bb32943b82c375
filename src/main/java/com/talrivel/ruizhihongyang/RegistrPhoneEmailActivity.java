/*
 * Registers a new account by phone or e-mail. The code button posts the phone number to have a
 * code sent. The register button checks the inputs in a fixed order, shows the first failure in
 * the error line, and otherwise posts phone, e-mail, code and both passwords. A successful
 * registration shows the server's message before closing. The back row and the sign-in link close
 * the screen without registering.
 */
package com.talrivel.ruizhihongyang;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 注册: by phone with the code sent to it, or by e-mail, with the password twice and the
 * agreement checked. Errors show in the error line; a registered user goes back to sign in.
 */
public class RegistrPhoneEmailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.goto_login)
    LinearLayout gotoLogin;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.moblieCode_edit)
    EditText moblieCodeEdit;
    @BindView(R.id.get_obtain_phonecode)
    TextView getObtainPhonecode;
    @BindView(R.id.moblieCodeLayout)
    LinearLayout moblieCodeLayout;
    @BindView(R.id.phone_code_line)
    View phoneCodeLine;
    @BindView(R.id.email_edit)
    EditText emailEdit;
    @BindView(R.id.emailCode_edit)
    EditText emailCodeEdit;
    @BindView(R.id.get_obtain_emailcode)
    TextView getObtainEmailcode;
    @BindView(R.id.emailCodeLayout)
    LinearLayout emailCodeLayout;
    @BindView(R.id.email_code_line)
    View emailCodeLine;
    @BindView(R.id.passWord_edit)
    EditText passWordEdit;
    @BindView(R.id.confirm_passWord_edit)
    EditText confirmPassWordEdit;
    @BindView(R.id.error_message)
    TextView errorMessage;
    @BindView(R.id.errorMessage_layout)
    LinearLayout errorMessageLayout;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.agreementText)
    TextView agreementText;
    @BindView(R.id.registerText)
    TextView registerText;

    @Override
    protected int initContentView() {
        return R.layout.activity_registr_phone_email;
    }

    @Override
    protected void initComponent() {
        titleText.setText("注册");
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.goto_login, R.id.get_obtain_phonecode, R.id.agreementText, R.id.registerText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
            case R.id.goto_login:
                finish();
                break;
            case R.id.get_obtain_phonecode:
                sendCode();
                break;
            case R.id.agreementText:
                // Tapping the agreement text flips the checkbox, so the text works as part of its
                // tap area.
                checkBox.toggle();
                break;
            case R.id.registerText:
                register();
                break;
        }
    }

    private void sendCode() {
        // Trimmed, so input made only of spaces counts as empty.
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showError("请输入手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The phone number goes under the account key.
        params.put("account", phone);
        OkHttpUtils.post().params(params).url(Address.SEND_CODE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showError("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                if (publicEntity.isSuccess()) {
                    // A success hides any earlier error and shows the server's message as a toast
                    // instead.
                    errorMessageLayout.setVisibility(View.GONE);
                    IToast.show(RegistrPhoneEmailActivity.this, publicEntity.getMessage());
                } else {
                    showError(publicEntity.getMessage());
                }
            }
        });
    }

    private void register() {
        String phone = phoneEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String code = moblieCodeEdit.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are part of it and must also
        // appear in the confirmation.
        String password = passWordEdit.getText().toString();
        // Checks run in this order and stop at the first failure. With the phone empty and an
        // e-mail filled in, the code check is skipped and the password rules decide. With a phone
        // filled in and no code, it stops at 请输入验证码.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
            showError("请输入手机号或邮箱");
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(code)) {
            showError("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            showError("请输入密码");
        } else if (!password.equals(confirmPassWordEdit.getText().toString())) {
            showError("两次输入的密码不一致");
        } else if (!checkBox.isChecked()) {
            showError("请阅读并同意用户注册协议");
        } else {
            Map<String, String> params = new HashMap<>();
            // Both contact fields are always sent; an empty one goes as an empty string.
            params.put("mobile", phone);
            params.put("email", email);
            params.put("code", code);
            params.put("password", password);
            params.put("confirmPwd", confirmPassWordEdit.getText().toString());
            showLoading(this);
            OkHttpUtils.post().params(params).url(Address.REGISTER).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Both callbacks cancel the loading dialog before showing anything.
                    cancelLoading();
                    showError("网络异常，请稍后重试");
                }

                @Override
                public void onResponse(PublicEntity publicEntity, int id) {
                    cancelLoading();
                    if (publicEntity.isSuccess()) {
                        IToast.show(RegistrPhoneEmailActivity.this, publicEntity.getMessage());
                        // Closing on success returns to the previous screen.
                        finish();
                    } else {
                        showError(publicEntity.getMessage());
                    }
                }
            });
        }
    }

    private void showError(String message) {
        // The error line stays visible until a later successful code request hides it; a new error
        // just replaces its text.
        errorMessageLayout.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
    }
}
