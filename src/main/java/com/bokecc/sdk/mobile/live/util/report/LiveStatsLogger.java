/*
 * Static counterpart to the session logger: each method takes the room, app and user ids and
 * timings as arguments, builds an event map and logs it synchronously on the calling thread. Only
 * the version, record id and live id live in static fields; the version enters every event through
 * buildBaseParams, and the record id is added to record-scene events. Each method returns early
 * when the network is unavailable, and none checks an enabled switch.
 */
package com.bokecc.sdk.mobile.live.util.report;

import android.text.TextUtils;

import com.bokecc.common.log.CCLogManager;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.util.NetworkUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class LiveStatsLogger {
    /**
     * setVersionAndInit replaces this, and every later event carries the new value as appVer.
     */
    private static String version = "3.15.3";
    private static final String BUSINESS_ID = "2001";
    private static final boolean DEBUG_ENABLED = true;
    private static final String EVENT_VERSION = "2.1";
    /**
     * Static ids start as empty strings, so record events logged before setRecordId carry an empty
     * recordid.
     */
    private static String recordId = "";
    private static String liveId = "";

    /**
     * Numbers repeat across event kinds; the pusher methods below send PLAY_* constants whose
     * values equal the matching PUSHER_* ones.
     */
    public interface LoggerResultCode {
        int JOIN_OK = 200;
        int JOIN_BAD_REQUEST = 400;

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


    public interface LoggerEventName {
        String JOIN = "join";
        String PLAY = "play";
        String PUSHER = "pusher";
        String HEARTBEAT = "heartbeat";
    }

    public interface LoggerSceneType {
        int LIVE = 0;
        int RECORD = 1;
    }

    /**
     * et comes from the caller and is not measured here; the RECORD scene adds the static
     * recordid.
     */
    public static void logJoin(int sceneType, String roomId, String appId, String userId, int code, long et,
                               String message) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appId);
        params.put("userid", userId);
        params.put("event", LoggerEventName.JOIN);
        params.put("code", code);
        params.put("roomid", roomId);
        params.put("et", et);
        params.put("scene_type", sceneType);
        if (sceneType == LoggerSceneType.RECORD) {
            params.put("recordid", recordId);
        }
        params.put("data", buildData(message));
        CCLogManager.getInstance().log(params);
    }

    /**
     * Changes the version used by later base maps and sets up the log manager with the business id
     * and that version.
     */
    public static void setVersionAndInit(String versionStr) {
        version = versionStr;
        CCLogManager.getInstance().init(BUSINESS_ID, version);
    }

    public static void setLiveId(String liveId) {
        LiveStatsLogger.liveId = liveId;
    }

    public static void setRecordId(String recordId) {
        LiveStatsLogger.recordId = recordId;
    }

    /**
     * Pusher event whose code is always 200; retry and et are logged exactly as passed.
     */
    public static void logPusher(int sceneType, String roomId, String appId, String userId, int retry, long et,
                                 String message) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appId);
        params.put("userid", userId);
        params.put("event", LoggerEventName.PUSHER);
        params.put("code", LoggerResultCode.PLAY_OK);
        params.put("retry", retry);
        params.put("et", et);
        params.put("roomid", roomId);
        params.put("scene_type", sceneType);
        if (sceneType == LoggerSceneType.RECORD) {
            params.put("recordid", recordId);
        }
        params.put("data", buildData(message));
        CCLogManager.getInstance().log(params);
    }

    /**
     * Like logJoin, but sends neither userid nor et.
     */
    public static void logJoinResult(int sceneType, String roomId, String appId, int code, String message) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appId);
        params.put("event", LoggerEventName.JOIN);
        params.put("code", code);
        params.put("roomid", roomId);
        params.put("scene_type", sceneType);
        if (sceneType == LoggerSceneType.RECORD) {
            params.put("recordid", recordId);
        }
        params.put("data", buildData(message));
        CCLogManager.getInstance().log(params);
    }

    /**
     * Pusher event with the code fixed at 401 and no retry or et fields.
     */
    public static void logPusherUnauthorized(int sceneType, String roomId, String appId, String userId,
                                             String message) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appId);
        params.put("userid", userId);
        params.put("event", LoggerEventName.PUSHER);
        params.put("code", LoggerResultCode.PLAY_UNAUTHORIZED);
        params.put("roomid", roomId);
        params.put("scene_type", sceneType);
        if (sceneType == LoggerSceneType.RECORD) {
            params.put("recordid", recordId);
        }
        params.put("data", buildData(message));
        CCLogManager.getInstance().log(params);
    }

    /**
     * Pusher event with the code fixed at 400 and no retry or et fields.
     */
    public static void logPusherBadRequest(int sceneType, String roomId, String appId, String userId, String message) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appId);
        params.put("userid", userId);
        params.put("event", LoggerEventName.PUSHER);
        params.put("code", LoggerResultCode.PUSHER_BAD_REQUEST);
        params.put("roomid", roomId);
        params.put("scene_type", sceneType);
        if (sceneType == LoggerSceneType.RECORD) {
            params.put("recordid", recordId);
        }
        params.put("data", buildData(message));
        CCLogManager.getInstance().log(params);
    }

    /**
     * The liveId parameter hides the static field, so the argument is logged rather than the value
     * from setLiveId; cdn and nodeip both come from url, and no is_low_delay field is sent.
     */
    public static void logPlay(int sceneType, String roomId, String appId, String userId, String liveId,
                               int code, String url, int retry,
                               long et, String message) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        HashMap<String, Object> params = buildBaseParams();
        params.put("event", LoggerEventName.PLAY);
        params.put("appid", appId);
        params.put("userid", userId);
        params.put("code", code);
        params.put("cdn", NetworkUtils.getHost(url));
        params.put("retry", retry);
        params.put("et", et);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        if (sceneType == LoggerSceneType.RECORD) {
            params.put("recordid", recordId);
        }
        params.put("data", buildData(message));
        params.put("scene_type", sceneType);
        params.put("nodeip", NetworkUtils.getINetAddress(url));
        CCLogManager.getInstance().log(params);
    }

    /**
     * Block totals arrive as plain numbers instead of a timer object, num is a long, and the
     * liveId argument again hides the static field; heartinter is always 60.
     */
    public static void logHeartbeat(int sceneType, String roomId, String liveId, String appId, String userId,
                                    String url, long blockTime, int blockTimes, long num, int playerStatus,
                                    String message) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appId);
        params.put("userid", userId);
        params.put("event", LoggerEventName.HEARTBEAT);
        params.put("code", LoggerResultCode.HEARTBEAT_OK);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        params.put("cdn", NetworkUtils.getHost(url));
        params.put("heartinter", 60);
        params.put("blockduration", blockTime);
        params.put("blocktimes", blockTimes);
        params.put("num", num);
        params.put("playerstatus", playerStatus);
        params.put("scene_type", sceneType);
        if (sceneType == LoggerSceneType.RECORD) {
            params.put("recordid", recordId);
        }
        params.put("data", buildData(message));
        params.put("nodeip", NetworkUtils.getINetAddress(url));
        CCLogManager.getInstance().log(params);
    }

    /**
     * Same JSON shape as the session logger's data minus appVer; a null or empty message leaves
     * out the data key, and a JSON failure returns null.
     */
    private static String buildData(String message) {
        try {
            JSONObject data = new JSONObject();
            if (!TextUtils.isEmpty(message)) {
                data.put("data", message);
            }
            data.put("time", System.currentTimeMillis());
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Carries no ver, userid or appid; each log method adds appid, and userid where it sends one,
     * itself.
     */
    private static HashMap<String, Object> buildBaseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVer", version);
        params.put("business", BUSINESS_ID);
        params.put("event_ver", EVENT_VERSION);
        return params;
    }

}
