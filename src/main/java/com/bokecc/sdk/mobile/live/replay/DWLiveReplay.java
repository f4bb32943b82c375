/*
 * Keeps one replay per process. The login state set by startLogin, and the listener, document view
 * and player set by setReplayParams, must all be present before start, which reads them all. start
 * raises generation and captures it; the meta data result is posted to the main thread and played
 * only if no stop or later start changed generation since. Play then runs as a tick on the main
 * looper each second, driving the page manager, the dispatcher, the draws and the quizzes from the
 * player's time, with draws run on one background thread. A heartbeat also runs each minute. stop
 * removes both, raises generation and releases what start made.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.data.replay.doc.model.ReplayDocInfo;
import com.bokecc.sdk.mobile.live.data.replay.doc.model.ReplayDocPage;
import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.net.api.model.PracticeReplayInfo;
import com.bokecc.sdk.mobile.live.net.api.model.ReplayMetaData;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayCallbackLoginResult;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayChatQa;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayMarkSearchResult;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayRule;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDataDispatcher;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDrawHandler;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDrawer;
import com.bokecc.sdk.mobile.live.replay.data.ReplayMetaDataLoader;
import com.bokecc.sdk.mobile.live.replay.data.ReplayPageManager;
import com.bokecc.sdk.mobile.live.replay.data.ReplayStrategyFactory;
import com.bokecc.sdk.mobile.live.replay.draw.ManagerImpl;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.request.replay.PracticeInfoRequest;
import com.bokecc.sdk.mobile.live.request.replay.PracticeReplayInfoRequest;
import com.bokecc.sdk.mobile.live.request.replay.ReplayChatQaRequest;
import com.bokecc.sdk.mobile.live.request.replay.ReplayLoginRequest;
import com.bokecc.sdk.mobile.live.request.replay.ReplayMarkSearchRequest;
import com.bokecc.sdk.mobile.live.util.report.BlockTimer;
import com.bokecc.sdk.mobile.live.util.report.LiveStats;
import com.bokecc.sdk.mobile.live.util.report.LiveStatsLogger;
import com.bokecc.sdk.mobile.live.util.report.ReportClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replay of the CC SDK, one per process: startLogin enters a record; the replay screen then
 * gives its listener, document view and player to setReplayParams and calls start, which loads the
 * record's page time line, chat and Q&amp;A, marks and quizzes, its meta data (found by the replay
 * rule: the video and its length) and its whiteboard draws, and plays it. Once a second the page
 * changes, animations, draws and quizzes due at the player's time reach the document view and the
 * listener; a time before the last one (a seek back) clears the document and plays it again from
 * the start. Statistics of the join, the play and a heartbeat every minute go out as it runs.
 * A record with a static document (its meta data's "doc") has its pages, animations and draws
 * played by a ReplayDataDispatcher from the document's hosts; a downloaded record plays from its
 * files with startLocal, without the network.
 */
public class DWLiveReplay {

    private static final String TAG = "DWLiveReplay";
    private static final long TICK_MS = 1000;
    private static final long HEARTBEAT_MS = 60000;
    private static DWLiveReplay instance;

    /**
     * The tick, the heartbeat and the meta data result all run on the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so draw calls and the local draw reset run one at a time, in submit order,
     * off the main thread.
     */
    private final ExecutorService drawThread = Executors.newSingleThreadExecutor();
    /**
     * Reset after each heartbeat, so each heartbeat reports only the blocks since the previous
     * one.
     */
    private final BlockTimer blockTimer = new BlockTimer();
    /**
     * Ids of quizzes already published in this pass; cleared on a seek back so they publish again.
     */
    private final Set<String> practicesShown = new HashSet<>();
    /**
     * Quiz id to its time in seconds. It stays empty until the practice replay request succeeds,
     * so no quiz shows before that.
     */
    private Map<String, Integer> practiceTimes = Collections.emptyMap();
    private ReplayLoginInfo loginInfo;
    private ReplayCallbackLoginResult loginResult;
    private DWLiveReplayListener listener;
    private RoomPlayCallback docView;
    private DWReplayPlayer player;
    private ReplayPageManager pageManager;
    private ReplayDrawer drawer;
    private ReplayDataDispatcher dispatcher;
    /**
     * Player time in seconds at the last tick, used to notice a seek back.
     */
    private long lastTime;
    private int heartbeats;
    /**
     * Raised by each start and stop; a meta data result from an older start is dropped.
     */
    private int generation;

