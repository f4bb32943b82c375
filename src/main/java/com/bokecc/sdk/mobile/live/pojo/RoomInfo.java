package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The live room: id, name, the stream's delay setting and whether its stream is banned.
 */
public class RoomInfo {

    private String id;
    private String name;
    private int delayTime;
    private int isBan;

    public RoomInfo() {
    }

    public RoomInfo(JSONObject json) {
        // Every key is optional; missing numbers read 0.
        id = json.optString("id");
        name = json.optString("name");
        delayTime = json.optInt("delayTime");
        isBan = json.optInt("isBan");
    }

    /** One key of the room, as an offline replay's stream reader gives it. */
    public void parse(String key, Object value) {
        if ("id".equals(key)) {
            // String.valueOf turns a null value into the text "null".
            id = String.valueOf(value);
        } else if ("name".equals(key)) {
            name = String.valueOf(value);
        } else if ("delayTime".equals(key)) {
            // delayTime and isBan must be integer text, or NumberFormatException is thrown;
            // unknown keys are ignored.
            delayTime = Integer.parseInt(String.valueOf(value));
        } else if ("isBan".equals(key)) {
            isBan = Integer.parseInt(String.valueOf(value));
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getIsBan() {
        return isBan;
    }

    public void setIsBan(int isBan) {
        this.isBan = isBan;
    }
}
