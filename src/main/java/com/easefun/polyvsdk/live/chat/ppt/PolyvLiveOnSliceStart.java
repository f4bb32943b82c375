/*
 * Parses an onSliceStart message into an immutable object. Unlike the sibling messages, pushtime,
 * roomId, sessionId and timeStamp are read from the top level, only autoId and pageId come from
 * data, and roomId is kept as a long. A missing or non-object data value is accepted: Data is
 * still built, with -1 in both fields.
 */
package com.easefun.polyvsdk.live.chat.ppt;

import org.json.JSONObject;

/**
 * PPT 直播时
 * 对应的信息结构体： onSliceStart
 *
 */

public class PolyvLiveOnSliceStart extends PolyvLiveOnSliceParent {

    public static final String THE_EVENT = "onSliceStart";

    public static class Data {
        public final long autoId;
        public final int pageId;

        public Data(long autoId, int pageId) {
            this.autoId = autoId;
            this.pageId = pageId;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "autoId=" + autoId +
                    ", pageId=" + pageId +
                    '}';
        }
    }

    public final long pushtime;
    public final long roomId;
    public final String sessionId;
    public final long timeStamp;
    public final Data data;

    /**
     * Example: {"EVENT":"onSliceStart","roomId":12,"sessionId":"s"} gives roomId 12, pushtime 0,
     * timeStamp 0 and Data(-1, -1). Only text that is not a JSON object makes this throw.
     */
    public static PolyvLiveOnSliceStart jsonToObject(String objectJsonString) throws Exception {
        JSONObject jsonObject = new JSONObject(objectJsonString);
        String EVENT = jsonObject.optString("EVENT");
        long pushtime = jsonObject.optLong("pushtime");
        long roomId = jsonObject.optLong("roomId");
        String sessionId = jsonObject.optString("sessionId");
        long timeStamp = jsonObject.optLong("timeStamp");
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
        // -1 stands for a value that was not sent, which keeps it apart from a real 0. When data
        // is present but a key is missing, the opt defaults below give -1 as well.
        long autoId = -1;
        int pageId = -1;
        if (dataJsonObject != null) {
            autoId = dataJsonObject.optLong("autoId", -1);
            pageId = dataJsonObject.optInt("pageId", -1);
        }
        return new PolyvLiveOnSliceStart(EVENT, pushtime, roomId, sessionId, timeStamp, new Data(autoId, pageId));
    }

    public PolyvLiveOnSliceStart(String EVENT, long pushtime, long roomId,
                                 String sessionId, long timeStamp, Data data) {
        this.EVENT = EVENT;
        this.pushtime = pushtime;
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.timeStamp = timeStamp;
        this.data = data;
    }


    @Override
    public String toString() {
        return "PolyvLiveOnSliceStart{" +
                "EVENT='" + EVENT + '\'' +
                ", pushtime=" + pushtime +
                ", roomId=" + roomId +
                ", sessionId='" + sessionId + '\'' +
                ", timeStamp=" + timeStamp +
                ", data=" + data +
                '}';
    }
}
