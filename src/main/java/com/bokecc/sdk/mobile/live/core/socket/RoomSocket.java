package com.bokecc.sdk.mobile.live.core.socket;

import com.bokecc.common.socket.emitter.Emitter;
import com.bokecc.common.socket.handler.Manager;
import com.bokecc.common.socket.handler.Socket;

import java.net.URI;
import java.util.Map;

/**
 * The live room's socket: events from the room reach the handlers given to on(), and emit() sends
 * the viewer's requests. Handlers are registered before connect().
 */
public class RoomSocket {

    private final Socket socket;

    /** url: the socket server the room login named; query: who connects to which room. */
    public RoomSocket(String url, Map<String, String> query) {
        // Every RoomSocket makes its own Manager and uses the "/" namespace of it.
        socket = new Manager(URI.create(url), query).socket("/");
    }

    /**
     * Handlers are called on the socket's thread, not the main thread.
     */
    public void on(String event, Emitter.Listener listener) {
        socket.on(event, listener);
    }

    /**
     * The arguments go on as one array to the socket's varargs emit.
     */
    public void emit(String event, Object... args) {
        socket.emit(event, args);
    }

    public void connect() {
        socket.connect();
    }

    public void disconnect() {
        socket.disconnect();
    }
}
