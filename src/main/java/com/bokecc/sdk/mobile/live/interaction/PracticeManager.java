/*
 * Connects practice (quiz) sessions in a live room to a DWLiveListener from two sources: socket
 * events for publish, stop and close, and HTTP GET requests for info, statistics, submission and
 * ranking. Network calls and JSON parsing run on ThreadPoolManager threads, and each listener call
 * is posted through one shared main-looper Handler, so results reach the listener on the main
 * thread. Every request sends the viewer's key as a sessionId query parameter and again as the
 * third argument to the client call. JSON and date parse errors are logged or printed and then
 * dropped, and a null response ends a task quietly, so the listener hears only about results that
 * parsed.
 */
package com.bokecc.sdk.mobile.live.interaction;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.LiveHttpClient.HttpResponse;
import com.bokecc.sdk.mobile.live.core.socket.RoomSocket;
import com.bokecc.sdk.mobile.live.core.socket.callback.SocketEventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeManager {

    /**
     * Tag passed to every ELog call in this class.
     */
    private static final String TAG = "c";
    /**
     * INFO_URL is shared by the socket-driven publish flow and by fetchPracticeInfo; the other
     * endpoints are used by one method each.
     */
    public static final String INFO_URL = "https://eva.csslcloud.net/api/practice/info";
    private static final String SUBMIT_URL = "https://eva.csslcloud.net/api/practice/submit";
    private static final String STATIS_URL = "https://eva.csslcloud.net/api/practice/statis";
    private static final String RANKING_URL = "http://eva.csslcloud.net/api/practice/ranking";

    /**
     * One Handler for the whole manager. Wherever a result was produced, posting through it runs
     * the listener call on the main thread, in the order the posts were made.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registers a "practice_stop" handler that reads practiceId from the event and forwards it to
     * onPracticeStop. If the listener is null nothing is registered, and a null socket is skipped
     * the same way.
     */
    public void listenPracticeStop(final DWLiveListener listener, RoomSocket roomSocket) {
        if (listener == null)
            return;
        if (roomSocket != null) {
            roomSocket.on("practice_stop", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    // Declared final outside the try so the posted Runnable can capture it. It is
                    // always assigned before the post, because getString throws when the key is
                    // missing.
                    final String practiceId;
                    try {
                        // The first event argument is turned into text and parsed again, which
                        // works whether it arrives as a string or as a JSONObject.
                        JSONObject jsonObject = new JSONObject(args[0].toString());
                        practiceId = jsonObject.getString("practiceId");
                        mainHandler.post(new Runnable() {
                            public void run() {
                                listener.onPracticeStop(practiceId);
                            }
                        });
                    } catch (JSONException e) {
                        // A payload that is not JSON or lacks practiceId ends here with a printed
                        // stack trace and no callback.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The "practice_publish" event carries only a practiceId. The handler therefore fetches the
     * full practice from the info endpoint on a pool thread and delivers it through
     * onPracticePublish. The viewer is captured here and its key is read each time an event
     * arrives.
     */
    public void listenPracticePublish(final DWLiveListener listener, RoomSocket roomSocket,
            final Viewer viewer) {
        if (listener == null)
            return;
        if (roomSocket != null) {
            roomSocket.on("practice_publish", new SocketEventCallback() {
                @Override
                public void call(Object... objects) {
                    // Starting at null lets a parse failure and a missing id end at the same check
                    // below.
                    String practiceId = null;
                    try {
                        JSONObject jsonObject = new JSONObject(objects[0].toString());
                        practiceId = jsonObject.getString("practiceId");
                    } catch (JSONException e) {
                        ELog.e(TAG, "onPracticePublishListener" + e.toString());
                    }
                    if (practiceId == null) {
                        ELog.e(TAG, "onPracticePublishListener practiceId is null");
                        return;
                    }
                    // The parameter map is built on the socket callback's thread and is final so
                    // the pool task can capture it. For practiceId "p1" the query carries
                    // sessionId and practiceId=p1.
                    final Map<String, String> params = new HashMap<>();
                    params.put("sessionId", viewer.getKey());
                    params.put("practiceId", practiceId);
                    ThreadPoolManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The device clock is the fallback. The server's Date header replaces
                            // it when it parses, so here a practice's server time never ends up as
                            // 0, unlike in fetchPracticeInfo.
                            long serverTime = System.currentTimeMillis();
                            HttpResponse response = LiveHttpClient.getResponse(
                                    HttpUtil.getUrl(INFO_URL, true) + "?"
                                            + HttpUtil.createQueryString(params), 5000,
                                    "sessionId=" + viewer.getKey());
                            if (response == null)
                                return;
                            // The pattern follows the HTTP Date header layout: day name, day,
                            // month name, year, time and zone. Locale.ENGLISH keeps the names
                            // parsing on devices with another default language. A new formatter is
                            // made per task because SimpleDateFormat is not thread-safe.
                            SimpleDateFormat format = new SimpleDateFormat(
                                    "EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                            try {
                                Date date = format.parse(response.dateHeader);
                                serverTime = date.getTime();
                            } catch (ParseException e) {
                                ELog.e(TAG, e.toString());
                            }
                            PracticeInfo info = null;
                            try {
                                // Expected body: a boolean "success", and "datas" holding JSON
                                // text with "isExist" and "practice". Only isExist == 1 builds an
                                // info object. Any other value, success false, or a parse error
                                // leaves info null, and nothing is posted.
                                JSONObject jsonObject = new JSONObject(response.body);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    String data = jsonObject.getString("datas");
                                    JSONObject dataJson = new JSONObject(data);
                                    int isExist = dataJson.getInt("isExist");
                                    if (isExist == 1) {
                                        JSONObject practiceJson = dataJson
                                                .getJSONObject("practice");
                                        info = new PracticeInfo(practiceJson);
                                        info.setServerTime(serverTime);
                                        info.setIsExist(isExist);
                                    }
                                }
                            } catch (JSONException e) {
                                ELog.e(TAG, "onPracticePublishListener" + e.toString());
                            }
                            if (info == null)
                                return;
                            // The info is copied to a final local so the main-thread Runnable can
                            // capture it.
                            final PracticeInfo info1 = info;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onPracticePublish(info1);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Requests statistics for one practice on a pool thread and delivers them through
     * onPracticStatis. It returns at once, with no callback, if the listener or viewer is null.
     */
    public void fetchPracticeStatis(final Viewer viewer, final DWLiveListener listener,
            final String practiceId) {
        if (listener == null || viewer == null)
            return;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("practiceId", practiceId);
                params.put("sessionId", viewer.getKey());
                // LiveHttpClient.get yields the body as a string. A null result ends the task with
                // no callback.
                String statisResult = LiveHttpClient.get(
                        HttpUtil.getUrl(STATIS_URL, true) + "?"
                                + HttpUtil.createQueryString(params), 5000,
                        "sessionId=" + viewer.getKey());
                if (statisResult == null)
                    return;
                // This stays null when success is false or a JSONException is thrown, and the
                // check below then skips the callback.
                PracticeStatisInfo info = null;
                try {
                    JSONObject result = new JSONObject(statisResult);
                    boolean success = result.getBoolean("success");
                    if (success) {
                        String data = result.getString("datas");
                        JSONObject dataJson = new JSONObject(data);
                        JSONObject practiceObj = dataJson.getJSONObject("practice");
                        info = new PracticeStatisInfo(practiceObj);
                    }
                } catch (JSONException e) {
                    ELog.e(TAG, "parse practice statis data failed");
                }
                if (info == null)
                    return;
                final PracticeStatisInfo info1 = info;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPracticStatis(info1);
                    }
                });
            }
        });
    }

    /**
     * Same flow as listenPracticeStop, but for "practice_close", and parse failures go to ELog
     * instead of being printed.
     */
    public void listenPracticeClose(final DWLiveListener listener,
            RoomSocket roomSocket) {
        if (listener == null)
            return;
        if (roomSocket != null) {
            roomSocket.on("practice_close", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    try {
                        JSONObject jsonObject = new JSONObject(args[0].toString());
                        // Declared final inside the try so it can be captured. The post is only
                        // reached once the id has been read.
                        final String practiceId = jsonObject.getString("practiceId");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPracticeClose(practiceId);
                            }
                        });
                    } catch (JSONException e) {
                        ELog.e(TAG, e.toString());
                    }
                }
            });
        }
    }

    /**
     * 获取练习信息
     */
    public void fetchPracticeInfo(final DWLiveListener listener, final Viewer viewer) {
        // The info endpoint is queried with sessionId only, without a practiceId. A practice found
        // this way is reported through onPracticePublish, the same callback as a socket publish,
        // so callers handle both in one place.
        if (null == listener) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("sessionId", viewer.getKey());
                    HttpResponse response = LiveHttpClient.getResponse(
                            HttpUtil.getUrl(INFO_URL, true) + "?"
                                    + HttpUtil.createQueryString(params), 5000,
                            "sessionId=" + viewer.getKey());
                    if (response == null)
                        return;
                    // Unlike the publish flow, the fallback here is 0, so an unparsable Date
                    // header leaves the practice with a server time of 0.
                    long serverTime = 0;
                    SimpleDateFormat format = new SimpleDateFormat(
                            "EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                    try {
                        Date date = format.parse(response.dateHeader);
                        serverTime = date.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Parsing shares the outer try. Any JSONException skips the callback, is
                    // logged, and continues to the cancel call below.
                    JSONObject jsonObject = new JSONObject(response.body);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        String data = jsonObject.getString("datas");
                        JSONObject dataJson = new JSONObject(data);
                        int isExist = dataJson.getInt("isExist");
                        if (isExist == 1) {
                            JSONObject practiceJson = dataJson.getJSONObject("practice");
                            final PracticeInfo info = new PracticeInfo(practiceJson);
                            info.setServerTime(serverTime);
                            info.setIsExist(isExist);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onPracticePublish(info);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    ELog.e(TAG, e.toString());
                }
                // This runnable is passed to ThreadPoolManager.cancel once the work finishes,
                // after both a posted result and a caught JSONException.
                ThreadPoolManager.getInstance().cancel(this);
            }
        });
    }

    /**
     * 练习提交
     */
    public void submitPractice(final Viewer viewer, final DWLiveListener listener,
            final String practiceId, final ArrayList<String> options) {
        // Sends the viewer's chosen options for a practice and delivers the server's verdict
        // through onPracticeSubmitResult. It does nothing if the listener or viewer is null.
        if (listener == null || viewer == null)
            return;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The list's toString is stripped of its brackets. For ["A","B"], "[A, B]" has
                // length 6 and becomes "A, B". For ["A"], "[A]" becomes "A". An empty list gives
                // "[]" of length 2, which becomes "".
                String option = options.toString();
                if (option.length() > 2) {
                    option = option.substring(1, option.length() - 1);
                } else {
                    option = "";
                }
                // Removing every space turns "A, B" into "A,B". It also removes any spaces inside
                // an option's own text.
                option = option.replaceAll(" ", "");
                Map<String, String> params = new HashMap<>();
                params.put("practiceId", practiceId);
                params.put("sessionId", viewer.getKey());
                params.put("options", option);
                String submitResult = LiveHttpClient.get(
                        HttpUtil.getUrl(SUBMIT_URL, true) + "?"
                                + HttpUtil.createQueryString(params), 5000,
                        "sessionId=" + viewer.getKey());
                if (submitResult == null)
                    return;
                // Only a body with success true and a "practice" object inside "datas" produces a
                // callback. success false ends quietly, and parse errors are logged.
                try {
                    JSONObject result = new JSONObject(submitResult);
                    boolean success = result.getBoolean("success");
                    if (success) {
                        String data = result.getString("datas");
                        JSONObject dataJson = new JSONObject(data);
                        JSONObject practiceObject = dataJson.getJSONObject("practice");
                        final PracticeSubmitResultInfo info = new PracticeSubmitResultInfo(
                                practiceObject);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPracticeSubmitResult(info);
                            }
                        });
                    }
                } catch (JSONException e) {
                    ELog.e(TAG, "submitPractice:" + e.toString());
                }
                // As in fetchPracticeInfo, the runnable is passed to cancel after both success and
                // a caught JSONException.
                ThreadPoolManager.getInstance().cancel(this);
            }
        });
    }

    /**
     * Fetches the ranking for one practice on a pool thread and delivers it through
     * onPracticRanking, following the same steps as fetchPracticeStatis.
     */
    public void fetchPracticeRanking(final Viewer viewer, final DWLiveListener listener,
            final String practiceId) {
        if (listener == null || viewer == null)
            return;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("practiceId", practiceId);
                params.put("sessionId", viewer.getKey());
                String rankingResult = LiveHttpClient.get(
                        HttpUtil.getUrl(RANKING_URL, true) + "?"
                                + HttpUtil.createQueryString(params), 5000,
                        "sessionId=" + viewer.getKey());
                // A null body means no result, and the task ends without a callback.
                if (rankingResult == null)
                    return;
                // This stays null unless success is true and parsing completes, so the check below
                // skips the callback in every other case.
                PracticeRankInfo info = null;
                try {
                    JSONObject result = new JSONObject(rankingResult);
                    boolean success = result.getBoolean("success");
                    if (success) {
                        String data = result.getString("datas");
                        JSONObject dataJson = new JSONObject(data);
                        JSONObject practiceObject = dataJson.getJSONObject("practice");
                        info = new PracticeRankInfo(practiceObject);
                    }
                } catch (JSONException e) {
                    ELog.e(TAG, "getPracticeRanking:" + e.toString());
                }
                if (info == null)
                    return;
                final PracticeRankInfo info1 = info;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPracticRanking(info1);
                    }
                });
            }
        });
    }
}
