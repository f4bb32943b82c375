/*
 * Parses an onSliceDraw message into an immutable object whose Data describes one drawing action
 * on a page, including a list of Point coordinates. jsonToObject reads EVENT and roomId from the
 * top level, the scalar fields from the nested data object, and builds one Point per element of
 * the points array, in array order. Absent scalar keys become 0 or an empty string.
 */
package com.easefun.polyvsdk.live.chat.ppt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对应的信息结构体： onSliceDraw
 *
 */

public class PolyvLiveOnSliceDraw extends PolyvLiveOnSliceParent {

    public static final String THE_EVENT = "onSliceDraw";

    public static class Data {
        public final int ID;
        public final long autoId;
        public final int clientHeight;
        public final int clientWidth;
        public final String color;

        public final String content;

        public final String font;
        public final int pageId;
        /**
         * Filled in the order of the JSON points array and handed to the constructor as is, so
         * Data keeps that same list.
         */
        public final List<Point> points;
        /**
         * Read from its own key and never compared with points.size(), so the two values can
         * differ.
         */
        public final int pointscount;
        public final int size;

        public final long timeStamp;
        public final String type;

        public Data(int ID, long autoId, int clientHeight, int clientWidth, String color, String content, String font, int pageId, List<Point> points, int pointscount, int size, long timeStamp, String type) {
            this.ID = ID;
            this.autoId = autoId;
            this.clientHeight = clientHeight;
            this.clientWidth = clientWidth;
            this.color = color;
            this.content = content;
            this.font = font;
            this.pageId = pageId;
            this.points = points;
            this.pointscount = pointscount;
            this.size = size;
            this.timeStamp = timeStamp;
            this.type = type;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "ID=" + ID +
                    ", autoId=" + autoId +
                    ", clientHeight=" + clientHeight +
                    ", clientWidth=" + clientWidth +
                    ", color='" + color + '\'' +
                    ", content='" + content + '\'' +
                    ", font='" + font + '\'' +
                    ", pageId=" + pageId +
                    ", points=" + points +
                    ", pointscount=" + pointscount +
                    ", size=" + size +
                    ", timeStamp=" + timeStamp +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    /**
     * x and y are the raw integers from the message; this class does not scale them against
     * clientWidth or clientHeight.
     */
    public static class Point {
        public final int x;
        public final int y;

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return "Point{" +
                    "x=" + x +
                    ", y=" + y +
                    '}';
        }
    }

    public final Data data;
    public final String roomId;

    public PolyvLiveOnSliceDraw(String EVENT, Data data, String roomId) {
        this.EVENT = EVENT;
        this.data = data;
        this.roomId = roomId;
    }

    /**
     * The message must hold a "data" object with a "points" array: both are fetched with opt
     * methods, which return null for a missing key, and are then used without a check. Each array
     * element must be a JSON object, since getJSONObject throws otherwise. An empty array gives an
     * empty list.
     */
    public static PolyvLiveOnSliceDraw jsonToObject(String objectJsonString) throws Exception {
        JSONObject jsonObject = new JSONObject(objectJsonString);
        String EVENT = jsonObject.optString("EVENT");
        String roomId = jsonObject.optString("roomId");
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
        int ID = dataJsonObject.optInt("ID");
        long autoId = dataJsonObject.optLong("autoId");
        int clientHeight = dataJsonObject.optInt("clientHeight");
        int clientWidth = dataJsonObject.optInt("clientWidth");
        String color = dataJsonObject.optString("color");
        String content = dataJsonObject.optString("content");
        String font = dataJsonObject.optString("font");
        int pageId = dataJsonObject.optInt("pageId");
        List<Point> points = new ArrayList<>();
        JSONArray pointJsonArray = dataJsonObject.optJSONArray("points");
        // Example: points [{"x":10,"y":20},{"x":15}] yields Point(10,20) and then Point(15,0),
        // because optInt falls back to 0 for the missing y.
        for (int i = 0; i < pointJsonArray.length(); i++) {
            JSONObject pointJsonObject = pointJsonArray.getJSONObject(i);
            int x = pointJsonObject.optInt("x");
            int y = pointJsonObject.optInt("y");
            Point point = new Point(x, y);
            points.add(point);
        }

        int pointscount = dataJsonObject.optInt("pointscount");
        int size = dataJsonObject.optInt("size");
        long timeStamp = dataJsonObject.optLong("timeStamp");
        String type = dataJsonObject.optString("type");

        // The thirteen values go to Data in constructor order, which differs from the order they
        // were read: pointscount and size follow points.
        Data data = new Data(ID, autoId, clientHeight, clientWidth, color, content, font, pageId, points, pointscount, size, timeStamp, type);
        return new PolyvLiveOnSliceDraw(EVENT, data, roomId);
    }

    @Override
    public String toString() {
        return "PolyvLiveOnSliceDraw{" +
                "EVENT='" + EVENT + '\'' +
                ", data=" + data +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
