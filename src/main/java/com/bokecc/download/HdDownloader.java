/*
 * Downloads one url into one local file, resuming from the file's current length, with timed
 * retries and status reports to an HdDownloadListener. start() and resume() each run downloadFile
 * on a new worker thread and differ only in which error codes they report. Errors go to
 * handleError, which either schedules runDownload on the shared Timer after period ms or, past
 * reconnectLimit, moves to PAUSE and reports the exception. pause(), cancel() and
 * setToWaitStatus() run on short threads of their own and set paused and retryCount, so the read
 * loop stops and later errors are dropped. status, paused, retryCount and connection are plain
 * fields shared by all these threads.
 */
package com.bokecc.download;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import com.bokecc.common.http.BaseRequest;

import org.json.JSONException;

/**
 * 下载基类
 * 包含启动、暂停、继续、取消、重置等功能函数
 */
public class HdDownloader {

    /**
     * Status values passed to handleStatus: WAIT before the first run or after
     * reset/setToWaitStatus, DOWNLOAD while reading, PAUSE after pause() or once retries run out,
     * and FINISH when the file is complete or the server answers 416.
     */
    public final static int WAIT = 100;
    public final static int DOWNLOAD = 200;
    public final static int PAUSE = 300;
    public final static int FINISH = 400;

    /**
     * Bytes per block; each block is filled completely before it is written, except the last one
     * before the stream ends.
     */
    private final int bufferSize = 30 * 1024;

    /**
     * Read and connect timeout in ms; setTimeOut accepts only 5000 to 30000.
     */
    private int timeout = 10000;
    /**
     * With 10, errors 1 to 10 each schedule a retry and the 11th reports the exception; every
     * start/resume run sets retryCount back to 0.
     */
    private int reconnectLimit = 10;
    private int retryCount = 0;

    private boolean paused = false;

    private long downloadedBytes;
    private long totalBytes;

    private String url;
    private File file;
    private HdDownloadListener listener;

    private int status;

    private Timer timer = new Timer();
    private TimerTask retryTask;
    /**
     * Delay in ms before a scheduled retry, changed by setDownloadRetryPeriod.
     */
    long period = 3 * 1000;
    /**
     * Kept in a field so that pause, cancel and setToWaitStatus can disconnect it from another
     * thread.
     */
    private HttpURLConnection connection;
    private Thread thread;
    boolean https = true;

    public HdDownloader(String url, String savePath) {
        this.url = url;
        this.status = WAIT;
        this.file = new File(savePath);
        this.loadLocalLength();
    }

    /**
     * File.length() gives 0 for a missing file, so a new download starts at 0, while a 1000-byte
     * partial file resumes with Range bytes=1000-.
     */
    private void loadLocalLength() {
        long localFileSize = this.file.length();
        if (localFileSize >= 0) {
            this.downloadedBytes = localFileSize;
        }
    }

    public void setDownloadListener(HdDownloadListener listener) {
        this.listener = listener;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Acts only from PAUSE or WAIT and only when no worker thread is still alive; a pending retry
     * task is cancelled first.
     */
    public void start() {
        this.paused = false;
        if (status == PAUSE || status == WAIT) {
            cancelRetry();
            if (thread == null || !thread.isAlive()) {
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        resetRetryState();
                        runDownload();
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * Shared by start() and every timed retry, so retries report INIT error codes even for a
     * download begun with resume().
     */
    private void runDownload() {
        try {
            if(!paused){
                downloadFile();
            }
        }catch (HdHuodeException e) {
            Log.e("HdDownloader", "" + e.getMessage());
            handleError(e.getDetailMessage(), e.getMessage(), e.getErrorCode());
        } catch (IOException e) {
            Log.e("HdDownloader", "" + e);
            handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_INIT_IOEXCEPTION);
        } catch (JSONException e) {
            Log.e("HdDownloader", "" + e);
            handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_INIT_JSONEXCEPTION);
        } catch (NullPointerException e) {
            Log.e("HdDownloader", "" + e);
            handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_INIT_NULLPOINTEREXCEPTION);
        } catch (Exception e) {
            Log.e("HdDownloader", "" + e);
            handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_INIT_EXCEPTION);
        }finally {
            disconnect();
        }
    }

    /**
     * The change happens on a separate thread; with paused set, handleError ignores the error that
     * the dropped connection raises in the worker, and retryCount at the limit stops further
     * retries.
     */
    public void pause() {
        cancelRetry();
        new Thread(new Runnable() {
            @Override
            public void run() {
                status = PAUSE;
                paused = true;
                retryCount = reconnectLimit;
                disconnect();
                notifyStatus();
            }
        }).start();
    }

