package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page change of a replay: the document and page turned to, at its time. toString gives the
 * page as the document view takes it ({"value": {...}}), with the page's width and height when the
 * entry carries them (withSize).
 */
public class ReplayPageChange implements ReplayDrawInterface {

    private final int time;
    private final String encryptDocId;
    private final String docName;
    private final int pageNum;
    private final int docTotalPage;
    private final String url;
    private final int width;
    private final int height;
    private final boolean withSize;

    /**
     * All keys are optional, so this never throws. Width and height are always read but are only
     * written out when withSize is set.
     */
    public ReplayPageChange(JSONObject json, boolean withSize) {
        time = json.optInt("time");
        encryptDocId = json.optString("encryptDocId");
        docName = json.optString("docName");
        pageNum = json.optInt("pageNum");
        docTotalPage = json.optInt("docTotalPage");
        url = json.optString("url");
        width = json.optInt("width");
        height = json.optInt("height");
        this.withSize = withSize;
    }

    @Override
    public int getTime() {
        return time;
    }

    public String getEncryptDocId() {
        return encryptDocId;
    }

    public String getDocName() {
        return docName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getDocTotalPage() {
        return docTotalPage;
    }

    @Override
    public String toString() {
        try {
            // The view's keys differ from the record's: docName is written as fileName and
            // docTotalPage as totalPage.
            JSONObject value = new JSONObject().put("docId", encryptDocId).put("fileName", docName)
                    .put("page", pageNum).put("totalPage", docTotalPage).put("url", url);
            JSONObject json = new JSONObject().put("value", value).put("time", time);
            // ReplayStaticPageInfo always passes true. With withSize false, the output has only
            // value and time.
            if (withSize) {
                json.put("width", width).put("height", height);
            }
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
