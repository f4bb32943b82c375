package com.bokecc.sdk.mobile.live.network.http.base;

/**
 * The outcome of one SDK request, on the main thread.
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    /**
     * Gets the error code and message in place of a result.
     */
    void onFailure(int code, String message);
}
