/*
 * Holds a public answer's author name and text, both read with getString, so a payload missing
 * either key makes the constructor throw JSONException.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A public answer to a question of a replay.
 */
public class ReplayAnswerMsg {

    private final String answerUserName;
    private final String content;

    public ReplayAnswerMsg(JSONObject json) throws JSONException {
        answerUserName = json.getString("answerUserName");
        content = json.getString("content");
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public String getContent() {
        return content;
    }
}
