package com.bokecc.sdk.mobile.live.core.socket.callback;

/**
 * The room's setting for talking with the teacher: allowed or not, and whether a third party
 * (1: agora) carries it.
 */
public interface RoomSettingCallback {

    /**
     * DWLive only logs this setting.
     */
    void onSpeakInteractionSetting(boolean allow, int thirdParty);
}
