package com.bokecc.common.socket.transport.websocket;

import com.bokecc.common.socket.engine.client.Transport;

/**
 * The base of the long-polling transports, whose replies PollingEventRelay hands to the
 * EventThread. The room socket connects by web socket only, so no polling transport is made.
 */
public abstract class PollingTransport extends Transport {

    /**
     * Options go straight to Transport; this base adds nothing of its own to them.
     */
    public PollingTransport(Options opts) {
        super(opts);
    }
}
