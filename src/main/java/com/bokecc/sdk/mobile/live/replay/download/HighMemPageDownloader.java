package com.bokecc.sdk.mobile.live.replay.download;

import com.bokecc.sdk.mobile.live.data.replay.doc.model.ReplayDocInfo;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.draw.DrawLoader;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For a phone with memory to spare: each page shown gets a DrawLoader of its own that keeps its
 * draws, so a page shown again is drawn without a new download.
 */
public class HighMemPageDownloader extends ReplayPageDownloader {

    /**
     * Keyed "docId/pageNum", for example "d1/3"; loaders are kept until release.
     */
    private final Map<String, DrawLoader> loaders = new HashMap<>();
    /**
     * The latest page list; new loaders start with it.
     */
    private List<ReplayStaticPageInfo> pageInfos;
    /**
     * Key of the page last drawn.
     */
    private String shown;

    public HighMemPageDownloader(List<String> hosts, String docAuth, ReplayDocInfo docInfo, ReplayDataCallback callback) {
        super(hosts, docAuth, docInfo, callback);
    }

    @Override
    public void update(long time, ReplayStaticPageInfo page) {
        // Nothing is drawn until a page is known.
        if (page == null) {
            return;
        }
        String key = page.getDocId() + "/" + page.getPageNum();
        DrawLoader loader = loaders.get(key);
        // The first showing of a page creates its loader and starts its download.
        if (loader == null) {
            loader = newLoader();
            loader.setPageInfos(pageInfos);
            loader.startLoad();
            loaders.put(key, loader);
        }
        // The view shows a page afresh, so a page shown again is drawn from its first draw.
        if (!key.equals(shown)) {
            loader.resetDrawIndex();
            shown = key;
        }
        loader.showDraw(time, page);
    }

    /**
     * Existing loaders get the new list too, so none keeps an older one.
     */
    @Override
    public void setPageInfoList(List<ReplayStaticPageInfo> pageInfos) {
        this.pageInfos = pageInfos;
        for (DrawLoader loader : loaders.values()) {
            loader.setPageInfos(pageInfos);
        }
    }

    @Override
    public void reset() {
        // Every kept page is rewound, not only the one on show.
        for (DrawLoader loader : loaders.values()) {
            loader.resetDrawIndex();
        }
    }

    @Override
    public void release() {
        // Marks this released first, so a page list arriving later is dropped.
        super.release();
        for (DrawLoader loader : loaders.values()) {
            loader.release();
        }
        loaders.clear();
    }
}
