package com.bokecc.common.socket.transport.websocket;

/**
 * Runs one polling reply on the EventThread: text or binary data goes to the transport.
 */
class EventRelayTask implements Runnable {

    private final PollingEventRelay relay;
    private final Object[] args;

    EventRelayTask(PollingEventRelay relay, Object[] args) {
        this.relay = relay;
        this.args = args;
    }

    @Override
    public void run() {
        // A reply with no arguments gives null data, which matches neither branch, so nothing
        // reaches the transport.
        Object data = args.length > 0 ? args[0] : null;
        if (data instanceof String) {
            relay.self.onData((String) data);
        } else if (data instanceof byte[]) {
            relay.self.onData((byte[]) data);
        }
    }
}
