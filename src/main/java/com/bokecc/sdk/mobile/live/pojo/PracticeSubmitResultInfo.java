/*
 * Parses the server's verdict on a submitted quiz answer in its constructor; id, isCorrect and
 * correctOptionIds are required.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The verdict on the viewer's answer to a quiz, with the correct options.
 */
public class PracticeSubmitResultInfo {

    private final String id;
    private final boolean correct;
    /**
     * Kept as one string as the server sends it, not split into separate ids.
     */
    private final String correctOptionIds;

    public PracticeSubmitResultInfo(JSONObject json) throws JSONException {
        id = json.getString("id");
        correct = json.getBoolean("isCorrect");
        correctOptionIds = json.getString("correctOptionIds");
    }

    public String getId() {
        return id;
    }

    public boolean isCorrect() {
        return correct;
    }

    public String getCorrectOptionIds() {
        return correctOptionIds;
    }
}
