/*
 * Base of the engine transports: subclasses supply doOpen, doClose and write, and report back
 * through onOpen, onData, onError and onClose. readyState guards the life cycle: open starts only
 * from a fresh or closed state, close only from OPENING or OPEN, and send only in OPEN. The public
 * entry points queue their work on the EventThread, so state checks and transitions happen there.
 */
package com.bokecc.common.socket.engine.client;

import com.bokecc.common.socket.emitter.Emitter;
import com.bokecc.common.socket.encoding.EncodingException;
import com.bokecc.common.socket.engine.parser.Packet;
import com.bokecc.common.socket.engine.parser.Parser;
import com.bokecc.common.socket.thread.EventThread;
import com.bokecc.okhttp.WebSocket;

import java.util.Map;

/**
 * One way of carrying engine packets to the server. It emits "open", "packet", "drain", "error"
 * and "close"; all its work runs on the EventThread.
 */
public abstract class Transport extends Emitter {

    public enum ReadyState {
        OPENING, OPEN, CLOSED
    }

    /** Where and how the transport connects. */
    public static class Options {
        public String hostname;
        public String path;
        public String timestampParam;
        public boolean secure;
        public boolean timestampRequests;
        /**
         * -1 stands for no explicit port.
         */
        public int port = -1;
        public Map<String, String> query;
        public WebSocket.Factory webSocketFactory;
    }

    public String name;
    public boolean writable;
    protected ReadyState readyState;
    protected String hostname;
    protected String path;
    protected String timestampParam;
    protected boolean secure;
    protected boolean timestampRequests;
    protected int port;
    protected Map<String, String> query;
    protected WebSocket.Factory webSocketFactory;

    /**
     * Options are copied field by field, so changing them after construction does not affect this
     * transport; the query map itself is shared, not copied.
     */
    public Transport(Options opts) {
        hostname = opts.hostname;
        path = opts.path;
        timestampParam = opts.timestampParam;
        secure = opts.secure;
        timestampRequests = opts.timestampRequests;
        port = opts.port;
        query = opts.query;
        webSocketFactory = opts.webSocketFactory;
    }

    public void open() {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // A second open while opening or open is ignored; after a close, the transport can
                // be opened again.
                if (readyState == null || readyState == ReadyState.CLOSED) {
                    readyState = ReadyState.OPENING;
                    doOpen();
                }
            }
        });
    }

    public void close() {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                if (readyState == ReadyState.OPENING || readyState == ReadyState.OPEN) {
                    doClose();
                    // onClose is called here directly, so a close always ends in CLOSED with a
                    // "close" event, whatever doClose reports.
                    onClose();
                }
            }
        });
    }

    public void send(final Packet[] packets) {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // Packets sent before OPEN or after close are dropped without error; EngineSocket
                // buffers its own packets until the handshake.
                if (readyState != ReadyState.OPEN) {
                    return;
                }
                try {
                    write(packets);
                } catch (EncodingException e) {
                    // Encoding failures become an "error" event instead of an exception to the
                    // caller.
                    onError("packet not encoded", e);
                }
            }
        });
    }

    public void onOpen() {
        readyState = ReadyState.OPEN;
        // Marks the transport ready for EngineSocket's flush check.
        writable = true;
        emit("open");
    }

    public void onData(String data) {
        emit("packet", Parser.decodePacket(data));
    }

    public void onData(byte[] data) {
        emit("packet", Parser.decodePacket(data));
    }

    public void onError(String msg, Throwable cause) {
        emit("error", new Exception(msg, cause));
    }

    public void onClose() {
        readyState = ReadyState.CLOSED;
        emit("close");
    }

    protected abstract void doOpen();

    protected abstract void doClose();

    protected abstract void write(Packet[] packets) throws EncodingException;
}
