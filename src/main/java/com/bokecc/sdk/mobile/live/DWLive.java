/*
 * Keeps the login results in fields that every later step reads: startLogin fills them, and
 * startPlay's requests and socket handlers dereference them together with the listener, document
 * view and player from setDWLivePlayParams. Calls must therefore come in the order login, then
 * setDWLivePlayParams, then startPlay. Each step reports to LiveStats and ReportClient, and a
 * heartbeat that reposts itself on a main-looper handler reports the play state and stalls each
 * minute. The room socket's events are wired through RoomEventRegistry, PracticeManager and
 * SocketQuestionnaireHandler before it connects, and stop undoes the play.
 */
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.core.socket.RoomSocket;
import com.bokecc.sdk.mobile.live.core.socket.callback.KickOutCallback;
import com.bokecc.sdk.mobile.live.core.socket.callback.RoomSettingCallback;
import com.bokecc.sdk.mobile.live.core.socket.callback.SocketEventCallback;
import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;
import com.bokecc.sdk.mobile.live.interaction.PracticeManager;
import com.bokecc.sdk.mobile.live.interaction.RoomEventRegistry;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.bean.HistoryInfo;
import com.bokecc.sdk.mobile.live.network.http.bean.PlayUrlResult;
import com.bokecc.sdk.mobile.live.network.http.bean.RoomLoginResult;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.request.room.HistoryInfoRequest;
import com.bokecc.sdk.mobile.live.request.room.PlayUrlRequest;
import com.bokecc.sdk.mobile.live.request.room.RoomLoginRequest;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;
import com.bokecc.sdk.mobile.live.util.report.BlockTimer;
import com.bokecc.sdk.mobile.live.util.report.LiveStats;
import com.bokecc.sdk.mobile.live.util.report.LiveStatsLogger;
import com.bokecc.sdk.mobile.live.util.report.ReportClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The live room of the CC SDK, one per process: startLogin enters the room; the live screen then
 * gives its listener, document view and player to setDWLivePlayParams and calls startPlay, which
 * plays the stream, tells the room's history and connects the room socket. Statistics of the
 * join, the play and a heartbeat every minute go out as it runs.
 */
public class DWLive implements KickOutCallback, RoomSettingCallback {

    private static final String TAG = "DWLive";
    /**
     * One minute: both the gap between heartbeats and the delay before the first one after play
     * starts.
     */
    private static final long HEARTBEAT_MS = 60000;
    /**
     * Created lazily by getInstance and never cleared, so login state stays until it is
     * overwritten by a later login.
     */
    private static DWLive instance;

    /**
     * Bound to the main looper, so the heartbeat runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PracticeManager practiceManager = new PracticeManager();
    private final SocketQuestionnaireHandler questionnaireHandler = new SocketQuestionnaireHandler();
    private final RoomEventRegistry registry = new RoomEventRegistry();
    /**
     * Collects stall data between heartbeats; each heartbeat reports it and then resets it.
     */
    private final BlockTimer blockTimer = new BlockTimer();
    private LoginInfo loginInfo;
    private TemplateInfo templateInfo;
    private Viewer viewer;
    private RoomInfo roomInfo;
    private PublishInfo publishInfo;
    private String socketUrl;
    /**
     * Empty until a play URL reply sets it, so a play failure before any success reports an empty
     * id.
     */
    private String upId = "";
    private DWLiveListener listener;
    private RoomPlayCallback docView;
    private DWLivePlayer player;
    private RoomSocket roomSocket;
    /**
     * Counts heartbeats for the life of this instance; stop does not reset it.
     */
    private int heartbeats;

    public static synchronized DWLive getInstance() {
        if (instance == null) {
            instance = new DWLive();
        }
        return instance;
    }

