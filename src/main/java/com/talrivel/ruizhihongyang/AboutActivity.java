/*
 * Shows the app's version name, read from the package manager, under a title set in code, with a
 * back row that finishes the activity.
 */
package com.talrivel.ruizhihongyang;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @Override
    protected int initContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initComponent() {
        titleText.setText("关于我们");
        try {
            // Flags 0 asks for the basic package info, which is enough for versionName; if the
            // lookup throws NameNotFoundException, the version line is left blank.
            aboutVersion.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            aboutVersion.setText("");
        }
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        finish();
    }
}
