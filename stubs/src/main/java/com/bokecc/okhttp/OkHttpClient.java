package com.bokecc.okhttp;

import okio.ByteString;

/**
 * Stand-in for the relocated OkHttp client (called members only): opens web sockets through
 * okhttp3 and hands their events to the listener.
 */
public class OkHttpClient implements WebSocket.Factory {

    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    @Override
    public WebSocket newWebSocket(Request request, final WebSocketListener listener) {
        final Socket socket = new Socket();
        socket.ws = client.newWebSocket(request.request, new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                listener.onOpen(socket);
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                listener.onMessage(socket, text);
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
                listener.onMessage(socket, bytes);
            }

            // Unlike OkHttp, which passes onClosing to the listener and leaves the answering close
            // to it, this stub answers the peer's close itself with the same code and reason, and
            // the listener hears nothing until onClosed.
            @Override
            public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
                listener.onClosed(socket, code, reason);
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, okhttp3.Response response) {
                listener.onFailure(socket, t);
            }
        });
        return socket;
    }

    private static final class Socket implements WebSocket {
        okhttp3.WebSocket ws;

        @Override
        public boolean send(String text) {
            return ws.send(text);
        }

        @Override
        public boolean send(ByteString bytes) {
            return ws.send(bytes);
        }

        @Override
        public boolean close(int code, String reason) {
            return ws.close(code, reason);
        }
    }
}
