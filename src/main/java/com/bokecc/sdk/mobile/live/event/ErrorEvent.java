package com.bokecc.sdk.mobile.live.event;

/**
 * A failure the SDK posts on CCEventBus, for screens that subscribe to it.
 */
public class ErrorEvent {

    private final int code;
    private final String msg;

    /**
     * code and msg are stored as posted, without checks.
     */
    public ErrorEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
