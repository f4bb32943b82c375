/*
 * Reads the ranking array in its constructor into viewer names, kept in the array's order.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewers who answered a quiz right, fastest first.
 */
public class PracticeRankInfo {

    private final List<String> viewerNames = new ArrayList<>();

    /**
     * A missing ranking, or an entry without viewerName, throws JSONException; an empty ranking
     * gives an empty list.
     */
    public PracticeRankInfo(JSONObject json) throws JSONException {
        JSONArray ranking = json.getJSONArray("ranking");
        for (int i = 0; i < ranking.length(); i++) {
            viewerNames.add(ranking.getJSONObject(i).getString("viewerName"));
        }
    }

    public List<String> getViewerNames() {
        return viewerNames;
    }
}
