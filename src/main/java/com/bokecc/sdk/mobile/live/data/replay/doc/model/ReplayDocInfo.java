package com.bokecc.sdk.mobile.live.data.replay.doc.model;

import com.bokecc.sdk.mobile.live.data.replay.doc.config.PageConfig;

import org.json.JSONObject;

/**
 * The document of a static document replay: the path of its page list and where its draws lie.
 */
public class ReplayDocInfo {

    private final String pagesPath;
    private final PageConfig pageConfig;

    public ReplayDocInfo(JSONObject json) {
        pagesPath = json.optString("pagesPath");
        // The page config reads the same object, so its keys sit beside pagesPath.
        pageConfig = new PageConfig(json);
    }

    public String getPagesPath() {
        return pagesPath;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }
}
