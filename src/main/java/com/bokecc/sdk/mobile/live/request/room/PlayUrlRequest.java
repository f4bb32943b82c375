/*
 * Asks the streaming service for the play address of a live room and returns it as a
 * PlayUrlResult. The constructor sends the user and room ids, and adds a low-latency flag only
 * when it is asked for, then starts the GET. onParserBody reads the upid and, if a live object is
 * present, fills a PlayInfo from it.
 */
package com.bokecc.sdk.mobile.live.request.room;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.bean.PlayUrlResult;
import com.bokecc.sdk.mobile.live.pojo.PlayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 包名 com.bokecc.sdk.mobile.live.network.http.request.room
 *
 */
public class PlayUrlRequest extends BaseRequest2<PlayUrlResult> implements RequestListener {


    public PlayUrlRequest(String userId, String roomId, boolean isLow, RequestCallback<PlayUrlResult> callback) {
        super(callback);

        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        if (isLow) {
            // Without isLow the flag is left out of the query rather than sent as "0".
            params.put("lowlatency", "1");
        }
        onGet("https://zeus.csslcloud.net/api/rtmp/play", params, this);
    }


    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PlayUrlResult result = new PlayUrlResult();
        // optString gives an empty string when upid is missing, so the result never holds null for
        // it.
        result.setUpid(body.optString("upid"));
        JSONObject liveObj = body.optJSONObject("live");
        // With no live object, playInfo is left unset, so callers must check it before reading
        // play addresses.
        if (liveObj != null) {
            PlayInfo playInfo = new PlayInfo();
            playInfo.init(liveObj);
            result.setPlayInfo(playInfo);
        }

        return result;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess((PlayUrlResult) data);
    }

    @Override
    public boolean onHandleCode(int responseCode, String response, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
