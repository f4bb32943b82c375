package com.bokecc.common.log;

/**
 * The outcome of one event-log upload.
 */
public interface CCLogRequestCallback<T> {

    void onSuccess(T result);

    /**
     * CCLogManager only logs code and message; failures are not retried.
     */
    void onFailure(int code, String message);
}
