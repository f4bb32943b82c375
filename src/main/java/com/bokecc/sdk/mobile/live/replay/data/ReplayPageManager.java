/*
 * Keeps a replay's page info and its time-ordered page change and page animation events, and
 * applies them to the document view as playback seeks. requestMainInfo, or setDrawInfoList for a
 * local record, fills the full event list. clearDrawInfo copies that list into a working list that
 * seek consumes from the front. A seek therefore applies only events not yet consumed, and seeking
 * backwards needs clearDrawInfo first. seek shows the latest page change at or before the time
 * immediately and posts the latest animation to the main-thread handler.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;
import com.bokecc.sdk.mobile.live.event.ErrorEvent;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.net.api.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.request.replay.ReplayInfoRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 回放文档数据管理器，负责请求页面信息并按播放时间分发翻页和动画数据。
 */
public class ReplayPageManager {

    private static final String TAG = "k";
    private boolean autoPlay = false;

    private int retryCount;

    private ArrayList<ReplayPageInfo> pageInfoList = new ArrayList<>();

    private ArrayList<ReplayDrawInterface> drawInfoList = new ArrayList<>();
    /**
     * Working copy of drawInfoList from which seek removes applied events; it is null until
     * clearDrawInfo first runs, and while null seek does nothing.
     */
    private ArrayList<ReplayDrawInterface> drawList;
    private ReplayDrawInterface currentDraw = null;

