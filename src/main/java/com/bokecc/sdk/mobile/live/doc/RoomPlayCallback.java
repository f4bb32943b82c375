package com.bokecc.sdk.mobile.live.doc;

import com.bokecc.sdk.mobile.live.DWPlayScene;

/**
 * The document view: page changes, animations and drawings of a live room or replay, as JSON text.
 * Calls may come from the socket thread.
 */
public interface RoomPlayCallback {

    /**
     * For a history page the json is {"value": <last pageChange entry>}.
     */
    void onChangePage(DWPlayScene scene, String json);

    void onAnimationChange(DWPlayScene scene, String json);

    void onCacheAndDraw(DWPlayScene scene, String json);

    void onClearDrawInfo();
}
