/*
 * Fetches a replay rule for a token and record id, then downloads the metadata from the rule's
 * address list on a ThreadPoolManager task and parses it into ReplayMetaData. Results reach
 * MetaDataCallback: onFailure2 for a rule request error or a JSON error (code -1), onNoData when
 * no address returned a body, and onSuccess2 with the rule and the parsed data. Both the rule and
 * the metadata are kept for the getters.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.net.api.model.ReplayMetaData;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayRule;
import com.bokecc.sdk.mobile.live.request.replay.ReplayRuleRequest;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;

import java.util.List;

import org.json.JSONException;

public class ReplayMetaDataLoader {
    private static final String TAG = "j";

    private ReplayMetaData metaData;
    private ReplayRule metaDataRule;

    public ReplayRule getMetaDataRule() {
        return metaDataRule;
    }

    public interface MetaDataCallback<T> {
        void onFailure2(int errCode, String errMsg);

        void onSuccess2(ReplayRule rule, T data);

        void onNoData();
    }

    public void requestMetaData(String token, String recordId, final MetaDataCallback<ReplayMetaData> callback) {
        new ReplayRuleRequest(token, recordId,
                new RequestCallback<ReplayRule>() {
                    @Override
                    public void onSuccess(ReplayRule object) {
                        metaDataRule = object;
                        // The rule is stored before the download starts, so getMetaDataRule
                        // already returns it while the metadata loads.
                        loadMetaData(metaDataRule.getUrls(), callback);
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        ELog.e(TAG, "requestMetaDataRule：" + errMsg + "(" + code + ")");
                        callback.onFailure2(code, errMsg);
                    }
                });
    }

    private void loadMetaData(final List<String> urls, final MetaDataCallback<ReplayMetaData> callback) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Addresses are tried in list order and the loop stops at the first non-null body;
                // an empty list skips the loop and leads to onNoData.
                String json = null;
                // 按顺序尝试各个地址，直到有一个返回数据
                for (int index = 0; index < urls.size() && json == null; index++) {
                    json = LiveHttpClient.get(urls.get(index), 5000);
                }
                if (json != null) {
                    try {
                        // Stored before the callback so getMetaData inside onSuccess2 sees the new
                        // data.
                        metaData = ReplayMetaData.parse(json);
                        callback.onSuccess2(metaDataRule, metaData);
                    } catch (JSONException e) {
                        ELog.e(TAG, "requestMetaData:" + e.toString());
                        callback.onFailure2(-1, e.toString());
                    }
                } else {
                    callback.onNoData();
                }
            }
        });
    }

    public ReplayMetaData getMetaData() {
        return metaData;
    }
}
