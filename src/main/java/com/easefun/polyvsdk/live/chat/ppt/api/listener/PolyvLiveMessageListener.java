/*
 * Delivers the result of a room information request: success with a PPT-live flag and the entity,
 * or failure with a message and a code.
 */
package com.easefun.polyvsdk.live.chat.ppt.api.listener;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveMessageEntity;

/**
 * 直播间信息监听器
 */
public interface PolyvLiveMessageListener {
    void success(boolean isPPTLive, PolyvLiveMessageEntity entity);

    void fail(String msg, int code);
}
