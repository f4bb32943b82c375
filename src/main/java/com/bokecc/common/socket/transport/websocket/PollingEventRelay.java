/*
 * Listener for emitter events that passes each call's arguments, together with both transport
 * references, to EventThread.exec as a new EventRelayTask.
 */
package com.bokecc.common.socket.transport.websocket;

import com.bokecc.common.socket.emitter.Emitter;
import com.bokecc.common.socket.thread.EventThread;

class PollingEventRelay implements Emitter.Listener {
    final PollingTransport transport;
    final PollingTransport self;

    PollingEventRelay(PollingTransport transport, PollingTransport self){
        this.transport =transport;
        this.self = self;
    }
    @Override public void call(final Object... args) {
        EventThread.exec(new EventRelayTask(this, args));
    }
}
