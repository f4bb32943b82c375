/*
 * Requests the practice data of a replay recording, identified by record id and session id, and
 * passes the result to a callback. The constructor sends a GET with those two parameters and this
 * object as the listener; onParserBody wraps the whole JSON body, not a nested field, in a
 * PracticeReplayInfo, and success or failure is forwarded unchanged.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.net.api.model.PracticeReplayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 回放随堂测信息请求
 */

public class PracticeReplayInfoRequest extends BaseRequest2 implements RequestListener {
    private final String tag = PracticeReplayInfoRequest.class.getSimpleName();

    public PracticeReplayInfoRequest(String recordId, String sessionId, RequestCallback<PracticeReplayInfo> callback) {
        super(callback);

        Map<String, Object> getData = new HashMap<>();
        getData.put("recordId", recordId);
        getData.put("sessionId", sessionId);
        onGet("https://practice.livecloud.example/api/v1/practice/replay/info", getData, this);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess(object);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        // Unlike PracticeInfoRequest there is no existence check here, so a model is built from
        // every body that reaches this method.
        PracticeReplayInfo practiceReplayInfo = new PracticeReplayInfo(object);
        return practiceReplayInfo;
    }

    @Override
    public boolean onHandleCode(int code, String string, Object object) {
        return false;
    }
}