    public void startLogin(final LoginInfo info, final DWLiveLoginListener loginListener) {
        // Stored before the request, so later steps have the room and user ids; a refused login
        // still replaces the previous value.
        loginInfo = info;
        // The session starts with the ids the caller gave; on success the user id is replaced by
        // the viewer id from the server.
        LiveStats.getInstance().startSession(info.getRoomId(), info.getUserId(), LiveStats.StatsSceneType.LIVE);
        LiveStats.getInstance().markJoinStart();
        new RoomLoginRequest(info, new RequestCallback<RoomLoginResult>() {
            @Override
            public void onSuccess(RoomLoginResult result) {
                // Every field that startPlay depends on is set here, before the login listener
                // hears of the success.
                templateInfo = result.getTemplateInfo();
                viewer = result.getViewer();
                roomInfo = result.getRoomInfo();
                publishInfo = result.getPublishInfo();
                socketUrl = result.getSocketUrl();
                LiveStats stats = LiveStats.getInstance();
                stats.setUserId(viewer.getId());
                stats.setLiveId(publishInfo.getLiveId());
                stats.setLiveStartTime(publishInfo.getLiveStartTime());
                // The join is logged only after the session holds the viewer id and live details,
                // so the log carries them.
                stats.logJoin(LiveStats.StatsResultCode.LIVE_OK, null);
                ELog.i(TAG, "login " + info.getRoomId() + " as " + viewer.getId());
                loginListener.onLogin(templateInfo, viewer, roomInfo, publishInfo);
            }

            @Override
            public void onFailure(int code, String message) {
                // A refusal is logged with the ids the caller gave, since no viewer id exists yet.
                LiveStatsLogger.logJoinResult(LiveStatsLogger.LoggerSceneType.LIVE, info.getRoomId(),
                        info.getUserId(), code, message);
                ELog.e(TAG, "login " + info.getRoomId() + " refused: " + code + " " + message);
                // The server's code goes only to the log; the listener gets LOGIN_FAILED with the
                // server's message.
                loginListener.onException(new DWLiveException(ErrorCode.LOGIN_FAILED, message));
            }
        });
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public Viewer getViewer() {
        return viewer;
    }

    /**
     * Must run before startPlay: its requests and socket handlers use all three values without
     * null checks.
     */
    public void setDWLivePlayParams(DWLiveListener listener, RoomPlayCallback docView, DWLivePlayer player) {
        this.listener = listener;
        this.docView = docView;
        this.player = player;
    }

    /** Plays the stream, tells the history and connects the room socket. */
    public void startPlay() {
        // Each step reads the login fields directly, so calling startPlay before a successful
        // login throws on a null field such as roomInfo.
        requestPlayUrl();
        requestHistory();
        connectRoomSocket();
    }

    private void requestPlayUrl() {
        // The start time is taken before the request, so the play statistics include the time the
        // request takes.
        LiveStats.getInstance().setPlayStart(System.currentTimeMillis());
        // The third argument is true when the room has a nonzero delay time; a delay of 0 gives
        // false.
        new PlayUrlRequest(loginInfo.getUserId(), loginInfo.getRoomId(), roomInfo.getDelayTime() != 0,
                new RequestCallback<PlayUrlResult>() {
                    @Override
                    public void onSuccess(PlayUrlResult result) {
                        // upId is stored first so that every later report, including the
                        // heartbeat, carries it.
                        upId = result.getUpid();
                        ReportClient.reportLiveLogin(loginInfo.getUserId(), loginInfo.getRoomId(),
                                publishInfo.getLiveId(), viewer.getId(), upId);
                        // No play info means no stream: the player is left alone and no heartbeat
                        // is scheduled.
                        if (result.getPlayInfo() == null) {
                            LiveStats.getInstance().logPlayCode(LiveStats.StatsResultCode.PLAY_NOT_FOUND, "no stream");
                            listener.onException(new DWLiveException(ErrorCode.GET_PLAY_URL_FAILED, "直播未开始"));
                            return;
                        }
                        String url = result.getPlayInfo().getPlayUrl();
                        player.setVideoPath(url);
                        player.start();
                        LiveStats.getInstance().logPlay(url, 0, null);
                        ReportClient.reportLivePlay(loginInfo.getUserId(), loginInfo.getRoomId(),
                                publishInfo.getLiveId(), viewer.getId(), upId, true);
                        // The heartbeat starts only once play has begun, and its first report
                        // comes one minute later.
                        handler.postDelayed(heartbeat, HEARTBEAT_MS);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // The failure goes to both LiveStats and ReportClient (success false)
                        // before the listener hears of it.
                        LiveStats.getInstance().logPlayCode(LiveStats.StatsResultCode.PLAY_BAD_REQUEST, message);
                        ReportClient.reportLivePlay(loginInfo.getUserId(), loginInfo.getRoomId(),
                                publishInfo.getLiveId(), viewer.getId(), upId, false);
                        listener.onException(new DWLiveException(ErrorCode.GET_PLAY_URL_FAILED, message));
                    }
                });
    }

    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            // Incremented before reporting, so the first report carries 1.
            heartbeats++;
            // The play state is sent as 1 when the player is playing and 0 when it is not.
            LiveStats.getInstance().logHeartbeat(player.getVideoPath(), blockTimer, heartbeats,
                    player.isPlaying() ? 1 : 0, null);
            ReportClient.reportLiveHeartbeat(loginInfo.getUserId(), loginInfo.getRoomId(),
                    publishInfo.getLiveId(), viewer.getId(), upId, 0, blockTimer.getBlockTimes());
            // Reset after both reports have read it, so each report covers only the stalls since
            // the previous heartbeat.
            blockTimer.reset();
            // Reposts itself, so it keeps running until stop removes it from the handler.
            handler.postDelayed(this, HEARTBEAT_MS);
        }
    };

    private void requestHistory() {
        new HistoryInfoRequest(loginInfo.getUserId(), loginInfo.getRoomId(), viewer, new RequestCallback<HistoryInfo>() {
            @Override
            public void onSuccess(HistoryInfo info) {
                // A null reply is ignored without telling the listener.
                if (info == null) {
                    return;
                }
                // Each part of the history is optional; only the parts present reach the listener.
                if (info.getBroadcastMsgs() != null) {
                    listener.onHistoryBroadcastMsg(info.getBroadcastMsgs());
                }
                if (info.getChatMessages() != null) {
                    listener.onHistoryChatMessage(info.getChatMessages());
                }
                if (info.getQuestions() != null) {
                    // The answers go along even when they are null; only the questions list is
                    // checked.
                    listener.onHistoryQuestionAnswer(info.getQuestions(), info.getAnswers());
                }
                JSONArray pages = info.getDocData().optJSONArray("pageChange");
                // Both the page info and a pageChange array are needed. Only the last page change,
                // the current page, is replayed: with 3 entries, entry index 2 is wrapped as
                // {"value": entry} and given to the document view.
                if (info.getPageInfo() != null && pages != null) {
                    try {
                        docView.onChangePage(DWPlayScene.LIVE,
                                new JSONObject().put("value", pages.get(pages.length() - 1)).toString());
                    } catch (JSONException ignored) {
                    }
                    // Runs even if building the JSON failed, so the listener still learns the
                    // current page.
                    listener.onPageChange(info.getPageInfo().getDocId(), info.getPageInfo().getFileName(),
                            info.getWidth(), info.getHeight(), info.getPageInfo().getPageIndex(),
                            info.getPageInfo().getTotalPage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onException(new DWLiveException(ErrorCode.GET_HISTORY_FAILED, message));
            }
        });
    }

    private void connectRoomSocket() {
        // The query tells the server which viewer session joins which room.
        Map<String, String> query = new HashMap<>();
        query.put("sessionid", viewer.getKey());
        query.put("roomid", loginInfo.getRoomId());
        query.put("platform", "1");
        // A new socket on each call; the previous one is not touched here.
        final RoomSocket socket = new RoomSocket(socketUrl, query);
        // Every handler is registered before connect below, so no room event arrives before its
        // handler.
        registry.registerAnimationChangeListener(socket, templateInfo, docView);
        registry.registerDrawListener(socket, templateInfo, docView);
        registry.registerPageChangeListener(socket, listener, templateInfo, docView, false);
        registry.registerBroadcastActionListener(listener, socket);
        registry.registerBroadcastMsgListener(listener, socket);
        registry.registerOnlineTeachersListener(listener, socket);
        registry.registerSwitchSourceListener(listener, socket);
        registry.registerBanStreamListener(listener, socket);
        registry.registerUnbanStreamListener(listener, socket);
        registry.registerInformationListener(listener, socket);
        registry.registerNotificationListener(listener, socket);
        registry.registerUserCountListener(listener, socket);
        registry.registerInRemindListener(listener, socket);
        registry.registerOutRemindListener(listener, socket);
        registry.registerBanChatBroadcastListener(listener, socket);
        // DWLive itself is the setting and kick-out callback; those events land in
        // onSpeakInteractionSetting and onKickOut below.
        registry.registerRoomSettingListener(this, listener, socket);
        registry.registerKickOutListener(this, listener, socket);
        practiceManager.listenPracticePublish(listener, socket, viewer);
        practiceManager.listenPracticeStop(listener, socket);
        practiceManager.listenPracticeClose(listener, socket);
        questionnaireHandler.listenQuestionnairePublish(listener, socket, true, viewer);
        questionnaireHandler.listenQuestionnaireStatis(listener, socket, true, viewer);
        questionnaireHandler.listenQuestionnaireStop(listener, socket);
        questionnaireHandler.listenExternalQuestionnairePublish(listener, socket, true, viewer);
        // Runs on each connect event: it asks the room for its teachers and user count and fetches
        // the current practice and questionnaire, so state that was already open when the viewer
        // joined is shown.
        socket.on("connect", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                registry.requestRoomTeachers(socket);
                registry.requestRoomUserCount(socket);
                practiceManager.fetchPracticeInfo(listener, viewer);
                questionnaireHandler.fetchQuestionnaire(listener, true, viewer);
            }
        });
        // Kept before connecting, so stop can disconnect it even if the connection has not
        // finished.
        roomSocket = socket;
        socket.connect();
    }

    public void submitPractice(String practiceId, ArrayList<String> optionIds) {
        // Needs a prior login, since it passes the viewer that the login filled in.
        practiceManager.submitPractice(viewer, listener, practiceId, optionIds);
    }

    public void getPracticeStatis(String practiceId) {
        practiceManager.fetchPracticeStatis(viewer, listener, practiceId);
    }

    public void getPracticeRanking(String practiceId) {
        practiceManager.fetchPracticeRanking(viewer, listener, practiceId);
    }

    /** answers: the chosen option ids of each subject, as JSON text. */
    public void sendQuestionnaireAnswer(SocketQuestionnaireHandler.QuestionnaireListener questionnaireListener,
                                        String questionnaireId, String answers) {
        // Needs a prior login: it passes the viewer, the room info and the user id from it.
        questionnaireHandler.submitQuestionnaire(questionnaireListener, viewer, roomInfo, true,
                loginInfo.getUserId(), questionnaireId, answers);
    }

    /** Leaves the room: the socket closes, the stream and the heartbeat stop. */
    public void stop() {
        // The heartbeat is removed first, so no report runs after the player stops.
        handler.removeCallbacks(heartbeat);
        if (roomSocket != null) {
            // Cleared after disconnecting, so a second stop, or a kick-out after stop, skips the
            // socket.
            roomSocket.disconnect();
            roomSocket = null;
        }
        // The player is null if setDWLivePlayParams was never called.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onKickOut() {
        // A kick-out from the room socket ends play in the same way as stop.
        stop();
    }

    /** Viewers here do not talk with the teacher; the setting is only logged. */
    @Override
    public void onSpeakInteractionSetting(boolean allow, int thirdParty) {
        // allow picks the word "allowed" or "off" for the log.
        ELog.i(TAG, "speak interaction " + (allow ? "allowed" : "off") + ", third party " + thirdParty);
    }
}
