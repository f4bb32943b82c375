/*
 * Callbacks that carry replay results: the full static page list, a single page change, a page
 * animation and a batch of draw records. ReplayDataDispatcher implements all four and passes
 * itself to the downloaders it creates.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.List;

public interface ReplayDataCallback {

    void onStaticPageInfoList(List<ReplayStaticPageInfo> replayStaticPageInfoList);

    void onStaticPageInfo(ReplayStaticPageInfo staticPageInfo);

    void onStaticAnimation(ReplayStaticPageAnimation staticPageAnimation);

    void onDrawDataList(List<ReplayDrawData> replayDrawDataList);
}
