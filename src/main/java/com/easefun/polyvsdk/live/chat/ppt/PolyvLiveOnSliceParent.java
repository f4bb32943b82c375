/*
 * Holds the EVENT name, which each subclass constructor here sets.
 */
package com.easefun.polyvsdk.live.chat.ppt;

/**
 * 直播回调时，PPT 事件 onSlice开头的公共属性
 *
 */

public class PolyvLiveOnSliceParent {
    protected String EVENT;

    public String getEVENT() {
        return EVENT;
    }


}
