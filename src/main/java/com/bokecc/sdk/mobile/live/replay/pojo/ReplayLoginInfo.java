/*
 * Holds the ids and viewer details that a replay login carries, as plain fields read and written
 * through accessors. Nothing is checked, trimmed or defaulted, so any field that has not been
 * given a value reads as null. Each setter simply replaces the stored value, and each getter
 * returns it as stored.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * What a viewer enters a replay with: the CC account (user id), the room, the record and the viewer.
 */
public class ReplayLoginInfo {

    private String userId;
    private String roomId;
    private String liveId;
    private String recordId;
    private String viewerName;
    private String viewerToken;
    private String groupId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getViewerName() {
        return viewerName;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public String getViewerToken() {
        return viewerToken;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }

    public String getGroupId() {
        return groupId;
    }
}
