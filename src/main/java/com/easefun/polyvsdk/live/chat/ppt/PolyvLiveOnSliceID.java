/*
 * Parses an onSliceID message into an immutable object. jsonToObject reads EVENT from the top
 * level and seven fields from the nested data object, builds Data from them, and passes it with
 * EVENT to the constructor, which stores EVENT in the field inherited from the parent class.
 * Unlike the other slice messages in this package, this one keeps no roomId.
 */
package com.easefun.polyvsdk.live.chat.ppt;

import org.json.JSONObject;

/**
 * 直播中刷新PPT分组的结构体
 * 对应的信息结构体： onSliceID
 *
 */

public class PolyvLiveOnSliceID extends PolyvLiveOnSliceParent {

    public static final String THE_EVENT = "onSliceID";

    public static class Data {
        public final long autoId;
        public final int isCamClosed;
        public final int isShareOpen;
        public final int pageId;
        /**
         * pushtime and timeStamp are both read with optLong, so a missing key gives 0 rather than
         * an error.
         */
        public final long pushtime;
        public final String sessionId;
        public final long timeStamp;

        public Data(long autoId, int isCamClosed, int isShareOpen, int pageId, long pushtime, String sessionId, long timeStamp) {
            this.autoId = autoId;
            this.isCamClosed = isCamClosed;
            this.isShareOpen = isShareOpen;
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
                    ", isShareOpen=" + isShareOpen +
                    ", pageId=" + pageId +
                    ", pushtime=" + pushtime +
                    ", sessionId='" + sessionId + '\'' +
                    ", timeStamp=" + timeStamp +
                    '}';
        }
    }

    public final Data data;

    public PolyvLiveOnSliceID(String EVENT, Data data) {
        this.EVENT = EVENT;
        this.data = data;
    }

    /**
     * Throws on text that is not a JSON object. A "data" object is required, since optJSONObject
     * returns null for a missing key and the reads that follow do not check for it. Example:
     * {"EVENT":"onSliceID","data":{"pageId":2,"sessionId":"s"}} gives pageId 2, sessionId "s" and
     * 0 for every other field.
     */
    public static PolyvLiveOnSliceID jsonToObject(String objectJsonString) throws Exception {
        JSONObject jsonObject = new JSONObject(objectJsonString);
        String EVENT = jsonObject.optString("EVENT");
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
        long autoId = dataJsonObject.optLong("autoId");
        int isCamClosed = dataJsonObject.optInt("isCamClosed");
        int isShareOpen = dataJsonObject.optInt("isShareOpen");
        int pageId = dataJsonObject.optInt("pageId");
        long pushtime = dataJsonObject.optLong("pushtime");
        String sessionId = dataJsonObject.optString("sessionId");
        long timeStamp = dataJsonObject.optLong("timeStamp");
        Data data = new Data(autoId, isCamClosed, isShareOpen, pageId, pushtime, sessionId, timeStamp);
        return new PolyvLiveOnSliceID(EVENT, data);
    }

    @Override
    public String toString() {
        return "PolyvLiveOnSliceID{" +
                "EVENT='" + EVENT + '\'' +
                ", data=" + data +
                '}';
    }
}
