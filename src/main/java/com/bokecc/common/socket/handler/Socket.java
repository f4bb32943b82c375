/*
 * Speaks for one namespace over a shared Manager. connect registers for the manager's open, packet
 * and close events and opens it; incoming packets for other namespaces are ignored. emit from
 * outside runs through an EventTask on the EventThread. Events are sent as packets of [name,
 * args...] and held in sendBuffer until the server's CONNECT. Reserved events and events sent by
 * the server go to local listeners through emitLocal, and acks are kept by packet id until the
 * matching ACK arrives.
 */
package com.bokecc.common.socket.handler;

import com.bokecc.common.socket.emitter.Emitter;
import com.bokecc.common.socket.thread.EventThread;

import io.socket.parser.Packet;
import io.socket.parser.Parser;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * One namespace of a Manager's connection. emit() sends an event to the server (after "connect",
 * events wait in a buffer); events from the server are emitted to this socket's listeners, as are
 * its own reserved events ("connect", "disconnect", "error", ...).
 */
public class Socket extends Emitter {

    /**
     * Names mapped to 1: the event names this socket reserves for itself.
     */
    static final Map<String, Integer> events = new HashMap<>();

    static {
        for (String name : new String[]{"connect", "connect_error", "connect_timeout", "connecting",
                "disconnect", "error", "reconnect", "reconnect_attempt", "reconnect_failed",
                "reconnect_error", "reconnecting", "ping", "pong"}) {
            events.put(name, 1);
        }
    }

    private final Manager io;
    private final String nsp;
    private final Queue<Packet<JSONArray>> sendBuffer = new LinkedList<>();
    private final Map<Integer, Ack> acks = new HashMap<>();
    private int ids;
    private boolean connected;

    public Socket(Manager io, String nsp) {
        this.io = io;
        this.nsp = nsp;
    }

    public Socket connect() {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // Listeners are added on each connect call. Only a namespace other than "/" sends
                // its own CONNECT packet; for "/", the socket waits for the server's CONNECT.
                io.on("open", new Listener() {
                    @Override
                    public void call(Object... args) {
                        if (!"/".equals(nsp)) {
                            packet(new Packet(Parser.CONNECT));
                        }
                    }
                });
                io.on("packet", new Listener() {
                    @Override
                    public void call(Object... args) {
                        onpacket((Packet) args[0]);
                    }
                });
                io.on("close", new Listener() {
                    @Override
                    public void call(Object... args) {
                        // A lost connection shows up as "disconnect" only when the socket had
                        // connected.
                        ondisconnect();
                    }
                });
                io.open();
            }
        });
        return this;
    }

    @Override
    public Emitter emit(String event, Object... args) {
        // Queued rather than run here, so the work happens on the EventThread, where this socket's
        // other state changes take place.
        EventThread.exec(new EventTask(this, event, args));
        return this;
    }

    /** The local emit: hands a reserved event to this socket's own listeners. */
    static Emitter access$8800(Socket socket, String event, Object[] args) {
        return socket.emitLocal(event, args);
    }

    private Emitter emitLocal(String event, Object... args) {
        // super.emit is the plain emitter dispatch to this socket's own listeners; nothing is sent
        // to the server.
        super.emit(event, args);
        return this;
    }

    /** Sends event with args, asking for ack when one is given. */
    void emit(String event, Object[] args, Ack ack) {
        JSONArray data = new JSONArray();
        data.put(event);
        for (Object arg : args) {
            data.put(arg);
        }
        Packet<JSONArray> packet = new Packet<>(Parser.EVENT, data);
        if (ack != null) {
            // Ids start at 0 and rise by one per ack; e.g. the first two acked emits get ids 0 and
            // 1. An emit without an ack takes no id.
            acks.put(ids, ack);
            packet.id = ids++;
        }
        if (connected) {
            packet(packet);
        } else {
            // Sent once CONNECT arrives, in the order the events were emitted.
            sendBuffer.add(packet);
        }
    }

    private void packet(Packet packet) {
        packet.nsp = nsp;
        io.packet(packet);
    }

    private void onpacket(Packet packet) {
        if (!nsp.equals(packet.nsp)) {
            return;
        }
        switch (packet.type) {
            case Parser.CONNECT:
                connected = true;
                emitLocal("connect");
                // The buffer is emptied in emit order, after "connect" has reached the listeners.
                while (!sendBuffer.isEmpty()) {
                    packet(sendBuffer.poll());
                }
                break;
            case Parser.EVENT:
            case Parser.BINARY_EVENT:
                List<Object> args = toList((JSONArray) packet.data);
                // The first element is the event name; e.g. ["chat","hi",3] emits "chat" with "hi"
                // and 3.
                emitLocal((String) args.remove(0), args.toArray());
                break;
            case Parser.ACK:
            case Parser.BINARY_ACK:
                // Removed on use, so each ack runs at most once; an ACK with an unknown id is
                // ignored.
                Ack ack = acks.remove(packet.id);
                if (ack != null) {
                    ack.call(toList((JSONArray) packet.data).toArray());
                }
                break;
            case Parser.DISCONNECT:
                ondisconnect();
                break;
            case Parser.ERROR:
                emitLocal("error", packet.data);
                break;
            default:
                break;
        }
    }

    private void ondisconnect() {
        if (connected) {
            connected = false;
            emitLocal("disconnect");
        }
    }

    public Socket disconnect() {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    // DISCONNECT goes out only when connected, but the manager is closed in any
                    // case, which ends the connection for every socket sharing it.
                    packet(new Packet(Parser.DISCONNECT));
                }
                io.close();
                ondisconnect();
            }
        });
        return this;
    }

    public boolean connected() {
        return connected;
    }

    private static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // opt keeps each element as parsed, nested arrays and objects included.
            list.add(array.opt(i));
        }
        return list;
    }
}
