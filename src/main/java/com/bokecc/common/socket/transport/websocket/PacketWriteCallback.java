package com.bokecc.common.socket.transport.websocket;

import com.bokecc.common.socket.thread.EventThread;

import io.socket.engineio.parser.Parser;
import okio.ByteString;

/**
 * Sends one encoded packet on the transport's web socket; the last packet of a write runs the
 * write's done task.
 */
class PacketWriteCallback implements Parser.EncodeCallback {

    final WebSocketTransport transport;
    final WebSocketTransport self;
    final int[] count;
    final WriteDoneTask done;

    PacketWriteCallback(WebSocketTransport transport, WebSocketTransport self, int[] count, WriteDoneTask done) {
        this.transport = transport;
        this.self = self;
        this.count = count;
        this.done = done;
    }

    @Override
    public void call(Object packet) {
        if (packet instanceof String) {
            self.ws.send((String) packet);
        } else if (packet instanceof byte[]) {
            self.ws.send(ByteString.of((byte[]) packet));
        }
        // count is one array shared by every packet of a write. Only the packet that takes it to
        // zero queues done, so done runs once per write, even for a packet of any other type.
        if (--count[0] == 0) {
            EventThread.exec(done);
        }
    }
}
