/*
 * Builds a bottom sheet whose text label holds the share message. Calling shareInfo fills the
 * label; the send button passes the label's current text to a share chooser and closes the dialog.
 * shareInfo must run before send, or the layout's own text is shared.
 */
package com.talrivel.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityLive;
import com.talrivel.ruizhihongyang.R;

/**
 * 分享: shows what is shared (a course or a live course) and hands it to the apps that share text.
 */
public class ShareDialog extends Dialog {

    private final TextView shareText;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        // Pins the window to the screen bottom at full width, with height wrapping the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareText = findViewById(R.id.share_text);
        findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends plain text through ACTION_SEND, and the chooser lets the user pick the
                // receiving app.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText.getText().toString());
                getContext().startActivity(Intent.createChooser(send, "分享到"));
                dismiss();
            }
        });
        findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The course to share, with its price when withPrice. */
    public void shareInfo(EntityCourse course, boolean withPrice) {
        // The course price is turned into text here, while the live price already arrives as a
        // String.
        share(course.getName(), withPrice ? String.valueOf(course.getCurrentprice()) : null);
    }

    public void shareInfo(EntityLive live, boolean withPrice) {
        share(live.getName(), withPrice ? live.getCurrentPrice() : null);
    }

    private void share(String name, String price) {
        // Example: the name "Java" with price "99" gives "【<app_name>】Java ￥99"; a null price
        // leaves no price part.
        shareText.setText("【" + getContext().getString(R.string.app_name) + "】" + name + (price == null ? "" : " ￥" + price));
    }
}
