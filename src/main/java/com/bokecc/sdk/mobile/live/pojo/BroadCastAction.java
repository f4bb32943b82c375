package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action on a broadcast already sent: action 1 deletes the broadcast with that id.
 */
public class BroadCastAction {

    public static final int DELETE = 1;
    private final int action;
    private final String id;

    public BroadCastAction(JSONObject json) throws JSONException {
        // action and value.id are required; action is not checked against DELETE, so other values
        // pass through.
        action = json.getInt("action");
        id = json.getJSONObject("value").getString("id");
    }

    public int getAction() {
        return action;
    }

    public String getId() {
        return id;
    }
}
