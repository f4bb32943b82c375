/*
 * Reads liveId and liveStartTime from the login's live object. A missing key becomes an empty
 * string, and the start time stays text.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The room's broadcast: its live id and start time.
 */
public class PublishInfo {

    private String liveId;
    private String liveStartTime;

    public PublishInfo(JSONObject json) {
        liveId = json.optString("liveId");
        liveStartTime = json.optString("liveStartTime");
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }
}
