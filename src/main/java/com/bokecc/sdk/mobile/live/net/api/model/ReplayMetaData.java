package com.bokecc.sdk.mobile.live.net.api.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A replay's meta data: its video, its length in seconds and how many time ranges its whiteboard
 * draws are best loaded in.
 */
public class ReplayMetaData {

    private String videoUrl;
    private int duration;
    private int drawSegments;

    public static ReplayMetaData parse(String json) throws JSONException {
        return parse(new JSONObject(json));
    }

    public static ReplayMetaData parse(JSONObject json) throws JSONException {
        ReplayMetaData data = new ReplayMetaData();
        data.videoUrl = json.getString("videoUrl");
        data.duration = json.getInt("duration");
        data.drawSegments = json.optInt("drawSegments", 1);
        return data;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getDrawSegments() {
        return drawSegments;
    }
}
