package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A user entering or leaving the room, for the room's reminder line.
 */
public class UserRedminAction {

    public enum ActionType {
        HDUSER_IN_REMIND, HDUSER_OUT_REMIND
    }

    private String userName;
    private ActionType type;

    /** Null when the payload names no user. */
    public static UserRedminAction getUserRemindAction(JSONObject json) {
        // optString gives an empty string when the key is missing.
        String name = json.optString("userName");
        if (name.isEmpty()) {
            return null;
        }
        // type is left null; the caller sets it with setType.
        UserRedminAction action = new UserRedminAction();
        action.userName = name;
        return action;
    }

    public String getUserName() {
        return userName;
    }

    public ActionType getType() {
        return type;
    }

    public void setType(ActionType type) {
        this.type = type;
    }
}
