/*
 * Delivers one event on a Socket as a Runnable. Event names found in Socket.events are passed with
 * their arguments unchanged to Socket.access$8800. Any other event is emitted through owner.emit,
 * with a trailing Ack split out of the arguments.
 */
package com.bokecc.common.socket.handler;

class EventTask implements Runnable {
    final Socket owner;
    final String event;
    final Object[] args;

    EventTask(Socket l, String event, Object[] args) {
        this.owner=l;
        this.event=event;
        this.args=args;
    }

    @Override
    public void run() {
        if (Socket.events.containsKey(this.event)) {
            Socket.access$8800(this.owner, this.event, args);
            return;
        }

        Object[] _args = args;
        // With no arguments, ackIndex is -1, and the length check below keeps it from being used
        // as an index. For example, arguments [a, b, ack] become [a, b] plus ack.
        int ackIndex = _args.length - 1;
        Ack ack = null;
        // a trailing Ack argument is passed separately from the event arguments
        if (_args.length > 0 && _args[ackIndex] instanceof Ack) {
            _args = new Object[ackIndex];
            for (int i = 0; i < ackIndex; i++) {
                _args[i] = args[i];
            }
            ack = (Ack) args[ackIndex];
        }
        owner.emit(event, _args, ack);
    }
}
