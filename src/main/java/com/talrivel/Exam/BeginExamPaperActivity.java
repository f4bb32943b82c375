package com.talrivel.Exam;

import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Going on with a practice already started (extra "recordId"): its questions with the answers and
 * the time saved so far, answered and handed in as in BeginExamActivity.
 */
public class BeginExamPaperActivity extends BeginExamActivity {

    /**
     * Loads an existing record by its id instead of starting a new practice, and fills the screen
     * with the same callback.
     */
    @Override
    protected void initData() {
        OkHttpUtils.post().addParams("userId", String.valueOf(userId))
                .addParams("recordId", String.valueOf(getIntent().getIntExtra("recordId", 0)))
                .url(Address.EXAM_PAPER).build().execute(new PaperCallback());
    }

    @Override
    protected void showEmpty(String message) {
        IToast.show(this, message);
        finish();
    }
}
