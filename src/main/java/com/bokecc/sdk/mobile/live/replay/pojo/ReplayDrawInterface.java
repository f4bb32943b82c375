package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * One entry of a replay's document time line (a page change or an animation), at its time in
 * seconds from the record's start.
 */
public interface ReplayDrawInterface {

    /**
     * Both implementations read the time with optInt, so a missing time is 0.
     */
    int getTime();
}
