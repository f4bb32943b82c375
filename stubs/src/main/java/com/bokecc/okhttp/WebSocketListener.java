package com.bokecc.okhttp;

import okio.ByteString;

/**
 * Stand-in for the relocated OkHttp's web socket listener (called members only).
 */
public abstract class WebSocketListener {

    public void onOpen(WebSocket webSocket) {
    }

    public void onMessage(WebSocket webSocket, String text) {
    }

    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    public void onClosed(WebSocket webSocket, int code, String reason) {
    }

    /**
     * OkHttp's listener also has onClosing, and its onFailure gets the Response too; this stub has
     * neither.
     */
    public void onFailure(WebSocket webSocket, Throwable t) {
    }
}
