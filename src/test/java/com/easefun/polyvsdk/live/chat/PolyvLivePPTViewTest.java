/*
 * Drives the PPT view inside a Robolectric activity that uses native graphics. Each test attaches
 * a view to a PolyvLiveVideoView and a PolyvChatManager through join, then feeds JSON slide events
 * through chat.receiveMessage. Results are read in four ways: pixel colours sampled from a
 * bitmap-backed TextureView, the parent containers the PPT view and the video swap between, user
 * presence per channel on PolyvApi, and load-error codes collected in errors. Waits use
 * AppRun.await with bounded timeouts, and tearDown destroys the last joined view.
 */
package com.easefun.polyvsdk.live.chat;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.View;

import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.AppRun;
import stubserver.PolyvApi;
import stubserver.PolyvExample;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PolyvLivePPTViewTest {
    /**
     * These are opaque ARGB ints, and pixel() results are compared with them exactly, so the FF
     * alpha byte must match as well.
     */
    private static final int RED = 0xFFC62828, GREEN = 0xFF2E7D32, BLUE = 0xFF1565C0, WHITE = 0xFFFFFFFF;

    private Activity activity;
    private PolyvLiveVideoView video;
    private PolyvChatManager chat;
    /**
     * A copy-on-write list lets await predicates iterate it while the load-error listener appends
     * to it.
     */
    private final List<Integer> errors = new CopyOnWriteArrayList<>();
    /**
     * Stays null until join runs, so tearDown skips destroy for a test that never joined a view.
     */
    private IPolyvLivePPTView shown;

    @Before
    public void setUp() {
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        video = new PolyvLiveVideoView(activity);
        chat = new PolyvChatManager();
    }

    /** Destroys the PPT view as its host screen does, so that no page load outlives the test's main looper. */
    @After
    public void tearDown() {
        if (shown != null) {
            shown.destroy();
        }
    }

    /** Joins the PPT view to the video view and the chat as a host screen does, and logs in. */
    private <T extends View & IPolyvLivePPTView> T join(T ppt, String userId) {
        activity.setContentView(PolyvExample.screen(activity, ppt, video));
        ppt.setPPTViewDefaultIndex(0, -1);
        ppt.setVideoViewSwapToLayoutIndex(new int[]{0}, -1);
        // Only the numeric code is kept; tests look for values such as 2003 and 2004.
        ppt.setLoadErrorListener((error, code) -> errors.add(code));
        ppt.initParams(chat, video);
        video.setPPTLiveDrawView(ppt, false);
        // Logging in does not connect at once. In logsInOnceTheSurfaceExistsAndSwitchesChannel the
        // chat is still unconnected when join returns, and presence appears only after the surface
        // callback.
        chat.pptLogin("100001", userId, "pw100001");
        ppt.setFirstLive();
        ppt.resume();
        shown = ppt;
        return ppt;
    }

    /** What the window does for a SurfaceView once it is laid out. */
    private static void surfaceCreated(PolyvLiveSurfaceView ppt) {
        // Robolectric creates no real surface, so this calls surfaceCreated on every registered
        // callback with the shadow's fake holder.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(ppt)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    private PolyvExample.BitmapTextureView textureView(String userId) {
        PolyvExample.BitmapTextureView ppt = join(new PolyvExample.BitmapTextureView(activity), userId);
        // Layout must give the view a non-zero width before surfaceReady, so the view has a size
        // to draw into. The await result is ignored, so a timeout still goes on.
        AppRun.await(() -> ppt.getWidth() > 0, 5000);
        ppt.surfaceReady();
        return ppt;
    }

    /**
     * For example, sliceStart(501, 0) yields an onSliceStart message for room 100001 and session
     * s100001a whose data is {"autoId":501,"pageId":0}.
     */
    private static String sliceStart(long autoId, int pageId) {
        return "{\"EVENT\":\"onSliceStart\",\"roomId\":100001,\"sessionId\":\"s100001a\",\"data\":{\"autoId\":" + autoId + ",\"pageId\":" + pageId + "}}";
    }

    /**
     * Unlike sliceStart, this message carries no roomId or sessionId; it only names the document,
     * the page and type switchpage.
     */
    private static String switchPage(long autoId, int pageId) {
        return "{\"EVENT\":\"onSliceControl\",\"data\":{\"autoId\":" + autoId + ",\"pageId\":" + pageId + ",\"type\":\"switchpage\"}}";
    }

    @Test
    public void drawsTheSlidePagesAndStrokes() throws Exception {
        PolyvExample.BitmapTextureView ppt = textureView("viewer-draw");
        chat.receiveMessage(sliceStart(501, 0));
        // Page 0 of document 501 is expected to be red at the top-left sample point, and page 2
        // blue.
        assertTrue(AppRun.await(() -> ppt.pixel(0.1f, 0.1f) == RED, 30000));
        chat.receiveMessage(switchPage(501, 2));
        assertTrue(AppRun.await(() -> ppt.pixel(0.1f, 0.1f) == BLUE, 30000));
        // The stroke is given in a 100x100 client space and runs from (0,50) to (100,50). Scaled
        // to the view, it crosses the centre sample (0.5,0.5), while the top-left sample must keep
        // the page's blue, so the stroke is drawn over the page rather than replacing it.
        chat.receiveMessage("{\"EVENT\":\"onSliceDraw\",\"data\":{\"autoId\":501,\"pageId\":2,\"clientWidth\":100,\"clientHeight\":100,"
                + "\"color\":\"#FFFFFF\",\"size\":4,\"points\":[{\"x\":0,\"y\":50},{\"x\":100,\"y\":50}]}}");
        assertTrue(AppRun.await(() -> ppt.pixel(0.5f, 0.5f) == WHITE, 5000));
        assertEquals(BLUE, ppt.pixel(0.1f, 0.1f));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void swapsWithTheVideoAsAFloatingWindowAndBack() throws Exception {
        PolyvLiveSurfaceView ppt = join(new PolyvLiveSurfaceView(activity), "viewer-swap");
        surfaceCreated(ppt);
        // The parents are captured before any swap: main holds the PPT view and small holds the
        // video.
        View main = (View) ppt.getParent(), small = (View) video.getParent();
        // isShareOpen 1 is expected to make the PPT view movable and exchange the parents, putting
        // the PPT view in small and the video in main as the play stage.
        chat.receiveMessage("{\"EVENT\":\"onSliceID\",\"data\":{\"autoId\":501,\"pageId\":0,\"isShareOpen\":1}}");
        assertTrue(AppRun.await(ppt::isPPTViewCanMove, 5000));
        assertSame(small, ppt.getParent());
        assertSame(main, video.getParent());
        assertTrue(video.isPlayStageMain());

        // The await results are ignored; the assertEquals after each one reports the actual
        // visibility if the wait timed out.
        ppt.hideView(IPolyvLivePPTView.VISIBILITY_VIEW_TYPE_PPTVIEW);
        AppRun.await(() -> small.getVisibility() == View.INVISIBLE, 2000);
        assertEquals(View.INVISIBLE, small.getVisibility());
        ppt.showView(IPolyvLivePPTView.VISIBILITY_VIEW_TYPE_ALL);
        AppRun.await(() -> small.getVisibility() == View.VISIBLE, 2000);
        assertEquals(View.VISIBLE, video.getVisibility());

        // A ScreenShare control with isShareOpen 0 reverses the swap and returns each view to its
        // first parent.
        chat.receiveMessage("{\"EVENT\":\"onSliceControl\",\"data\":{\"autoId\":501,\"pageId\":0,\"type\":\"ScreenShare\",\"isShareOpen\":0}}");
        assertTrue(AppRun.await(() -> !ppt.isPPTViewCanMove(), 5000));
        assertSame(main, ppt.getParent());
        assertSame(small, video.getParent());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void logsInOnceTheSurfaceExistsAndSwitchesChannel() {
        PolyvLiveSurfaceView ppt = join(new PolyvLiveSurfaceView(activity), "viewer-next");
        assertFalse(chat.isConnected());
        surfaceCreated(ppt);
        assertTrue(AppRun.await(() -> PolyvApi.online("100001").containsKey("viewer-next"), 5000));

        // After switching, the new user must appear on channel 100002, the chat must stay
        // connected, and the view must not be left in resumed status.
        ppt.setNextLive("100002", "viewer-next2", "");
        assertTrue(AppRun.await(() -> PolyvApi.online("100002").containsKey("viewer-next2"), 5000));
        assertTrue(chat.isConnected());
        assertFalse(ppt.isResumeStatus());
    }

    @Test
    public void reportsAPageThatFailsToLoad() throws Exception {
        PolyvExample.BitmapTextureView ppt = textureView("viewer-fail");
        chat.receiveMessage(sliceStart(502, 1));
        // Page 1 of document 502 is expected to fail with code 2004. The sample stays 0, which is
        // fully transparent, so nothing was drawn.
        assertTrue(AppRun.await(() -> errors.contains(2004), 20000));
        assertEquals(0, ppt.pixel(0.1f, 0.1f));
    }

    @Test
    public void aPageOutsideTheDocumentIsReportedAndFreesTheDrawing() throws Exception {
        PolyvExample.BitmapTextureView ppt = textureView("viewer-range");
        // Page 7 lies outside document 501 and reports 2003. The switch to page 1 that follows
        // must still draw green, so the range error does not block later pages.
        chat.receiveMessage(sliceStart(501, 7));
        assertTrue(AppRun.await(() -> errors.contains(2003), 10000));
        chat.receiveMessage(switchPage(501, 1));
        assertTrue(AppRun.await(() -> ppt.pixel(0.1f, 0.1f) == GREEN, 10000));
    }

    @Test
    public void aNewerDocumentIsDrawnThoughTheOlderFetchIsRunning() throws Exception {
        PolyvExample.BitmapTextureView ppt = textureView("viewer-newer");
        // The second slice start arrives before the first document has loaded. Blue must win, and
        // the plain one-second wait (await on a constant false) checks that the older fetch,
        // finishing late, does not paint over it.
        chat.receiveMessage(sliceStart(501, 0));
        chat.receiveMessage(sliceStart(502, 0));
        assertTrue(AppRun.await(() -> ppt.pixel(0.1f, 0.1f) == BLUE, 10000));
        AppRun.await(() -> false, 1000);
        assertEquals(BLUE, ppt.pixel(0.1f, 0.1f));
    }
}
