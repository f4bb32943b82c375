/*
 * Coordinates replay document data. startDownload creates a draw downloader, a page downloader
 * chosen by device memory and a draw cacher, passing this object to each as its callback. Results
 * come back through the ReplayDataCallback methods, which turn them into JSON or string form for
 * the RoomPlayCallback and into typed calls on the DWLiveReplayListener. seekTo pushes playback
 * time into the workers and resets them first when time moves backwards; release stops the workers
 * and drops them. The page downloader gets time updates from seekTo only after
 * onStaticPageInfoList has set downloadFinished.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;
import com.bokecc.sdk.mobile.live.data.replay.doc.model.ReplayDocInfo;
import com.bokecc.sdk.mobile.live.data.replay.doc.model.ReplayDocPage;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.download.HighMemPageDownloader;
import com.bokecc.sdk.mobile.live.replay.download.LowMemPageDownloader;
import com.bokecc.sdk.mobile.live.replay.download.ReplayDrawCacher;
import com.bokecc.sdk.mobile.live.replay.download.ReplayDrawDownloader;
import com.bokecc.sdk.mobile.live.replay.download.ReplayPageDownloader;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ReplayDataDispatcher implements ReplayDataCallback {
	public final static String TAG = "e";

	private RoomPlayCallback playListener;

	private ReplayDrawDownloader drawDownloader;
	private ReplayPageDownloader pageDownloader;
	private ReplayDrawCacher drawCacher;

	/**
	 * Nothing in this class sets it back to false, not even release.
	 */
	private AtomicBoolean downloadFinished = new AtomicBoolean(false);
	/**
	 * Set when a page change arrives with no play listener, and consumed by setPlayListener.
	 */
	private boolean pendingPage = false;
	/**
	 * Last time passed to seekTo, starting at 0; a smaller next time counts as a backward seek.
	 */
	private long previousPosition;
	/**
	 * Only the first non-null page reaching onStaticPageInfo is pushed to the page downloader;
	 * release does not reset this flag.
	 */
	private boolean firstPage = true;
	private DWLiveReplayListener replayListener;

	public ReplayDataDispatcher(DWLiveReplayListener listener) {
		this.replayListener = listener;
	}

	public void setPlayListener(RoomPlayCallback playListener) {
		this.playListener = playListener;
		// Replays, once, the page change that onStaticPageInfo could not deliver while there was no
		// play listener. release() drops it with the downloaders.
		if (pendingPage && playListener != null) {
			pendingPage = false;
			// The page sent is drawDownloader's current page at this moment, not the object that
			// set pendingPage.
			playListener.onChangePage(DWPlayScene.REPLAY, drawDownloader.getCurrentPage()
					.toString());
			if (replayListener != null) {
				replayListener.onPageChange(drawDownloader.getCurrentPage().getDocId(), drawDownloader
								.getCurrentPage().getDocName(), drawDownloader.getCurrentPage().getWidth(),
						drawDownloader.getCurrentPage().getHeight(), drawDownloader.getCurrentPage()
								.getPageNum(), drawDownloader.getCurrentPage().getDocTotalPage());
			}
		}

	}
	

	@Override
	public void onDrawDataList(List<ReplayDrawData> replayDrawDataList) {

		// Each record becomes a JSON object with id, time, data, pageNum and drawData. A record
		// that fails to serialize is skipped and the rest are still sent.
		Iterator<ReplayDrawData> iterator = replayDrawDataList.iterator();
		JSONArray drawDataArray = new JSONArray();
		while (iterator.hasNext()) {

			ReplayDrawData drawData = iterator.next();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("id", drawData.getId());
				jsonObject.put("time", drawData.getTime());
				jsonObject.put("data", drawData.getData());
				jsonObject.put("pageNum", drawData.getPageNum());
				jsonObject.put("drawData", drawData.getDrawData());
				drawDataArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (playListener != null) {

			playListener
					.onCacheAndDraw(DWPlayScene.REPLAY, drawDataArray.toString());
		}

	}

	/**
	 * 数据下载
	 */
	public void startDownload(String docAuth, List<ReplayDocPage> logPaths,
							  ReplayDocInfo callback, List<String> hostsStr,
							  List<ReplayDocPage> docPages) {

		// Nothing starts unless hosts, docAuth and logPaths are all non-empty. The page downloader
		// also needs callback to be non-null, and the cacher needs a non-empty docPages.
		ELog.i(TAG, "startDownload");
		if (hostsStr == null || hostsStr.size() <= 0) {
			ELog.e(TAG, "download doc data fail,host is null");
			return;
		}

		if (TextUtils.isEmpty(docAuth)) {
			ELog.e(TAG, "download doc data fail,prefix is null");
			return;
		}
		if (logPaths == null || logPaths.size() <= 0) {
			ELog.e(TAG, "download doc data fail,pages is null");
			return;
		}

		drawDownloader = new ReplayDrawDownloader(hostsStr, logPaths,
				docAuth, this);

		drawDownloader.start();

		if (callback != null) {
			// Without a context the memory size cannot be read, so the high-memory downloader is
			// used.
			if (DWLiveEngine.getInstance().getContext() == null) {
				ELog.i(TAG, "high");
				pageDownloader = new HighMemPageDownloader(hostsStr, docAuth,
						callback,this);
			} else {
				ActivityManager activityManager = (ActivityManager) DWLiveEngine
						.getInstance().getContext()
						.getSystemService(Context.ACTIVITY_SERVICE);
				ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
				activityManager.getMemoryInfo(memoryInfo);
				long totalMem = memoryInfo.totalMem;

				// The threshold is 2 GiB: 1024*1024*1024*2L = 2147483648 bytes, and the L keeps
				// the product in long. A 1.5 GiB device, or one with exactly 2 GiB, gets
				// LowMemPageDownloader; a 3 GiB device or a reported total of 0 gets
				// HighMemPageDownloader.
				if (totalMem <= 0 || totalMem > 1024 * 1024 * 1024 * 2L) {
					ELog.i(TAG, "high");
					pageDownloader = new HighMemPageDownloader(hostsStr, docAuth,
							callback,this);
				} else {
					ELog.i(TAG, "low");
					pageDownloader = new LowMemPageDownloader(hostsStr, docAuth,
							callback, this);
				}
			}
			pageDownloader.start();
		}
		if (docPages != null && docPages.size() > 0) {

			drawCacher = new ReplayDrawCacher(hostsStr, docPages, docAuth,
					this);
			drawCacher.start();
		}
	}

	/**
	 * 调整到时间点
	 * 
	 * @param time
	 *            时间
	 */
	public void seekTo(RoomPlayCallback playListener, long time) {

		// The stored listener is replaced on every seek, even with null.
		this.playListener = playListener;

		// On a backward seek, every worker and the drawn content are cleared so the state is
		// rebuilt from the new time. Forward moves only update.
		if (previousPosition > time) {
			ELog.i(TAG, "previousPosition > time, reset draw info");
			if (drawDownloader != null) {
				drawDownloader.reset();
			}
			if (this.playListener != null) {
				this.playListener.onClearDrawInfo();
			}
			if (pageDownloader != null) {
				pageDownloader.reset();
			}
			if (drawCacher != null) {
				drawCacher.reset();
			}
		}
		previousPosition = time;

		if (drawDownloader != null) {
			drawDownloader.update(time);
		}
		if (drawCacher != null && playListener != null) {
			drawCacher.update(time);
		}

		// pageDownloader is only created after drawDownloader in startDownload, and release nulls
		// both, so drawDownloader is set whenever this branch runs.
		if (pageDownloader != null && downloadFinished.get() == true) {
			pageDownloader.update(time, drawDownloader.getCurrentPage());
		}

	}

	/**
	 * 资源回收
	 */
	public void release() {
		pendingPage = false;
		// Each worker is released and then nulled, so a later seekTo leaves it alone and
		// startDownload can build fresh ones.
		if (drawDownloader != null) {
			drawDownloader.release();
			drawDownloader = null;
		}

		if (pageDownloader != null) {
			pageDownloader.release();
			pageDownloader = null;
		}
		if (drawCacher != null) {
			drawCacher.release();
			drawCacher = null;
		}

	}


	@Override
	public void onStaticPageInfoList(List<ReplayStaticPageInfo> replayStaticPageInfoList) {

		ELog.i(TAG, "downloadPageFinish");
		// pageDownloader is dereferenced without a null check, so this callback is expected only
		// after startDownload created one.
		downloadFinished.set(true);
		pageDownloader.setPageInfoList(replayStaticPageInfoList);
		if (replayListener != null) {
			// A null list still produces an empty list for the listener.
			List<ReplayPageInfo> pageInfoList = new ArrayList<>();
			if (replayStaticPageInfoList != null) {
				for (ReplayStaticPageInfo pageInfo : replayStaticPageInfoList) {
					pageInfoList.add(pageInfo.transform());
				}
			}
			replayListener.onPageInfoList(pageInfoList);
		}

	}

	@Override
	public void onStaticPageInfo(ReplayStaticPageInfo staticPageInfo) {
		if (staticPageInfo == null) {
			return;
		}
		if (firstPage) {
			if (pageDownloader != null) {
				// The first page seeds pageDownloader with time -1 before any seek has given it a
				// position.
				pageDownloader.update(-1, staticPageInfo);
			}
			firstPage = false;
		}
		if (playListener != null) {
			String pageStr = staticPageInfo.toString();
			playListener.onChangePage(DWPlayScene.REPLAY, pageStr);
			if (replayListener != null) {
				replayListener.onPageChange(staticPageInfo.getDocId(), staticPageInfo.getDocName(), staticPageInfo.getWidth(), staticPageInfo.getHeight(),
						staticPageInfo.getPageNum(), staticPageInfo.getDocTotalPage());
			}
		}else {
			// replayListener is not told either; setPlayListener later sends both notifications
			// using the draw downloader's current page.
			pendingPage = true;
		}
	}

	@Override
	public void onStaticAnimation(ReplayStaticPageAnimation staticPageAnimation) {
		// Unlike page changes, animations that arrive without a play listener are dropped and
		// never replayed.
		if (playListener != null) {
			playListener.onAnimationChange(DWPlayScene.REPLAY, staticPageAnimation.toString());
		}
	}
}
