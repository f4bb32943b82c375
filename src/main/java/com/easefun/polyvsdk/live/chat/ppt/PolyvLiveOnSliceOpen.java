/*
 * Parses an onSliceOpen message into an immutable object. jsonToObject reads EVENT and roomId from
 * the top level and six fields from the nested data object, wraps them in Data and hands all three
 * to the constructor, which also fills the EVENT field inherited from the parent class. Its Data
 * has the same fields as the onSliceID one except isShareOpen.
 */
package com.easefun.polyvsdk.live.chat.ppt;

import org.json.JSONObject;

/**
 *
 * 对应的信息结构体： onSliceOpen
 *
 */

public class PolyvLiveOnSliceOpen extends PolyvLiveOnSliceParent {

    public static final String THE_EVENT = "onSliceOpen";

    public static class Data {
        public final long autoId;
        /**
         * Keeps the raw int from the message, and is 0 when the key is absent.
         */
        public final int isCamClosed;
        public final int pageId;
        public final long pushtime;
        public final String sessionId;
        public final long timeStamp;

        public Data(long autoId, int isCamClosed, int pageId, long pushtime, String sessionId, long timeStamp) {
            this.autoId = autoId;
            this.isCamClosed = isCamClosed;
            this.pageId = pageId;
            this.pushtime = pushtime;
            this.sessionId = sessionId;
            this.timeStamp = timeStamp;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "autoId=" + autoId +
                    ", isCamClosed=" + isCamClosed +
                    ", pageId=" + pageId +
                    ", pushtime=" + pushtime +
                    ", sessionId='" + sessionId + '\'' +
                    ", timeStamp=" + timeStamp +
                    '}';
        }
    }

    public final Data data;
    public final String roomId;

    public PolyvLiveOnSliceOpen(String EVENT, Data data, String roomId) {
        this.EVENT = EVENT;
        this.data = data;
        this.roomId = roomId;
    }

    /**
     * Throws for text that is not a JSON object, and expects a "data" object to be present,
     * because the value from optJSONObject is read without a null check. Missing keys inside data
     * fall back to 0 for numbers and to an empty string for sessionId.
     */
    public static PolyvLiveOnSliceOpen jsonToObject(String objectJsonString) throws Exception {
        JSONObject jsonObject = new JSONObject(objectJsonString);
        String EVENT = jsonObject.optString("EVENT");
        String roomId = jsonObject.optString("roomId");
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
        long autoId = dataJsonObject.optLong("autoId");
        int isCamClosed = dataJsonObject.optInt("isCamClosed");
        int pageId = dataJsonObject.optInt("pageId");
        long pushtime = dataJsonObject.optLong("pushtime");
        String sessionId = dataJsonObject.optString("sessionId");
        long timeStamp = dataJsonObject.optLong("timeStamp");
        Data data = new Data(autoId, isCamClosed, pageId, pushtime, sessionId, timeStamp);
        return new PolyvLiveOnSliceOpen(EVENT, data, roomId);
    }

    @Override
    public String toString() {
        return "PolyvLiveOnSliceOpen{" +
                "EVENT='" + EVENT + '\'' +
                ", data=" + data +
                ", roomId='" + roomId + '\'' +
                '}';
    }

}
