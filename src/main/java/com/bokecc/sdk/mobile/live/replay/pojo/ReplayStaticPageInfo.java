package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * A page of a static document replay, with the number of shards its draws are stored in; toString
 * gives the page as the document view takes it.
 */
public class ReplayStaticPageInfo {

    /**
     * Getters read the held object on each call, and a missing key gives the opt default, for
     * example a drawShardCount of 0.
     */
    private final JSONObject json;

    public ReplayStaticPageInfo(JSONObject json) {
        this.json = json;
    }

    public String getDocId() {
        return json.optString("encryptDocId");
    }

    public String getDocName() {
        return json.optString("docName");
    }

    public int getWidth() {
        return json.optInt("width");
    }

    public int getHeight() {
        return json.optInt("height");
    }

    public int getPageNum() {
        return json.optInt("pageNum");
    }

    public int getDocTotalPage() {
        return json.optInt("docTotalPage");
    }

    /** The time in seconds the page is turned to. */
    public int getTime() {
        return json.optInt("time");
    }

    public int getDrawShardCount() {
        return json.optInt("drawShardCount");
    }

    public ReplayPageInfo transform() {
        // Shares this page's object, so the ReplayPageInfo sees the same time, docName and
        // pageNum.
        return new ReplayPageInfo(json);
    }

    @Override
    public String toString() {
        // Always written with width and height, because withSize is true.
        return new ReplayPageChange(json, true).toString();
    }
}
