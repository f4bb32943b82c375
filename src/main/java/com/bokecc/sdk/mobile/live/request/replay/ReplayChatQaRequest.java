/*
 * Fetches the chat log and question-and-answer history of a replayed live session and turns the
 * JSON reply into a ReplayChatQa. The constructor builds the query and starts the GET with this
 * object as its own listener. onParserBody then reads the chatLog, question and answer arrays
 * under meta. Answers are attached to questions through a map keyed by question id, so questions
 * must be parsed before answers. The success and failure hooks pass the result or the error code
 * and message to the callback given at construction.
 */
package com.bokecc.sdk.mobile.live.request.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayChatQa;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.util.SortUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 包名 com.bokecc.sdk.mobile.live.network.http.request.replay
 *
 */
public class ReplayChatQaRequest extends BaseRequest2 implements RequestListener {
    private final String logTag = ReplayChatQaRequest.class.getSimpleName();

    public ReplayChatQaRequest(String userId, String roomId, String liveId, String recordId, RequestCallback<ReplayChatQa> callback) {
        super(callback);

        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        // recordid is optional: TextUtils.isEmpty treats both null and "" as absent, so the key is
        // left out of the query rather than sent empty.
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordid", recordId);
        }
        onGet("https://view.csslcloud.net/api/view/replay/v2/chatqa/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        ReplayChatQa replayChatQa;
        // getJSONObject throws if meta is missing, so a reply without meta fails parsing instead
        // of yielding an empty result.
        JSONObject metaObj = body.getJSONObject("meta");

        replayChatQa = new ReplayChatQa();
        // 获取聊天信息
        if (metaObj.has("chatLog")) {
            // 获取原始聊天信息
            JSONArray chatArray = metaObj.optJSONArray("chatLog");
            // SortUtils orders the array by its time field and returns it as a string, which is
            // parsed back into a JSONArray before the entries are read.
            String chatStr = SortUtils.jsonArraySort(chatArray, "time", false);
            JSONArray chatSortedArray = new JSONArray(chatStr);
            // 聊天信息列表
            TreeSet<ReplayChatMsg> chatMsgSet = new TreeSet<>(new ReplayChatMsg());
            // 解析原始聊天信息
            try {
                for (int i = 0; i < chatSortedArray.length(); i++) {
                    // The TreeSet orders messages with a ReplayChatMsg used as the comparator, so
                    // two messages that compare equal keep only the first one added.
                    ReplayChatMsg replayChatMsg = new ReplayChatMsg(chatSortedArray.getJSONObject(i));
                    chatMsgSet.add(replayChatMsg);
                }
            } catch (Exception err) {
                // Any parse error in a single entry aborts the whole request with GET_CHAT_FAILED,
                // and the original exception is not attached.
                throw new DWLiveException(ErrorCode.GET_CHAT_FAILED, "获取聊天数据失败");
            }
            int size = chatMsgSet.size();
            replayChatQa.setChatMsgs(chatMsgSet);
        }

        Map<String, ReplayQAMsg> replayQAMsgMap = new HashMap<>();
        // 获取问答信息
        if (metaObj.has("question")) {
            // 获取原始问题信息
            JSONArray chatArray = metaObj.optJSONArray("question");
            String chatStr = SortUtils.jsonArraySort(chatArray, "time", false);
            JSONArray chatSortedArray = new JSONArray(chatStr);
            // 挂载问题信息
            try {
                for (int i = 0; i < chatSortedArray.length(); i++) {
                    ReplayQAMsg replayQAMsg = new ReplayQAMsg();
                    replayQAMsg.setQuestionMsg(chatSortedArray.getJSONObject(i));
                    // Keyed by question id, so a later question with the same id replaces the
                    // earlier one in the map.
                    replayQAMsgMap.put(replayQAMsg.getReplayQuestionMsg().getQuestionId(), replayQAMsg);
                }
            } catch (Exception err) {
                throw new DWLiveException(ErrorCode.GET_QUESTIONNAIRE_FAILED, "获取问答数据失败");
            }
        }
        // 获取问答信息
        if (metaObj.has("answer")) {
            // 获取原始回答信息
            JSONArray chatArray = metaObj.optJSONArray("answer");
            String chatStr = SortUtils.jsonArraySort(chatArray, "time", false);
            JSONArray chatSortedArray = new JSONArray(chatStr);
            // 挂载回答信息
            try {
                for (int i = 0; i < chatSortedArray.length(); i++) {
                    // Private answers (isPrivate == 1) are never attached in replay, whoever asked
                    // the question.
                    int isPrivate = chatSortedArray.getJSONObject(i).getInt("isPrivate");
                    if (isPrivate == 1) {
                        continue;
                    }
                    // encryptId is the id of the question being answered; it must match a key put
                    // into the map by the question loop.
                    String questionId = chatSortedArray.getJSONObject(i).getString("encryptId");
                    ReplayQAMsg replayQAMsg = replayQAMsgMap.get(questionId);
                    // An answer whose question is not in the map, for example because the reply
                    // had no question array, is skipped rather than failing the request.
                    if (replayQAMsgMap.get(questionId) == null || replayQAMsg == null) {
                        continue;
                    }
                    replayQAMsg.setAnswerMsg(chatSortedArray.getJSONObject(i));

                }
            } catch (Exception err) {
                throw new DWLiveException(ErrorCode.GET_QUESTIONNAIRE_FAILED, "获取问答数据失败");
            }
        }

        // The map is set even when neither question nor answer was present, so consumers get an
        // empty map rather than none.
        replayChatQa.setQaMsgs(replayQAMsgMap);
        return replayChatQa;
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

    /**
     * Cancellation does nothing here and does not notify the callback.
     */
    @Override
    public void onRequestCancel() {

    }
}
