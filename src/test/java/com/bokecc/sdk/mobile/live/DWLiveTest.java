package com.bokecc.sdk.mobile.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DWLiveTest {

    @Test
    public void loginEntersTheRoomAsTheViewer() {
        StubServer.start();
        LiveRoom room = LiveRoom.login("CC_ROOM_1", "138****5678", "live-token-1");
        assertNull(room.error);
        assertEquals("138****5678", room.viewer.getName());
        assertEquals("公务员申论直播课", DWLive.getInstance().getRoomInfo().getName());
    }

    @Test
    public void refusedLoginReachesOnException() {
        StubServer.start();
        LiveRoom room = LiveRoom.login("CC_ROOM_1", "学员", "wrong-token");
        assertNull(room.viewer);
        assertNotNull(room.error);
        assertEquals("观看密码错误", room.error.getMessage());
    }
}
