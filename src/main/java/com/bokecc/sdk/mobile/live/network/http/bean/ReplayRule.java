package com.bokecc.sdk.mobile.live.network.http.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a replay's meta data lies: index files, each found under any of the resource hosts.
 */
public class ReplayRule {

    private List<String> indexes = new ArrayList<>();
    private List<String> resources = new ArrayList<>();

    public void setIndexes(List<String> indexes) {
        this.indexes = indexes;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }

    /** Every index under every resource host, hosts in order. */
    public List<String> getUrls() {
        // Hosts outer, indexes inner: hosts [a/, b/] with indexes [x, y] give a/x, a/y, b/x, b/y,
        // joined as they are.
        List<String> urls = new ArrayList<>();
        for (String resource : resources) {
            for (String index : indexes) {
                urls.add(resource + index);
            }
        }
        return urls;
    }
}
