package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The room's broadcast: whether it is on, its live id and start time.
 */
public class PublishInfo {

    private boolean publishing;
    private String liveId;
    private String liveStartTime;

    public PublishInfo(JSONObject json) {
        publishing = json.optInt("status") == 1;
        liveId = json.optString("liveId");
        liveStartTime = json.optString("liveStartTime");
    }

    public boolean isPublishing() {
        return publishing;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }
}
