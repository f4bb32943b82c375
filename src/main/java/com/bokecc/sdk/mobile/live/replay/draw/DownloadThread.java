package com.bokecc.sdk.mobile.live.replay.draw;

/**
 * A thread that downloads replay data; cancel() asks it to stop and publish nothing more.
 */
public class DownloadThread extends Thread {

    /**
     * Volatile so a cancel() made on another thread is seen by the running download thread.
     */
    protected volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }
}
