/*
 * Adds up stall time and counts stalls over start/stop pairs; the running total and count last
 * until reset.
 */
package com.bokecc.sdk.mobile.live.util.report;

public class BlockTimer {
    private long startPaused;
    private long blockDuration;
    private int blockTimes;
    private boolean paused = false;

    /**
     * A new block is counted only when the caller reports a pause and no pause is already flagged;
     * the start time is recorded either way.
     */
    public void start(boolean isPaused) {
        startPaused = System.currentTimeMillis();

        if (isPaused & !paused) {
            blockTimes++;
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public long getBlockDuration() {
        return blockDuration;
    }

    public long getStartTime() {
        return startPaused;
    }

    public void reset() {
        blockDuration = 0;
        blockTimes = 0;
        startPaused = 0;
    }

    public int getBlockTimes() {
        return blockTimes;
    }

    /**
     * Adds the elapsed time unless paused, e.g. start at 1000 ms and stop at 1600 ms adds 600, and
     * always clears the paused flag.
     */
    public void stop() {
        // 只有startPaused大于0才设置blockTime的数据.
        if (startPaused > 0) {
            if (!paused) {
                blockDuration += System.currentTimeMillis() - startPaused;
            }
            startPaused = 0;
        }

        paused = false;
    }
}
