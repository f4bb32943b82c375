/*
 * Opens and drives a WebSocket connection for the engine's Transport base. doOpen lets listeners
 * fill request headers through a requestHeaders event, builds the address from uri(), and opens
 * the socket through the configured factory or a fresh OkHttpClient, with a WebSocketEventListener
 * on it. write encodes each packet through Parser, and all the callbacks share one countdown and
 * one completion task. doClose closes the socket normally and drops it.
 */
package com.bokecc.common.socket.transport.websocket;

import com.bokecc.common.socket.encoding.EncodingException;
import com.bokecc.common.socket.engine.client.Transport;
import com.bokecc.common.socket.engine.parser.Packet;
import com.bokecc.common.socket.engine.parser.Parser;
import com.bokecc.common.socket.query.QueryString;
import com.bokecc.common.socket.yeast.Yeast;
import com.bokecc.okhttp.OkHttpClient;
import com.bokecc.okhttp.Request;
import com.bokecc.okhttp.WebSocket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

public class WebSocketTransport extends Transport {

    public static final String NAME = "websocket";

    static final Logger logger = Logger.getLogger(PollingTransport.class.getName());

    WebSocket ws;

    public WebSocketTransport(Transport.Options opts) {
        super(opts);
        name = NAME;
    }

    @Override
    protected void doClose() {
        if (null != ws) {
            // 1000 is the WebSocket normal-closure code; clearing ws makes a second doClose do
            // nothing.
            ws.close(1000, "");
            ws = null;
        }
    }

    @Override
    protected void doOpen() {
        // Case-insensitive keys, so the same header name added in different case lands in one
        // entry; each listed value then becomes its own header line.
        Map<String, List<String>> headers = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
        emit("requestHeaders", headers);

        WebSocket.Factory factory = webSocketFactory != null ? webSocketFactory : new OkHttpClient();

        Request.Builder builder = new Request.Builder().url(uri());

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            for (String value: entry.getValue()) {
                builder.addHeader(entry.getKey(), value);
            }
        }

        ws = factory.newWebSocket(builder.build(), new WebSocketEventListener(this, this));
    }

    /**
     * Generates a URI for the current engine.
     *
     */
    protected String uri() {
        Map<String, String> query = this.query;
        if (query == null) query = new HashMap<>();

        String schema = secure ? "wss" : "ws";
        String port = "";

        if (this.port > 0 && (("wss".equals(schema) && this.port != 443)
                || ("ws".equals(schema) && this.port != 80))) {
            port = ":" + this.port;
        }

        if (this.timestampRequests) {
            // When the transport has a query map, the timestamp is written into that same map.
            query.put(this.timestampParam, Yeast.yeast());
        }

        String _query = QueryString.encode(query);
        if (_query.length() > 0) {
            _query = "?" + _query;
        }

        boolean ipv6 = this.hostname.contains(":");
        return schema + "://" + (ipv6 ? "[" + this.hostname + "]" : this.hostname) + port + this.path + _query;
    }

    @Override
    protected void write(final Packet[] packets) throws EncodingException {
        // Marks the transport busy; count starts at the packet total and is shared, with done, by
        // every PacketWriteCallback.
        this.writable = false;

        final WriteDoneTask done = new WriteDoneTask(this, this);

        final int total = packets.length;
        final int[] count = {total};

        for (Packet packet: packets) {
            // Stops encoding the remaining packets once readyState has left OPENING and OPEN.
            if (this.readyState != ReadyState.OPENING && this.readyState != ReadyState.OPEN) {
                break;
            }
            Parser.encodePacket(packet, new PacketWriteCallback(this, this, count, done));
        }
    }
}
