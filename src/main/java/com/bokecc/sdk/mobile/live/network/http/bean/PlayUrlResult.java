package com.bokecc.sdk.mobile.live.network.http.bean;

import com.bokecc.sdk.mobile.live.pojo.PlayInfo;

/**
 * The play-URL reply: the stream's upload id and, while the room is live, where it plays from.
 */
public class PlayUrlResult {

    private String upid;
    /**
     * Stays null unless setPlayInfo is called; check it before reading the play URL.
     */
    private PlayInfo playInfo;

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }
}
