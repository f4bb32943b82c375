/*
 * Drives HdDownloader against the stub server and watches it through a listener that counts FINISH
 * statuses and keeps the last exception and its URL. One test drops links until the downloader
 * gives up and pauses, then resumes it and compares the result with a fresh full download. The
 * other test checks that an error answer keeps the failing URL, and that reset followed by start
 * downloads the package again to the same size.
 */
package com.bokecc.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.AppRun;
import stubserver.CcFileApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HdDownloaderTest {

    private static final String PACKAGE = "https://cdn.csslcloud.net/replay-offline/REC_2.zip";

    /** Keeps what the downloader reports. */
    private static class Reports implements HdDownloadListener {
        /**
         * Atomic holders, so values set in the callbacks are seen by the lambdas that AppRun.await
         * polls.
         */
        final AtomicInteger finished = new AtomicInteger();
        final AtomicReference<HdHuodeException> error = new AtomicReference<>();
        final AtomicReference<String> errorUrl = new AtomicReference<>();

        @Override
        public void handleProcess(long done, long total, String url) {
        }

        @Override
        public void handleException(HdHuodeException exception, int status, String url) {
            errorUrl.set(url);
            error.set(exception);
        }

        @Override
        public void handleStatus(String url, int status) {
            if (status == HdDownloader.FINISH) {
                finished.incrementAndGet();
            }
        }

        @Override
        public void handleCancel(String url) {
        }
    }

    /**
     * Every downloader here may reconnect twice with a retry period of 200 before it reports an
     * error.
     */
    private static HdDownloader downloader(String url, File file, Reports reports) {
        HdDownloader downloader = new HdDownloader(url, file.getPath());
        downloader.setDownloadListener(reports);
        downloader.setReconnectLimit(2);
        downloader.setDownloadRetryPeriod(200);
        return downloader;
    }

    @Test
    public void aDroppedLinkIsRetriedThenReportedAndResumesFromTheSavedBytes() throws IOException {
        StubServer.start();
        File file = File.createTempFile("replay", ".zip");
        // createTempFile makes an empty file; deleting it keeps a unique path with nothing on
        // disk, so the download starts from zero bytes.
        file.delete();
        Reports reports = new Reports();
        HdDownloader downloader = downloader(PACKAGE, file, reports);
        // Switched off in finally, so a failed wait cannot leave the later downloads with dropped
        // links.
        CcFileApi.dropLinks(true);
        try {
            downloader.start();
            assertTrue(AppRun.await(() -> reports.error.get() != null, 15000));
        } finally {
            CcFileApi.dropLinks(false);
        }
        assertEquals(HdErrorCode.DOWNLOAD_INIT_IOEXCEPTION, reports.error.get().getErrorCode());
        // Once the retries run out, the downloader is expected to sit in PAUSE with the bytes it
        // got still in the file.
        assertEquals(HdDownloader.PAUSE, downloader.getStatus());
        long saved = file.length();
        assertTrue(saved > 0);

        downloader.resume();
        assertTrue(AppRun.await(() -> reports.finished.get() > 0, 15000));
        File whole = File.createTempFile("replay", ".zip");
        whole.delete();
        Reports again = new Reports();
        downloader(PACKAGE, whole, again).start();
        assertTrue(AppRun.await(() -> again.finished.get() > 0, 15000));
        // Equal lengths show that resume added only the missing bytes. saved < whole shows that
        // the link broke before the end.
        assertEquals(whole.length(), file.length());
        assertTrue(saved < whole.length());
    }

    @Test
    public void anErrorAnswerKeepsTheUrlAndResetDownloadsAgainFromTheStart() throws IOException {
        StubServer.start();
        File file = File.createTempFile("replay", ".zip");
        file.delete();
        Reports reports = new Reports();
        String missing = "https://cdn.csslcloud.net/replay-offline/REC_9.zip";
        downloader(missing, file, reports).start();
        assertTrue(AppRun.await(() -> reports.error.get() != null, 15000));
        // For REC_9 the expected failure is DOWNLOAD_RESPONSECODE_ERROR, and the URL given to
        // handleException must be the one requested.
        assertEquals(HdErrorCode.DOWNLOAD_RESPONSECODE_ERROR, reports.error.get().getErrorCode());
        assertEquals(missing, reports.errorUrl.get());

        // Reuses the same Reports and file, so the finished count reaches 1 here and 2 after the
        // reset.
        HdDownloader downloader = downloader(PACKAGE, file, reports);
        downloader.start();
        assertTrue(AppRun.await(() -> reports.finished.get() == 1, 15000));
        long size = file.length();
        downloader.reset();
        downloader.start();
        assertTrue(AppRun.await(() -> reports.finished.get() == 2, 15000));
        // The same length after reset shows that the second run rewrote the file from the start
        // rather than adding to it.
        assertEquals(size, file.length());
    }
}
