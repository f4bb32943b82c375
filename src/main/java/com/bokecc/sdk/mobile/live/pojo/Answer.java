/*
 * Holds a teacher's answer, filled from a history JSON object by setHistoryAnswer; all fields are
 * null until that call.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A teacher's answer to the question with questionId.
 */
public class Answer {

    private String questionId;
    private String content;
    private String answerUserName;
    private String receiveTime;

    /**
     * encryptId and content are required and throw JSONException when missing; a missing content
     * leaves questionId already set. A missing answerUserName becomes an empty string, and a
     * missing time becomes "0", kept as text.
     */
    public void setHistoryAnswer(JSONObject json) throws JSONException {
        questionId = json.getString("encryptId");
        content = json.getString("content");
        answerUserName = json.optString("answerUserName");
        receiveTime = json.optString("time", "0");
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public String getReceiveTime() {
        return receiveTime;
    }
}
