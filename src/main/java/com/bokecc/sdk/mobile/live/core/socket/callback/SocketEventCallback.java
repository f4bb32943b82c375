package com.bokecc.sdk.mobile.live.core.socket.callback;

import com.bokecc.common.socket.emitter.Emitter;

/**
 * A handler of one room socket event; called on the socket's thread with the event's arguments.
 */
public interface SocketEventCallback extends Emitter.Listener {
}
