/*
 * Mutable holder of the values a viewer logs in with, filled through setters and read through
 * getters. Nothing here checks, trims or rejects a value, so null or empty strings are kept as
 * given. For example, setting roomId to an empty string makes getRoomId return an empty string.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * What a viewer enters a live room with: the CC account (user id), the room and the viewer.
 */
public class LoginInfo {

    /**
     * Every field is null until assigned.
     */
    private String userId;
    private String roomId;
    private String viewerName;
    private String viewerToken;
    private String viewerCustomUa;
    private String viewerCustomInfo;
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

    public String getViewerCustomUa() {
        return viewerCustomUa;
    }

    public String getViewerCustomInfo() {
        return viewerCustomInfo;
    }

    public String getGroupId() {
        return groupId;
    }
}
