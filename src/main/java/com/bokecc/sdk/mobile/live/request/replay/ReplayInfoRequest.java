/*
 * Requests the replay metadata of a room and turns it into one ReplayInfo holding three
 * time-ordered lists: broadcast messages, page infos, and a merged list of page changes and page
 * animations. The constructor sends the ids as GET parameters with this object as the listener;
 * onParserBody reads everything from the "meta" object of the body, and the success and failure
 * hooks pass results on to the callback.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.net.api.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回放信息请求类
 */
public class ReplayInfoRequest extends BaseRequest2<ReplayInfo> implements RequestListener {
    /**
     * 回放信息请求类构造方法
     *
     * @param liveId 直播id
     * @param recordId 回放id
     * @param callback 请求回调
     */
    public ReplayInfoRequest(String userid, String roomid, String liveId, String recordId, RequestCallback<ReplayInfo> callback) {
        super(callback);

        Map<String, Object> getData = new HashMap<String, Object>();
        getData.put("userid", userid);
        getData.put("roomid", roomid);
        getData.put("liveid", liveId);
        // An empty or null recordId is left out of the query entirely rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(recordId)) {
            getData.put("recordid", recordId);
        }

        super.onGet("https://replay.livecloud.example/api/view/replay/v2/info", getData, this);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess((ReplayInfo) data);
    }


    @Override
    public ReplayInfo onParserBody(JSONObject object) throws Exception {
        // meta is required: a body without it throws JSONException before any list is built.
        JSONObject meta = object.getJSONObject("meta");

        ReplayInfo replayInfo = new ReplayInfo();
        //回放弹幕
        if (meta.has("broadcast")) {
            List<ReplayBroadCastMsg> msgList = new ArrayList<>();
            JSONArray broadcastList = meta.getJSONArray("broadcast");
            for (int i = 0; i < broadcastList.length(); i++) {
                JSONObject msg = broadcastList.getJSONObject(i);
                msgList.add(new ReplayBroadCastMsg(msg));
            }

            // Messages are ordered by ascending time whatever order the server sent them in; times
            // 30, 10, 20 come out as 10, 20, 30.
            Collections.sort(msgList, new Comparator<ReplayBroadCastMsg>() {
                @Override
                public int compare(ReplayBroadCastMsg lhs, ReplayBroadCastMsg rhs) {
                    return Integer.valueOf(lhs.getTime()).compareTo(
                            (rhs.getTime()));
                }
            });
            // The broadcast list is set only when the key exists; without it this setter is never
            // called.
            replayInfo.setBroadcastMsgs(msgList);
        }

        //PPT
        List<ReplayDrawInterface> pptList = new ArrayList<>();
        if (meta.has("pageChange")) {
            List<ReplayPageInfo> replayPageChanges = new ArrayList<>();
            JSONArray ppts = meta.getJSONArray("pageChange");
            for (int i = 0; i < ppts.length(); i++) {
                JSONObject pageChangeJson = ppts.getJSONObject(i);
                replayPageChanges.add(new ReplayPageInfo(pageChangeJson));
                // Each pageChange entry is parsed twice: once as a ReplayPageInfo for the page
                // list and once as a ReplayPageChange for the merged draw list.
                pptList.add(new ReplayPageChange(pageChangeJson, true));
            }

            Collections.sort(replayPageChanges, new Comparator<ReplayPageInfo>() {
                @Override
                public int compare(ReplayPageInfo lhs, ReplayPageInfo rhs) {
                    return Integer.valueOf(lhs.getTime()).compareTo(
                            rhs.getTime());
                }
            });
            replayInfo.setPageInfos(replayPageChanges);
        }

        //PPT动画
        if(meta.has("animation")) {
            JSONArray animations = meta.getJSONArray("animation");
            for (int i = 0; i < animations.length(); i++) {
                JSONObject pageAnimationJson = animations.getJSONObject(i);
                pptList.add(new ReplayPageAnimation(pageAnimationJson));
            }
        }

        // Collections.sort is stable, so items with equal times keep their insertion order: a page
        // change at time 5 stays ahead of an animation at time 5.
        Collections.sort(pptList, new Comparator<ReplayDrawInterface>() {
            @Override
            public int compare(ReplayDrawInterface lhs, ReplayDrawInterface rhs) {
                return Integer.valueOf(lhs.getTime()).compareTo(
                        rhs.getTime());
            }
        });
        // Unlike the other two lists, the draw list is always set, and it is empty when both
        // pageChange and animation are missing.
        replayInfo.setDrawInterfaces(pptList);
        return replayInfo;
    }


    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }
}
