/*
 * Loads every page-turn and animation entry from the replay's log files on a background
 * DownloadThread, then plays them against the play time on the caller's thread. Each log path is
 * tried on the hosts in order until one returns a non-empty body. The merged lists are sorted by
 * time and published together by swapping the two volatile fields, so update sees either the empty
 * lists or the full ones. update(time) keeps a cursor into the animation list, which reset()
 * rewinds; release() cancels the thread and empties both lists.
 */
package com.bokecc.sdk.mobile.live.replay.download;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.data.replay.doc.model.ReplayDocPage;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.draw.DownloadThread;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Downloads the time line of a static document replay, its log files ({"pageChange": [...],
 * "animation": [...]}, each tried on every host in turn), and plays it: update(time) hands the
 * page turned to by then, and the animations due on it, to the callback.
 */
public class ReplayDrawDownloader {

    private static final String TAG = "ReplayDrawDownloader";

    private final List<String> hosts;
    private final List<ReplayDocPage> logPaths;
    private final String docAuth;
    private final ReplayDataCallback callback;
    /**
     * Replaced whole and not changed in place once published, so the playing thread can iterate
     * whatever list it reads without locking.
     */
    private volatile List<ReplayStaticPageInfo> pages = new ArrayList<>();
    private volatile List<ReplayStaticPageAnimation> animations = new ArrayList<>();
    private ReplayStaticPageInfo currentPage;
    /**
     * Index of the first animation not yet looked at; it only moves forward until reset sets it
     * back to 0.
     */
    private int animationIndex;
    private DownloadThread thread;

    public ReplayDrawDownloader(List<String> hosts, List<ReplayDocPage> logPaths, String docAuth, ReplayDataCallback callback) {
        this.hosts = hosts;
        this.logPaths = logPaths;
        this.docAuth = docAuth;
        this.callback = callback;
    }

    public void start() {
        thread = new DownloadThread() {
            @Override
            public void run() {
                List<ReplayStaticPageInfo> pageList = new ArrayList<>();
                List<ReplayStaticPageAnimation> animationList = new ArrayList<>();
                for (ReplayDocPage log : logPaths) {
                    String body = null;
                    // Stops at the first host with a non-empty body, or once the thread is
                    // canceled; if no host answers, body stays null.
                    for (int i = 0; i < hosts.size() && TextUtils.isEmpty(body) && !canceled; i++) {
                        body = LiveHttpClient.request(hosts.get(i) + docAuth + log.getPath(), 5000);
                    }
                    try {
                        // A null body makes this throw NullPointerException, caught below, so a
                        // log that no host returns is logged and skipped while the other logs
                        // still load.
                        JSONObject json = new JSONObject(body);
                        JSONArray pageArray = json.getJSONArray("pageChange");
                        for (int i = 0; i < pageArray.length(); i++) {
                            pageList.add(new ReplayStaticPageInfo(pageArray.getJSONObject(i)));
                        }
                        JSONArray animationArray = json.getJSONArray("animation");
                        for (int i = 0; i < animationArray.length(); i++) {
                            animationList.add(new ReplayStaticPageAnimation(animationArray.getJSONObject(i)));
                        }
                    } catch (JSONException | NullPointerException e) {
                        ELog.e(TAG, "log " + log.getPath() + " failed: " + e);
                    }
                }
                Collections.sort(pageList, new Comparator<ReplayStaticPageInfo>() {
                    @Override
                    public int compare(ReplayStaticPageInfo l, ReplayStaticPageInfo r) {
                        return Integer.compare(l.getTime(), r.getTime());
                    }
                });
                Collections.sort(animationList, new Comparator<ReplayStaticPageAnimation>() {
                    @Override
                    public int compare(ReplayStaticPageAnimation l, ReplayStaticPageAnimation r) {
                        return Integer.compare(l.getTime(), r.getTime());
                    }
                });
                // A thread canceled by release publishes nothing, so the emptied lists stay empty.
                if (!canceled) {
                    // Animations are set before pages: update returns early while pages is empty,
                    // so an update that sees the new pages also sees the new animations.
                    animations = animationList;
                    pages = pageList;
                }
            }
        };
        thread.start();
    }

    /** Hands on the page turned to by time when it is another than the last, then the animations due on it. */
    public void update(long time) {
        ReplayStaticPageInfo page = null;
        // Keeps the last page whose time is at or before time, which in the sorted list is the
        // current one; e.g. pages at 0, 40 and 90 with time 60 give the page of 40.
        for (ReplayStaticPageInfo p : pages) {
            if (p.getTime() <= time) {
                page = p;
            }
        }
        // Before the first page turn, or while the logs are still loading, there is nothing to
        // show.
        if (page == null) {
            return;
        }
        // Compared by identity: the same list entry is handed on once, until reset clears
        // currentPage.
        if (page != currentPage) {
            currentPage = page;
            callback.onStaticPageInfo(page);
        }
        for (; animationIndex < animations.size() && animations.get(animationIndex).getTime() <= time; animationIndex++) {
            ReplayStaticPageAnimation animation = animations.get(animationIndex);
            // An animation of an earlier page, or from before the page was turned to, is passed over.
            if (animation.getTime() >= page.getTime() && animation.getDocId().equals(page.getDocId())
                    && animation.getPageNum() == page.getPageNum()) {
                callback.onStaticAnimation(animation);
            }
        }
    }

    public ReplayStaticPageInfo getCurrentPage() {
        return currentPage;
    }

    /** Plays the time line again from its start (after a seek back). */
    public void reset() {
        currentPage = null;
        animationIndex = 0;
    }

    public void release() {
        if (thread != null) {
            thread.cancel();
        }
        pages = new ArrayList<>();
        animations = new ArrayList<>();
    }
}
