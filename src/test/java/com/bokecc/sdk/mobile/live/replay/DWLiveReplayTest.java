/*
 * Logs into a replay through DWLiveReplay with a fixed CC user id and viewer name. On a successful
 * login it starts ReplayPlayActivity from a plain host activity, the same way the real screen
 * does. The other replay tests reuse its open and shows helpers. Its own tests check the opened
 * screen's record id, title and playing state, and that a wrong token yields the refusal message
 * and no screen.
 */
package com.bokecc.sdk.mobile.live.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bokecc.dwlivedemo.activity.ReplayPlayActivity;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppRun;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DWLiveReplayTest {

    /**
     * Enters the replay REC_1 (or the one given) as the live course screen's lesson list does (CC account as user id,
     * the lesson's url as room id, its liveCode as record id, its token as viewer token); on login
     * opens the replay screen with "recordId" as that screen does. Null when the login is refused.
     */
    public static ActivityController<ReplayPlayActivity> open(String token, DWLiveException[] error) {
        return open("CC_ROOM_1", "REC_1", token, error);
    }

    /**
     * Calls StubServer.start before each login, so every caller gets it without its own setup.
     */
    public static ActivityController<ReplayPlayActivity> open(String roomId, String recordId, String token, DWLiveException[] error) {
        StubServer.start();
        // A bare Activity set up by Robolectric serves as the launcher; its shadow records the
        // started intent instead of running it.
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final ReplayLoginInfo info = new ReplayLoginInfo();
        info.setUserId("CC_APP_1");
        info.setRoomId(roomId);
        info.setRecordId(recordId);
        info.setViewerName("138****5678");
        info.setViewerToken(token);
        DWLiveReplay.getInstance().startLogin(info, new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                // isVideoMain false and the record id are the two extras the replay screen
                // receives.
                host.startActivity(new Intent(host, ReplayPlayActivity.class).putExtra("isVideoMain", false)
                        .putExtra("recordId", info.getRecordId()));
            }

            @Override
            public void onException(DWLiveException e) {
                // Kept in the caller's one-element array, because the anonymous listener cannot
                // assign a local variable.
                error[0] = e;
            }
        });
        // peek leaves the intent queued for getNextStartedActivity. If neither an intent nor an
        // error arrives within 10000 ms, started is null and so is the result.
        AppRun.await(() -> shadowOf(host).peekNextStartedActivity() != null || error[0] != null, 10000);
        Intent started = shadowOf(host).getNextStartedActivity();
        // setup takes the activity through create, start and resume with the captured intent.
        return started == null ? null : Robolectric.buildActivity(ReplayPlayActivity.class, started).setup();
    }

    public static boolean shows(Activity activity, String text) {
        // Joins all texts under the decor view and looks for text as a substring, for up to 10000
        // ms.
        return AppRun.await(() -> AppRun.texts(activity.getWindow().getDecorView()).toString().contains(text), 10000);
    }

    @Test
    public void loginOpensTheReplayScreenWhichPlaysTheVideoTheRuleLeadsTo() {
        ActivityController<ReplayPlayActivity> screen = open("live-token-1", new DWLiveException[1]);
        assertEquals("REC_1", screen.get().getIntent().getStringExtra("recordId"));
        assertEquals(true, shows(screen.get(), "公务员申论直播课"));
        assertEquals(true, shows(screen.get(), "回放中"));
        screen.destroy();
    }

    @Test
    public void refusedLoginReachesOnException() {
        DWLiveException[] error = new DWLiveException[1];
        // A refused login starts no activity, so open returns null and error[0] carries the
        // message 观看密码错误.
        assertEquals(null, open("wrong-token", error));
        assertNotNull(error[0]);
        assertEquals("观看密码错误", error[0].getMessage());
    }
}
