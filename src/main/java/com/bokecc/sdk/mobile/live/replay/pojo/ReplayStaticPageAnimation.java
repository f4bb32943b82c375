package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * An animation step on a page of a static document replay, at its time; toString gives it as the
 * document view takes it.
 */
public class ReplayStaticPageAnimation {

    /**
     * Keeps the object as received. Getters read it on each call, and toString passes every key
     * through unchanged.
     */
    private final JSONObject json;

    public ReplayStaticPageAnimation(JSONObject json) {
        this.json = json;
    }

    public int getTime() {
        return json.optInt("time");
    }

    public String getDocId() {
        return json.optString("encryptDocId");
    }

    public int getPageNum() {
        return json.optInt("pageNum");
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
