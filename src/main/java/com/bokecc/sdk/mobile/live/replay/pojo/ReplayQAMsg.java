package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A question of a replay with its answers, in the order they are set. As a comparator (the
 * no-argument instance) it orders questions by time, then by id.
 */
public class ReplayQAMsg implements Comparator<ReplayQAMsg> {

    private ReplayQuestionMsg question;
    /**
     * Answers keep the order of setAnswerMsg calls. A call that throws adds nothing.
     */
    private final List<ReplayAnswerMsg> answers = new ArrayList<>();

    public void setQuestionMsg(JSONObject json) throws JSONException {
        question = new ReplayQuestionMsg(json);
    }

    public void setAnswerMsg(JSONObject json) throws JSONException {
        answers.add(new ReplayAnswerMsg(json));
    }

    public ReplayQuestionMsg getReplayQuestionMsg() {
        return question;
    }

    public List<ReplayAnswerMsg> getReplayAnswerMsgs() {
        // This is the list itself, so a caller's changes show up here.
        return answers;
    }

    @Override
    public int compare(ReplayQAMsg l, ReplayQAMsg r) {
        // Both arguments must have had setQuestionMsg called. The id breaks ties between questions
        // asked in the same second.
        int byTime = Integer.compare(l.question.getTime(), r.question.getTime());
        return byTime != 0 ? byTime : l.question.getQuestionId().compareTo(r.question.getQuestionId());
    }
}
