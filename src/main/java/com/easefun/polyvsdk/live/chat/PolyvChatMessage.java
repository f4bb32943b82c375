/*
 * Carries the text of one outgoing chat message, fixed when it is built.
 */
package com.easefun.polyvsdk.live.chat;

/**
 * 发送的聊天消息
 */
public class PolyvChatMessage {
    public final String content;

    public PolyvChatMessage(String content) {
        this.content = content;
    }
}
