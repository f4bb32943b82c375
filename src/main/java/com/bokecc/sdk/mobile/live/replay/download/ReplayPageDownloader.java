package com.bokecc.sdk.mobile.live.replay.download;

import com.bokecc.sdk.mobile.live.data.replay.doc.model.ReplayDocInfo;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.draw.DocDrawLoader;
import com.bokecc.sdk.mobile.live.replay.draw.DrawLoader;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.request.replay.ReplayStaticPageInfoRequest;

import java.util.List;

/**
 * The pages of a static document replay: start() fetches the document's page list (on the first
 * host) for the callback, and update(time, page) draws the page on show through DrawLoaders, which
 * the memory strategies keep for one page (LowMemPageDownloader) or every page (HighMemPageDownloader).
 */
public abstract class ReplayPageDownloader {

    private static final String TAG = "ReplayPageDownloader";

    /**
     * The page list uses only the first host; loaders get all of them.
     */
    private final List<String> hosts;
    private final String docAuth;
    private final ReplayDocInfo docInfo;
    private final ReplayDataCallback callback;
    /**
     * Set by release; a page list that arrives after it is dropped.
     */
    private boolean released;

    public ReplayPageDownloader(List<String> hosts, String docAuth, ReplayDocInfo docInfo, ReplayDataCallback callback) {
        this.hosts = hosts;
        this.docAuth = docAuth;
        this.docInfo = docInfo;
        this.callback = callback;
    }

    /**
     * Every loader shares the same hosts, auth, page config and callback.
     */
    protected DrawLoader newLoader() {
        return new DocDrawLoader(hosts, docAuth, docInfo.getPageConfig(), callback);
    }

    public void start() {
        // Page list from the first host only, with no other host tried; a failure is only logged
        // and the callback hears nothing.
        new ReplayStaticPageInfoRequest(hosts.get(0) + docAuth + docInfo.getPagesPath(),
                new RequestCallback<List<ReplayStaticPageInfo>>() {
                    @Override
                    public void onSuccess(List<ReplayStaticPageInfo> pageInfos) {
                        if (!released) {
                            callback.onStaticPageInfoList(pageInfos);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ELog.e(TAG, "page list: " + message);
                    }
                });
    }

    /**
     * page may be null; HighMemPageDownloader ignores a null page, while LowMemPageDownloader
     * passes it on to its loader.
     */
    public abstract void update(long time, ReplayStaticPageInfo page);

    public abstract void setPageInfoList(List<ReplayStaticPageInfo> pageInfos);

    /** Draws the page again from its start (after a seek back). */
    public abstract void reset();

    /**
     * Subclasses call this first, then release their loaders.
     */
    public void release() {
        released = true;
    }
}
