package com.bokecc.sdk.mobile.live;

/**
 * Whether document events come from a live room or a replay.
 */
public enum DWPlayScene {
    /**
     * DWLive always passes LIVE to the document view.
     */
    LIVE, REPLAY
}
