package com.bokecc.sdk.mobile.live.net.api.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A replay's meta data: its video, its length in seconds, how many time ranges its whiteboard
 * draws are best loaded in and, for a static document replay, where its document lies.
 */
public class ReplayMetaData {

    private String videoUrl;
    private int duration;
    private int drawSegments;
    private JSONObject doc;

    public static ReplayMetaData parse(String json) throws JSONException {
        return parse(new JSONObject(json));
    }

    public static ReplayMetaData parse(JSONObject json) throws JSONException {
        ReplayMetaData data = new ReplayMetaData();
        // videoUrl and duration are required; a missing one throws JSONException.
        data.videoUrl = json.getString("videoUrl");
        data.duration = json.getInt("duration");
        // Without drawSegments the draws count as one range.
        data.drawSegments = json.optInt("drawSegments", 1);
        // Null when "doc" is absent or not an object.
        data.doc = json.optJSONObject("doc");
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

    /** A static document's hosts and files (null for a record without one). */
    public JSONObject getDoc() {
        return doc;
    }
}
