package com.bokecc.okhttp;

import okio.ByteString;

/**
 * Stand-in for the OkHttp copy relocated into com.bokecc.okhttp (called members only): a web
 * socket, handed on to okhttp3's.
 */
public interface WebSocket {

    boolean send(String text);

    boolean send(ByteString bytes);

    boolean close(int code, String reason);

    /** Opens web sockets. */
    interface Factory {
        WebSocket newWebSocket(Request request, WebSocketListener listener);
    }
}
