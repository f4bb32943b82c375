package com.bokecc.download;

/**
 * What an HdDownloader tells its user, on the download thread: the bytes saved of the total, a
 * change of status (WAIT, DOWNLOAD, PAUSE, FINISH), the error that ended the retries, and a cancel.
 */
public interface HdDownloadListener {

    void handleProcess(long done, long total, String url);

    /**
     * Every call comes on the download thread, so a screen must post to its UI thread before it
     * touches views.
     */
    void handleException(HdHuodeException exception, int status, String url);

    void handleStatus(String url, int status);

    void handleCancel(String url);
}
