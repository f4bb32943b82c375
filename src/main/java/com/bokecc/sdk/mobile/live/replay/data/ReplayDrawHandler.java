/*
 * Loads replay drawing data through ReplayDrawRequest, either once for the whole duration or one
 * segment after another, and calls ManagerImpl.markDrawRequestFinish when done. Each success moves
 * startTime past the finished segment and calls requestNext. requestNext builds the next range,
 * capped at the duration, or marks loading finished. setParams resets the manager and clears the
 * cancel flag. requestDraw2 relies on the duration and segment length from setDrawSuggestInfo2;
 * with none set, a segmented load finds a duration of 0 and finishes at once.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.request.replay.ReplayDrawRequest;
import com.bokecc.sdk.mobile.live.replay.draw.ManagerImpl;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;

import java.util.Map;

/**
 * 回放画笔请求：分段数不大于1时一次加载完整时长的画笔，否则按时间段依次加载。
 */
public class ReplayDrawHandler implements ReplayDrawer {
    private static final String TAG = "ReplayDrawHandler";

    private boolean requestOnce = false;                // 分段数不大于1时，只加载一次数据
    private Map<String, Object> params;
    private int videoDuration;                          // 视频播放时长
    private int interval;                               // 每段加载的时长
    private int startTime = 0;
    private int endTime = 0;
    private int retryCount;                             // 失败重试次数
    private volatile boolean cancelled = false;         // 表示当前请求已经取消

    /**
     * 请求画笔数据，按需一次性或分段加载
     */
    @Override
    public void requestDraw2() {
        ELog.i(TAG, "requestDraw isRequestOnce");
        if (params == null) {
            ELog.e(TAG, "requestDraw():params is null, not request drawInfo");
            return;
        }

        ELog.i(TAG, "requestDraw isRequestOnce:" + requestOnce);
        // Counters restart at 0 so a second call reloads from the beginning.
        retryCount = 0;
        startTime = 0;
        if (requestOnce) {
            // The single request bypasses requestNext, so its range is 0 to the full duration and
            // the cancel flag is not checked before it is sent.
            requestRange(params, 0, videoDuration);
        } else {
            requestNext();
        }
    }

    /**
     * 请求下一段画笔数据，全部加载完成后通知管理器
     */
    private void requestNext() {
        // Retries are counted per segment, so each new range gets a fresh budget of three retries.
        retryCount = 0;
        if (startTime < videoDuration) { // 如果当前加载时间小于视频总时长，则开始下一次加载
            // Example: duration 100 and length 25 give 0–25, 26–51, 52–77 and 78–100; then
            // startTime 101 reaches the finished branch.
            endTime = startTime + interval;
            if (endTime > videoDuration) {
                endTime = videoDuration;     // 当结束时间大于回放时长时，结束时间等于回放时间
            }
            ELog.i(TAG, "analyseRequest:" + startTime + "~~" + endTime
                    + " videoDuration：" + videoDuration);
            if (cancelled) {
                return;
            }
            requestRange(params, startTime, endTime);
        } else {
            if (cancelled) {
                return;
            }
            ManagerImpl.getInstance().markDrawRequestFinish();
        }
    }

    /**
     * 请求指定时间段的画笔数据，失败时最多重试3次
     */
    private void requestRange(final Map<String, Object> params,
                             final int start, final int end) {
        new ReplayDrawRequest(params, start, end,
                new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // A false result, or a cancel, ends the chain here without marking the
                        // request finished.
                        if (result && !cancelled) {
                            if (requestOnce) { // 一次请求，不进行下一次请求
                                startTime = videoDuration;
                            } else {
                                startTime = endTime + 1;
                            }
                            requestNext();
                        }
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        // The counter starts at 0, so failures 1 to 3 retry the same range and the
                        // fourth gives up: four attempts in all.
                        if (retryCount < 3) {
                            retryCount++;
                            ELog.e(TAG, "request dp pageInfo failed, try again. reTryTime:" + retryCount);
                            requestRange(params, start, end);
                        } else {
                            ELog.e(TAG, "request replay main info data error");
                            if (requestOnce) { // 一次请求，不进行下一次请求
                                ManagerImpl.getInstance().markDrawRequestFinish();
                            } else {
                                // In segmented mode a range that keeps failing is skipped by
                                // handling it as a success, so later segments still load.
                                onSuccess(true);
                            }
                        }
                    }
                });
    }

    /**
     *
     * @param videoDuration     整个视频时长
     * @param interval          分时加载时长个数（即分几次加载）
     */
    @Override
    public void setDrawSuggestInfo2(int videoDuration, int interval) {
        this.videoDuration = videoDuration;
        // The interval argument is a segment count and is turned into a segment length here.
        // Example: duration 100 with 4 segments gives a length of 25.
        this.requestOnce = interval <= 1; // 分段数不大于1时，只加载一次数据
        if (!requestOnce) {
            this.interval = videoDuration / interval;
        }
        ELog.d(TAG, "setDrawSuggestInfo():videoDuration=" + videoDuration + " interval=" + this.interval +
                " isRequestOnce=" + requestOnce);
    }

    @Override
    public void setParams(Map<String, Object> params) {
        this.params = params;
        this.retryCount = 0;
        this.cancelled = false;
        ManagerImpl.getInstance().reset();
        ManagerImpl.getInstance().setRequestParams(params);
    }

    @Override
    public void showDocDraw(RoomPlayCallback docView, long playTime, ReplayPageChange currentPageChange, String nextEncryptDocId) {
        if (docView == null) {
            ELog.e(TAG, "showDocDraw docView is null");
            return;
        }
        if (currentPageChange != null) {
            ManagerImpl.getInstance().showDocDraw(docView, currentPageChange.getEncryptDocId(), nextEncryptDocId,
                    playTime, currentPageChange.getPageNum());
        }
    }

    public void release() {

    }

    @Override
    public void cancel() {
        // With the duration at 0, a later requestNext falls into the finished branch, where the
        // cancel check returns. A segmented requestDraw2 loads nothing until setDrawSuggestInfo2
        // runs again.
        videoDuration = 0; // 重置视频播放时长
        this.cancelled = true;
    }
}
