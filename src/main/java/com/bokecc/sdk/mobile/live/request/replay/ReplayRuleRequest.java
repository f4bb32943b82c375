/*
 * Fetches the playback rule of one recording and returns its index and resource lists as a
 * ReplayRule. The constructor sends the record id and token as query parameters and starts the
 * GET; onParserBody copies the indexes and resources string arrays into lists in reply order, and
 * the hooks forward the result or the error to the callback.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 包名 com.bokecc.sdk.mobile.live.network.http.request.replay
 *
 */
public class ReplayRuleRequest extends BaseRequest2<ReplayRule> implements RequestListener {
    private static final String TAG = "a";

    public ReplayRuleRequest(String token, String recordId, RequestCallback<ReplayRule> callback) {
        super(callback);

        Map<String, Object> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("X-HD-Token", token);
        onGet("https://view.csslcloud.net/api/replay/rule", params, this);
    }

    @Override
    protected Map<String, String> getRequestHeaders() {
        // Delegates unchanged, so this request sends exactly the headers the base class builds.
        return super.getRequestHeaders();
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        ReplayRule replayRule = new ReplayRule();
        // Both indexes and resources are read with getJSONArray, so a reply missing either one
        // throws and the request fails rather than yielding a partial rule.
        JSONArray indexArray = body.getJSONArray("indexes");
        List<String> indexList = new ArrayList<>();
        for (int i = 0; i < indexArray.length(); i++) {
            // getString converts non-string entries to their string form; a null entry is read as
            // its string form rather than skipped.
            String index = indexArray.getString(i);
            indexList.add(index);
        }
        replayRule.setIndexes(indexList);

        JSONArray resourcesArray = body.getJSONArray("resources");
        List<String> resourcesList = new ArrayList<>();
        for (int i = 0; i < resourcesArray.length(); i++) {
            String index = resourcesArray.getString(i);
            resourcesList.add(index);
        }
        // The lists are built fresh for each parse and handed to the ReplayRule, so they are not
        // shared between requests.
        replayRule.setResources(resourcesList);
        return replayRule;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess((ReplayRule) data);
    }

    @Override
    public boolean onHandleCode(int responseCode, String response, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
