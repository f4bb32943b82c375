package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The viewer as the room knows them; key is the session that later calls carry.
 */
public class Viewer {

    private String id;
    private String name;
    private String key;

    /**
     * A missing field reads as an empty string, never null.
     */
    public Viewer(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        key = json.optString("key");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
