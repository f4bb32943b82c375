/*
 * Holds one chat line, filled from a history JSON object; fields stay null until setHistoryChat
 * runs.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat message of the room.
 */
public class ChatMessage {

    private String userName;
    private String message;
    private String time;

    /**
     * userName and content are required and throw JSONException when missing; a missing time
     * becomes "0", kept as text.
     */
    public void setHistoryChat(JSONObject json) throws JSONException {
        userName = json.getString("userName");
        message = json.getString("content");
        time = json.optString("time", "0");
    }

    public String getUserName() {
        return userName;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
