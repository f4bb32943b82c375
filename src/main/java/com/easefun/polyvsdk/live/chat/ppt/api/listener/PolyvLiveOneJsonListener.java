/*
 * Reports a PPT image-link request as success with its entity, or as failure with a message and a
 * code.
 */
package com.easefun.polyvsdk.live.chat.ppt.api.listener;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveOneJsonEntity;

/**
 * PPT图片链接监听器
 */
public interface PolyvLiveOneJsonListener {
    void success(PolyvLiveOneJsonEntity entity);

    void fail(String msg, int code);
}
