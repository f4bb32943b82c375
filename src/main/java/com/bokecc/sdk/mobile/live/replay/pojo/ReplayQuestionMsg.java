/*
 * Reads one question from its JSON entry in the constructor and keeps it unchangeable. The id
 * comes from the entry's encryptId key, and ReplayQAMsg orders questions by getTime and then
 * getQuestionId.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A question asked in the live a replay records.
 */
public class ReplayQuestionMsg {

    private final String questionId;
    private final String questionUserName;
    private final String content;
    private final int time;

    /**
     * The throwing getters are used here, so an entry that lacks any of the four keys, or whose
     * time is not a number, fails with JSONException and no question is built.
     */
    public ReplayQuestionMsg(JSONObject json) throws JSONException {
        questionId = json.getString("encryptId");
        questionUserName = json.getString("questionUserName");
        content = json.getString("content");
        time = json.getInt("time");
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }
}
