package com.bokecc.common.socket.transport.websocket;

/**
 * Runs when every packet of one write has gone out: the transport is writable again.
 */
class WriteDoneTask implements Runnable {

    final WebSocketTransport transport;
    final WebSocketTransport self;

    WriteDoneTask(WebSocketTransport transport, WebSocketTransport self) {
        this.transport = transport;
        this.self = self;
    }

    @Override
    public void run() {
        // writable is set before "drain" is emitted, so a drain listener can start the next write
        // at once.
        self.writable = true;
        self.emit("drain");
    }
}
