// Placeholder while com.talrivel.utils.ShareDialog is not in the build (issue 5 fills it); deleted when it lands.
package com.talrivel.utils;

import android.app.Dialog;
import android.content.Context;

import com.talrivel.entity.EntityLive;

public class ShareDialog extends Dialog {

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void shareInfo(EntityLive live, boolean withPrice) {
    }
}
