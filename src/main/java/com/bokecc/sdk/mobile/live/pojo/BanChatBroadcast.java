/*
 * Holds a banned viewer's details, set one at a time through setters. Of its fields, only userName
 * can be read back through this class.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A viewer banned from chat, told to the whole room.
 */
public class BanChatBroadcast {

    private String userId;
    private String userName;
    private String userRole;
    private String userAvatar;
    private String groupId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Null until setUserName runs.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
