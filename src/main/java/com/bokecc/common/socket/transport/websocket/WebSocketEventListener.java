/*
 * Moves each web socket callback onto the EventThread, so the transport's onOpen, onData, onClose
 * and onError run one at a time, in order with its other work, and not on the thread that made the
 * callback.
 */
package com.bokecc.common.socket.transport.websocket;

import com.bokecc.common.socket.thread.EventThread;
import com.bokecc.okhttp.WebSocket;
import com.bokecc.okhttp.WebSocketListener;

import okio.ByteString;

/**
 * Hands the web socket's events to its transport, on the EventThread.
 */
class WebSocketEventListener extends WebSocketListener {

    /**
     * Both fields hold a WebSocketTransport, but only self is read by the callbacks below.
     */
    final WebSocketTransport transport;
    final WebSocketTransport self;

    WebSocketEventListener(WebSocketTransport transport, WebSocketTransport self) {
        this.transport = transport;
        this.self = self;
    }

    @Override
    public void onOpen(WebSocket webSocket) {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                self.onOpen();
            }
        });
    }

    @Override
    public void onMessage(WebSocket webSocket, final String text) {
        // text is final so the task can still read it when the EventThread runs it later.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                self.onData(text);
            }
        });
    }

    @Override
    public void onMessage(WebSocket webSocket, final ByteString bytes) {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // The ByteString is copied into a byte array, the form of binary data that the
                // transport's onData takes.
                self.onData(bytes.toByteArray());
            }
        });
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        // The close code and reason are dropped; the transport only learns that the socket closed.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                self.onClose();
            }
        });
    }

    @Override
    public void onFailure(WebSocket webSocket, final Throwable t) {
        // The Throwable goes on with a fixed message; the WebSocket itself is not passed to the
        // transport.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                self.onError("websocket error", t);
            }
        });
    }
}
