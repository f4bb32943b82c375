/*
 * Shows a comment box built from dialog_comment at the bottom of the screen. It posts the trimmed
 * text, the stored user id, and the course, kpoint and parent ids from the arguments to
 * Address.ADD_COURSE_COMMENT through OkHttpUtils. When "replyName" is given, the hint becomes a
 * reply prompt. The server's message is toasted whether or not the post is accepted. Only an
 * accepted post closes the dialog, and the listener is called after that.
 */
package com.talrivel.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 发表留言: sends a comment on the course ("courseId", "kpointId"), or a reply to "replyId" by
 * "replyName", and tells its listener once the server took it.
 */
public class CommentDialog extends DialogFragment {

    /**
     * Called only after the dialog has already dismissed itself following an accepted post.
     */
    public interface OnCommentSuccessListener {
        void OnCommentSuccess();
    }

    private OnCommentSuccessListener onCommentSuccessListener;
    private EditText commentEdit;

    /**
     * May stay unset; the success path checks for null before calling it.
     */
    public void setOnCommentSuccessListener(OnCommentSuccessListener onCommentSuccessListener) {
        this.onCommentSuccessListener = onCommentSuccessListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        commentEdit = view.findViewById(R.id.comment_edit);
        // The arguments bundle must be set before the dialog is created, because getArguments() is
        // used without a null check here and in sendComment.
        String replyName = getArguments().getString("replyName");
        if (replyName != null) {
            commentEdit.setHint("回复 " + replyName);
        }
        view.findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog's window exists by then. It pins the sheet to the
        // bottom at full width and content height.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void sendComment() {
        // Captured once as final so both network callbacks toast into the same activity.
        final Context context = requireActivity();
        Map<String, String> params = new HashMap<>();
        // Falls back to -1 when no "userId" was stored, and that is sent as the text "-1".
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(context, "userId", -1)));
        params.put("courseId", String.valueOf(getArguments().getInt("courseId")));
        params.put("kpointId", String.valueOf(getArguments().getInt("kpointId")));
        // Bundle.getInt gives 0 for a missing key, so a plain comment without "replyId" goes out
        // with parentId "0".
        params.put("parentId", String.valueOf(getArguments().getInt("replyId")));
        params.put("content", commentEdit.getText().toString().trim());
        OkHttpUtils.post().params(params).url(Address.ADD_COURSE_COMMENT).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IToast.show(context, "发送失败");
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                IToast.show(context, entity.getMessage());
                // A refused post leaves the dialog and its text open; only an accepted one
                // dismisses and notifies.
                if (entity.isSuccess()) {
                    dismiss();
                    if (onCommentSuccessListener != null) {
                        onCommentSuccessListener.OnCommentSuccess();
                    }
                }
            }
        });
    }
}
