package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How many viewers answered a questionnaire, and how often each option was chosen ("option
 * text: count" lines).
 */
public class QuestionnaireStatisInfo {

    private final String title;
    private final int submitAnswerViewerCount;
    private final String summary;

    public QuestionnaireStatisInfo(JSONObject json) throws JSONException {
        title = json.getString("title");
        submitAnswerViewerCount = json.getInt("submitAnswerViewerCount");
        // The summary is kept as the server's text, and per-option counts are not parsed out; all
        // three keys are required.
        summary = json.getString("summary");
    }

    public String getTitle() {
        return title;
    }

    public int getSubmitAnswerViewerCount() {
        return submitAnswerViewerCount;
    }

    public String getSummary() {
        return summary;
    }
}