    /**
     * Created lazily; synchronized so two threads cannot create two instances.
     */
    public static synchronized DWLiveReplay getInstance() {
        if (instance == null) {
            instance = new DWLiveReplay();
        }
        return instance;
    }

    public void startLogin(final ReplayLoginInfo info, final DWLiveReplayLoginListener loginListener) {
        loginInfo = info;
        // The stats session and the join mark begin before the request, so the join is timed from
        // here.
        LiveStats.getInstance().startSession(info.getRoomId(), info.getUserId(), LiveStats.StatsSceneType.RECORD);
        LiveStats.getInstance().setRecordId(info.getRecordId());
        LiveStats.getInstance().markJoinStart();
        new ReplayLoginRequest(info, new RequestCallback<ReplayCallbackLoginResult>() {
            @Override
            public void onSuccess(ReplayCallbackLoginResult result) {
                // loginResult is set before onLogin, so the getters work inside that callback.
                loginResult = result;
                LiveStats.getInstance().setUserId(result.getViewer().getId());
                LiveStats.getInstance().setLiveId(result.getLiveId());
                LiveStats.getInstance().logJoin(LiveStats.StatsResultCode.LIVE_OK, null);
                ReportClient.reportReplayLogin(info.getUserId(), info.getRoomId(), info.getRecordId());
                loginListener.onLogin(result.getTemplateInfo(), result.getMarquee());
            }

            @Override
            public void onFailure(int code, String message) {
                LiveStatsLogger.setRecordId(info.getRecordId());
                LiveStatsLogger.logJoinResult(LiveStatsLogger.LoggerSceneType.RECORD, info.getRoomId(),
                        info.getUserId(), code, message);
                loginListener.onException(new DWLiveException(ErrorCode.LOGIN_FAILED, message));
            }
        });
    }

    public TemplateInfo getTemplateInfo() {
        // Valid only after a login has succeeded; before that, loginResult is null.
        return loginResult.getTemplateInfo();
    }

    public RoomInfo getRoomInfo() {
        return loginResult.getRoomInfo();
    }

    public void setReplayParams(DWLiveReplayListener listener, RoomPlayCallback docView, DWReplayPlayer player) {
        this.listener = listener;
        this.docView = docView;
        this.player = player;
    }

