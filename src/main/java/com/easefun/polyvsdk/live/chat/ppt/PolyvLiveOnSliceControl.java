/*
 * Turns an onSliceControl message into an immutable object: jsonToObject parses the JSON string,
 * takes EVENT and roomId from the top level and seven fields from the nested data object, and
 * passes them through the constructors. EVENT is stored in the field inherited from the parent
 * class, which the constructor sets. Missing keys become 0 or an empty string rather than errors.
 */
package com.easefun.polyvsdk.live.chat.ppt;

import org.json.JSONObject;

/**
 * 收到 PPT 事件
 * 对应的信息结构体： onSliceControl
 *
 */

public class PolyvLiveOnSliceControl extends PolyvLiveOnSliceParent {

    public static final String THE_EVENT = "onSliceControl";
    public static final String TYPE_SWITCHPAGE = "switchpage";
    /**
     * One of the possible values of data.type, next to TYPE_SWITCHPAGE; nothing in this class
     * checks type against either constant.
     */
    public static final String TYPE_SCREENSHAEE = "ScreenShare";

    public static class Data {
        public final int ID;
        public final long autoId;
        public final int pageId;
        /**
         * isCamClosed and isShareOpen keep the raw ints from the message, and are 0 when the key
         * is absent.
         */
        public final int isCamClosed;
        public final int isShareOpen;
        public final long timeStamp;
        public final String type;

        public Data(int ID, long autoId, int pageId, int isCamClosed, int isShareOpen, long timeStamp, String type) {
            this.ID = ID;
            this.autoId = autoId;
            this.pageId = pageId;
            this.isCamClosed = isCamClosed;
            this.isShareOpen = isShareOpen;
            this.timeStamp = timeStamp;
            this.type = type;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "ID=" + ID +
                    ", autoId=" + autoId +
                    ", pageId=" + pageId +
                    ", isCamClosed=" + isCamClosed +
                    ", isShareOpen=" + isShareOpen +
                    ", timeStamp=" + timeStamp +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    public final Data data;
    public final String roomId;

    public PolyvLiveOnSliceControl(String EVENT, Data data, String roomId) {
        this.EVENT = EVENT;
        this.data = data;
        this.roomId = roomId;
    }

    /**
     * Throws if the string is not a JSON object. The message must hold a "data" object, because
     * optJSONObject returns null for a missing or non-object value and its fields are then read
     * without a check. Example:
     * {"EVENT":"onSliceControl","roomId":"r1","data":{"pageId":3,"type":"switchpage"}} gives
     * pageId 3, type "switchpage", roomId "r1", and 0 for ID, autoId, timeStamp, isCamClosed and
     * isShareOpen.
     */
    public static PolyvLiveOnSliceControl jsonToObject(String objectString) throws Exception {
        JSONObject jsonObject = new JSONObject(objectString);
        String EVENT = jsonObject.optString("EVENT");
        String roonId = jsonObject.optString("roomId");
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
        int ID = dataJsonObject.optInt("ID");
        long autoId = dataJsonObject.optLong("autoId");
        int pageId = dataJsonObject.optInt("pageId");
        long timeStamp = dataJsonObject.optLong("timeStamp");
        String type = dataJsonObject.optString("type");
        int isCamClosed = dataJsonObject.optInt("isCamClosed");
        int isShareOpen = dataJsonObject.optInt("isShareOpen");
        Data data = new Data(ID, autoId, pageId, isCamClosed, isShareOpen, timeStamp, type);
        return new PolyvLiveOnSliceControl(EVENT, data, roonId);
    }

    @Override
    public String toString() {
        return "PolyvLiveOnSliceControl{" +
                "EVENT='" + EVENT + '\'' +
                ", data=" + data +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
