package com.bokecc.sdk.mobile.live.Exception;

/**
 * Why an SDK call failed.
 */
public enum ErrorCode {
    LOGIN_FAILED(100),
    NETWORK_ERROR(101),
    GET_PLAY_URL_FAILED(102),
    GET_HISTORY_FAILED(103);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int Value() {
        return code;
    }
}
