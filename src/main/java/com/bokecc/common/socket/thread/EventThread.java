package com.bokecc.common.socket.thread;

/**
 * The single thread that runs the room socket's work, one task at a time (io.socket's).
 */
public class EventThread {

    /**
     * Every task passed here runs on io.socket's single event thread, one after another in the
     * order given.
     */
    public static void exec(Runnable task) {
        io.socket.thread.EventThread.exec(task);
    }
}
