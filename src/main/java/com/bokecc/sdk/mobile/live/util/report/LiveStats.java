/*
 * Gathers live and replay playback statistics for one shared session and hands each event to the
 * log manager as a flat key/value map. init2 stores the app version and sets up the log manager,
 * startSession sets the room, app and scene, and setters fill in user, live and record ids, timing
 * marks and suppression that later events read. Most log methods check the network and the enabled
 * flag on the caller's thread, then post the map building to the main looper, so fields are read
 * when the task runs, not when it is queued. logPusher instead builds and sends its map on the
 * caller's thread.
 */
package com.bokecc.sdk.mobile.live.util.report;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.common.application.ApplicationData;
import com.bokecc.common.log.CCLogManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.util.NetworkUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class LiveStats {
    private String appVer;
    private long joinStart;
    private long pusherStart;
    private long playStart;
    private static LiveStats instance;
    private String roomId;
    private String userId;
    private String appId;
    private String recordId;
    private String liveId;
    private static final String BUSINESS_ID = "2001";
    /**
     * Retry count for pusher events; it goes up on each 401 pusher result and is cleared by reset.
     */
    private int retryCount;
    private final String TAG = LiveStats.class.getSimpleName();
    /**
     * Bound to the main looper, so posted log tasks run one after another on the UI thread in
     * posting order.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * While true, logPlay is dropped entirely and logPlayResult drops only 401 codes.
     */
    private boolean suppressed = false;
    /**
     * Checked by each log method; when false no event is sent, though logPusher still updates its
     * timer and retry count for a 401.
     */
    public boolean enabled = true;
    private int sceneType;
    private String liveStartTime;

    /**
     * Several event kinds share the same numbers; only the event name sent beside the code tells
     * them apart.
     */
    public interface StatsResultCode {
        int LIVE_OK = 200;
        int LIVE_BAD_REQUEST = 400;
        int LIVE_SERVER_ERROR = 500;

        int PLAY_OK = 200;
        int PLAY_BAD_REQUEST = 400;
        int PLAY_UNAUTHORIZED = 401;
        int PLAY_NOT_FOUND = 402;

        int PUSHER_OK = 200;
        int PUSHER_CREATED = 201;
        int PUSHER_BAD_REQUEST = 400;
        int PUSHER_UNAUTHORIZED = 401;
        int PUSHER_NOT_FOUND = 402;

        int HEARTBEAT_OK = 200;
    }

    public interface StatsEventName {
        String JOIN = "join";
        String PLAY = "play";
        String PUSHER = "pusher";
        String HEARTBEAT = "heartbeat";
    }

    public interface StatsSceneType {
        int LIVE = 0;
        int RECORD = 1;
    }

    private LiveStats() {

    }

    /**
     * Fields common to every event; the app version goes out under both appVer and ver, and userid
     * and appid are empty after reset until set again.
     */
    private HashMap<String, Object> buildBaseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVer", appVer);
        params.put("ver", appVer);
        params.put("business", BUSINESS_ID);
        params.put("userid", userId);
        params.put("appid", appId);
        params.put("event_ver", "2.1");
        return params;
    }

    /**
     * Created on first call and held statically, so every caller shares the same session fields.
     */
    public static LiveStats getInstance() {
        if (instance == null) {
            instance = new LiveStats();
        }
        return instance;
    }

    /**
     * Play event with a caller-chosen code and no cdn, retry or timing fields.
     */
    public void logPlayCode(final int code, final String message) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        if (!enabled) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = buildBaseParams();
                params.put("event", StatsEventName.PLAY);
                params.put("code", code);
                params.put("roomid", roomId);
                params.put("liveid", liveId);
                params.put("data", buildData(message));
                if (sceneType == StatsSceneType.RECORD) {
                    params.put("recordid", recordId);
                }
                params.put("scene_type", sceneType);
                if (sceneType == StatsSceneType.LIVE) {
                    // is_low_delay is 1 when the room's delay time is non-zero, e.g. a delay of 3
                    // gives 1 and 0 gives 0; the room info is read when the task runs.
                    params.put("is_low_delay", DWLive.getInstance().getRoomInfo().getDelayTime() != 0 ? 1 : 0);
                }
                CCLogManager.getInstance().log(params);
            }
        });
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void incrementRetry() {
        retryCount++;
    }

    /**
     * Start of the join timer; logJoin reports et as now minus this value and then zeroes it.
     */
    public void markJoinStart() {
        joinStart = System.currentTimeMillis();
    }

    /**
     * Stores the version later read by buildBaseParams, then sets up application data and the log
     * manager with the same business id and version.
     */
    public void init2(String appVer, Application application) {
        this.appVer = appVer;
        ApplicationData.getInstance().init(application, true, false);
        CCLogManager.getInstance().init(BUSINESS_ID, this.appVer);
    }

    /**
     * A 401 restarts the pusher timer and bumps the retry count before logging, so that event's
     * retry includes itself and its et is near zero. There is no network check here, and the map
     * is built and logged synchronously.
     */
    public void logPusher(final int code, final String message) {
        if (code == 401) {
            markPusherStart();
            incrementRetry();
        }
        if (enabled) {
            final HashMap<String, Object> params = buildBaseParams();
            params.put("event", StatsEventName.PUSHER);
            params.put("code", code);
            params.put("retry", retryCount);
            params.put("data", buildData(message));
            // If markPusherStart was never called, pusherStart is 0 and et equals the current
            // epoch time in milliseconds.
            params.put("et", System.currentTimeMillis() - pusherStart);
            params.put("roomid", roomId);
            params.put("liveid", liveId);
            params.put("scene_type", sceneType);
            if (sceneType == StatsSceneType.RECORD) {
                params.put("recordid", recordId);
            }
            CCLogManager.getInstance().log(params);
        }
    }

    /**
     * reset runs first so ids from an earlier session do not carry over; because reset just
     * cleared userId and this method does not set it, the base info handed to the log manager
     * carries an empty userid.
     */
    public void startSession(String roomId, String appId, int sceneType) {
        reset();
        this.roomId = roomId;
        this.appId = appId;
        this.sceneType = sceneType;
        CCLogManager.getInstance().setBaseInfo(buildBaseParams());
    }

    /**
     * Returns JSON holding the message under data (left out when null or empty), the current time
     * and the Tools version; a JSON failure returns null, and that null is stored as the event's
     * data value.
     */
    private String buildData(String message) {
        try {
            JSONObject data = new JSONObject();
            if (!TextUtils.isEmpty(message)) {
                data.put("data", message);
            }
            data.put("time", System.currentTimeMillis());
            data.put("appVer", Tools.getVersionName());
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void markPusherStart() {
        pusherStart = System.currentTimeMillis();
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void logJoin(final int code, final String message) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        if (!enabled) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = buildBaseParams();
                params.put("event", StatsEventName.JOIN);
                params.put("code", code);
                params.put("roomid", roomId);
                // e.g. markJoinStart at 5000 ms and this task running at 5800 ms gives et 800.
                params.put("et", System.currentTimeMillis() - joinStart);
                params.put("scene_type", sceneType);
                if (sceneType == StatsSceneType.RECORD) {
                    params.put("recordid", recordId);
                }
                params.put("data", buildData(message));
                CCLogManager.getInstance().log(params);
                // Cleared inside the task after logging, so a later logJoin without a fresh mark
                // reports the full epoch time as et.
                joinStart = 0;
            }
        });
    }

    /**
     * The caller supplies the timestamp; logPlay reports et only while it is positive.
     */
    public void setPlayStart(long playStart) {
        this.playStart = playStart;
    }

    /**
     * Play success event with the code fixed at 200; the whole call is dropped while suppressed.
     */
    public void logPlay(final String url, final int retry, final String message) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (suppressed) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = buildBaseParams();
                params.put("event", StatsEventName.PLAY);
                params.put("code", StatsResultCode.PLAY_OK);
                params.put("cdn", NetworkUtils.getHost(url));
                params.put("retry", retry);
                // A zero playStart, e.g. after an earlier logPlay cleared it, leaves et out of the
                // event.
                if (playStart > 0) {
                    params.put("et", System.currentTimeMillis() - playStart);
                }
                params.put("roomid", roomId);
                params.put("liveid", liveId);
                params.put("data", buildData(message));
                params.put("scene_type", sceneType);
                if (sceneType == StatsSceneType.LIVE) {
                    params.put("is_low_delay", DWLive.getInstance().getRoomInfo().getDelayTime() != 0 ? 1 : 0);
                }
                if (sceneType == StatsSceneType.RECORD) {
                    params.put("recordid", recordId);
                }
                // cdn and nodeip both come from the same url through the network helpers.
                params.put("nodeip", NetworkUtils.getINetAddress(url));
                CCLogManager.getInstance().log(params);
                playStart = 0;
            }
        });
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    /**
     * Play result with the caller's code; while suppressed only code 401 is dropped, so other
     * codes are still sent.
     */
    public void logPlayResult(final int code, final String url, final int retry, final String message) {
        if (!enabled) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        if (suppressed) {
            if (code == StatsResultCode.PLAY_UNAUTHORIZED) {
                return;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = buildBaseParams();
                params.put("event", StatsEventName.PLAY);
                params.put("code", code);
                params.put("cdn", NetworkUtils.getHost(url));
                params.put("retry", retry);
                params.put("roomid", roomId);
                params.put("liveid", liveId);
                params.put("data", buildData(message));
                params.put("scene_type", sceneType);
                if (sceneType == StatsSceneType.RECORD) {
                    params.put("recordid", recordId);
                }
                if (sceneType == StatsSceneType.LIVE) {
                    params.put("is_low_delay", DWLive.getInstance().getRoomInfo().getDelayTime() != 0 ? 1 : 0);
                }
                params.put("nodeip", NetworkUtils.getINetAddress(url));
                CCLogManager.getInstance().log(params);
            }
        });
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Heartbeat carrying the block timer's totals as read when the task runs; the timer is not
     * reset here, so its values keep adding up until the caller resets it.
     */
    public void logHeartbeat(final String url, final BlockTimer blockTimer, final int num, final int playerStatus, final String message) {
        if (!enabled) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = buildBaseParams();
                params.put("event", StatsEventName.HEARTBEAT);
                params.put("code", StatsResultCode.HEARTBEAT_OK);
                params.put("roomid", roomId);
                params.put("liveid", liveId);
                params.put("cdn", NetworkUtils.getHost(url));
                // The interval is sent as the constant 60 however often this method is called.
                params.put("heartinter", 60);
                params.put("blockduration", blockTimer.getBlockDuration());
                params.put("blocktimes", blockTimer.getBlockTimes());
                params.put("num", num);
                params.put("playerstatus", playerStatus);
                params.put("livestarttime", liveStartTime);
                params.put("scene_type", sceneType);
                if (sceneType == StatsSceneType.RECORD) {
                    params.put("recordid", recordId);
                }
                if (sceneType == StatsSceneType.LIVE) {
                    params.put("is_low_delay", DWLive.getInstance().getRoomInfo().getDelayTime() != 0 ? 1 : 0);
                }
                params.put("data", buildData(message));
                params.put("nodeip", NetworkUtils.getINetAddress(url));
                CCLogManager.getInstance().log(params);
            }
        });
    }

    /**
     * Clears only the ids, the retry count and suppression; appVer, sceneType, liveStartTime,
     * enabled and the timing marks keep their values.
     */
    public void reset() {
        roomId = "";
        userId = "";
        appId = "";
        liveId = "";
        recordId = "";
        retryCount = 0;
        suppressed = false;
    }
}
