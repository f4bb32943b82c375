package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * A broadcast (notice) of a replay, at its time in seconds.
 */
public class ReplayBroadCastMsg {

    private final String content;
    private final int time;

    /**
     * optString and optInt never throw. A missing field falls back to a default rather than
     * failing.
     */
    public ReplayBroadCastMsg(JSONObject json) {
        content = json.optString("content");
        time = json.optInt("time");
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }
}
