/*
 * Shows the phone number or e-mail already bound, labelled from the "type" extra, with a button to
 * bind a different one. Either click closes this screen.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;

/**
 * The bound phone or e-mail (extras "type", "content"); its button binds another one instead.
 */
public class PhoneOrEmailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.binding_button)
    Button bindingButton;

    private String type;

    @Override
    protected int initContentView() {
        return R.layout.activity_phone_or_email;
    }

    @Override
    protected void initComponent() {
        type = getIntent().getStringExtra("type");
        // Any type other than "mobile", including a missing one, is labelled as e-mail.
        String name = "mobile".equals(type) ? "手机号" : "邮箱";
        titleText.setText(name);
        contentText.setText("已绑定" + name + "：" + getIntent().getStringExtra("content"));
        bindingButton.setText("更换" + name);
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.binding_button})
    public void onClick(View view) {
        if (view.getId() == R.id.binding_button) {
            startActivity(new Intent(this, BindingPhoneEmailActivity.class).putExtra("type", type));
        }
        // Runs for both clicks. After starting the binding screen this one closes, so going back
        // from there skips it.
        finish();
    }
}
