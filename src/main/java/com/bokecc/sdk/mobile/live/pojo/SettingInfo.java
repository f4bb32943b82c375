/*
 * Carries the room's teacher-set options as plain fields filled one by one through setters; of
 * them, only the chat and question flags can be read back.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * The room's settings as the teacher sets them during the live.
 */
public class SettingInfo {

    private String source_type;
    /**
     * Both flags start true, so chat and questions stay allowed until a setting turns them off.
     */
    private boolean allow_chat = true;
    private boolean allow_question = true;
    private String room_base_user_count;

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public boolean isAllow_chat() {
        return allow_chat;
    }

    public void setAllow_chat(boolean allow_chat) {
        this.allow_chat = allow_chat;
    }

    public boolean isAllow_question() {
        return allow_question;
    }

    public void setAllow_question(boolean allow_question) {
        this.allow_question = allow_question;
    }

    public void setRoom_base_user_count(String room_base_user_count) {
        this.room_base_user_count = room_base_user_count;
    }
}
