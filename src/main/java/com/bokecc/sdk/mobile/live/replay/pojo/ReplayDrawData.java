package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One whiteboard stroke of a replay: its id, time in seconds, page and the draw itself as JSON text
 * (data). Serializable, as the low-memory draw path keeps its ranges in files.
 */
public class ReplayDrawData implements Serializable {

    /**
     * Kept fixed so that range files written with ObjectOutputStream stay readable while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Public, and read directly by ReplayRangeDrawManager's sort.
     */
    public int time;
    private final String id;
    private final String data;
    private final int pageNum;
    private final String drawData;

    /**
     * time and data are required and throw JSONException when missing. id, pageNum and drawData
     * fall back to defaults.
     */
    public ReplayDrawData(JSONObject json) throws JSONException {
        time = json.getInt("time");
        id = json.optString("id");
        data = json.getString("data");
        pageNum = json.optInt("pageNum");
        drawData = json.optString("drawData");
    }

    public int getTime() {
        return time;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getDrawData() {
        return drawData;
    }
}
