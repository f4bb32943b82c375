package com.bokecc.sdk.mobile.live.replay.download;

import com.bokecc.sdk.mobile.live.data.replay.doc.model.ReplayDocInfo;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.draw.DrawLoader;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.List;

/**
 * For a phone with little memory: one DrawLoader holds the draws of the page on show only; a page
 * shown again is downloaded again.
 */
public class LowMemPageDownloader extends ReplayPageDownloader {

    /**
     * One loader shared by every page.
     */
    private final DrawLoader loader;

    public LowMemPageDownloader(List<String> hosts, String docAuth, ReplayDocInfo docInfo, ReplayDataCallback callback) {
        super(hosts, docAuth, docInfo, callback);
        loader = newLoader();
    }

    @Override
    public void start() {
        // The loader starts alongside the page list request.
        super.start();
        loader.startLoad();
    }

    @Override
    public void update(long time, ReplayStaticPageInfo page) {
        // Every page, the one on show or another, goes to the same loader.
        loader.showDraw(time, page);
    }

    @Override
    public void setPageInfoList(List<ReplayStaticPageInfo> pageInfos) {
        loader.setPageInfos(pageInfos);
    }

    @Override
    public void reset() {
        // Rewinds the single loader to its first draw.
        loader.resetDrawIndex();
    }

    @Override
    public void release() {
        super.release();
        loader.release();
    }
}
