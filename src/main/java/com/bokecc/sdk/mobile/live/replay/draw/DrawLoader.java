package com.bokecc.sdk.mobile.live.replay.draw;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.List;

/**
 * Loads the whiteboard draws of a static document replay and hands those due at the play time
 * to its ReplayDataCallback.
 */
public interface DrawLoader {

    void resetDrawIndex();

    void release();

    void startLoad();

    /**
     * Each ReplayStaticPageInfo carries the page's turn time and the number of shards its draws
     * are stored in.
     */
    void setPageInfos(List<ReplayStaticPageInfo> pageInfos);

    void showDraw(long time, ReplayStaticPageInfo pageInfo);
}
