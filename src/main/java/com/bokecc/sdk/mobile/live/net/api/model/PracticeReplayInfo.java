package com.bokecc.sdk.mobile.live.net.api.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The quizzes published in the live a replay records: each quiz id with its time in the replay, in
 * seconds.
 */
public class PracticeReplayInfo {

    /**
     * Linked, so iteration follows the practices array; a repeated id keeps its first place but
     * takes the last time.
     */
    private final Map<String, Integer> practiceTimes = new LinkedHashMap<>();

    public PracticeReplayInfo(JSONObject json) throws JSONException {
        // A missing array, or a practice without id or integer time, throws JSONException.
        JSONArray practices = json.getJSONArray("practices");
        for (int i = 0; i < practices.length(); i++) {
            JSONObject practice = practices.getJSONObject(i);
            practiceTimes.put(practice.getString("id"), practice.getInt("time"));
        }
    }

    public Map<String, Integer> getPracticeTimes() {
        return practiceTimes;
    }
}
