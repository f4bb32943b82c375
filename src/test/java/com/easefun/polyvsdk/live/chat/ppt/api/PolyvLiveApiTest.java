/*
 * Calls the PPT HTTP helpers PolyvLiveOneJson, PolyvLiveMessage and PolyvLivePPTContent, turning
 * each listener callback into a CompletableFuture that the test thread blocks on. The oneJson and
 * liveType wrappers complete normally on failure too, so a failed call appears as a compared value
 * such as "fail 1003". A listener that is never called surfaces as a TimeoutException after ten
 * seconds.
 */
package com.easefun.polyvsdk.live.chat.ppt.api;

import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceDraw;
import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveMessageEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveOneJsonEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLivePPTContentEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLiveMessageListener;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLiveOneJsonListener;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLivePPTContentListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PolyvLiveApiTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    /** The listener's result: the entity on success, "fail <code>" on failure. */
    private static <T> T await(CompletableFuture<T> result) throws Exception {
        // get waits at most 10 seconds. A future that never completes throws TimeoutException, and
        // an exceptional completion throws ExecutionException.
        return result.get(10, TimeUnit.SECONDS);
    }

    private static CompletableFuture<Object> oneJson(long autoId) {
        // The future is typed Object so it can hold either the entity or the failure string.
        CompletableFuture<Object> result = new CompletableFuture<>();
        new PolyvLiveOneJson().getPPTPictures(autoId, new PolyvLiveOneJsonListener() {
            @Override
            public void success(PolyvLiveOneJsonEntity entity) {
                result.complete(entity);
            }

            @Override
            public void fail(String msg, int code) {
                // The message is dropped here, so only the code is compared.
                result.complete("fail " + code);
            }
        });
        return result;
    }

    private static CompletableFuture<Object> liveType(String channelId) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        new PolyvLiveMessage().getLiveType(channelId, new PolyvLiveMessageListener() {
            @Override
            public void success(boolean isPPTLive, PolyvLiveMessageEntity entity) {
                // This gives strings such as "false 直播答疑" for channel 100002.
                result.complete(isPPTLive + " " + entity.result.name);
            }

            @Override
            public void fail(String msg, int code) {
                result.complete("fail " + code + " " + msg);
            }
        });
        return result;
    }

    @Test
    public void oneJsonReturnsTheDocumentPages() throws Exception {
        // Document 501 must have three image URLs, the third ending in /polyv/slide3.png, and
        // autoId 999 must fail with code 1003.
        PolyvLiveOneJsonEntity entity = (PolyvLiveOneJsonEntity) await(oneJson(501));
        assertEquals(501, entity.autoId);
        assertEquals("第一讲.pptx", entity.fileName);
        assertEquals(3, entity.images.imageUrls.size());
        assertTrue(entity.images.imageUrls.get(2).endsWith("/polyv/slide3.png"));
        assertEquals("fail 1003", await(oneJson(999)));
    }

    @Test
    public void aQueuedRequestRunsAfterTheOneBeforeIt() throws Exception {
        // Both requests go through one instance, and the second is issued before the first has
        // answered. Each future must still receive its own document, 501 and 502.
        PolyvLiveOneJson api = new PolyvLiveOneJson();
        CompletableFuture<Long> first = new CompletableFuture<>(), second = new CompletableFuture<>();
        // The loop tells the futures apart by identity: result == first asks for 501, otherwise
        // 502. The raw array of generic futures compiles with an unchecked warning.
        for (CompletableFuture<Long> result : new CompletableFuture[]{first, second}) {
            api.getPPTPictures(result == first ? 501 : 502, new PolyvLiveOneJsonListener() {
                @Override
                public void success(PolyvLiveOneJsonEntity entity) {
                    result.complete(entity.autoId);
                }

                @Override
                public void fail(String msg, int code) {
                    // The failure code is negated, so a failed fetch completes with a value such
                    // as -1003 and fails the 501/502 asserts with the code visible.
                    result.complete((long) -code);
                }
            });
        }
        assertEquals(501L, (long) await(first));
        assertEquals(502L, (long) await(second));
    }

    @Test
    public void liveTypeIsAskedWithTheChannelSign() throws Exception {
        // The success string is isPPTLive followed by the channel name. Channel 100001 is PPT,
        // 100002 is not, and 999 fails with code 3004 and the message "channel not found".
        assertEquals("true 财务报表分析（PPT直播）", await(liveType("100001")));
        assertEquals("false 直播答疑", await(liveType("100002")));
        assertEquals("fail 3004 channel not found", await(liveType("999")));
    }

    @Test
    public void pptContentReturnsTheSessionsEarlierEvents() throws Exception {
        CompletableFuture<List<PolyvLivePPTContentEntity>> result = new CompletableFuture<>();
        PolyvLivePPTContentListener listener = new PolyvLivePPTContentListener() {
            @Override
            public void success(List<PolyvLivePPTContentEntity> entities) {
                result.complete(entities);
            }

            @Override
            public void fail(String msg, int code) {
                // Failure completes exceptionally here, so await throws ExecutionException instead
                // of returning a list.
                result.completeExceptionally(new AssertionError(code + " " + msg));
            }
        };
        new PolyvLivePPTContent().getPPTContent("s100001a", "100001", listener);
        List<PolyvLivePPTContentEntity> events = await(result);
        // Session s100001a is expected to return three earlier events. The first is onSliceStart,
        // and the third must be a PolyvLiveOnSliceDraw, since the cast throws otherwise, with
        // three points.
        assertEquals(3, events.size());
        assertEquals("onSliceStart", events.get(0).onSliceParent.getEVENT());
        assertEquals(3, ((PolyvLiveOnSliceDraw) events.get(2).onSliceParent).data.points.size());
        assertEquals("s100001a", events.get(1).sessionid);
    }
}
