/*
 * Parses a questionnaire in its constructor: the id and title, then each subject with its options,
 * in array order. Each subject becomes a Subject with two option lists.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A questionnaire: its title and subjects, each with its options.
 */
public class QuestionnaireInfo {

    /** One question of the questionnaire; option ids and texts in order. */
    public static class Subject {
        public String id;
        public String content;
        /**
         * The two lists run side by side, so index i of each describes the same option. For
         * example, options [{"id":"o1","content":"Yes"},{"id":"o2","content":"No"}] give ids
         * ["o1","o2"] and texts ["Yes","No"].
         */
        public final List<String> optionIds = new ArrayList<>();
        public final List<String> optionTexts = new ArrayList<>();
    }

    private final String id;
    private final String title;
    private final List<Subject> subjects = new ArrayList<>();

    /**
     * A missing id, title or subjects, or any subject or option lacking id or content, throws
     * JSONException, and the whole questionnaire fails.
     */
    public QuestionnaireInfo(JSONObject json) throws JSONException {
        id = json.getString("id");
        title = json.getString("title");
        JSONArray array = json.getJSONArray("subjects");
        for (int i = 0; i < array.length(); i++) {
            JSONObject s = array.getJSONObject(i);
            Subject subject = new Subject();
            subject.id = s.getString("id");
            subject.content = s.getString("content");
            JSONArray options = s.getJSONArray("options");
            for (int j = 0; j < options.length(); j++) {
                subject.optionIds.add(options.getJSONObject(j).getString("id"));
                // Added for the same j as the id, so both lists grow together.
                subject.optionTexts.add(options.getJSONObject(j).getString("content"));
            }
            subjects.add(subject);
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }
}