    /**
     * Exceptions from disconnecting a connection that is already torn down are ignored.
     */
    private void disconnect() {
        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException nullPointerException) {
        }
    }

    public void resume() {
        paused = false;
        if (status == PAUSE || status == WAIT) {
            cancelRetry();
            // A downloader made without a url resumes through start(), and failures report INIT
            // codes instead of RESUME ones.
            if (url == null) {
                status = WAIT;
                start();
            } else {
                if (thread == null || !thread.isAlive()) {
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                resetRetryState();
                                downloadFile();
                            }catch (HdHuodeException e) {
                                Log.e("HdDownloader", "" + e.getMessage());
                                handleError(e.getDetailMessage(), e.getMessage(), e.getErrorCode());
                            } catch (IOException e) {
                                Log.e("HdDownloader", "" + e);
                                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_RESUME_IOEXCEPTION);
                            } catch (JSONException e) {
                                Log.e("HdDownloader", "" + e);
                                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_RESUME_JSONEXCEPTION);
                            } catch (NullPointerException e) {
                                Log.e("HdDownloader", "" + e);
                                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_RESUME_NULLPOINTEREXCEPTION);
                            } catch (Exception e) {
                                Log.e("HdDownloader", "" + e);
                                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_RESUME_EXCEPTION);
                            }finally {
                                disconnect();
                            }
                        }
                    });
                    thread.start();
                }
            }
        }
    }

    /**
     * Runs first on every worker thread, so each fresh run gets the full retry allowance.
     */
    private void resetRetryState() {
        paused = false;
        retryCount = 0;
    }

    /**
     * Leaves status unchanged; it stops the worker and any retries and calls handleCancel, except
     * for a finished download, where it only sets the flags.
     */
    public void cancel() {
        cancelRetry();
        new Thread(new Runnable() {
            @Override
            public void run() {
                paused = true;
                retryCount = reconnectLimit;
                if (status == FINISH) {
                    return;
                }
                disconnect();
                if (listener == null) {
                    return;
                }
                listener.handleCancel(url);
            }
        }).start();
    }

    private void downloadFile() throws HdHuodeException, IOException,JSONException {
        // Already complete: the FINISH status is sent again and no request is made.
        if (status == FINISH) {
            notifyStatus();
            return;
        }
        status = DOWNLOAD;
        notifyStatus();

        if (this.file == null) throw new HdHuodeException(HdErrorCode.DOWNLOAD_FILE_IS_NULL,
                "downloader has end <= 0 or file == null", "file is null.");

        // Read again because the listener call above, or another thread, may have changed status.
        if (status != DOWNLOAD) return;

        InputStream is = null;
        RandomAccessFile fos = null;
        try {
            // The url goes to this machine when the SDK's base is set (BaseRequest.localUrl).
            String target = BaseRequest.localUrl(url);
            URL getUrl = new URL(target);

            connection = HdSSLClient.getUrlConnection(target,getUrl);
            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);
            connection.setRequestProperty("user-agent",HdUtil.getUserAgent());
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type","text/plain; charset=utf-8");
            connection.setRequestProperty("Accept-Language","zh-CN");
            connection.setRequestProperty("Referer","https://union.video.example/flash/player.swf");

            // Asks only for the bytes past what the file already holds.
            if(this.downloadedBytes > 0){
                connection.setRequestProperty("Range","bytes="+this.downloadedBytes+"-");
            }

            connection.setRequestMethod("GET");
            connection.connect();

            int responseCode = connection.getResponseCode();

            // 416 (range not satisfiable) is taken to mean the local file already covers the whole
            // resource.
            if(responseCode == 416){
                // set to finish
                status = FINISH;
                notifyStatus();
                return;
            }

            // Any other 4xx/5xx is an error; the retries and a later resume() ask the same url again.
            if (responseCode >= 400) {
                throw new HdHuodeException(HdErrorCode.DOWNLOAD_RESPONSECODE_ERROR,
                        "http responseCode is" + responseCode, "http connection fail!");
            }

            // A 200 reply to a ranged request carries the whole body, so writing starts over at 0.
            if (this.downloadedBytes > 0 && responseCode == HttpURLConnection.HTTP_OK) {
                this.downloadedBytes = 0;
            }

            String contentLength = connection.getHeaderField("Content-Length");
            // For a 206 reply Content-Length is the remainder: 1000 local bytes plus 4000 gives
            // totalBytes 5000. A missing header makes parseLong throw, which ends in the generic
            // Exception handler.
            totalBytes = this.downloadedBytes + Long.parseLong(contentLength);

            // 建立本地文件流
            fos = new RandomAccessFile(file, "rwd");

            // 从上次下载的点开始下载
            fos.seek(this.downloadedBytes);
            is = connection.getInputStream();
            byte[] bytes = new byte[bufferSize];
            int size = 0;

            // Ends when status leaves DOWNLOAD or paused is set. With 1000 bytes local and total
            // 5000, one block reads 4000 bytes, hits the end of the stream, writes them, reaches
            // 5000 and switches to FINISH.
            while (status == DOWNLOAD && !paused) {
                size = 0;
                // Reads until the buffer is full or the stream ends, so size is 0 only when not a
                // single byte was left.
                while (size < bufferSize) {
                    int count = is.read(bytes, size, bufferSize - size);
                    if (count == -1) break;
                    size += count;
                }
                // A stream that ends before the total (a dropped link) is an error, not an empty write.
                if (size == 0) throw new IOException("stream ended at " + downloadedBytes + " of " + totalBytes);
                fos.write(bytes, 0, size);
                downloadedBytes = downloadedBytes + (long) size;
                // downloadedBytes is clamped to totalBytes so that reported progress never passes
                // the total.
                if (downloadedBytes >= totalBytes && downloadedBytes > 0 && totalBytes > 0) {
                    status = FINISH;
                    notifyStatus();
                    downloadedBytes = totalBytes;
                }
                if(null != listener){
                    listener.handleProcess(downloadedBytes,totalBytes,url);
                }
            }
        }  finally {
            // Closes the file before the stream; an IOException from either close is only logged,
            // and the disconnect below is then skipped.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null){
                    is.close();
                }
                disconnect();
            } catch (IOException e) {
                Log.e("HdDownloader","" + e);
            }
        }
    }

    /**
     * Runs runDownload on the Timer thread after period ms rather than through the thread field,
     * so the alive check in start/resume does not see a retry that is running.
     */
    private void scheduleRetry() {
        cancelRetry();
        retryTask = new TimerTask() {
            @Override
            public void run() {
                runDownload();
            }
        };
        timer.schedule(retryTask, period);
    }

    public void setDownloadRetryPeriod(long period) {
        this.period = period;
    }

    /**
     * Cancels only a task that has not run yet; the field is not cleared.
     */
    private void cancelRetry() {
        if (retryTask != null) {
            retryTask.cancel();
        }
    }

    /**
     * Errors after pause, cancel or setToWaitStatus are dropped. Passing reconnectLimit, or a
     * status other than DOWNLOAD or WAIT, ends in PAUSE, and with no listener that PAUSE is set
     * silently.
     */
    private void handleError(String detailMsg, String simpleMsg, HdErrorCode errorCode) {
        if(paused) return;
        retryCount++;
        if (retryCount > reconnectLimit || (status != DOWNLOAD && status != WAIT) ) {
            status = PAUSE;
            if (listener == null) {
                return;
            }
            // The message passed on is the simple message followed by the code's name; the
            // exception is reported before the PAUSE status.
            listener.handleException(new HdHuodeException(errorCode, detailMsg, simpleMsg + errorCode.name()), status, url);

            notifyStatus();
        } else {
            scheduleRetry();
        }
    }

    private void notifyStatus() {
        if (listener == null) {
            return;
        }
        listener.handleStatus(this.url, status);
    }

    /**
     * Clears the counters and returns to WAIT so that start() runs again; the file is left as it
     * is, so the next run sends no Range header.
     */
    public void reset() {
        downloadedBytes = 0;
        totalBytes = 0;
        status = WAIT;
    }

    /**
     * Like pause() but ends in WAIT; connection.disconnect is called directly here, without the
     * exception guard that disconnect() has.
     */
    public void setToWaitStatus() {
        cancelRetry();
        new Thread(new Runnable() {
            @Override
            public void run() {
                paused = true;
                retryCount = reconnectLimit;
                if (connection != null) {
                    connection.disconnect();
                }
                status = WAIT;
                notifyStatus();
            }
        }).start();
    }

    public void setHttps(boolean isHttps){
        this.https = isHttps;
    }

    public void setTimeOut(int timeOutMillisecond) {
        // Values below 5000 or above 30000 ms are ignored, so 3000 keeps the previous timeout.
        if (timeOutMillisecond < 5 * 1000 || timeOutMillisecond > 30 * 1000)
            return; //过小,过大值无效
        this.timeout = timeOutMillisecond;
    }

    public void setReconnectLimit(int reconnectLimit) {
        // Accepts 0 to 100; 0 reports the first error without any retry.
        if (reconnectLimit < 0 || reconnectLimit > 100) {
            return;
        }
        this.reconnectLimit = reconnectLimit;
    }
}
