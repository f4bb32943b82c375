package com.bokecc.common.socket.emitter;

/**
 * The event emitter of the room socket's pieces; listening and dispatch are io.socket's.
 */
public class Emitter extends io.socket.emitter.Emitter {
}
