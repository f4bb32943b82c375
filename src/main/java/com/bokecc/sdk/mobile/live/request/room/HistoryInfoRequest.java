/*
 * Loads the history of a live room for a viewer who joins mid-session: broadcasts, questions,
 * answers, chat, page position and document drawing data, collected into a HistoryInfo. The
 * constructor keeps the Viewer, because answer filtering depends on which questions that viewer
 * asked, and starts the GET with the viewer's key. onParserBody reads everything from meta, sorts
 * each list by time, and bundles the raw page, animation and draw arrays into one JSON object for
 * the document view. Questions must be parsed before answers, since that pass collects the
 * viewer's question ids.
 */
package com.bokecc.sdk.mobile.live.request.room;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.network.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.bean.HistoryInfo;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包名 com.bokecc.sdk.mobile.live.network.http.request.room
 *
 */
public class HistoryInfoRequest extends BaseRequest2<HistoryInfo> implements RequestListener{

    private final String logTag = HistoryInfoRequest.class.getSimpleName();

    /**
     * Needed during parsing, not just at construction, to tell the viewer's own questions apart;
     * it must not be null.
     */
    private Viewer viewer;

    public HistoryInfoRequest(String userId, String roomId, Viewer viewer, RequestCallback<HistoryInfo> callback) {
        super(callback);
        this.viewer = viewer;

        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("key", viewer.getKey());
        onGet("https://view.csslcloud.net/api/view/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        HistoryInfo historyInfo = new HistoryInfo();
        JSONObject metaObj = body.getJSONObject("meta");
        // 是否发布直播
        String isPublishing = metaObj.getString("isPublishing");
        // If the room is not publishing, the parse returns null, and the callback receives a null
        // HistoryInfo as a success.
        if (!"1".equals(isPublishing)) {
            ELog.d(logTag,"parseHistoryInfoJsonObject isPublishing:" +isPublishing);
            return null;
        }
        // 历史广播消息
        JSONArray broadcastArray = metaObj.optJSONArray("broadcast");
        if (broadcastArray != null && broadcastArray.length() > 0) {
            ArrayList<BroadCastMsg> broadCastList = new ArrayList<BroadCastMsg>();
            // A malformed broadcast entry stops the loop, but the entries parsed before it are
            // kept and the request still succeeds.
            try {
                for (int i = 0; i < broadcastArray.length(); i++) {
                    broadCastList.add(new BroadCastMsg(broadcastArray.getJSONObject(i)));
                }
            } catch(JSONException e) {
                ELog.e(logTag,"parseHistoryBroadcast error");
            }
            if (broadCastList.size() > 1) {
                // Collections.sort is stable, so broadcasts with equal times keep their reply
                // order; for example, times 30, 10, 30 become 10, 30, 30.
                Collections.sort(broadCastList, new Comparator<BroadCastMsg>() {
                    public int compare(BroadCastMsg o1, BroadCastMsg o2) {
                        return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                    }
                });
            }
            historyInfo.setBroadcastMsgs(broadCastList);
        }
        // 解析问题历史信息
        List<String> privateQuestionIds = new ArrayList<>(); //自己提出的问题的ID列表
        List<Question> questionList = new ArrayList<>();
        JSONArray questionArray =  metaObj.optJSONArray("question");
        if (questionArray != null) {
            for (int i = 0; i < questionArray.length(); i++) {
                Question question = new Question();
                question.setHistoryQuestion(questionArray.getJSONObject(i));
                questionList.add(question);
                // Every question asked by this viewer is recorded, private or not, so that private
                // answers to it pass the filter below.
                if(viewer.getId().equals(question.getQuestionUserId())) {
                    privateQuestionIds.add(question.getId());//如果是自己提出的私有问题，是要显示的
                }
            }
            // The sort runs after the id list is built, so the ordering of questions has no effect
            // on the filter.
            if (questionList.size() > 1) {
                Collections.sort(questionList, new Comparator<Question>() {
                    public int compare(Question o1, Question o2) {
                        try{
                            return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                        }
                        catch (Exception err)
                        {
                            // If a time cannot be compared, the pair is logged and treated as
                            // equal instead of failing the whole sort.
                            ELog.e(logTag,"sort questions error o1 = " + o1.toString() + "  o2 = " + o2.toString() );
                            return 0;
                        }
                    }
                });
            }
            historyInfo.setQuestions(questionList);
        }
        // 解析答案历史信息
        JSONArray answerArray =  metaObj.optJSONArray("answer");
        if (answerArray != null) {
            List<Answer> answerList = new ArrayList<Answer>();
            for (int i = 0; i < answerArray.length(); i++){
                int isPrivate = answerArray.getJSONObject(i).getInt("isPrivate");
                String questionId = answerArray.getJSONObject(i).getString("encryptId");
                // For example, a private answer to question q1 is kept only if this viewer asked
                // q1; public answers are always kept, and if the reply had no question array every
                // private answer is dropped.
                if(isPrivate == 1 && !privateQuestionIds.contains(questionId))//不是自己提的问题的私有回答不显示
                {
                    continue;
                }
                Answer answer = new Answer();
                // A malformed entry is not caught here, unlike broadcasts, so it fails the whole
                // parse.
                answer.setHistoryAnswer((JSONObject)answerArray.get(i));
                answerList.add(answer);
            }
            if (answerList.size() > 1) {
                Collections.sort(answerList, new Comparator<Answer>() {
                    public int compare(Answer o1, Answer o2) {
                        try{
                            // Answers are ordered by receive time rather than by the time field
                            // used for questions and chat.
                            return Integer.valueOf(o1.getReceiveTime()).compareTo(Integer.valueOf(o2.getReceiveTime()));
                        }
                        catch (Exception err)
                        {
                            ELog.e(logTag,"sort Answer error o1 = " + o1.toString() + "  o2 = " + o2.toString() );
                            return 0;
                        }
                    }
                });
            }
            historyInfo.setAnswers(answerList);
        }
        // 解析历史聊天
        JSONArray chatArray = metaObj.optJSONArray("chatLog");
        if (chatArray != null && chatArray.length() != 0) {
            ArrayList<ChatMessage> questions = new ArrayList<ChatMessage>();
            for (int i = 0; i < chatArray.length(); i++){
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setHistoryChat(chatArray.getJSONObject(i));
                questions.add(chatMessage);
            }
            // Chat messages are sorted oldest first by time, with the same fallback to "equal"
            // when a time cannot be compared.
            if (questions.size() > 1) {
                Collections.sort(questions, new Comparator<ChatMessage>() {
                    public int compare(ChatMessage o1, ChatMessage o2) {
                        try{
                            return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                        }
                        catch (Exception err)
                        {
                            ELog.e(logTag,"sort ChatMessage error o1 = " + o1.toString() + "  o2 = " + o2.toString() );
                            return 0;
                        }
                    }
                });
            }
            historyInfo.setChatMessages(questions);
        }

        // 解析历史翻页信息
        JSONObject obj = new JSONObject();
        JSONArray pageChangeList = metaObj.optJSONArray("pageChange");
        if (pageChangeList != null) {
            try {
                if(pageChangeList.length() > 0) {
                    // Only the last page change is used for the current page, since it reflects
                    // where the document stands now.
                    JSONObject map = pageChangeList.getJSONObject(pageChangeList.length() - 1);
                    PageInfo info = new PageInfo();
                    info.setHistoryPageInfo(map, true);

                    // A page change without width or height gives 0 for that dimension rather than
                    // failing.
                    int clientWidth = map.has("width") ? map.getInt("width") : 0;
                    int clientHeight = map.has("height") ? map.getInt("height") : 0;
                    historyInfo.setPageInfo(info);
                    historyInfo.setWidth(clientWidth);
                    historyInfo.setHeight(clientHeight);
                }
            } catch (JSONException e) {
                // A bad page entry is only logged, and the raw pageChange array is still put into
                // the document data below.
                ELog.e(logTag, String.format("historyPageChange:%s", e.toString()));
            }
            obj.put("pageChange", pageChangeList);
        }

        // 历史动画消息
        JSONArray animationList = metaObj.optJSONArray("animation");
        if (animationList != null) {
            obj.put("animation", animationList);
        }

        // 历史画笔消息
        JSONArray drawList = metaObj.optJSONArray("draw");
        if (drawList != null) {
            obj.put("draw", drawList);
        }
        historyInfo.setDocData(obj);

        return historyInfo;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess((HistoryInfo) data);
    }

    @Override
    public boolean onHandleCode(int responseCode, String response, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