    /** Loads the record and plays it. */
    public void start() {
        final String userId = loginInfo.getUserId();
        final String roomId = loginInfo.getRoomId();
        final String recordId = loginInfo.getRecordId();
        String liveId = loginResult.getLiveId();
        String session = loginResult.getViewer().getKey();
        lastTime = 0;
        heartbeats = 0;
        // The generation this start owns, checked when the meta data returns.
        final int gen = ++generation;
        // Quiz state is reset so a restarted replay publishes its quizzes again.
        practicesShown.clear();
        practiceTimes = Collections.emptyMap();
        pageManager = new ReplayPageManager();
        pageManager.setDocView(docView);
        pageManager.setAutoPlay(true);
        pageManager.requestMainInfo(userId, roomId, recordId, liveId, listener);
        new ReplayChatQaRequest(userId, roomId, liveId, recordId, new RequestCallback<ReplayChatQa>() {
            @Override
            public void onSuccess(ReplayChatQa chatQa) {
                if (chatQa.getChatMsgs() != null) {
                    listener.onChatMessage(chatQa.getChatMsgs());
                }
                // ReplayQAMsg serves as the comparator, so the Q&A reach the listener in its
                // order, and entries it counts as equal appear once.
                TreeSet<ReplayQAMsg> qas = new TreeSet<>(new ReplayQAMsg());
                qas.addAll(chatQa.getQaMsgs().values());
                listener.onQuestionAnswer(qas);
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onException(new DWLiveException(ErrorCode.GET_CHAT_FAILED, message));
            }
        });
        new ReplayMarkSearchRequest(session, userId, recordId, new RequestCallback<ReplayMarkSearchResult>() {
            @Override
            public void onSuccess(ReplayMarkSearchResult result) {
                listener.onMarkList(result.getMarks());
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed mark or quiz request is only logged; the replay goes on without marks
                // or quizzes.
                ELog.e(TAG, "mark search: " + message);
            }
        });
        new PracticeReplayInfoRequest(recordId, session, new RequestCallback<PracticeReplayInfo>() {
            @Override
            public void onSuccess(PracticeReplayInfo info) {
                practiceTimes = info.getPracticeTimes();
            }

            @Override
            public void onFailure(int code, String message) {
                ELog.e(TAG, "practice replay info: " + message);
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        params.put("recordid", recordId);
        // The draw strategy is chosen from the device's memory through the engine's context.
        drawer = ReplayStrategyFactory.createByMemory(DWLiveEngine.getInstance().getContext());
        drawer.setParams(params);
        new ReplayMetaDataLoader().requestMetaData(session, recordId,
                new ReplayMetaDataLoader.MetaDataCallback<ReplayMetaData>() {
                    @Override
                    public void onSuccess2(ReplayRule rule, final ReplayMetaData data) {
                        // Posted so play runs on the main thread; a result from an older
                        // generation is dropped there.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (gen == generation) {
                                    play(data);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure2(int errCode, String errMsg) {
                        // Failures are reported whatever the generation, through playFailed on the
                        // main thread.
                        playFailed(errMsg);
                    }

                    @Override
                    public void onNoData() {
                        playFailed("回放视频获取失败");
                    }
                });
    }

    private void play(ReplayMetaData data) {
        // The draw segments and the duration are passed before requestDraw2, which loads the
        // whiteboard draws.
        drawer.setDrawSuggestInfo2(data.getDuration(), data.getDrawSegments());
        drawer.requestDraw2();
        player.setVideoPath(data.getVideoUrl());
        player.start();
        if (data.getDoc() != null) {
            playDoc(data.getDoc());
        }
        LiveStats.getInstance().logPlay(data.getVideoUrl(), 0, null);
        ReportClient.reportReplayPlay(loginInfo.getUserId(), loginInfo.getRoomId(), loginInfo.getRecordId(), true);
        // The first tick runs at once; the first heartbeat comes only after a minute.
        handler.post(tick);
        handler.postDelayed(heartbeat, HEARTBEAT_MS);
    }

    private void playDoc(JSONObject doc) {
        List<String> hosts = new ArrayList<>();
        JSONArray hostArray = doc.optJSONArray("hosts");
        // The document's hosts are copied in their given order.
        for (int i = 0; i < hostArray.length(); i++) {
            hosts.add(hostArray.optString(i));
        }
        dispatcher = new ReplayDataDispatcher(listener);
        dispatcher.setPlayListener(docView);
        dispatcher.startDownload(doc.optString("auth"), ReplayDocPage.list(doc.optJSONArray("logs")),
                new ReplayDocInfo(doc.optJSONObject("info")), hosts, ReplayDocPage.list(doc.optJSONArray("caches")));
    }

    /**
     * Plays a downloaded record from its files, without the network: the video at videoPath now,
     * its page changes and draws once LocalReplayTask has read them (setLocalDoc).
     */
    public void startLocal(String videoPath) {
        // Resets the same per-pass state as start but does not raise generation or start a
        // heartbeat. It relies on stop having run first, as playLocal does, which nulled the
        // dispatcher so the tick skips it.
        lastTime = 0;
        practicesShown.clear();
        practiceTimes = Collections.emptyMap();
        pageManager = new ReplayPageManager();
        pageManager.setDocView(docView);
        // Local draws come through setLocalDoc, so a plain ReplayDrawHandler is used here instead
        // of the memory-chosen strategy.
        drawer = new ReplayDrawHandler();
        player.setVideoPath(videoPath);
        player.start();
        handler.post(tick);
    }

    public void setLocalDoc(List<ReplayDrawInterface> pageChanges, final List<ReplayDrawData> draws) {
        // The page changes are copied into a new list for the page manager.
        pageManager.setDrawInfoList(new ArrayList<>(pageChanges));
        drawThread.execute(new Runnable() {
            @Override
            public void run() {
                // Reset, replace and mark finished run in this order on the draw thread, so they
                // never interleave with a tick's showDocDraw.
                ManagerImpl.getInstance().reset();
                ManagerImpl.getInstance().replaceDraws(draws);
                ManagerImpl.getInstance().markDrawRequestFinish();
            }
        });
    }

    private void playFailed(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LiveStats.getInstance().logPlayCode(LiveStats.StatsResultCode.PLAY_NOT_FOUND, message);
                ReportClient.reportReplayPlay(loginInfo.getUserId(), loginInfo.getRoomId(), loginInfo.getRecordId(), false);
                listener.onException(new DWLiveException(ErrorCode.GET_PLAY_URL_FAILED, message));
            }
        });
    }

    /** Plays from the given time, in milliseconds. */
    public void seekTo(long ms) {
        // Any pending tick is removed and one runs now, so the document follows the seek at once.
        // Because a tick posts the next one, exactly one chain stays running.
        player.seekTo(ms);
        handler.removeCallbacks(tick);
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Milliseconds to whole seconds; for example, 65,400 becomes 65.
            final long time = player.getCurrentPosition() / 1000;
            // A time earlier than the last one means a seek back. The page draws and shown quizzes
            // are cleared so they play again; for example, last 300 and now 120.
            if (time < lastTime) {
                pageManager.clearDrawInfo();
                practicesShown.clear();
            }
            lastTime = time;
            pageManager.seek(time);
            if (dispatcher != null) {
                dispatcher.seekTo(docView, time);
            }
            // The page and time are read on the main thread and handed to the draw thread as final
            // values.
            final ReplayPageChange page = (ReplayPageChange) pageManager.getCurrentDraw();
            final String recordId = loginInfo != null ? loginInfo.getRecordId() : null;
            drawThread.execute(new Runnable() {
                @Override
                public void run() {
                    drawer.showDocDraw(docView, time, page, recordId);
                }
            });
            for (Map.Entry<String, Integer> practice : practiceTimes.entrySet()) {
                // add is false for a quiz already shown, so each quiz publishes once per pass. For
                // example, with times {p1: 30, p2: 90}, a tick at 95 publishes both.
                if (practice.getValue() <= time && practicesShown.add(practice.getKey())) {
                    showPractice(practice.getKey());
                }
            }
            // Each tick posts the next, until stop or seekTo removes it.
            handler.postDelayed(this, TICK_MS);
        }
    };

