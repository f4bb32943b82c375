package com.bokecc.common.http.listener;

import org.json.JSONObject;

/**
 * What a request does with its reply: parses the body (on the worker thread), then reports success
 * or failure (on the main thread).
 */
public interface RequestListener {

    void onRequestCancel();

    /**
     * BaseRequest reports every failure with code -1.
     */
    void onRequestFailed(int code, String message);

    void onRequestSuccess(Object data);

    Object onParserBody(JSONObject body) throws Exception;

    boolean onHandleCode(int code, String message, Object data);
}
