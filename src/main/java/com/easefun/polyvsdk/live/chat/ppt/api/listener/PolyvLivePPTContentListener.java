/*
 * Reports a PPT content request as success with a list of entities, or as failure with a message
 * and a code.
 */
package com.easefun.polyvsdk.live.chat.ppt.api.listener;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLivePPTContentEntity;

import java.util.List;

/**
 * PPT信息监听器
 */
public interface PolyvLivePPTContentListener {
    void success(List<PolyvLivePPTContentEntity> entities);

    void fail(String msg, int code);
}
