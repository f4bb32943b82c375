/*
 * Holds a viewer's question, filled from a history JSON object by setHistoryQuestion; all fields
 * are null until that call.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A viewer's question to the teachers.
 */
public class Question {

    private String id;
    private String content;
    private String questionUserId;
    private String questionUserName;
    private String time;

    /**
     * encryptId and content are required and throw JSONException when missing. A missing
     * questionUserId or questionUserName becomes an empty string, and a missing time becomes "0".
     */
    public void setHistoryQuestion(JSONObject json) throws JSONException {
        // The id comes from encryptId, the same key that Answer.setHistoryAnswer reads into
        // questionId.
        id = json.getString("encryptId");
        content = json.getString("content");
        questionUserId = json.optString("questionUserId");
        questionUserName = json.optString("questionUserName");
        time = json.optString("time", "0");
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public String getTime() {
        return time;
    }
}
