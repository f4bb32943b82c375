/*
 * Single-callback interface that reports a PPT failure as a message plus a numeric code.
 */
package com.easefun.polyvsdk.live.chat;

/**
 * ppt获取/解析/加载失败时的监听器，errorCode见PolyvLiveConstants
 */
public interface PolyvLivePPTLoadErrorListener {
    void onError(String error, int errorCode);
}
