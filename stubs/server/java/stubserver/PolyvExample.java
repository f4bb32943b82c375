package stubserver;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.live.chat.PolyvChatManager;
import com.easefun.polyvsdk.live.chat.PolyvLiveTextureView;
import com.easefun.polyvsdk.live.chat.ppt.api.PolyvLivePPTContent;
import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLivePPTContentEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLivePPTContentListener;
import com.easefun.polyvsdk.live.video.IPolyvLiveVideoView;
import com.easefun.polyvsdk.live.video.PolyvLiveMediaController;
import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's Polyv example: a host screen with the PPT view and the live video view, fed the
 * slice messages a chat room pushes, plus the session's earlier PPT events fetched from the
 * stand-in; writes the drawn slide to target/polyv-slide.png. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PolyvExample {

    @Test
    public void pptLive() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BitmapTextureView ppt = new BitmapTextureView(activity);
        PolyvLiveVideoView video = new PolyvLiveVideoView(activity);
        FrameLayout root = screen(activity, ppt, video);
        activity.setContentView(root);

        PolyvChatManager chat = new PolyvChatManager();
        ppt.setPPTViewDefaultIndex(0, -1);
        ppt.setVideoViewSwapToLayoutIndex(new int[]{0}, -1);
        ppt.setLoadErrorListener((error, code) -> System.out.println("ppt error " + code + " " + error));
        ppt.initParams(chat, video);
        video.setPPTLiveDrawView(ppt, false);
        video.setMediaController(new PlayController(activity));
        chat.pptLogin("100001", "viewer-1", "pw100001");
        ppt.setFirstLive();
        ppt.surfaceReady();
        ppt.resume();
        video.setPPTLivePlay("100001", "pw100001");

        // What the chat room pushes: the document's first page, a page switch, a stroke.
        chat.receiveMessage("{\"EVENT\":\"onSliceID\",\"data\":{\"autoId\":501,\"pageId\":0,\"isShareOpen\":0,\"sessionId\":\"s100001a\"}}");
        AppRun.await(() -> ppt.pixel(0.1f, 0.1f) == 0xFFC62828, 10000);
        chat.receiveMessage("{\"EVENT\":\"onSliceControl\",\"roomId\":\"100001\",\"data\":{\"autoId\":501,\"pageId\":1,\"type\":\"switchpage\"}}");
        AppRun.await(() -> ppt.pixel(0.1f, 0.1f) == 0xFF2E7D32, 10000);
        chat.receiveMessage("{\"EVENT\":\"onSliceDraw\",\"roomId\":\"100001\",\"data\":{\"autoId\":501,\"pageId\":1,\"clientWidth\":320,\"clientHeight\":180,"
                + "\"color\":\"#FFFFFF\",\"size\":6,\"points\":[{\"x\":40,\"y\":40},{\"x\":160,\"y\":90},{\"x\":280,\"y\":40}]}}");
        AppRun.await(() -> ppt.pixel(0.5f, 0.5f) == 0xFFFFFFFF, 5000);

        // The session's earlier PPT events, as a host shows them after joining late.
        PolyvLivePPTContentEntity[][] history = new PolyvLivePPTContentEntity[1][];
        new PolyvLivePPTContent().getPPTContent("s100001a", "100001", new PolyvLivePPTContentListener() {
            @Override
            public void success(List<PolyvLivePPTContentEntity> entities) {
                history[0] = entities.toArray(new PolyvLivePPTContentEntity[0]);
            }

            @Override
            public void fail(String msg, int code) {
                System.out.println("pptContent " + code + " " + msg);
            }
        });
        AppRun.await(() -> history[0] != null && video.isPlaying(), 10000);
        for (PolyvLivePPTContentEntity record : history[0]) {
            System.out.println("earlier event " + record.onSliceParent.getEVENT() + " at " + record.time);
        }
        System.out.println("video playing: " + video.isPlaying() + ", chat online: " + PolyvApi.online("100001").keySet());
        File file = new File("target", "polyv-slide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ppt.surface.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== slide written to " + file.getAbsolutePath());
    }

    /** The PPT view fills the main area; the video view sits in a small window below it. */
    public static FrameLayout screen(Activity activity, View ppt, View video) {
        FrameLayout root = new FrameLayout(activity);
        FrameLayout main = new FrameLayout(activity);
        main.addView(ppt);
        root.addView(main, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 540));
        FrameLayout small = new FrameLayout(activity);
        small.addView(video);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(320, 180);
        params.topMargin = 600;
        root.addView(small, params);
        return root;
    }

    /**
     * The PPT view on a bitmap: Robolectric has no compositor for a TextureView's surface, so the
     * host gives it one it can look at, and reports the surface as available.
     */
    public static class BitmapTextureView extends PolyvLiveTextureView {
        public Bitmap surface;

        public BitmapTextureView(Context context) {
            super(context);
        }

        public void surfaceReady() {
            // Unlike Android, which hands onSurfaceTextureAvailable the view's real
            // SurfaceTexture, this passes null and the view's current size.
            onSurfaceTextureAvailable(null, getWidth(), getHeight());
        }

        @Override
        public Canvas lockCanvas() {
            // Android's TextureView.lockCanvas gives null while no surface is available. This one
            // always returns a canvas on the bitmap, and makes a new bitmap of at least 1×1
            // whenever the view's size changes, so earlier drawing is lost on a resize.
            if (surface == null || surface.getWidth() != getWidth() || surface.getHeight() != getHeight()) {
                surface = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            }
            return new Canvas(surface);
        }

        /**
         * Android posts the canvas to the surface here. Drawing already lands in the bitmap, so
         * there is nothing to post.
         */
        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        /** The colour at a point given as fractions of the width and height; 0 before any draw. */
        public int pixel(float x, float y) {
            return surface == null ? 0 : surface.getPixel((int) (x * (surface.getWidth() - 1)), (int) (y * (surface.getHeight() - 1)));
        }
    }

    /** A host's play/pause bar for the live video view. */
    public static class PlayController extends PolyvLiveMediaController {
        public IPolyvLiveVideoView player;
        private final TextView button;

        public PlayController(Context context) {
            super(context);
            button = new TextView(context);
            button.setText("暂停");
            button.setOnClickListener(v -> {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                button.setText(player.isPlaying() ? "暂停" : "播放");
            });
            addView(button);
            setVisibility(GONE);
        }

        @Override
        public void show() {
            setVisibility(VISIBLE);
        }

        @Override
        public void show(int timeout) {
            show();
        }

        @Override
        public void hide() {
            setVisibility(GONE);
        }

        @Override
        public boolean isShowing() {
            return getVisibility() == VISIBLE;
        }

        @Override
        public void setAnchorView(View view) {
        }

        @Override
        public void destroy() {
            player = null;
        }

        @Override
        public void release() {
            hide();
        }

        @Override
        public void setMediaPlayer(IPolyvLiveVideoView player) {
            this.player = player;
        }
    }
}
