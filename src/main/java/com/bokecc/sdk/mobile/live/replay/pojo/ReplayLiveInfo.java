package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * When the live of a replay ran: its start and end time, as the record's files give them.
 */
public class ReplayLiveInfo {

    /**
     * Empty until parsed, so the getters return null only after a setter is given null.
     */
    private String startTime = "";
    private String endTime = "";

    /** One key of liveinfo.json, as the stream reader gives it. */
    public void parse(String key, Object value) {
        // Other keys are ignored. String.valueOf gives a number as its text and a null value as
        // "null".
        if ("startTime".equals(key)) {
            startTime = String.valueOf(value);
        } else if ("endTime".equals(key)) {
            endTime = String.valueOf(value);
        }
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
