package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Comparator;

/**
 * A chat message of a replay, at its time in seconds. As a comparator (the no-argument instance)
 * it orders messages by time, then by sender and text, so that only a repeated message is one.
 */
public class ReplayChatMsg implements Comparator<ReplayChatMsg> {

    private String userName;
    private String content;
    private int time;

    public ReplayChatMsg() {
    }

    public ReplayChatMsg(JSONObject json) throws JSONException {
        userName = json.getString("userName");
        content = json.getString("content");
        time = json.getInt("time");
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }

    /**
     * Only the arguments' fields are read, so the empty no-argument instance works as a
     * comparator. It returns 0 only when time, sender and text all match.
     */
    @Override
    public int compare(ReplayChatMsg l, ReplayChatMsg r) {
        if (l.time != r.time) {
            return l.time < r.time ? -1 : 1;
        }
        // Messages from the JSON constructor always have both strings set, because getString
        // throws otherwise.
        int byUser = l.userName.compareTo(r.userName);
        return byUser != 0 ? byUser : l.content.compareTo(r.content);
    }
}
