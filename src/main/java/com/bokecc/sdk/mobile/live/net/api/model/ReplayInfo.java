/*
 * Holds a replay's broadcasts, pages and document time line as three lists that start empty. Each
 * setter copies the list it is given into a fresh ArrayList, while each getter returns the stored
 * list itself.
 */
package com.bokecc.sdk.mobile.live.net.api.model;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A replay's main info: its broadcasts, its page list and its document time line (page changes and
 * animations by time).
 */
public class ReplayInfo {

    /**
     * Each list starts empty, and a setter cannot store null, so a getter never returns null.
     */
    private ArrayList<ReplayBroadCastMsg> broadcastMsgs = new ArrayList<>();
    private ArrayList<ReplayPageInfo> pageInfos = new ArrayList<>();
    private ArrayList<ReplayDrawInterface> drawInterfaces = new ArrayList<>();

    public void setBroadcastMsgs(List<ReplayBroadCastMsg> broadcastMsgs) {
        // Copies the list, so later edits to the caller's list do not show here; passing null
        // throws NullPointerException.
        this.broadcastMsgs = new ArrayList<>(broadcastMsgs);
    }

    public void setPageInfos(List<ReplayPageInfo> pageInfos) {
        this.pageInfos = new ArrayList<>(pageInfos);
    }

    public void setDrawInterfaces(List<ReplayDrawInterface> drawInterfaces) {
        this.drawInterfaces = new ArrayList<>(drawInterfaces);
    }

    /**
     * Returns the stored list, not a copy, so edits made through it change this object.
     */
    public ArrayList<ReplayBroadCastMsg> getBroadcastMessage() {
        return broadcastMsgs;
    }

    public ArrayList<ReplayPageInfo> getPageInfoList() {
        return pageInfos;
    }

    public ArrayList<ReplayDrawInterface> getDrawList() {
        return drawInterfaces;
    }
}
