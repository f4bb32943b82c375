package com.bokecc.common.socket.encoding;

/**
 * A packet that could not be encoded for the wire.
 */
public class EncodingException extends Exception {

    /**
     * Wraps the UTF8Exception thrown by io.socket's packet encoder.
     */
    public EncodingException(Throwable cause) {
        super(cause);
    }
}
