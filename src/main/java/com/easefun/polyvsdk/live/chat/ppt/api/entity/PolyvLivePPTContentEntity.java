/*
 * Converts the JSON array of earlier slide events into one record per element, in array order.
 * Each element's content field is a JSON string whose EVENT value picks which PolyvLiveOnSlice
 * parser receives that whole string. The record also keeps the element's id, roomId, sessionid and
 * time.
 */
package com.easefun.polyvsdk.live.chat.ppt.api.entity;

import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceControl;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceDraw;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceOpen;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceParent;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceStart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播过程中的ppt信息记录
 */
public class PolyvLivePPTContentEntity {
    /**
     * Null when the element's EVENT is none of the four handled names.
     */
    public final PolyvLiveOnSliceParent onSliceParent;
    public final String id;
    public final String roomId;
    public final String sessionid;
    public final long time;

    public PolyvLivePPTContentEntity(PolyvLiveOnSliceParent onSliceParent, String id, String roomId, String sessionid, long time) {
        this.onSliceParent = onSliceParent;
        this.id = id;
        this.roomId = roomId;
        this.sessionid = sessionid;
        this.time = time;
    }

    /**
     * 处理之前的ppt信息
     *
     * @param json 之前的ppt信息
     * @return 对应的内容实体化类
     */
    public static List<PolyvLivePPTContentEntity> jsonToObject(String json) throws Exception {
        // The response must be a top-level JSON array; an object or malformed text throws here.
        JSONArray jsonArray = new JSONArray(json);
        List<PolyvLivePPTContentEntity> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws when an element is not an object, aborting the whole list.
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            //处理content中的事件数据
            String strContent = jsonObject.optString("content");
            // content is stored as text, so it is parsed again; a missing content key makes this
            // throw.
            JSONObject detailContent = new JSONObject(strContent);
            String EVENT = detailContent.optString("EVENT");
            PolyvLiveOnSliceParent onSliceParent = null;

            // Matching is exact and case-sensitive; the content string itself, not detailContent,
            // goes to each parser.
            if ("onSliceControl".equals(EVENT)) {
                onSliceParent = PolyvLiveOnSliceControl.jsonToObject(strContent);
            } else if ("onSliceDraw".equals(EVENT)) {
                onSliceParent = PolyvLiveOnSliceDraw.jsonToObject(strContent);
            } else if ("onSliceOpen".equals(EVENT)) {
                onSliceParent = PolyvLiveOnSliceOpen.jsonToObject(strContent);
            } else if ("onSliceStart".equals(EVENT)) {
                onSliceParent = PolyvLiveOnSliceStart.jsonToObject(strContent);
            }

            //解析记录的其他信息
            String id = jsonObject.optString("id");
            String roomId = jsonObject.optString("roomId");
            String sessionid = jsonObject.optString("sessionid");
            // optLong gives 0 when time is missing.
            long time = jsonObject.optLong("time");
            PolyvLivePPTContentEntity record = new PolyvLivePPTContentEntity(onSliceParent, id, roomId, sessionid, time);
            // Records with unknown events are still added, keeping the list the same length as the
            // array.
            result.add(record);
        }

        // An empty array returns an empty list.
        return result;
    }

    @Override
    public String toString() {
        return "PolyvLivePPTContentEntity{" +
                "onSliceParent=" + onSliceParent +
                ", id='" + id + '\'' +
                ", roomId='" + roomId + '\'' +
                ", sessionid='" + sessionid + '\'' +
                ", time=" + time +
                '}';
    }
}
