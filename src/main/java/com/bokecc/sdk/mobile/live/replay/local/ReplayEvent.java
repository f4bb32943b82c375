/*
 * Carries one result of LocalReplayTask to bus subscribers. type says which step produced it, and
 * data, extra and list are untyped slots whose meaning depends on that type. time holds the
 * posting task's start time, and message holds the text of TYPE_ERROR and TYPE_EXCEPTION events.
 */
package com.bokecc.sdk.mobile.live.replay.local;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.List;

/**
 * 离线回放事件类
 */
public class ReplayEvent {

    public static final int TYPE_EXCEPTION = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_MEDIA = 3;
    public static final int TYPE_TEMPLATE_ROOM = 4;
    public static final int TYPE_LIVE_INFO = 5;
    public static final int TYPE_BROADCAST = 6;
    public static final int TYPE_CHAT = 7;
    public static final int TYPE_QA = 8;
    /**
     * data holds the page changes, extra holds the time-sorted page infos, and list holds the draw
     * data (empty in the split-file format, filled in the meta.json format).
     */
    public static final int TYPE_PAGE_CHANGE = 9;
    /**
     * Posted only by the split-file format, with the same data and extra as its page change event,
     * plus the draw list.
     */
    public static final int TYPE_DRAW = 10;

    private int type;
    private long time;
    private String message;
    private Object data;
    private Object extra;
    private Object list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Returns null for events without a list. A value that is not a List fails here with
     * ClassCastException, but the element type is not checked.
     */
    public List<ReplayDrawData> getList() {
        return (List<ReplayDrawData>) list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