    private void showPractice(String practiceId) {
        new PracticeInfoRequest(practiceId, loginResult.getViewer().getKey(), new RequestCallback<PracticeInfo>() {
            @Override
            public void onSuccess(PracticeInfo info) {
                if (info != null) {
                    listener.onPracticePublish(info);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ELog.e(TAG, "practice info: " + message);
            }
        });
    }

    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            // Counts heartbeats from 1 and reports whether the player is playing as 1 or 0.
            heartbeats++;
            LiveStats.getInstance().logHeartbeat(player.getVideoPath(), blockTimer, heartbeats,
                    player.isPlaying() ? 1 : 0, null);
            ReportClient.reportReplayHeartbeat(loginInfo.getUserId(), loginInfo.getRoomId(), loginInfo.getRecordId(),
                    0, blockTimer.getBlockTimes());
            blockTimer.reset();
            handler.postDelayed(this, HEARTBEAT_MS);
        }
    };

    /** Leaves the replay: the play, its loading and the heartbeat stop. */
    public void stop() {
        // Raising generation makes a meta data result still on its way be dropped.
        generation++;
        handler.removeCallbacks(tick);
        handler.removeCallbacks(heartbeat);
        if (drawer != null) {
            drawer.cancel();
        }
        if (pageManager != null) {
            pageManager.release();
        }
        if (dispatcher != null) {
            dispatcher.release();
            // Set to null so a later tick or local play does not seek a released dispatcher.
            dispatcher = null;
        }
        if (player != null) {
            player.stop();
        }
    }
}
