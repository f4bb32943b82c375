package com.bokecc.sdk.mobile.live.Exception;

/**
 * An SDK failure with its error code and the server's or the SDK's message.
 */
public class DWLiveException extends Exception {

    private final ErrorCode errorCode;

    /**
     * message becomes getMessage(); errorCode names the step that failed.
     */
    public DWLiveException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
