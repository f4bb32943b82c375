/*
 * Sends one-shot HTTP reports for live and replay login, play and heartbeat events. Each method
 * checks the network on the caller's thread, then gives a task to a shared cached thread pool; the
 * task fills a map, appends the fixed terminal and ua values and passes the URL with its query
 * string to the HTTP client, so callers never wait on the network. Live reports carry viewer, up
 * and live ids; replay reports carry recordid instead.
 */
package com.bokecc.sdk.mobile.live.util.report;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportClient {

    private static final String TAG = "ReportHelper";
    private static final boolean DEBUG = false;

    private static final String TERMINAL = "1";
    private static final String UA = "20";

    /**
     * The cached pool starts threads on demand and reuses idle ones, so bursts of reports run in
     * parallel with no fixed limit; nothing here shuts it down.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * submit wraps the task in a Future that is thrown away, so an exception raised by the request
     * stays inside that Future and never surfaces.
     */
    public static void reportLiveLogin(final String userId, final String roomId, final String liveId,
                                       final String viewerId, final String upId) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("roomid", roomId);
                params.put("liveid", liveId);
                params.put("viewerid", viewerId);
                params.put("upid", upId);
                params.put("terminal", TERMINAL);
                params.put("ua", UA);

                // HttpUtil turns the map into the query string; key order follows HashMap
                // iteration, not insertion order.
                LiveHttpClient.request("https://stats.example/report/live/login?"
                        + HttpUtil.createQueryString(params), 5000);
            }
        });
    }

    /**
     * result true is sent as "0" and false as "1", e.g. a successful play reports result=0.
     */
    public static void reportLivePlay(final String userId, final String roomId, final String liveId,
                                      final String viewerId, final String upId, final boolean result) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("roomid", roomId);
                params.put("liveid", liveId);
                params.put("viewerid", viewerId);
                params.put("upid", upId);
                if (result) {
                    params.put("result", "0");
                } else {
                    params.put("result", "1");
                }
                params.put("terminal", TERMINAL);
                params.put("ua", UA);

                LiveHttpClient.request("https://stats.example/report/live/play?"
                        + HttpUtil.createQueryString(params), 5000);
            }
        });
    }

    /**
     * vdrop is rendered with String.valueOf, e.g. 0.25f becomes "0.25"; avgbytes is always "-1"
     * and block is sent as its decimal string.
     */
    public static void reportLiveHeartbeat(final String userId, final String roomId, final String liveId,
                                           final String viewerId, final String upId, final float vdrop, final int block) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("roomid", roomId);
                params.put("liveid", liveId);
                params.put("viewerid", viewerId);
                params.put("upid", upId);
                params.put("vdrop", String.valueOf(vdrop));
                params.put("avgbytes", "-1");
                params.put("block", String.valueOf(block));
                params.put("terminal", TERMINAL);
                params.put("ua", UA);

                LiveHttpClient.request("https://stats.example/report/live/heartbeat?"
                        + HttpUtil.createQueryString(params), 5000);
            }
        });
    }

    /**
     * Replay reports use execute instead of submit, so an exception in the task reaches the pool
     * thread's uncaught-exception handling instead of staying in a Future.
     */
    public static void reportReplayLogin(final String userId, final String roomId, final String recordId) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("roomid", roomId);
                params.put("recordid", recordId);
                params.put("terminal", TERMINAL);
                params.put("ua", UA);

                LiveHttpClient.request("https://stats.example/report/replay/login?"
                        + HttpUtil.createQueryString(params), 5000);
            }
        });
    }

    /**
     * Same result mapping as reportLivePlay: true becomes "0" and false becomes "1".
     */
    public static void reportReplayPlay(final String userId, final String roomId, final String recordId, final boolean result) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("roomid", roomId);
                params.put("recordid", recordId);
                if (result) {
                    params.put("result", "0");
                } else {
                    params.put("result", "1");
                }
                params.put("terminal", TERMINAL);
                params.put("ua", UA);

                LiveHttpClient.request("https://stats.example/report/replay/play?"
                        + HttpUtil.createQueryString(params), 5000);
            }
        });
    }

    /**
     * The live heartbeat's fields minus the viewer, up and live ids, plus recordid.
     */
    public static void reportReplayHeartbeat(final String userId, final String roomId, final String recordId,
                                             final float vdrop, final int block) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("roomid", roomId);
                params.put("recordid", recordId);
                params.put("avgbytes", "-1");
                params.put("block", String.valueOf(block));
                params.put("vdrop", String.valueOf(vdrop));
                params.put("terminal", TERMINAL);
                params.put("ua", UA);

                LiveHttpClient.request("https://stats.example/report/replay/heartbeat?"
                        + HttpUtil.createQueryString(params), 5000);
            }
        });
    }

}
