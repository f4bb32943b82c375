package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An animation step on a page of a replay, at its time; toString gives it as the document view
 * takes it.
 */
public class ReplayPageAnimation implements ReplayDrawInterface {

    private final int time;
    private final String encryptDocId;
    private final int pageNum;
    private final int step;

    /**
     * Every key is read with opt, so construction never throws and missing values fall back to
     * defaults.
     */
    public ReplayPageAnimation(JSONObject json) {
        time = json.optInt("time");
        encryptDocId = json.optString("encryptDocId");
        pageNum = json.optInt("pageNum");
        step = json.optInt("step");
    }

    @Override
    public int getTime() {
        return time;
    }

    public int getPageNum() {
        return pageNum;
    }

    @Override
    public String toString() {
        // With page 3, step 2 and time 12 this gives value {docId, page 3, step 2} and time 12.
        // The catch exists only because put declares JSONException.
        try {
            return new JSONObject().put("value", new JSONObject().put("docId", encryptDocId).put("page", pageNum)
                    .put("step", step)).put("time", time).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
