/*
 * Reflects and changes local state: the boolean "wifi" preference, the size and contents of the
 * app's cache directory, and the signed-in user's stored keys. One click handler switches on the
 * view id. Cache clearing deletes the directory's contents recursively, then measures it again so
 * the label shows what remains.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;

import java.io.File;

/**
 * 设置: the Wi-Fi-only switch (kept as the "wifi" preference), the cache and its clearing, about,
 * leaving the app, and signing out, which removes the signed-in user's preferences.
 */
public class SystemSettingActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.system_wifi_text)
    TextView systemWifiText;
    @BindView(R.id.system_wifi_img)
    CheckBox systemWifiImg;
    @BindView(R.id.system_eliminate_text1)
    TextView systemEliminateText1;
    @BindView(R.id.system_eliminate_text2)
    TextView systemEliminateText;
    @BindView(R.id.system_eliminate)
    LinearLayout systemEliminate;
    @BindView(R.id.system_Testing_text)
    TextView systemTestingText;
    @BindView(R.id.version_point)
    ImageView versionPoint;
    @BindView(R.id.system_Testing)
    RelativeLayout systemTesting;
    @BindView(R.id.system_about_text)
    TextView systemAboutText;
    @BindView(R.id.system_about_img)
    ImageView systemAboutImg;
    @BindView(R.id.system_about)
    LinearLayout systemAbout;
    @BindView(R.id.system_exit)
    TextView systemExit;

    @Override
    protected int initContentView() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initComponent() {
        titleText.setText("设置");
        // getParam with a Boolean default returns a Boolean, which the cast unboxes; the box
        // starts unchecked when nothing is stored.
        systemWifiImg.setChecked((boolean) SharedPreferencesUtils.getParam(this, "wifi", false));
        // The size is the recursive byte total, shown in human-readable units by Formatter.
        systemEliminateText.setText(Formatter.formatFileSize(this, size(getCacheDir())));
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.system_wifi_img, R.id.system_eliminate, R.id.system_about, R.id.system_exit, R.id.system_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.system_wifi_img:
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // gives the new state to store.
                SharedPreferencesUtils.setParam(this, "wifi", systemWifiImg.isChecked());
                break;
            case R.id.system_eliminate:
                // Recomputing after deletion shows any files that could not be removed, rather
                // than assuming zero.
                delete(getCacheDir());
                systemEliminateText.setText(Formatter.formatFileSize(this, size(getCacheDir())));
                IToast.show(this, "缓存已清除");
                break;
            case R.id.system_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.system_exit:
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                finishAffinity();
                break;
            case R.id.system_logout:
                // After removal, readers of "userId" get their default, so the other screens post
                // -1.
                SharedPreferencesUtils.remove(this, "userId", "showName", "mobile");
                IToast.show(this, "已退出登录");
                finish();
                break;
        }
    }

    /**
     * A File with no listable children counts as its own length. A directory counts as the sum of
     * its children, and the entries themselves add 0. For example, a.bin of 100 bytes plus
     * sub/b.bin of 50 bytes totals 150.
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, and also for a directory it cannot read, which
        // then counts as its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /** Deletes what dir holds, keeping dir. */
    private static void delete(File dir) {
        // Goes depth-first: a child's own contents go before the child, because File.delete fails
        // on a non-empty directory.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                // The result is ignored; anything left shows up in the size measured afterwards.
                child.delete();
            }
        }
    }
}
