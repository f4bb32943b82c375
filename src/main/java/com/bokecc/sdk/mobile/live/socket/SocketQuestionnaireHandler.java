/*
 * Registers handlers for questionnaire events on a RoomSocket and makes the HTTP calls that go
 * with them. Publish and statistics events carry only a questionnaireId. For those, the handler
 * fetches the full JSON, sending the viewer's key as the session id, checks the success/datas
 * envelope, builds a pojo and posts the DWLiveListener call through one shared main-looper
 * Handler. Stop and external-publish events are read from the payload alone. Submit and fetch run
 * on the shared thread pool instead. Submit results reach QuestionnaireListener directly on that
 * pool thread, while fetch results are posted to the main thread like the socket events.
 */
package com.bokecc.sdk.mobile.live.socket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.core.socket.RoomSocket;
import com.bokecc.sdk.mobile.live.core.socket.callback.SocketEventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles questionnaire socket events and HTTP calls. The event handlers run the HTTP request
 * directly inside the socket callback, not on the thread pool. Their results are posted to the
 * main looper.
 */
public class SocketQuestionnaireHandler {

    /** The outcome of submitting a questionnaire; called on a pool thread. */
    public interface QuestionnaireListener {
        void onSubmitResult(boolean success, String msg);
    }

    /**
     * Used only by the submit request; the info and statistics requests pass 5000 directly.
     */
    private static final int TIMEOUT_MS = 10000;
    private static final String TAG = "SocketQuestionnaire";
    /**
     * Created once per handler and bound to the main looper, so every DWLiveListener callback from
     * this class runs on the UI thread whichever thread parsed the reply.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * On "questionnaire_publish", loads the full questionnaire by id and reports it. A false
     * "success" is only logged with its errorCode. If "errorCode" is missing, the resulting
     * JSONException lands in the catch block below.
     */
    public void listenQuestionnairePublish(final DWLiveListener listener,
            RoomSocket roomSocket, final boolean secure, final Viewer viewer) {
        // With a null listener no socket callback is registered at all, so events that arrive
        // later are not kept for a listener supplied afterwards.
        if (listener == null)
            return;
        if (roomSocket != null) {
            roomSocket.on("questionnaire_publish", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    try {
                        // The payload is taken from args[0] and turned into text before reparsing,
                        // so the same path works whatever JSON-bearing object the socket delivers.
                        JSONObject jsonObject = new JSONObject(args[0].toString());
                        // getString throws when the key is absent, so a payload without
                        // questionnaireId ends in the catch block and no request is made.
                        String questionnaireId = jsonObject.getString("questionnaireId");
                        // The secure flag lets HttpUtil.getUrl choose the scheme, which is why the
                        // base URL is not used as written.
                        String questionnaireUrl = HttpUtil.getUrl(
                                "https://eva.csslcloud.net/api/questionnaire/info", secure)
                                + "?questionnaireId=" + questionnaireId;
                        // Blocks the socket callback thread for up to 5000 ms until the request
                        // returns or times out.
                        String questionnaireJson = LiveHttpClient.get(questionnaireUrl, 5000,
                                "sessionid=" + viewer.getKey());
                        // A null body is dropped silently: nothing is logged and the listener is
                        // not called.
                        if (null == questionnaireJson) {
                            return;
                        }
                        JSONObject result = new JSONObject(questionnaireJson);
                        boolean success = result.getBoolean("success");
                        if (success) {
                            // getString also returns a nested object as its JSON text, so datas
                            // can be either a string or an object; the questionnaire object inside
                            // it is what QuestionnaireInfo is built from.
                            String data = result.getString("datas");
                            JSONObject questionnaireJsonData = new JSONObject(data);
                            JSONObject questionnaire = questionnaireJsonData
                                    .getJSONObject("questionnaire");

                            // Built on the socket thread so that a parse error still lands in the
                            // catch block; it is final so the posted Runnable can capture it.
                            final QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo(
                                    questionnaire);
                            mainHandler.post(new Runnable() {
                                public void run() {
                                    listener.onQuestionnairePublish(questionnaireInfo);
                                }
                            });
                        } else {
                            int errorCode = result.getInt("errorCode");
                            Log.e(TAG, "获取问卷的详细信息失败，错误码 " + errorCode);
                        }
                    } catch (JSONException e) {
                        ELog.e(TAG, "registQuestionnaireListener:" + e.toString());
                    }
                }
            });
        }
    }

    /**
     * On "questionnaire_publish_statis", loads statistics. Unlike the info endpoint, the whole
     * "datas" object is passed to QuestionnaireStatisInfo.
     */
    public void listenQuestionnaireStatis(final DWLiveListener listener, RoomSocket roomSocket,
            final boolean secure, final Viewer viewer) {
        if (listener == null)
            return;
        if (roomSocket != null) {
            roomSocket.on("questionnaire_publish_statis", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    try {
                        JSONObject jsonObject = new JSONObject(args[0].toString());
                        String questionnaireId = jsonObject.getString("questionnaireId");
                        // The query key here is the lowercase questionnaireid, unlike the info
                        // request in the publish handler.
                        String questionnaireUrl = HttpUtil.getUrl(
                                "https://eva.csslcloud.net/api/questionnaire/statis/info", secure)
                                + "?questionnaireid=" + questionnaireId;
                        String questionnaireJson = LiveHttpClient.get(questionnaireUrl, 5000,
                                "sessionid=" + viewer.getKey());
                        if (null == questionnaireJson) {
                            return;
                        }
                        JSONObject result = new JSONObject(questionnaireJson);
                        boolean success = result.getBoolean("success");
                        if (success) {
                            String data = result.getString("datas");
                            JSONObject questionnaireJsonData = new JSONObject(data);
                            // The reparsed datas object is handed over whole; any further field
                            // checks happen inside QuestionnaireStatisInfo.
                            final QuestionnaireStatisInfo questionnaireInfo = new QuestionnaireStatisInfo(
                                    questionnaireJsonData);
                            mainHandler.post(new Runnable() {
                                public void run() {
                                    listener.onQuestionnaireStatis(questionnaireInfo);
                                }
                            });
                        } else {
                            int errorCode = result.getInt("errorCode");
                            Log.e(TAG, "获取问卷的统计信息失败，错误码 " + errorCode);
                        }
                    } catch (JSONException e) {
                        // Parse failures in this handler are only printed, not logged through ELog
                        // as in the publish handler.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Forwards the stopped questionnaire's id. No HTTP call is involved, and a payload without
     * "questionnaireId" fires no callback.
     */
    public void listenQuestionnaireStop(final DWLiveListener listener, RoomSocket roomSocket) {
        if (listener == null)
            return;
        if (roomSocket != null) {
            roomSocket.on("questionnaire_publish_stop", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    String questionnaireId = null;
                    try {
                        JSONObject jsonObject = new JSONObject(args[0].toString());
                        questionnaireId = jsonObject.getString("questionnaireId");
                        // A final copy is needed because the outer variable is assigned inside the
                        // try and the anonymous Runnable can only capture effectively final
                        // locals.
                        final String finalQuestionnaireId = questionnaireId;
                        mainHandler.post(new Runnable() {
                            public void run() {
                                listener.onQuestionnaireStop(finalQuestionnaireId);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Forwards the title and external URL as given in the payload. Both fields are required, or
     * nothing is delivered.
     */
    public void listenExternalQuestionnairePublish(final DWLiveListener listener,
            RoomSocket roomSocket, final boolean secure, final Viewer viewer) {
        if (listener == null)
            return;
        if (roomSocket != null) {
            roomSocket.on("external_questionnaire_publish", new SocketEventCallback() {

                @Override
                public void call(Object... args) {
                    String questionnaireTitle = null;
                    String externalUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(args[0].toString());
                        questionnaireTitle = jsonObject.getString("title");
                        // Both values are passed on without checks for empty strings; only a
                        // missing key stops delivery.
                        externalUrl = jsonObject.getString("externalUrl");
                        final String finalQuestionnaireTitle = questionnaireTitle;
                        final String finalQuestionnaireUrl = externalUrl;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onExeternalQuestionnairePublish(finalQuestionnaireTitle,
                                        finalQuestionnaireUrl);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 问卷提交
     */
    public void submitQuestionnaire(final SocketQuestionnaireHandler.QuestionnaireListener listener,
            final Viewer viewer, final RoomInfo roomInfo, final boolean secure,
            final String userId, final String questionnaireId, final String answers) {
        // The listener is called without a null check, so callers must pass one; the result
        // callback runs on this pool thread, not on the main thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // HttpUtil.createQueryString turns these pairs into the query appended below;
                // answers is forwarded as given, so its format is settled between the caller and
                // the server.
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("roomid", roomInfo.getId());
                params.put("questionnaireid", questionnaireId);
                params.put("viewerid", viewer.getId());
                params.put("viewername", viewer.getName());
                params.put("answers", answers);
                String url = HttpUtil.getUrl(
                        "https://eva.csslcloud.net/api/questionnaire/submit", secure);
                // Every field goes in the GET query, the viewer key goes as the session id, and
                // the call waits up to TIMEOUT_MS.
                String result = LiveHttpClient.get(url + "?"
                        + HttpUtil.createQueryString(params), TIMEOUT_MS, "sessionid="
                        + viewer.getKey());
                // A null reply gets the same fixed failure message that a parse error gets.
                if (result == null) {
                    listener.onSubmitResult(false, "提交问卷失败！");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean isSuccess = jsonObject.getBoolean("success");
                    // Requires "msg" in the reply. A success reply without it falls into the catch
                    // block and is reported as a failed submit.
                    String msg = jsonObject.getString("msg");
                    // The server's own success flag and message are passed through, so a rejected
                    // submit reaches the caller in the server's wording.
                    listener.onSubmitResult(isSuccess, msg);
                } catch (JSONException e) {
                    Log.e(TAG, "parse data failed");
                    listener.onSubmitResult(false, "提交问卷失败！");
                }
                ThreadPoolManager.getInstance().cancel(this);
            }
        });
    }

    /**
     * 获取问卷
     */
    public void fetchQuestionnaire(final DWLiveListener listener, final boolean secure,
            final Viewer viewer) {
        // Unlike submit, a null listener is caught here and nothing is scheduled.
        if (null == listener) {
            Log.e(TAG, "dwLiveListener is null, can't fetch questionnaire");
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = HttpUtil.getUrl(
                            "https://eva.csslcloud.net/api/questionnaire/info", secure);
                    // No questionnaireId is appended here, unlike the publish handler; only the
                    // session id goes with the request.
                    String result = LiveHttpClient.get(url, 5000, "sessionid=" + viewer.getKey());
                    if (null == result) {
                        Log.e(TAG, "fetch questionnaire result is null");
                    } else {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            String data = jsonObject.getString("datas");
                            JSONObject questionnaireJsonData = new JSONObject(data);
                            JSONObject questionnaire = questionnaireJsonData
                                    .getJSONObject("questionnaire");
                            final QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo(
                                    questionnaire);
                            mainHandler.post(new Runnable() {
                                public void run() {
                                    // Reuses onQuestionnairePublish, so the listener cannot tell a
                                    // fetched questionnaire from one pushed by the socket.
                                    listener.onQuestionnairePublish(questionnaireInfo);
                                }
                            });

                        } else {
                            int errorCode = jsonObject.getInt("errorCode");
                            Log.e(TAG, "获取问卷的详细信息失败，错误码 " + errorCode);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached on every path here except an uncaught runtime exception, since a null
                // result only logs and falls through to this point.
                ThreadPoolManager.getInstance().cancel(this);
            }
        });
    }
}
