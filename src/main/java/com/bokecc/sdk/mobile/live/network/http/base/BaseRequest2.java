package com.bokecc.sdk.mobile.live.network.http.base;

import com.bokecc.common.http.BaseRequest;

import org.json.JSONObject;

/**
 * A request to the CC API, whose replies read {"success":true,"datas":{...}} or
 * {"success":false,"errorCode":n,"msg":"..."}: the listener parses "datas" and is told of success,
 * or gets the error code and message.
 */
public abstract class BaseRequest2<T> extends BaseRequest {

    public static String token = "";
    protected RequestCallback<T> callback;
    private int responseCode = -1;
    private String responseMessage = "";

    public BaseRequest2(RequestCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected Object parserTask(String content) throws Exception {
        JSONObject json = new JSONObject(content);
        // A missing "success" reads as false, so that reply is handled as a failure.
        if (json.optBoolean("success")) {
            responseCode = 0;
            JSONObject datas = json.optJSONObject("datas");
            // With no "datas" object the whole reply goes to the parser.
            return requestListener.onParserBody(datas != null ? datas : json);
        }
        // Without an errorCode the failure reports -1, the value responseCode starts with.
        responseCode = json.optInt("errorCode", -1);
        responseMessage = json.optString("msg");
        return null;
    }

    @Override
    protected void finishTask(Object result) {
        // A listener that returns true here takes over, and neither success nor failure is called.
        if (requestListener.onHandleCode(responseCode, responseMessage, result)) {
            return;
        }
        if (responseCode == 0) {
            requestListener.onRequestSuccess(result);
        } else {
            requestListener.onRequestFailed(responseCode, responseMessage);
        }
    }
}
