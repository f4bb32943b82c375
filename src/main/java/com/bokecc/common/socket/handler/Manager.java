/*
 * Owns one EngineSocket and the socket-protocol encoder and decoder for all namespaces on that
 * connection. Engine "data" feeds the decoder, whose callback emits each complete packet as
 * "packet" for every Socket to filter by namespace. A Socket's outgoing packet is encoded and
 * written to the engine part by part. Engine open, ping, pong, error and close are re-emitted; the
 * open field tracks the connection state, and pong carries the round-trip time.
 */
package com.bokecc.common.socket.handler;

import com.bokecc.common.socket.emitter.Emitter;
import com.bokecc.common.socket.engine.client.EngineSocket;

import io.socket.parser.IOParser;
import io.socket.parser.Packet;
import io.socket.parser.Parser;

import java.net.URI;
import java.util.Map;

/**
 * One connection to a socket server, shared by its sockets: opens the engine, turns its data into
 * socket packets (io.socket's parser) and sends theirs. It emits "open", "packet", "ping",
 * "pong", "error" and "close".
 */
public class Manager extends Emitter {

    private final URI uri;
    private final Map<String, String> query;
    private final IOParser.Encoder encoder = new IOParser.Encoder();
    private final IOParser.Decoder decoder = new IOParser.Decoder();
    private EngineSocket engine;
    private long lastPing;
    boolean open;

    public Manager(URI uri, Map<String, String> query) {
        this.uri = uri;
        this.query = query;
        // Registered once in the constructor, so the decoder's packets always reach this manager's
        // listeners.
        decoder.onDecoded(new Parser.Decoder.Callback() {
            @Override
            public void call(Packet packet) {
                emit("packet", packet);
            }
        });
    }

    public Socket socket(String nsp) {
        return new Socket(this, nsp);
    }

    void open() {
        // Each call builds a new engine; its listeners are attached before engine.open is called.
        engine = new EngineSocket(uri, query);
        engine.on("open", new Listener() {
            @Override
            public void call(Object... args) {
                open = true;
                emit("open");
            }
        });
        engine.on("data", new OnDataListener(this));
        engine.on("ping", new Listener() {
            @Override
            public void call(Object... args) {
                lastPing = System.currentTimeMillis();
                emit("ping");
            }
        });
        engine.on("pong", new OnPongListener(this));
        engine.on("error", new Listener() {
            @Override
            public void call(Object... args) {
                emit("error", args);
            }
        });
        engine.on("close", new Listener() {
            @Override
            public void call(Object... args) {
                open = false;
                emit("close", args);
            }
        });
        engine.open();
    }

    /** ondata(String): text from the engine, a socket packet or a part of one. */
    static void access$9000(Manager manager, String data) {
        // The decoder joins text and binary parts and calls back only when a packet is complete.
        manager.decoder.add(data);
    }

    /** ondata(byte[]): a binary attachment of a socket packet. */
    static void access$9300(Manager manager, byte[] data) {
        manager.decoder.add(data);
    }

    void onpong() {
        // Milliseconds since the last ping; e.g. a ping at 1000 and a pong at 1040 give 40. Before
        // any ping, lastPing is 0, so the result is the full clock value.
        emit("pong", System.currentTimeMillis() - lastPing);
    }

    void packet(Packet packet) {
        encoder.encode(packet, new Parser.Encoder.Callback() {
            @Override
            public void call(Object[] encoded) {
                // A binary packet encodes as a text header followed by its byte attachments; each
                // part goes out as its own engine message, in order.
                for (Object part : encoded) {
                    if (part instanceof String) {
                        engine.write((String) part);
                    } else {
                        engine.write((byte[]) part);
                    }
                }
            }
        });
    }

    void close() {
        // Does nothing when open was never called.
        if (engine != null) {
            engine.close();
        }
    }
}
