/*
 * Loads replay drawing data from the range endpoint on a single-thread executor and passes each
 * parsed draw array to ReplayRangeDrawManager. It either sends one request for the whole video or
 * a chain of time segments. setParams comes first, then setDrawSuggestInfo2 chooses between one
 * request and segments. requestDraw2 empties the local draw download folder and starts the chain.
 * Each parsed or abandoned segment queues the next one from the executor thread until the duration
 * is reached and onDrawLoadFinished is called. cancel sets the flag that parseDrawResponse checks.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import android.os.Environment;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.manager.ReplayRangeDrawManager;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayDrawBatchHandler extends ReplayBaseHandler
        implements ReplayDrawer {
    private static final String TAG2 = "ReplayDrawHandler2";
    /**
     * Failure count per key, used by onRequestFailed to allow up to four retries before giving up;
     * setParams empties it.
     */
    private final HashMap<String, Integer> failCounts = new HashMap<>();
    private int startTime = 0;
    private int endTime = 0;

    /**
     * One worker thread, so the folder cleanup and every range request run strictly one after
     * another in submit order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Written by cancel and setParams, and read on the executor thread while a response is parsed,
     * hence volatile.
     */
    private volatile boolean cancelled = false;
    private Map<String, Object> params;
    private boolean requestOnce;                // 分段数不大于1时，只加载一次数据
    private int videoDuration;
    private int interval;

    @Override
    public void requestDraw2() {
        // Queued before the first range request, so on the single worker the draw folder is
        // emptied before any new data is fetched; it is queued even when params is null.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                File downloadDir = DWLiveEngine.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (null != downloadDir){
                    File folder = new File(downloadDir.getPath() + File.separator + "draw");
                    if (folder.getAbsoluteFile().exists()) {
                        File[] files = folder.listFiles();
                        if (files != null &&  files.length > 0) {
                            for (File file: files) {
                                file.delete();
                            }
                        }
                    }
                }
            }
        });
        ELog.i(TAG2, "requestDraw isRequestOnce");
        if (params == null) {
            ELog.e(TAG2, "requestDraw():params is null, not request drawInfo");
            return;
        }

        ELog.i(TAG2, "[-->start<--] request draw data.");

        startTime = 0;
        // Example: duration 100 with 4 segments gives length 25, so the first range is 0 to 25; a
        // single request asks for 0 to 100.
        if (requestOnce) {
            endTime = videoDuration;
        } else {
            endTime = startTime + interval;
        }

        if (cancelled) {
            return;
        }

        requestRange(startTime, endTime);
    }


    @Override
    public void cancel() {
        // cancel clears the shared params map in place, which is the same map the manager was
        // handed in setParams; the executor is shut down, and setParams makes a new one.
        if (params != null) {
            params.clear();
        }
        if (executor != null) {
            executor.shutdown();
        }
        cancelled = true;
        ReplayRangeDrawManager.getInstance().reset();
    }


    @Override
    public void showDocDraw(RoomPlayCallback docView, long playTime, ReplayPageChange currentPageChange, String nextEncryptDocId) {
        if (docView == null) {
            ELog.e(TAG2, "showDocDraw docView is null");
            return;
        }
        if (currentPageChange != null) {
            ReplayRangeDrawManager.getInstance().showDocDraw(docView, currentPageChange.getEncryptDocId(), nextEncryptDocId, playTime, currentPageChange.getPageNum(), currentPageChange.getTime());
        }
    }

    @Override
    public void setDrawSuggestInfo2(int videoDuration, int interval) {
        this.videoDuration = videoDuration;
        // Counts of 1, 0 or below all choose a single request, so the division below never divides
        // by zero.
        this.requestOnce = interval <= 1;
        if (!requestOnce) {
            this.interval = videoDuration / interval ;
        }

        ELog.e(TAG2, "setDrawSuggestInfo():videoDuration=" + videoDuration + " interval=" + this.interval + " isRequestOnce = " + requestOnce);
    }

    @Override
    public void setParams(Map<String, Object> params) {
        this.params = params;
        this.failCounts.clear();
        this.cancelled = false;
        // A shut-down executor rejects new tasks, so one left by cancel is replaced before any
        // request is submitted.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(1);
        }
        ReplayRangeDrawManager.getInstance().reset();
        ReplayRangeDrawManager.getInstance().setParams(params);
    }

    private void onRequestFailed(final String queryString, final int start, final int end) {
        ELog.e(ReplayDrawHandler.class, "request draw failed, start = " + start
                + " end = " + end);
        // The key is the request URL after a missing response and the response text after an
        // unsuccessful one. Trace: the first failure stores 1 and retries, then 2, 3 and 4; the
        // fifth finds 4, which is above 3, and gives up. Retries are queued at once with no delay.
        final Integer failCount = failCounts.get(queryString);
        if (failCount == null || failCount <= 3) {
            int currCount = failCount != null ? failCount + 1 : 1;
            failCounts.put(queryString, currCount);
            requestRange(start, end);
        } else {
            // After giving up, the range is reported as failed and loading moves on as after a
            // parsed segment, so one bad range does not stop the rest.
            ReplayRangeDrawManager.getInstance().onRangeFailed(start, end);
            if (requestOnce) {
                ReplayRangeDrawManager.getInstance().onDrawLoadFinished();
            } else {
                startTime = endTime + 1;
                if (startTime < videoDuration) { // 如果当前加载时间小于视频总时长，则开始下一次加载
                    endTime = startTime + interval;
                    if (endTime > videoDuration) {
                        endTime = videoDuration;     // 当结束时间大于回放时长时，结束时间等于回放时间
                    }
                    requestRange(startTime, endTime);
                } else {
                    ReplayRangeDrawManager.getInstance().onDrawLoadFinished();
                }
            }
        }
    }

    private void requestRange(final int start, final int end) {
        if (params == null) {
            ELog.e(TAG2, "params is null, not request drawInfo");
            return;
        }
        ELog.e(ReplayDrawHandler.class, "request draw, start = " + start
                + " end = " + end);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ELog.e(ReplayDrawHandler.class, "submit request draw, start = " + start
                        + " end = " + end);
                // A copy per request, so adding starttime and endtime never changes the map shared
                // with the manager and cleared by cancel.
                Map<String, Object> queryParams = new HashMap<String, Object>(
                        params);
                queryParams.put("starttime", String.valueOf(start));
                queryParams.put("endtime", String.valueOf(end));
                String queryString = DRAW_RANGE_URL + "?"
                        + HttpUtil.createQueryString2(queryParams);
                Log.e(TAG2, "queryString = " + queryString);
                String result = LiveHttpClient.get(queryString, 3000);
                if (result == null) {
                    onRequestFailed(queryString, start, end);
                } else {
                    parseDrawResponse(result, start, end);
                }
            }
        });
    }

    private void parseDrawResponse(String json, final int start, final int end) {
        // Cancellation is rechecked at several points, so a cancel during parsing stops before
        // data reaches the manager and before the next segment is queued.
        if (cancelled) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = jsonObject.getBoolean("success");
            if (!success) {
                Log.e(TAG2, "onRequestSuccess result = " + json);
                onRequestFailed(json, start, end);
                return;
            }

            JSONObject datas = jsonObject.has("datas") ?  jsonObject.getJSONObject("datas") : null;
            // Without datas or meta the method returns without queueing another segment or calling
            // onDrawLoadFinished, so loading ends here.
            if (datas == null) {
                return;
            }
            JSONObject meta = datas.has("meta") ? datas.getJSONObject("meta") : null;
            if (cancelled) {
                return;
            }
            if (meta != null) {
                JSONArray draw = meta.getJSONArray("draw");
                if (draw == null) {
                    return;
                }
                if (cancelled) {
                    return;
                }
                if (requestOnce) {
                    // A single request covers the whole video, so startTime jumps to the duration
                    // and loading is marked finished right away.
                    ReplayRangeDrawManager.getInstance().addDrawData(draw, start, end);
                    startTime = videoDuration;
                    ReplayRangeDrawManager.getInstance().onDrawLoadFinished();
                } else {
                    ReplayRangeDrawManager.getInstance().addDrawData(draw, start, end);
                    // The next segment starts one past the last end. Example with duration 100 and
                    // length 25: 0–25, 26–51, 52–77, then 78 gives 103, capped to 100; afterwards
                    // startTime 101 is not below 100 and onDrawLoadFinished is called.
                    startTime = endTime + 1;
                    if (startTime < videoDuration) { // 如果当前加载时间小于视频总时长，则开始下一次加载
                        endTime = startTime + interval;
                        if (endTime > videoDuration) {
                            endTime = videoDuration;     // 当结束时间大于回放时长时，结束时间等于回放时间
                        }
                        requestRange(startTime, endTime);
                    } else {
                        ReplayRangeDrawManager.getInstance().onDrawLoadFinished();
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error also ends the chain: no further segment is queued and
            // onDrawLoadFinished is not called.
            e.printStackTrace();
            ELog.e(ReplayDrawHandler.class,
                    "parseDrawingInfo has JSONException");
        }
    }
}
