/*
 * Holds one document page, parsed from JSON by the two-argument constructor or by
 * setHistoryPageInfo; the no-argument constructor leaves the strings null and the numbers 0.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A document page shown in the room: the document, its name, the page and the page count.
 */
public class PageInfo {

    private String docId;
    private String fileName;
    private int pageIndex;
    private int totalPage;

    public PageInfo() {
    }

    public PageInfo(JSONObject value, boolean isAudioRoom) {
        setHistoryPageInfo(value, isAudioRoom);
    }

    /**
     * Every key is optional: a missing docId or fileName becomes an empty string, and a missing
     * page or totalPage becomes 0. For example, {"page":3} gives pageIndex 3 and totalPage 0.
     */
    public void setHistoryPageInfo(JSONObject value, boolean fromHistory) {
        docId = value.optString("docId");
        fileName = value.optString("fileName");
        pageIndex = value.optInt("page");
        totalPage = value.optInt("totalPage");
    }

    public String getDocId() {
        return docId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
