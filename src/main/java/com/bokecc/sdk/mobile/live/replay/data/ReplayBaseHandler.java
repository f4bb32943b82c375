/*
 * Base for package-local handlers that fetch replay data with a blocking HTTP GET and report the
 * outcome through Callback2. Both request methods call LiveHttpClient.get on the caller's thread
 * with a 3000 ms timeout. A null response goes to onFailure with the URL, and any other response
 * goes to onSuccess.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.Map;

abstract class ReplayBaseHandler {
    private static final int TIMEOUT_MS = 3000;
    private static final String TAG = "ReplayBaseHandler";

    interface Callback2 {
        void onSuccess(String response);
        void onFailure(String url);
    }

    void requestWithParams(String url, Map<String, String> params, Callback2 callback2) {
        // onFailure later receives the bare url, not urlAndParams, so the params are not visible
        // to the failure handler.
        String urlAndParams = url + "?" + HttpUtil.createQueryString(params);
        ELog.i(TAG, "[-->start<--] request data:" + urlAndParams);
        String response = LiveHttpClient.get(urlAndParams, TIMEOUT_MS);
        ELog.i(TAG, "[-->end<--] request data: " + (response == null));
        if (response == null) {
            callback2.onFailure(url);
        } else {
            callback2.onSuccess(response);
        }
    }

    void request(String url, Callback2 callback2) {
        ELog.i(TAG, "[-->start<--] request data:" + url);
        String response = LiveHttpClient.get(url, TIMEOUT_MS);
        ELog.i(TAG, "[-->end<--] request data: " + (response == null));
        if (response == null) {
            callback2.onFailure(url);
        } else {
            callback2.onSuccess(response);
        }
    }
}
