/*
 * Logs a viewer into a live room and wraps the whole reply body in a RoomLoginResult. The
 * constructor sends the user and room ids, adds each optional viewer field only when it is set,
 * appends fixed service, client and version values, and starts the GET with itself as listener.
 * The result or the error is passed to the callback given at construction.
 */
package com.bokecc.sdk.mobile.live.request.room;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.bean.RoomLoginResult;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 包名 com.bokecc.sdk.mobile.live.network.http.request.room
 *
 */
public class RoomLoginRequest extends BaseRequest2<RoomLoginResult> implements RequestListener {


    public RoomLoginRequest(LoginInfo info, RequestCallback<RoomLoginResult> callback) {
        super(callback);

        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", info.getUserId());
        params.put("roomid", info.getRoomId());
        // Each optional field is sent only when it is non-null and non-empty; a blank string such
        // as " " still passes this check.
        if (info.getViewerName() != null && !info.getViewerName().isEmpty()) {
            params.put("viewername", info.getViewerName());
        }
        if (info.getViewerToken() != null && !info.getViewerToken().isEmpty()) {
            params.put("viewertoken", info.getViewerToken());
        }
        if (info.getViewerCustomUa() != null && !info.getViewerCustomUa().isEmpty()) {
            params.put("viewercustomua", info.getViewerCustomUa());
        }
        if(info.getViewerCustomInfo() != null && !info.getViewerCustomInfo().isEmpty()){
            params.put("viewercustominfo", info.getViewerCustomInfo());
        }
        if (info.getGroupId() != null && !info.getGroupId().isEmpty()) {
            params.put("groupid", info.getGroupId());
        }
        // service is "2" for live login, while replay login sends "3"; client and version match
        // that request.
        params.put("service", "2");
        params.put("client", "2");
        params.put("version", "3.15.3");
        onGet("https://view.csslcloud.net/api/room/login", params, this);
    }


    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // The whole body is passed to the result class, which decides which fields it reads.
        RoomLoginResult loginResult = new RoomLoginResult(body);
        return loginResult;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess((RoomLoginResult) data);
    }

    /**
     * Returns false for every response code and body.
     */
    @Override
    public boolean onHandleCode(int responseCode, String response, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
