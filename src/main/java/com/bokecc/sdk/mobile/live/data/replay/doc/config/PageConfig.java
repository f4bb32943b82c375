package com.bokecc.sdk.mobile.live.data.replay.doc.config;

import org.json.JSONObject;

/**
 * Where the draws of a static document lie under a host and the document's path: the draw list
 * shared by every page, and the template of a page's draw shards (${docId}, ${pageNum}, ${index}).
 */
public class PageConfig {

    public String globalDrawPath;
    public String drawPathTemplate;

    public PageConfig(JSONObject json) {
        // optString gives "" for a missing key, never null.
        globalDrawPath = json.optString("globalDrawPath");
        drawPathTemplate = json.optString("drawPathTemplate");
    }
}
