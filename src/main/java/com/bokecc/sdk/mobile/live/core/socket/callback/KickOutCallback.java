package com.bokecc.sdk.mobile.live.core.socket.callback;

/**
 * The SDK's own reaction to the viewer being put out of the room.
 */
public interface KickOutCallback {

    /**
     * DWLive stops the heartbeat, the socket and the player here.
     */
    void onKickOut();
}
