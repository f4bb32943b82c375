package com.bokecc.sdk.mobile.live.data.replay.doc.model;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One data file of a static document replay, by its path under a host and the document's path.
 */
public class ReplayDocPage {

    private final String path;

    public ReplayDocPage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The files an array of paths names; none for a missing array. */
    public static List<ReplayDocPage> list(JSONArray paths) {
        List<ReplayDocPage> pages = new ArrayList<>();
        // A null array gives an empty list. Entries keep their order, and a missing or non-string
        // entry becomes optString's text.
        for (int i = 0; paths != null && i < paths.length(); i++) {
            pages.add(new ReplayDocPage(paths.optString(i)));
        }
        return pages;
    }
}
