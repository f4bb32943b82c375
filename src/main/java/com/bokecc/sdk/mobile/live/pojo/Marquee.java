package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The running text a replay's login may set over the video, as the server gives it.
 */
public class Marquee {

    private final String json;

    public Marquee(JSONObject json) {
        // Kept as JSON text, so toString gives back the server's object.
        this.json = json.toString();
    }

    @Override
    public String toString() {
        return json;
    }
}
