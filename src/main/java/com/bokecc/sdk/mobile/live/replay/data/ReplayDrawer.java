/*
 * Contract shared by both drawing loaders: set parameters and duration first, then call
 * requestDraw2 to load, showDocDraw to render and cancel to stop.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;

import java.util.Map;

public interface ReplayDrawer {
    String DRAW_RANGE_URL = "https://view.replay-cloud.example/api/view/replay/v2/draw/range";
    String DRAW_SNAPSHOT_URL = "https://view.replay-cloud.example/api/view/replay/v2/draw/snapshot";

    void requestDraw2();
    /**
     * interval is a segment count, turned into a length by dividing the duration.
     */
    void setDrawSuggestInfo2(int videoDuration, int interval);
    void setParams(Map<String, Object> params);
    void showDocDraw(RoomPlayCallback docView, long playTime, ReplayPageChange currentPageChange, String nextEncryptDocId);
    void cancel();
}
