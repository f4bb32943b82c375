// Placeholder while com.talrivel.widget.CommentDialog is not in the build (issue 5 fills it); deleted when it lands.
package com.talrivel.widget;

import android.support.v4.app.DialogFragment;

public class CommentDialog extends DialogFragment {

    public interface OnCommentSuccessListener {
        void OnCommentSuccess();
    }

    public void setOnCommentSuccessListener(OnCommentSuccessListener listener) {
    }
}
