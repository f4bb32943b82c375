package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import stubserver.AppRun;

/**
 * Enters a room of the CC stand-in as the live course screen does (CC account as user id, the
 * lesson's url as room id, its token as viewer token) and waits for the outcome.
 */
public final class LiveRoom implements DWLiveLoginListener {

    public Viewer viewer;
    public DWLiveException error;

    /**
     * Returns once login succeeds or is refused. After a 10 s timeout both fields are still null.
     */
    public static LiveRoom login(String roomId, String viewerName, String token) {
        LoginInfo info = new LoginInfo();
        info.setUserId("CC_APP_1");
        info.setRoomId(roomId);
        info.setViewerName(viewerName);
        info.setViewerToken(token);
        final LiveRoom room = new LiveRoom();
        DWLive.getInstance().startLogin(info, room);
        AppRun.await(() -> room.viewer != null || room.error != null, 10000);
        return room;
    }

    @Override
    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
        // Called on success; refusal goes to onException instead.
        this.viewer = viewer;
    }

    @Override
    public void onException(DWLiveException e) {
        error = e;
    }
}
