/*
 * Fetches the page list of a replay document from a caller-supplied URL, with no query parameters,
 * and returns it to the callback as a list of ReplayStaticPageInfo. The constructor registers this
 * object as the listener for the GET; onParserBody maps each entry of the "datas" array to one
 * page object, keeping server order, and onRequestSuccess casts the parsed object back to the list
 * type.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播回放页码相关信息获取
 */
public class ReplayStaticPageInfoRequest extends BaseRequest2<List<ReplayStaticPageInfo>> implements RequestListener {
    /**
     * 直播回放页码相关信息请求类构造方法
     *
     * @param url 请求地址
     * @param callback 请求回调
     */
    public ReplayStaticPageInfoRequest(String url, RequestCallback<List<ReplayStaticPageInfo>> callback) {
        super(callback);
        super.onGet(url, null, this);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess((List<ReplayStaticPageInfo>) data);
    }

    @Override
    public List<ReplayStaticPageInfo> onParserBody(JSONObject jsonObj) throws Exception {
        // Stays null when the body is null, so the callback can receive null instead of an empty
        // list.
        List<ReplayStaticPageInfo> replayStaticPageInfos = null;
        if (jsonObj != null && !TextUtils.isEmpty(jsonObj.toString())) {
            replayStaticPageInfos = new ArrayList<ReplayStaticPageInfo>();
            // A missing "datas" key throws JSONException; an empty array produces an empty list.
            JSONArray pagesArray = jsonObj.getJSONArray("datas");
            int pagesCount = pagesArray.length();
            for (int i = 0; i < pagesCount; i++) {
                JSONObject pageJson = pagesArray.getJSONObject(i);
                ReplayStaticPageInfo page = new ReplayStaticPageInfo(pageJson);
                replayStaticPageInfos.add(page);
            }
        }
        return replayStaticPageInfos;
    }

    @Override
    public boolean onHandleCode(int code, String string, Object object) {
        return false;
    }
}
