/*
 * Downloads replay metadata from a caller-given URL and delivers a ReplayMetaData to the callback.
 * It extends BaseRequest directly and supplies its own hooks: parserTask logs the raw body and
 * parses it as JSON, onParserBody delegates to ReplayMetaData.parse, and finishTask maps a null
 * result to a failure with code -1 and anything else to a success. The request is sent with empty
 * parameter and header maps.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import com.bokecc.common.http.BaseRequest;
import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.net.api.model.ReplayMetaData;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReplayMetaDataRequest extends BaseRequest implements RequestListener {
    private static final String TAG = "g";
    protected RequestCallback<ReplayMetaData> callback;

    public ReplayMetaDataRequest(String url, RequestCallback<ReplayMetaData> callback) {
        this.callback = callback;
        Map<String, Object> getData = new HashMap<>();
        super.onGet(url, getData, this);
    }

    /**
     * Nothing is reported at all when requestListener is null.
     */
    @Override
    protected void finishTask(Object object) throws Exception {
        if (requestListener != null) {
            // A null parse result becomes an error with code -1 rather than a success carrying
            // null.
            if (object == null) {
                requestListener.onRequestFailed(-1, "CCReplayMetaDataRequest failed");
            } else {
                requestListener.onRequestSuccess(object);
            }
        }
    }

    @Override
    protected Map<String, Object> getRequestHeaders() {
        Map<String, Object> headers = new HashMap<>();
        return headers;
    }

    @Override
    protected Object parserTask(String body) throws Exception {
        ELog.d(TAG, body);
        // A body that is not a JSON object throws JSONException here.
        JSONObject root = new JSONObject(body);
        return onParserBody(root);
    }

    @Override
    public boolean onHandleCode(int code, String body, Object obj) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        return ReplayMetaData.parse(body);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess((ReplayMetaData) data);
    }

}
