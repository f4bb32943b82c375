/*
 * Parses a quiz's running totals in its constructor; all three keys are required.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How the room answered a quiz so far.
 */
public class PracticeStatisInfo {

    private final int answerPersonNum;
    private final int correctPersonNum;
    /**
     * The rate is kept as the server's text, and no rate is worked out here from the two counts.
     */
    private final String correctRate;

    public PracticeStatisInfo(JSONObject json) throws JSONException {
        answerPersonNum = json.getInt("answerPersonNum");
        correctPersonNum = json.getInt("correctPersonNum");
        correctRate = json.getString("correctRate");
    }

    public int getAnswerPersonNum() {
        return answerPersonNum;
    }

    public int getCorrectPersonNum() {
        return correctPersonNum;
    }

    public String getCorrectRate() {
        return correctRate;
    }
}
