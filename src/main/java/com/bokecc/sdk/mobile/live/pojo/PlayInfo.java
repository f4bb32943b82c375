package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * Where the room's stream plays from.
 */
public class PlayInfo {

    private String playUrl;

    public void init(JSONObject live) {
        // A live object without "url" leaves the play URL empty.
        playUrl = live.optString("url");
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
