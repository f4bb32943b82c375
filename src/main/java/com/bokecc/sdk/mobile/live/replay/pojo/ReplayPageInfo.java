package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * A page of a replay's page list: the document, the page and the time it was turned to.
 */
public class ReplayPageInfo {

    private final int time;
    private final String docName;
    private final int pageNum;

    /**
     * Reads only time, docName and pageNum, each with opt, so it never throws.
     * ReplayStaticPageInfo.transform builds one from the same object.
     */
    public ReplayPageInfo(JSONObject json) {
        time = json.optInt("time");
        docName = json.optString("docName");
        pageNum = json.optInt("pageNum");
    }

    public int getTime() {
        return time;
    }

    public String getDocName() {
        return docName;
    }

    public int getPageNum() {
        return pageNum;
    }
}
