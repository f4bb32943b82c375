package com.bokecc.dwlivedemo.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bokecc.sdk.mobile.live.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.AppRun;
import stubserver.CcLiveApi;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {

    static Activity open(String viewerName) {
        StubServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoom.login("CC_ROOM_1", viewerName, "live-token-1");
        host.startActivity(new Intent(host, LivePlayActivity.class).putExtra("isVideoMain", false));
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LivePlayActivity.class, started).setup().get();
    }

    static boolean shows(Activity activity, String text) {
        return AppRun.await(() -> {
            for (String t : AppRun.texts(activity.getWindow().getDecorView())) {
                if (t.contains(text)) {
                    return true;
                }
            }
            return false;
        }, 10000);
    }

    @Test
    public void liveScreenPlaysAndShowsHistoryAndRoomEvents() {
        Activity activity = open("学员丙");
        assertTrue(shows(activity, "直播中"));
        assertTrue(shows(activity, "公告: 欢迎来到直播间"));
        assertTrue(shows(activity, "学员甲: 老师好"));
        assertTrue(shows(activity, "答 王老师: 先看给定资料"));
        assertTrue(shows(activity, "申论讲义.pdf 第3/12页"));
        assertTrue(shows(activity, "在线人数: 1  老师: 王老师 李助教"));
        System.out.println(AppRun.texts(activity.getWindow().getDecorView()));
    }
}
