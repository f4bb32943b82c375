/*
 * Wraps io.socket's engine parser, so the rest of the socket code deals in this package's Packet
 * and EncodingException types.
 */
package com.bokecc.common.socket.engine.parser;

import com.bokecc.common.socket.encoding.EncodingException;

import io.socket.utf8.UTF8Exception;

/**
 * Engine packets to and from their wire form (io.socket's parser).
 */
public class Parser {

    public static void encodePacket(Packet packet, io.socket.engineio.parser.Parser.EncodeCallback callback)
            throws EncodingException {
        try {
            io.socket.engineio.parser.Parser.encodePacket(packet, callback);
        } catch (UTF8Exception e) {
            // UTF8Exception is rethrown as EncodingException, which Transport.send turns into an
            // error event.
            throw new EncodingException(e);
        }
    }

    public static Packet decodePacket(String data) {
        io.socket.engineio.parser.Packet<String> p = io.socket.engineio.parser.Parser.decodePacket(data);
        // Rewrapped so that listeners such as EngineSocket can cast the packet to this Packet
        // type.
        return new Packet<>(p.type, p.data);
    }

    public static Packet decodePacket(byte[] data) {
        io.socket.engineio.parser.Packet<byte[]> p = io.socket.engineio.parser.Parser.decodePacket(data);
        return new Packet<>(p.type, p.data);
    }
}
