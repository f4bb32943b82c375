/*
 * Signs the user in and stores who they are for other screens. The login button runs login, which
 * checks both inputs and posts them to LOGIN under a loading view. On success it saves the user's
 * id, display name and mobile, posts the "live_reLogin" event and closes. A failure leaves the
 * screen open with a toast. The right-hand title button opens RegistrPhoneEmailActivity.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.downtListEvent;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录: signs in by phone or e-mail and password, keeps "userId", "showName" and "mobile", and
 * returns to the screen that opened it.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.login_account)
    EditText accountEdit;
    @BindView(R.id.login_password)
    EditText passwordEdit;

    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initComponent() {
        titleText.setText("登录");
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setText("注册");
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.right_layout, R.id.login_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:
                // Registration opens on top, and this screen stays beneath it.
                startActivity(new Intent(this, RegistrPhoneEmailActivity.class));
                break;
            case R.id.login_button:
                login();
                break;
        }
    }

    private void login() {
        String account = accountEdit.getText().toString().trim();
        // The password is not trimmed, so its spaces are sent as typed, while the account is
        // trimmed.
        String password = passwordEdit.getText().toString();
        // If either field is empty, no request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            IToast.show(this, "请输入账号和密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // Both callbacks cancel this loading view before anything else.
        showLoading(this);
        OkHttpUtils.post().params(params).url(Address.LOGIN).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(LoginActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                cancelLoading();
                if (publicEntity.isSuccess()) {
                    EntityPublic user = publicEntity.getEntity();
                    // Other screens read these keys. AmendUserMessageActivity and
                    // BindingPhoneEmailActivity send userId, and they update showName or mobile.
                    SharedPreferencesUtils.setParam(LoginActivity.this, "userId", user.getId());
                    SharedPreferencesUtils.setParam(LoginActivity.this, "showName", user.getShowName());
                    SharedPreferencesUtils.setParam(LoginActivity.this, "mobile", user.getMobile());
                    IToast.show(LoginActivity.this, "登录成功");
                    // a live detail screen that sent the user here reloads with the user's state
                    EventBus.getDefault().post(new downtListEvent("live_reLogin"));
                    finish();
                } else {
                    // The server's message explains the refusal, and the typed inputs stay for
                    // another try.
                    IToast.show(LoginActivity.this, publicEntity.getMessage());
                }
            }
        });
    }
}
