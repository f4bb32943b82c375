/*
 * Loads whiteboard draw data for a replayed document page and hands it to a ReplayDataCallback as
 * playback time passes. startLoad first fetches one shared global draw list on a GlobalDrawTask
 * thread, and until that finishes or gives up, showDraw does nothing. showDraw then starts a
 * DrawShardTask for each new page. That task downloads the page's shards in turn, rotating through
 * hosts on failure, then sorts them and merges the global draws in by time. Only when the task
 * completes does currentPageInfo point at the page; later showDraw calls then deliver, in order,
 * every draw whose time has been reached, tracked by drawIndex.
 */
package com.bokecc.sdk.mobile.live.replay.draw;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.data.replay.doc.config.PageConfig;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocDrawLoader
        implements DrawLoader
{
    public static final String TAG = "d";
    private String pathPrefix;
    private List<String> hosts;
    /**
     * Matches a ${name} placeholder whose name is only word characters, e.g. ${docId};
     * fillPlaceholders applies it to drawPathTemplate.
     */
    private String placeholderPattern = "\\$\\{[\\w]*\\}";
    /**
     * Time-sorted draws of the page in currentPageInfo, with global draws merged in; each
     * DrawShardTask run replaces it with a new empty list before downloading.
     */
    private List<ReplayDrawData> pageDraws;
    /**
     * Sorted global draws fetched once by GlobalDrawTask and merged into every page's list; stays
     * null if the fetch yields nothing.
     */
    private List<ReplayDrawData> globalDraws;
    private PageConfig pageConfig;
    private final ReplayDataCallback callback;
    private DrawShardTask shardTask;
    private GlobalDrawTask globalTask;
    /**
     * Page whose draws are fully loaded into pageDraws; it is null while a task for a new page is
     * pending, which keeps showDraw returning early.
     */
    private ReplayStaticPageInfo currentPageInfo;
    /**
     * Gates showDraw; it is set once the global fetch succeeds, gives up, or is not needed.
     */
    private boolean globalLoaded = false;
    /**
     * Index into hosts shared by both tasks; DrawShardTask advances it, wrapping to 0, after a
     * failed request, so later shards and pages start from the host it last moved to.
     */
    private int hostIndex = 0;
    /**
     * Position in pageDraws of the first draw not yet delivered; it is set to 0 when a page
     * finishes loading or by resetDrawIndex.
     */
    private int drawIndex = 0;

    public DocDrawLoader(List<String> hosts, String pathPrefix, PageConfig pageConfig, ReplayDataCallback callback)
    {
        this.hosts = hosts;
        this.pathPrefix = pathPrefix;
        this.pageConfig = pageConfig;
        this.callback = callback;
        this.hostIndex = 0;
    }

    @Override
    public void resetDrawIndex()
    {
        // Needed when playback goes back in time: showDraw scans forward from drawIndex, so
        // without a reset the draws already passed are not delivered again.
        this.drawIndex = 0;
    }

    @Override
    public void release()
    {
        this.hosts = null;
        this.pathPrefix = null;
        this.pageConfig = null;
        this.hostIndex = 0;
        this.currentPageInfo = null;
        if (this.pageDraws != null)
        {
            this.pageDraws.clear();
        }
        this.globalDraws = null;
        if (this.shardTask != null)
        {
            this.shardTask.cancel();
            this.shardTask = null;
        }
        if (this.globalTask != null)
        {
            this.globalTask.cancel();
            this.globalTask = null;
        }
    }

    /**
     * Only the global list is fetched here; page shards start later from showDraw. With no
     * globalDrawPath there is no global list, and pages load at once.
     */
    @Override
    public void startLoad()
    {
        // Requires a non-null pageConfig. The URL is the host at hostIndex plus pathPrefix plus
        // globalDrawPath, joined with no separator added, and GlobalDrawTask does not switch hosts
        // on failure.
        if (!TextUtils.isEmpty(this.pageConfig.globalDrawPath))
        {
            String url = this.hosts.get(this.hostIndex) + this.pathPrefix + this.pageConfig.globalDrawPath;
            this.globalTask = new GlobalDrawTask(url);
            this.globalTask.start();
        } else {
            this.globalLoaded = true;
        }
    }

    @Override
    public void setPageInfos(List<ReplayStaticPageInfo> pageInfos) {}

    @Override
    public void showDraw(long time, ReplayStaticPageInfo pageInfo)
    {
        if (pageInfo == null) { ELog.e(TAG, "showDoc currentPageChange is null ");return; }
        // Page draws are not requested before the global list is ready, since DrawShardTask merges
        // globalDraws in only once, at the end of its downloads.
        if (!this.globalLoaded) {
            return;
        }
        // A reload is needed when no page is loaded yet, when the doc or page number differs, or
        // when pageDraws is missing.
        if ((this.currentPageInfo == null) || (!this.currentPageInfo.getDocId().equals(pageInfo.getDocId())) || (this.currentPageInfo.getPageNum() != pageInfo.getPageNum()) || (this.pageDraws == null))
        {
            if (this.shardTask == null)
            {
                // Clearing currentPageInfo makes delivery wait until this task publishes the page.
                this.currentPageInfo = null;
                this.shardTask = new DrawShardTask(pageInfo);
                this.shardTask.start();
            } else if ((!this.shardTask.getPageInfo().getDocId().equals(pageInfo.getDocId())) || (this.shardTask.getPageInfo().getPageNum() != pageInfo.getPageNum()))
            {
                // The existing task, running or finished, is for another page, so it is canceled
                // and the requested page is loaded; if it is for this same page, nothing is
                // restarted and the call just waits.
                this.shardTask.cancel();
                this.shardTask = null;
                this.currentPageInfo = null;
                this.shardTask = new DrawShardTask(pageInfo);
                this.shardTask.start();
            }
            // Nothing is delivered on a call that starts or awaits a load.
            return;
        }
        if (this.pageDraws.size() > 0)
        {
            ArrayList<ReplayDrawData> dueDraws = new ArrayList<ReplayDrawData>();
            // Example: draw times 100, 200 and 300 with drawIndex 0 and time 250 deliver 100 and
            // 200 and leave drawIndex at 2; a later call at 400 delivers 300 and sets drawIndex to
            // 3. The early break relies on pageDraws being sorted by time.
            for (int index = this.drawIndex; index < this.pageDraws.size(); index++)
            {
                ReplayDrawData drawData = this.pageDraws.get(index);
                if (drawData.getTime() > time) {
                    this.drawIndex = index;
                    break;
                }
                dueDraws.add(drawData);
                this.drawIndex = index + 1;
            }
            // The callback is skipped when no draw is newly due.
            if (dueDraws.size() > 0) {
                this.callback.onDrawDataList(dueDraws);
            }
        }
    }

    /**
     * Fetches the global draw list; it makes up to two requests and then marks globalLoaded even
     * if both fail, so pages still load without global draws.
     */
    private class GlobalDrawTask extends DownloadThread
    {
        private final String url;

        public GlobalDrawTask(String url)
        {
            this.url = url;
        }

        private void download(String url, int retry)
        {
            if (this.canceled) {
                return;
            }
            // Requests are made at retry 0 and 1; at 2 the task gives up.
            if (retry >= 2)
            {
                DocDrawLoader.this.globalLoaded = true;
                return;
            }
            String response = LiveHttpClient.request(url, 5000);
            if (this.canceled) {
                return;
            }
            // A null or empty response counts as a failure and retries the same URL.
            if (TextUtils.isEmpty(response)) {
                download(url, retry + 1);
            } else {
                List<ReplayDrawData> draws = new ArrayList<ReplayDrawData>();
                try
                {
                    JSONArray drawArray = new JSONArray(response);
                    for (int i = 0; i < drawArray.length(); i++)
                    {
                        JSONObject drawJson = drawArray.getJSONObject(i);
                        draws.add(new ReplayDrawData(drawJson));
                    }
                }
                catch (Exception e)
                {
                    // A parse error keeps whatever draws were read before it.
                    e.printStackTrace();
                }
                // If nothing parsed, any earlier globalDraws are left as they were.
                if (draws.size() > 0)
                {
                    if (DocDrawLoader.this.globalDraws == null) {
                        DocDrawLoader.this.globalDraws = new ArrayList<ReplayDrawData>();
                    }
                    DocDrawLoader.this.globalDraws.clear();
                    // Sorted ascending by time so the page merge can insert them in order.
                    Collections.sort(draws, new Comparator<ReplayDrawData>()
                    {
                        @Override
                        public int compare(ReplayDrawData first, ReplayDrawData second)
                        {
                            return Integer.valueOf(first.getTime()).compareTo(Integer.valueOf(second.getTime()));
                        }
                    });
                    // Checked after the sort so a canceled task does not fill globalDraws.
                    if (this.canceled) {
                        return;
                    }
                    DocDrawLoader.this.globalDraws.addAll(draws);
                }
                // Set after globalDraws is filled, so showDraw, once released, sees the complete
                // list.
                DocDrawLoader.this.globalLoaded = true;
                ELog.i(DocDrawLoader.TAG, " download globle finish");
            }
        }

        @Override
        public void run()
        {
            ELog.i(DocDrawLoader.TAG, "start download globle");
            download(this.url, 0);
        }
    }

    /**
     * Downloads shards 0 to drawShardCount - 1 of one page into pageDraws, one after another on
     * its own thread, then sorts and merges them.
     */
    private class DrawShardTask extends DownloadThread {
        ReplayStaticPageInfo pageInfo;
        int shardIndex = 0;

        public DrawShardTask(ReplayStaticPageInfo pageInfo) { this.pageInfo = pageInfo; }

        /**
         * Runs once after the last shard, whether that shard succeeded or was skipped.
         */
        private void onDownloadFinish() {
            ELog.i(DocDrawLoader.TAG, "download draw Finish");
            if (DocDrawLoader.this.pageDraws == null)
                DocDrawLoader.this.pageDraws = new ArrayList<ReplayDrawData>();

            // Shards are appended one after another, so the combined list is sorted by time before
            // the merge.
            if (DocDrawLoader.this.pageDraws.size() > 1)
                Collections.sort(DocDrawLoader.this.pageDraws, new Comparator<ReplayDrawData>()
                {
                    @Override
                    public int compare(ReplayDrawData first, ReplayDrawData second)
                    {
                        return Integer.valueOf(first.getTime()).compareTo(Integer.valueOf(second.getTime()));
                    }
                });

            // 把全局绘图数据按时间插入到本页数据中，剩余的追加到末尾
            if ((DocDrawLoader.this.globalDraws != null) && (DocDrawLoader.this.globalDraws.size() > 0)) {
                // A copy is used so globalDraws itself is not changed. Global draws at or before a
                // page draw are inserted ahead of it in their order, i and size moving past each,
                // so the loop still reaches the original tail. Global draws later than every page
                // draw are appended at the end.
                List<ReplayDrawData> pendingDraws = new ArrayList<ReplayDrawData>();
                pendingDraws.addAll(DocDrawLoader.this.globalDraws);
                int size = DocDrawLoader.this.pageDraws.size();
                // Example: page times 10 and 30 with global times 5, 20 and 40 become 5, 10, 20,
                // 30 after the loop, and 40 is then appended, giving 5, 10, 20, 30, 40.
                for (int i = 0; i < size; i++) {
                    ReplayDrawData pageDraw = DocDrawLoader.this.pageDraws.get(i);
                    Iterator<ReplayDrawData> iterator = pendingDraws.iterator();
                    while (iterator.hasNext()) {
                        ReplayDrawData globalDraw = iterator.next();
                        if (globalDraw.getTime() <= pageDraw.getTime()) {
                            DocDrawLoader.this.pageDraws.add(i++, globalDraw);
                            size++;
                            iterator.remove();
                        }
                    }
                }
                if (pendingDraws.size() > 0)
                    DocDrawLoader.this.pageDraws.addAll(pendingDraws);
            }
        }

        private String buildDrawPath()
        {
            // The template is resolved again for each shard because its index placeholder follows
            // shardIndex.
            return fillPlaceholders(DocDrawLoader.this.pageConfig.drawPathTemplate);
        }

        private String fillPlaceholders(String path) {
            // Each placeholder is matched by a substring of its name, checked in the order docId,
            // pageNum, index; other names stay in the path. Example: ${docId}/${pageNum}/${index}
            // with doc a, page 3 and shard 1 becomes a/3/1. String.replace swaps every occurrence,
            // so a repeated placeholder is filled at its first match.
            Matcher matcher = Pattern.compile(DocDrawLoader.this.placeholderPattern).matcher(path);
            String result = path;
            while (matcher.find()) {
                String placeholder = matcher.group(0);
                if (placeholder.contains("docId")) {
                    result = result.replace(placeholder, this.pageInfo.getDocId());
                } else if (placeholder.contains("pageNum")) {
                    result = result.replace(placeholder, this.pageInfo.getPageNum()+"");
                } else if (placeholder.contains("index")) {
                    result = result.replace(placeholder, this.shardIndex+"");
                }
            }
            return result;
        }

        /**
         * Each shard gets up to four requests (retry 0 to 3); a shard that fails all of them is
         * skipped, and the next shard starts again at retry 0. Each shard and each retry is a
         * nested call to download.
         */
        public void download(int retry) {
            if (canceled)
                return;

            // hostIndex is read fresh here, so a retry uses the host advanced to after the last
            // failure.
            String url = DocDrawLoader.this.hosts.get(DocDrawLoader.this.hostIndex) + DocDrawLoader.this.pathPrefix + buildDrawPath();

            String response = LiveHttpClient.request(url, 5000);

            if (TextUtils.isEmpty(response)) {
                ELog.e(DocDrawLoader.TAG, "downLoadDraw    onFailure ");
                if (retry < 3) {
                    int nextRetry = retry + 1;
                    // Moves to the next host, wrapping to the first at the end of hosts.
                    DocDrawLoader.this.hostIndex += 1;
                    if (DocDrawLoader.this.hostIndex >= DocDrawLoader.this.hosts.size())
                        DocDrawLoader.this.hostIndex = 0;
                    if (canceled)
                        return;
                    download(nextRetry);
                } else {
                    // After the fourth failure the shard is dropped without adding draws.
                    shardIndex += 1;
                    if (shardIndex < pageInfo.getDrawShardCount()) {
                        if (canceled)
                            return;
                        download(0);
                    } else {
                        onDownloadFinish();
                    }
                }
            } else {
                ELog.i(DocDrawLoader.TAG, "downLoadDraw    onSuccess ");
                ArrayList<ReplayDrawData> draws = new ArrayList<ReplayDrawData>();
                try {
                    if (canceled)
                        return;
                    JSONArray drawArray = new JSONArray(response);
                    for (int i = 0; i < drawArray.length(); i++) {
                        JSONObject drawJson = drawArray.getJSONObject(i);
                        draws.add(new ReplayDrawData(drawJson));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (DocDrawLoader.this.pageDraws == null)
                    DocDrawLoader.this.pageDraws = new ArrayList<ReplayDrawData>();
                // Checked before adding, so a canceled task adds nothing from this shard to
                // pageDraws.
                if (canceled)
                    return;
                DocDrawLoader.this.pageDraws.addAll(draws);

                // A shard that parses to nothing still counts as done.
                shardIndex += 1;
                if (shardIndex < pageInfo.getDrawShardCount())
                    download(0);
                else
                    onDownloadFinish();
            }
        }

        public ReplayStaticPageInfo getPageInfo()
        {
            return this.pageInfo;
        }

        @Override
        public void run()
        {
            // With a null page or no shards, the task ends without setting currentPageInfo, so
            // showDraw keeps waiting on this page until a different page is requested.
            if (this.pageInfo == null)
                return;
            if (this.pageInfo.getDrawShardCount() <= 0)
                return;
            ELog.i(DocDrawLoader.TAG, "start download draw");
            this.shardIndex = 0;
            // Each page starts from an empty list, not the last page's draws.
            DocDrawLoader.this.pageDraws = new ArrayList<ReplayDrawData>();
            download(0);
            // download returns after the last shard and onDownloadFinish; publishing the page
            // after this cancel check lets showDraw start delivering from index 0 of the finished
            // list.
            if (this.canceled)
                return;
            DocDrawLoader.this.drawIndex = 0;
            DocDrawLoader.this.currentPageInfo = this.pageInfo;
        }
    }

}
