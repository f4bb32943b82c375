/*
 * Fetches one draw file per document page path and merges each returned stroke into two lists.
 * draws keeps all of them for later replays, and pending holds, in time order, those not yet
 * handed out. update(time) drains pending from its head up to time, reset() rebuilds pending from
 * draws, and release() keeps late responses from adding anything.
 */
package com.bokecc.sdk.mobile.live.replay.download;

import com.bokecc.sdk.mobile.live.data.replay.doc.model.ReplayDocPage;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.network.http.base.RequestCallback;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.request.replay.ReplayDrawDataRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Downloads whole draw files of a static document replay (on the first host) and keeps them in
 * memory: update(time) hands the draws due since the last call to the callback, reset() starts
 * them over. Runs on the main thread.
 */
public class ReplayDrawCacher {

    private static final String TAG = "ReplayDrawCacher";
    /**
     * Orders strokes by their time in seconds, ascending; pending must stay in this order for
     * update's head-only scan.
     */
    private static final Comparator<ReplayDrawData> BY_TIME = new Comparator<ReplayDrawData>() {
        @Override
        public int compare(ReplayDrawData l, ReplayDrawData r) {
            return Integer.compare(l.getTime(), r.getTime());
        }
    };

    private final List<String> hosts;
    private final List<ReplayDocPage> docPages;
    private final String docAuth;
    private final ReplayDataCallback callback;
    private final List<ReplayDrawData> draws = new ArrayList<>();
    /**
     * Reassigned by reset, so it is not final; its head is the earliest stroke not yet handed on.
     */
    private List<ReplayDrawData> pending = new ArrayList<>();
    private boolean released;

    public ReplayDrawCacher(List<String> hosts, List<ReplayDocPage> docPages, String docAuth, ReplayDataCallback callback) {
        this.hosts = hosts;
        this.docPages = docPages;
        this.docAuth = docAuth;
        this.callback = callback;
    }

    public void start() {
        for (final ReplayDocPage page : docPages) {
            // Each page is its own request, so responses may arrive in any order; sorting after
            // each addAll keeps pending ordered whatever that order is.
            new ReplayDrawDataRequest(hosts.get(0) + docAuth + page.getPath(), new RequestCallback<List<ReplayDrawData>>() {
                @Override
                public void onSuccess(List<ReplayDrawData> list) {
                    // A response arriving after release, or a null list, adds nothing.
                    if (!released && list != null) {
                        draws.addAll(list);
                        pending.addAll(list);
                        Collections.sort(pending, BY_TIME);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    ELog.e(TAG, page.getPath() + ": " + message);
                }
            });
        }
    }

    public void update(long time) {
        List<ReplayDrawData> due = new ArrayList<>();
        // Example: pending times 3, 5 and 9 with time 6 hand out 3 and 5 and leave 9 for a later
        // call.
        while (!pending.isEmpty() && pending.get(0).getTime() <= time) {
            due.add(pending.remove(0));
        }
        if (!due.isEmpty()) {
            callback.onDrawDataList(due);
        }
    }

    public void reset() {
        pending = new ArrayList<>(draws);
        Collections.sort(pending, BY_TIME);
    }

    public void release() {
        released = true;
        draws.clear();
        pending.clear();
    }
}
