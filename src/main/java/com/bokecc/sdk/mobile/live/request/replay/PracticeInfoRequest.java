/*
 * Fetches one practice (quiz) by practice id and session id over GET and hands the outcome to a
 * typed callback. The constructor builds the query and registers this object as the listener;
 * onParserBody turns the JSON body into a PracticeInfo, and the success and failure hooks forward
 * to the callback given at construction.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 随堂测信息获取
 */

public class PracticeInfoRequest extends BaseRequest2 implements RequestListener {
    private final String tag = PracticeInfoRequest.class.getSimpleName();

    public PracticeInfoRequest(String practiceId, String sessionId, RequestCallback<PracticeInfo> callback) {
        super(callback);
        Map<String, Object> getData = new HashMap<>();
        getData.put("practiceId", practiceId);
        getData.put("sessionId", sessionId);
        onGet("https://practice.livecloud.example/api/practice/info", getData, this);
    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        // isExist is required: a body without it throws JSONException. Only the value 1 yields a
        // PracticeInfo; 0 or any other value makes the parsed result null, so a success can
        // deliver null.
        int isExist = object.getInt("isExist");
        if (isExist == 1) {
            JSONObject practice = object.getJSONObject("practice");
            PracticeInfo practiceInfo = new PracticeInfo(practice);
            return practiceInfo;
        }
        return null;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess(object);
    }

    @Override
    public boolean onHandleCode(int code, String string, Object object) {
        return false;
    }
}
