/*
 * Sends one client event to the log service as soon as the object is built. The object acts as its
 * own request listener, so outcomes reach the supplied callback. The body merges fixed device
 * fields with the caller's two maps, and the business code selects the endpoint path. The base
 * parser sets the response code, and this class only passes parsed data or errors along.
 */
package com.bokecc.common.log.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.log.CCLogRequestCallback;
import com.bokecc.common.utils.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class EventLogRequest extends BaseLogRequest implements RequestListener {

    public EventLogRequest(String code, String version, HashMap<String, Object> map, HashMap<String, Object> commonMap, CCLogRequestCallback callBack) {
        super(callBack);
        HashMap hashMap = new HashMap();
        hashMap.put("platform", "android-sdk");
        hashMap.put("rid", System.currentTimeMillis());
        hashMap.put("uuid", Tools.getAndroidID());
        hashMap.put("ua", "systemVersion:" + Tools.getSystemVersion() + ",phoneModel:" + Tools.getPhoneModel());
        hashMap.put("system", Tools.getSystemVersion());
        hashMap.put("cip", Tools.getLocalIpAddress());
        hashMap.put("business", code);
        hashMap.put("appVer", version);
        hashMap.put("ver", version);
        // Keys are applied in order, so entries in map replace fixed fields and entries in
        // commonMap replace both.
        hashMap.putAll(map);
        hashMap.putAll(commonMap);
        // "1001" selects the vod path and "2001" selects the live path. "3001" and any other code
        // use the default path.
        String url = "/event/v1/client";
        if (code.equals("1001")) {
            url = "/event/vod/v1/client";
        } else if (code.equals("2001")) {
            url = "/event/live/v1/client";
        } else if (code.equals("3001")) {
            url = "/event/v1/client";
        }
        onPost("https://log.service.example" + url, hashMap, this);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        if (this.callback != null) {
            this.callback.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (this.callback != null) {
            this.callback.onSuccess(data);
        }
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        return body;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }
}
