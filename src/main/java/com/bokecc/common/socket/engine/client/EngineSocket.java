/*
 * Holds one engine session over a WebSocketTransport. open builds the transport on the EventThread
 * and subscribes to its packets. The server's OPEN packet marks the session open, flushes messages
 * written earlier and starts a daemon ping timer; later packets become events. Outgoing packets
 * pass through writeBuffer on the EventThread and leave only while the session is open and the
 * transport is writable. A transport error or close ends the session once, stopping the timer and
 * detaching from the transport.
 */
package com.bokecc.common.socket.engine.client;

import com.bokecc.common.socket.emitter.Emitter;
import com.bokecc.common.socket.engine.parser.Packet;
import com.bokecc.common.socket.thread.EventThread;
import com.bokecc.common.socket.transport.websocket.WebSocketTransport;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The engine connection (protocol 3) over a web socket: takes the server's handshake, pings it at
 * the interval it asks for, and sends and receives messages. It emits "open", "data", "ping",
 * "pong", "error" and "close".
 */
public class EngineSocket extends Emitter {

    private final Transport.Options opts = new Transport.Options();
    /**
     * Packets waiting for the handshake or for the transport to become writable, kept in write
     * order.
     */
    private final List<Packet> writeBuffer = new ArrayList<>();
    private Transport transport;
    private Timer pinger;
    private boolean open;

    public EngineSocket(URI uri, Map<String, String> query) {
        opts.secure = "https".equals(uri.getScheme()) || "wss".equals(uri.getScheme());
        opts.hostname = uri.getHost();
        // getPort gives -1 when the URI names no port; the transport receives that value
        // unchanged.
        opts.port = uri.getPort();
        opts.path = "/socket.io/";
        opts.timestampRequests = true;
        opts.timestampParam = "t";
        // Copied, so the caller's map does not gain the EIO and transport entries; the map passed
        // in must not be null.
        opts.query = new HashMap<>(query);
        opts.query.put("EIO", "3");
        opts.query.put("transport", WebSocketTransport.NAME);
    }

    public void open() {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                transport = new WebSocketTransport(opts);
                transport.on("packet", new Listener() {
                    @Override
                    public void call(Object... args) {
                        onPacket((Packet) args[0]);
                    }
                });
                transport.on("drain", new Listener() {
                    @Override
                    public void call(Object... args) {
                        flush();
                    }
                });
                transport.on("error", new Listener() {
                    @Override
                    public void call(Object... args) {
                        emit("error", args);
                        onClose("transport error");
                    }
                });
                transport.on("close", new Listener() {
                    @Override
                    public void call(Object... args) {
                        onClose("transport close");
                    }
                });
                transport.open();
            }
        });
    }

    private void onPacket(Packet packet) {
        if (Packet.OPEN.equals(packet.type)) {
            open = true;
            emit("open");
            flush();
            long interval;
            try {
                // The handshake data is JSON; e.g. {"pingInterval":25000,...} pings every 25 s,
                // after a first wait of the same length. Data without that number falls back to
                // 25000 ms.
                interval = new JSONObject(String.valueOf(packet.data)).getLong("pingInterval");
            } catch (JSONException e) {
                interval = 25000;
            }
            pinger = new Timer("engine-ping", true);
            pinger.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread; send moves the work onto the EventThread before
                    // the buffer is touched.
                    send(new Packet<String>(Packet.PING));
                    emit("ping");
                }
            }, interval, interval);
        } else if (Packet.PONG.equals(packet.type)) {
            emit("pong");
        } else if (Packet.MESSAGE.equals(packet.type)) {
            emit("data", packet.data);
        } else if (Packet.CLOSE.equals(packet.type)) {
            // The transport's resulting "close" event is what runs onClose.
            transport.close();
        }
    }

    public void write(String message) {
        send(new Packet<>(Packet.MESSAGE, message));
    }

    public void write(byte[] message) {
        send(new Packet<>(Packet.MESSAGE, message));
    }

    private void send(final Packet packet) {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                writeBuffer.add(packet);
                flush();
            }
        });
    }

    private void flush() {
        // The buffer is copied and cleared before sending, so packets added while this send is in
        // flight wait for the next flush, which the transport's "drain" event triggers.
        if (open && transport.writable && !writeBuffer.isEmpty()) {
            Packet[] packets = writeBuffer.toArray(new Packet[0]);
            writeBuffer.clear();
            transport.send(packets);
        }
    }

    public void close() {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                if (transport != null) {
                    transport.close();
                }
            }
        });
    }

    private void onClose(String reason) {
        if (pinger != null) {
            pinger.cancel();
            pinger = null;
        }
        if (open) {
            open = false;
            // Removes every listener from the transport, so its later events no longer reach this
            // socket. With open now false, a second onClose does nothing further.
            transport.off();
            emit("close", reason);
        }
    }
}
