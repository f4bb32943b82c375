/*
 * Exercises PolyvLiveVideoView in a 360x640dp xhdpi activity, with an auxiliary view for adverts
 * and a plain View as the no-stream indicator. setUp registers every listener so that each appends
 * a short token to events. Tests compare the ordered list, so a missing, extra or reordered
 * callback fails them. Advert countdowns are driven by advancing the main looper's clock with
 * idleFor.
 */
package com.easefun.polyvsdk.live.video;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.live.video.auxiliary.PolyvLiveAuxiliaryVideoView;
import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.AppRun;
import stubserver.PolyvExample;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PolyvLiveVideoViewTest {

    private Activity activity;
    private PolyvLiveVideoView video;
    private PolyvLiveAuxiliaryVideoView auxiliary;
    private View noStream;
    /**
     * A copy-on-write list lets await predicates read it while listeners append.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        video = new PolyvLiveVideoView(activity);
        auxiliary = new PolyvLiveAuxiliaryVideoView(activity);
        noStream = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(video);
        root.addView(auxiliary);
        root.addView(noStream);
        activity.setContentView(root);
        video.setNoStreamIndicator(noStream);
        video.setOnPreparedListener(() -> events.add("prepared"));
        video.setOnVideoPlayListener(() -> events.add("play"));
        video.setOnVideoPauseListener(() -> events.add("pause"));
        video.setOnVideoPlayErrorListener(reason -> events.add("error " + reason.type));
        video.setOnAdvertisementCountDownListener(new PolyvLiveVideoViewListener.OnAdvertisementCountDownListener() {
            @Override
            public void onCountDown(int time) {
                events.add("count " + time);
            }

            @Override
            public void onEnd(PolyvLiveChannelVO.ADMatter lastADMatter) {
                events.add("end " + lastADMatter.advertDuration);
            }
        });
        video.setOnAdvertisementOutListener(new PolyvLiveVideoViewListener.OnAdvertisementOutListener() {
            @Override
            public void onClick(PolyvLiveChannelVO.ADMatter adMatter) {
                events.add("click");
            }

            @Override
            public void onOut(PolyvLiveChannelVO.ADMatter adMatter) {
                events.add("out");
            }
        });
        // Only isStart is recorded; isRight is not part of the token.
        video.setOnGestureRightUpListener((isStart, isRight) -> events.add("right up " + isStart));
        video.setAuxiliaryVideoView(auxiliary);
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are both now, and meta state is 0. Every call builds a fresh
        // MotionEvent for the same video view.
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void playsTheHeadAdvertThenTheLiveStream() {
        PolyvExample.PlayController controller = new PolyvExample.PlayController(activity);
        video.setMediaController(controller);
        assertSame(video, controller.player);

        video.setLivePlay("100001", "pw100001");
        // The head advert must start running in the auxiliary view before the live stream plays.
        assertTrue(AppRun.await(auxiliary::isRunning, 5000));
        // The loop runs at most ten rounds. Each round moves the main looper one second of virtual
        // time, which drives the countdown, then waits up to a second of real time for playback,
        // and it stops as soon as video.isPlaying() is true.
        for (int i = 0; i < 10 && !video.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppRun.await(video::isPlaying, 1000);
        }
        // The expected order is the countdown 3, 2, 1, 0, then the end report with advertDuration
        // 3, then out, then prepared and play for the live stream, with nothing in between.
        assertEquals(Arrays.asList("count 3", "count 2", "count 1", "count 0", "end 3", "out", "prepared", "play"), events);
        assertEquals(View.GONE, auxiliary.getVisibility());

        // The controller's first child toggles playback. Pausing must show the auxiliary view and
        // report pause; playing again must hide it. A click on the auxiliary view's second child
        // must report click.
        controller.getChildAt(0).performClick();
        assertEquals("pause", events.get(events.size() - 1));
        assertEquals(View.VISIBLE, auxiliary.getVisibility());
        auxiliary.getChildAt(1).performClick();
        AppRun.await(() -> events.contains("click"), 1000);
        controller.getChildAt(0).performClick();
        assertEquals("play", events.get(events.size() - 1));
        assertEquals(View.GONE, auxiliary.getVisibility());
        assertTrue(events.contains("click"));

        // At xhdpi, 360dp is 720px, so x=600 lies in the right part of the screen. The drag moves
        // up by 100px, and the last two events must be "right up true" then "right up false".
        touch(MotionEvent.ACTION_DOWN, 600, 400);
        touch(MotionEvent.ACTION_MOVE, 600, 300);
        touch(MotionEvent.ACTION_UP, 600, 300);
        assertEquals(Arrays.asList("right up true", "right up false"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void aChannelThatIsNotLiveOrRefusedReportsAPlayError() {
        // Channel 100002 with an empty password must report PLAY_FAILURE and show the no-stream
        // indicator.
        video.setLivePlay("100002", "");
        assertTrue(AppRun.await(() -> events.contains("error " + PolyvLivePlayErrorReason.PLAY_FAILURE), 10000));
        assertEquals(View.VISIBLE, noStream.getVisibility());

        // The list is cleared so that the second call's events are checked alone: a wrong password
        // must produce exactly one NOT_PERMITTED error and nothing else.
        events.clear();
        video.setLivePlay("100001", "wrong");
        assertTrue(AppRun.await(() -> events.contains("error " + PolyvLivePlayErrorReason.NOT_PERMITTED), 10000));
        assertEquals(Arrays.asList("error " + PolyvLivePlayErrorReason.NOT_PERMITTED), events);
    }
}
