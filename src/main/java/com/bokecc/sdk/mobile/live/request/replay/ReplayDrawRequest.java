/*
 * Requests the drawing data of a replay for one time range and loads it into the shared draw
 * manager instead of returning it. The constructor merges the caller's extra parameters with the
 * range and starts the GET. onParserBody reports only whether a meta object was present, and that
 * boolean is passed on to the callback.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.draw.ManagerImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 包名 com.bokecc.sdk.mobile.live.network.http.request.replay
 *
 */
public class ReplayDrawRequest extends BaseRequest2<Boolean> implements RequestListener {
    private final String logTag = ReplayDrawRequest.class.getSimpleName();

    public ReplayDrawRequest(Map<String, Object> extendParams, int startTime, int endTime , RequestCallback<Boolean> callback) {
        super(callback);

        // The caller's map is copied, so adding starttime and endtime never changes it; keys with
        // the same names in extendParams are overwritten.
        HashMap<String, Object> params = new HashMap<>(extendParams);
        params.put("starttime", startTime);
        params.put("endtime", endTime);
        onGet("https://view.csslcloud.net/api/view/replay/v2/draw/range", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        JSONObject metaObj = body.optJSONObject("meta");
        if (metaObj != null) {
            // 画笔数据列表
            JSONArray drawInfoArray = metaObj.getJSONArray("draw");
            int size = drawInfoArray.length();
            ELog.i(logTag, "parseDrawingInfo draw size = " + size);
            // Draw data goes into the shared draw manager singleton; the callback only
            // receives true or false.
            ManagerImpl.getInstance().addDrawsFromJson(drawInfoArray);
        } else {
            // A reply with no meta object counts as a successful request whose result is false.
            return false;
        }
        return true;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess((Boolean) data);
    }

    @Override
    public boolean onHandleCode(int responseCode, String response, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
