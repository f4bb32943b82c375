package com.bokecc.common.socket.handler;

/**
 * The answer to an event that asked for one.
 */
public interface Ack {

    /**
     * args are the elements of the ack packet's data array, in order.
     */
    void call(Object... args);
}
