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

    public RoomInfo(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        delayTime = json.optInt("delayTime");
        isBan = json.optInt("isBan");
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
