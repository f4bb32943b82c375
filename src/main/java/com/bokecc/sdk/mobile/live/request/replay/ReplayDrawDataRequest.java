/*
 * Loads replay drawing records from a caller-supplied URL and converts them into a list for the
 * callback. The GET carries no query parameters, so everything the server needs must already be in
 * the URL. onParserBody reads the "datas" array into ReplayDrawData objects in array order, and
 * onRequestSuccess casts the parsed object back to that list type.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播回放绘画相关信息获取
 */
public class ReplayDrawDataRequest extends BaseRequest2<List<ReplayDrawData>> implements RequestListener {
    private final String tag = ReplayDrawDataRequest.class.getSimpleName();

    /**
     * 直播回放绘画相关信息请求类构造方法
     *
     * @param url 请求地址
     * @param callback 请求回调
     */
    public ReplayDrawDataRequest(String url, RequestCallback<List<ReplayDrawData>> callback) {
        super(callback);
        super.onGet(url, null, this);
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
        callback.onSuccess((List<ReplayDrawData>)object);
    }

    @Override
    public List<ReplayDrawData> onParserBody(JSONObject object) throws Exception {
        // Starts as null so that a null body yields null rather than an empty list.
        List<ReplayDrawData> replayDrawDatas = null;
        if (object != null && !TextUtils.isEmpty(object.toString())) {
            replayDrawDatas = new ArrayList<>();
            // A body without a "datas" array makes getJSONArray throw JSONException; an empty
            // array yields an empty list.
            JSONArray pagesArray = object.getJSONArray("datas");
            int drawDataCount = pagesArray.length();
            for (int i = 0; i < drawDataCount; i++) {
                JSONObject drawDataObject = pagesArray.getJSONObject(i);
                ReplayDrawData replayDrawData = new ReplayDrawData(drawDataObject);
                replayDrawDatas.add(replayDrawData);
            }
        }
        return replayDrawDatas;
    }

    @Override
    public boolean onHandleCode(int code, String string, Object object) {
        return false;
    }
}
