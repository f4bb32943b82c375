package com.bokecc.common.socket.engine.parser;

/**
 * One engine packet (open, close, ping, pong, message, ...) with its data.
 */
public class Packet<T> extends io.socket.engineio.parser.Packet<T> {

    public Packet(String type) {
        super(type);
    }

    /**
     * For message packets, data is a String or a byte[].
     */
    public Packet(String type, T data) {
        super(type, data);
    }
}
