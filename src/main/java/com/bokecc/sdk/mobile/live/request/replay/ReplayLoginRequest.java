/*
 * Logs a viewer into a replay room and wraps the whole reply body in a ReplayCallbackLoginResult.
 * The constructor copies the login details from the ReplayLoginInfo into query parameters, adds
 * fixed service, client and version values, and starts the GET with itself as listener. Parsing is
 * delegated entirely to the result class, and the hooks forward the outcome to the callback.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayCallbackLoginResult;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 包名 com.bokecc.sdk.mobile.live.network.http.request.replay
 *
 */
public class ReplayLoginRequest extends BaseRequest2 implements RequestListener {

    private final String logTag = ReplayLoginRequest.class.getSimpleName();


    public ReplayLoginRequest(ReplayLoginInfo info, RequestCallback<ReplayCallbackLoginResult> callback) {
        super(callback);

        HashMap<String, Object> params = new HashMap<>();
        // Unlike groupid, these values are put without an emptiness check, so a null getter result
        // is stored as a null map value.
        params.put("userid", info.getUserId());
        params.put("roomid", info.getRoomId());
        params.put("liveid", info.getLiveId());
        params.put("recordid", info.getRecordId());
        params.put("viewername", info.getViewerName());
        params.put("viewertoken", info.getViewerToken());
        // service is "3" here, while the live room login sends "2".
        params.put("service", "3");
        params.put("client", "2");
        params.put("version", "3.15.3");
        if (!TextUtils.isEmpty(info.getGroupId())) {
            params.put("groupid", info.getGroupId());
        }
        /**
         * 设置url,调用onGet方法请求网络
         */
        onGet("https://view.csslcloud.net/api/callback/login", params, this);
    }


    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // The whole body is handed over rather than its meta object, so the result class decides
        // which fields it reads.
        ReplayCallbackLoginResult replayCallbackLoginResult = new ReplayCallbackLoginResult(body);
        return replayCallbackLoginResult;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess(data);
    }

    @Override
    public boolean onHandleCode(int responseCode, String response, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
