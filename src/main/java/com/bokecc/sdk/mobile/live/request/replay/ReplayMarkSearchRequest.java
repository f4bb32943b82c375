/*
 * Searches the replay marks of one replay for an account and wraps the reply in a
 * ReplayMarkSearchResult. The constructor stores the given token in a static field of
 * BaseRequest2, so it is shared with every other request built on that class and outlives this
 * one. It then adds the token as a query parameter and starts the GET.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayMarkSearchResult;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 包名 com.bokecc.sdk.mobile.live.network.http.request.replay
 *
 */
public class ReplayMarkSearchRequest extends BaseRequest2<ReplayMarkSearchResult> implements RequestListener {


    public ReplayMarkSearchRequest(String token, String accountId, String replayId, RequestCallback<ReplayMarkSearchResult> callback) {
        super(callback);
        // The static field is overwritten for every request, so the last token set wins for all
        // readers of BaseRequest2.token.
        BaseRequest2.token = token;

        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("replayId", replayId);
        // The token goes into the query parameters under a header-like name; whether onGet turns
        // it into a header is decided in the base class.
        params.put("X-HD-Token", BaseRequest2.token);
        onGet("https://view.csslcloud.net/api/replay/mark/search", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        ReplayMarkSearchResult searchResult = new ReplayMarkSearchResult(body);
        return searchResult;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        // The cast assumes onParserBody produced the data, which is always a
        // ReplayMarkSearchResult here.
        callback.onSuccess((ReplayMarkSearchResult) data);
    }

    @Override
    public boolean onHandleCode(int responseCode, String response, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
