/*
 * Checks that the live SDK leaves its traces in the files under LogConfig.logPath and in the
 * host's "join" events. One test logs in to the same room twice, with a good and a bad token, and
 * expects the join count to rise by exactly two and sdklog to hold a version line and the refusal
 * text. The other test hands a throwable to CrashHandler and expects crashlog to contain it and
 * the default uncaught handler to receive the same instance.
 */
package com.bokecc.sdk.mobile.live.util.report;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bokecc.common.crash.CrashHandler;
import com.bokecc.common.log.LogConfig;
import com.bokecc.sdk.mobile.live.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.AppRun;
import stubserver.CcLiveApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveStatsTest {

    private static String read(String name) throws Exception {
        // Returns an empty string when the file does not exist, so a log that was never written
        // fails the contains checks instead of throwing.
        File file = new File(LogConfig.logPath, name);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void joinAndRefusalReachTheLogHostAndTheSdkLogFile() throws Exception {
        StubServer.start();
        // The count is taken before the logins, so the await compares with that baseline rather
        // than with zero; for example 4 before means 6 is expected.
        int joins = CcLiveApi.events("join");
        LiveRoom.login("CC_ROOM_1", "学员统计", "live-token-1");
        LiveRoom.login("CC_ROOM_1", "学员统计", "bad-token");
        assertTrue(AppRun.await(() -> CcLiveApi.events("join") == joins + 2, 10000));
        String log = read("sdklog");
        assertTrue(log.contains("version:"));
        assertTrue(log.contains("[DWLive] login CC_ROOM_1 refused: 2 观看密码错误"));
    }

    @Test
    public void crashIsWrittenToTheCrashLogAndHandedOn() throws Exception {
        StubServer.start();
        Throwable[] handedOn = new Throwable[1];
        // The previous default handler is saved so that finally can restore it even when an
        // assertion throws. The lambda installed in its place captures whatever CrashHandler
        // passes on.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        try {
            IllegalStateException crash = new IllegalStateException("live room crashed");
            new CrashHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn[0]);
            assertTrue(read("crashlog").contains("java.lang.IllegalStateException: live room crashed"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