    private DWLiveReplayListener listener;
    private RoomPlayCallback docView;
    /**
     * Bound to the main looper, so posted animations run on the main thread;
     * removeCallbacksAndMessages(null) drops any still pending.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 清空文档及画笔信息
     */
    public void clearDrawInfo() {
        if (docView != null) {
            docView.onClearDrawInfo();
        }

        // A separate list, so the removals in seek never touch drawInfoList and a later clear can
        // rebuild from it.
        drawList = new ArrayList<>(drawInfoList);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public ReplayDrawInterface getCurrentDraw() {
        return currentDraw;
    }


    public void setDocView(RoomPlayCallback docView) {
        this.docView = docView;
        this.retryCount = 0;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void requestMainInfo(final String userId, final String roomId, final String recordId, final String liveId,
                                final DWLiveReplayListener listener) {
        this.listener = listener;

        ELog.i(TAG, "requestMainInfo start");
        // 回放中 http 请求
        new ReplayInfoRequest(
                userId, roomId, liveId, recordId,
                new RequestCallback<ReplayInfo>() {

                    @Override
                    public void onSuccess(ReplayInfo object) {
                        retryCount = 0;
                        if (ReplayPageManager.this.listener != null) {
                            ReplayPageManager.this.listener.onBroadCastMessage(object.getBroadcastMessage());
                        }
                        // The old lists are emptied in place before the fields take the new ones
                        // from the response.
                        pageInfoList.clear();
                        drawInfoList.clear();
                        pageInfoList = object.getPageInfoList();
                        drawInfoList = object.getDrawList();
                        ELog.i(TAG, "requestMainInfo parse page info json  is success.");
                        // 重置后，需要创建一个新对象地址
                        clearDrawInfo();
                        if (autoPlay) {
                            // With autoPlay, events stamped at time 0 or earlier are applied right
                            // after loading.
                            seek(0);
                        }
                        if (ReplayPageManager.this.listener != null) {
                            ReplayPageManager.this.listener.onPageInfoList(object.getPageInfoList());
                        }
                    }

                    // Only code 4 is retried, at most three times with the same arguments;
                    // retryCount is reset on success and in setDocView. Any other failure, or a
                    // fourth one, posts an ErrorEvent with code 2.
                    @Override
                    public void onFailure(int code, String errMsg) {
                        //请求回放主数据失败
                        if (code == 4 && retryCount < 3) {
                            retryCount++;
                            ELog.e(TAG, "request dp pageInfo failed, try again. reTryTime:" + retryCount);
                            requestMainInfo(userId, roomId, recordId, liveId, listener);
                        } else {
                            ELog.e(TAG, "request replay main info data error:" + errMsg + "(" + code + ")");
                            ErrorEvent event = new ErrorEvent(2, "get page info failed");
                            CCEventBus.getDefault().post(event);
                        }
                    }
                });
    }

    /** Takes the page changes of a record read from local files, as requestMainInfo takes the server's. */
    public void setDrawInfoList(ArrayList<ReplayDrawInterface> drawInfoList) {
        this.drawInfoList = drawInfoList;
        clearDrawInfo();
    }

    public void seek(long time) {
        if (docView == null || drawList == null) {
            ELog.e(TAG, "showDocDraw docInnerListener is null ");
            return;
        }
        // Drops an animation still pending from the previous seek.
        handler.removeCallbacksAndMessages(null);

        // 绘制pagechange 参数
        ReplayPageChange currentPageChange = null;
        // 绘制pageanimation 参数
        ReplayPageAnimation currentPageAnimation = null;

        Iterator<ReplayDrawInterface> iterator = drawList.iterator();

        while (iterator.hasNext()) {
            ReplayDrawInterface pageInterface = iterator.next();
            // Relies on the list being sorted by time. Example: a change at 0, an animation at 5
            // and a change at 12. seek(10) removes the first two and keeps change 0 and animation
            // 5; seek(15) then removes change 12 with no animation.
            if (pageInterface.getTime() > time) {
                break;
            }
            if (pageInterface instanceof ReplayPageAnimation) {
                currentPageAnimation = (ReplayPageAnimation) pageInterface;
            } else if (pageInterface instanceof ReplayPageChange) {
                currentPageChange = (ReplayPageChange) pageInterface;
            }
            iterator.remove();
        }

        if (currentPageChange != null) {
            currentDraw = currentPageChange;
            // The text form is handed to the view and also parsed as JSON for width and height,
            // which default to 0 when absent; a parse error is only logged.
            final String data = currentPageChange.toString();
            if (docView != null) {
                docView.onChangePage(DWPlayScene.REPLAY, data);
            }
            try {
                if (listener != null) {
                    JSONObject jsonObject = new JSONObject(data);
                    listener.onPageChange(currentPageChange.getEncryptDocId(), currentPageChange.getDocName(),
                            jsonObject.has("width") ? jsonObject.getInt("width") : 0, jsonObject.has("height") ? jsonObject.getInt("height") : 0,
                            currentPageChange.getPageNum(), currentPageChange.getDocTotalPage());

                }
            } catch (Exception e) {
                ELog.e(TAG, String.format("showDocDraw:%s", e.toString()));
            }
        }
        if (currentPageAnimation != null) {
            final ReplayPageAnimation animation = currentPageAnimation;
            if (currentPageChange != null) {
                // An animation is dropped when the shown page change is newer than it or is on a
                // different page.
                if (currentPageChange.getTime() > animation.getTime()) {
                    return;
                }
                if (currentPageChange.getPageNum() != animation.getPageNum()) {
                    return;
                }
            }
            // postDelayed takes milliseconds, so the animation trails a page change from this same
            // seek by 800 ms and otherwise runs on the next main-loop pass.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (docView != null) {
                        docView.onAnimationChange(DWPlayScene.REPLAY, animation.toString());
                    }
                }
            }, currentPageChange == null ? 0 : 800); // 有翻页时延迟显示动画
        }
    }

    /**
     * Empties every list and any pending animation but keeps docView and listener. Because
     * drawInfoList is emptied too, a later clearDrawInfo leaves nothing for seek until new data
     * arrives.
     */
    public void release() {
        if (drawInfoList != null) {
            drawInfoList.clear();
        }
        if (pageInfoList != null) {
            pageInfoList.clear();
        }

        if (drawList != null) {
            drawList.clear();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
