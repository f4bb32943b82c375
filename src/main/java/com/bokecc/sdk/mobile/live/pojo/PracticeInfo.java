/*
 * Parses a quiz in its constructor, where id, type and the option list are required and fixed
 * afterwards. serverTime and isExist are filled later through setters and stay 0 until then.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A quiz published in the room: its type (0 true/false, 1 single choice, 2 multiple choice) and
 * its options, in order.
 */
public class PracticeInfo {

    private final String id;
    private final int type;
    private final List<String> optionIds = new ArrayList<>();
    private long serverTime;
    private int isExist;

    /**
     * Throws JSONException when id, type or options is missing, or when any option lacks an id.
     * Option ids keep the array order, so options [{"id":"a"},{"id":"b"}] give ["a","b"].
     */
    public PracticeInfo(JSONObject json) throws JSONException {
        id = json.getString("id");
        type = json.getInt("type");
        JSONArray options = json.getJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            optionIds.add(options.getJSONObject(i).getString("id"));
        }
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<String> getOptionIds() {
        return optionIds;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }
}
