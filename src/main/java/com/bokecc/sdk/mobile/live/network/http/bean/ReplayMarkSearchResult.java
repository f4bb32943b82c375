package com.bokecc.sdk.mobile.live.network.http.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The marks (named points in time) set on a replay, in time order.
 */
public class ReplayMarkSearchResult {

    /** A point of the replay, in seconds, and its name. */
    public static class Mark {
        public final int time;
        public final String desc;

        /**
         * Both time and desc are required; a missing one throws JSONException.
         */
        Mark(JSONObject json) throws JSONException {
            time = json.getInt("time");
            desc = json.getString("desc");
        }
    }

    private final List<Mark> marks = new ArrayList<>();

    public ReplayMarkSearchResult(JSONObject json) throws JSONException {
        // Marks keep the array's order and are not sorted here; an empty array gives an empty
        // list.
        JSONArray array = json.getJSONArray("marks");
        for (int i = 0; i < array.length(); i++) {
            marks.add(new Mark(array.getJSONObject(i)));
        }
    }

    public List<Mark> getMarks() {
        return marks;
    }
}
