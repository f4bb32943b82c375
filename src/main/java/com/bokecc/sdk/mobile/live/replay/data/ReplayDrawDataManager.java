/*
 * Holds the drawing state of a replay: a list of time spans, the current and next span with their
 * draw records, the playback position, the page number, document name and record id, and an
 * accumulated list of snapshot draw records. fetchSnapDraw pulls the snapshot for one page over
 * HTTP, then parses it, sorts it by time and appends it to the snapshot list. readDrawDataFile
 * loads a serialized list from disk. isDrawFinished and hasDrawAfter scan the spans against a
 * time. reset clears page identity and the snapshot, clearDrawState clears the current/next pair,
 * and clearAll clears both of these plus the spans and position.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayDrawDataManager {

	private final static String TAG = "com.bokecc.sdk.mobile.live.replay.data.b";

	/**
	 * CopyOnWriteArrayList lets the scans iterate over a snapshot even if the list changes
	 * meanwhile.
	 */
	private CopyOnWriteArrayList<DrawTimeBean> drawTimes = null;
	private DrawTimeBean currentTime = null;
	private List<ReplayDrawData> drawList = null;
	private DrawTimeBean nextTime = null;
	private List<ReplayDrawData> nextDrawList = null;
	private long position;
	/**
	 * -1 means no page; reset restores it.
	 */
	private int pageNum = -1;
	private String docName = "";
	private String recordId = "";
	private List<ReplayDrawData> snapDrawData;

	public void setDrawState(DrawTimeBean drawTime, List<ReplayDrawData> drawDataList) {
		currentTime = drawTime;
		drawList = drawDataList;
	}

	public void setNextDrawState(DrawTimeBean drawTime, List<ReplayDrawData> drawDataList) {
		nextTime = drawTime;
		nextDrawList = drawDataList;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	public void reset() {
		pageNum = -1;
		docName = "";
		if (snapDrawData != null) {
			snapDrawData.clear();
		}
		recordId = "";
	}

	/**
	 * Lazily creates an empty list so callers never get null; clearDrawState nulls it again.
	 */
	public List<ReplayDrawData> getDrawList() {
		if (drawList == null) {
			drawList = new ArrayList<>();
		}
		return drawList;
	}

	public String getDocName() {
		return docName;
	}

	public DrawTimeBean getCurrentTime() {
		return currentTime;
	}

	public int getPageNum() {
		return pageNum;
	}

	public CopyOnWriteArrayList<DrawTimeBean> getDrawTimes() {
		if (drawTimes == null) {
			drawTimes = new CopyOnWriteArrayList<>();
		}
		return drawTimes;
	}

	public long getPosition() {
		return position;
	}

	public List<ReplayDrawData> getNextDrawList() {
		if (nextDrawList == null) {
			nextDrawList = new ArrayList<>();
		}
		return nextDrawList;
	}

	public DrawTimeBean getNextTime() {
		return nextTime;
	}

	public String getRecordId() {
		return recordId;
	}

	public List<ReplayDrawData> getSnapDrawData() {
		if (snapDrawData == null) {
			snapDrawData = new ArrayList<>();
		}
		return snapDrawData;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	/**
	 * With every dpTime at 0, isDrawFinished reports unfinished for any span with a positive
	 * endTime that lies before the queried time.
	 */
	public void resetDpTimes() {
		if (getDrawTimes() != null && getDrawTimes().size() > 0) {
			for (DrawTimeBean drawTime : drawTimes) {
				drawTime.setDpTime(0);
			}
		}
	}

	/**
	 * Stores the caller's list itself, so reset and clearAll later clear that same LinkedList.
	 */
	public void setSnapDrawData(LinkedList<ReplayDrawData> snapDrawData) {
		this.snapDrawData = snapDrawData;
	}

	/**
	 * Returns false on the first span that ended before time but whose dpTime is below its
	 * endTime. For example, endTime 5000, dpTime 3000 and time 6000 gives false. An absent or
	 * empty list gives true.
	 */
	public boolean isDrawFinished(long time) {
		if (drawTimes != null && drawTimes.size() > 0) {
			for (DrawTimeBean drawTime : drawTimes) {
				if (drawTime.getEndTime() < time && drawTime.getDpTime() < drawTime.getEndTime()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True if any span ends at or after time; an absent or empty list gives false.
	 */
	public boolean hasDrawAfter(long time) {
		if (drawTimes != null && drawTimes.size() > 0) {
			for (DrawTimeBean drawTime : drawTimes) {
				if (drawTime.getEndTime() >= time) {
					return true;
				}
			}
		}
		return false;
	}

	private List<ReplayDrawData> parseSnapData(String json) throws JSONException {
		List<ReplayDrawData> drawDataList = new ArrayList<>();
		JSONObject root = new JSONObject(json);
		// getBoolean throws JSONException if success is absent; fetchSnapDraw catches it and
		// returns an empty list.
		if (!root.getBoolean("success")) {
			ELog.e(TAG, "parse replay snap data failed . success = false");
			return drawDataList;
		}
		// Each missing level (datas, meta, draw) logs and returns an empty list without touching
		// snapDrawData.
		JSONObject datas = root.has("datas") ? root.getJSONObject("datas") : null;
		if (datas == null) {
			ELog.e(TAG, "pars snapshotInfo has failed: datas == null? " + (datas == null));
			return drawDataList;
		}
		JSONObject meta = datas.has("meta") ? datas.getJSONObject("meta") : null;
		if (meta == null) {
			ELog.e(TAG, "pars snapshotInfo has failed: meta == null? " + (meta == null));
			return drawDataList;
		}
		JSONArray draws = meta.has("draw") ? meta.getJSONArray("draw") : null;
		if (draws == null) {
			ELog.e(TAG, "pars snapshotInfo has failed: draws == null? " + (draws == null));
			return drawDataList;
		}
		for (int i = 0; i < draws.length(); i++) {
			final JSONObject item = draws.getJSONObject(i);
			drawDataList.add(new ReplayDrawData(item));
		}
		Collections.sort(drawDataList, new Comparator<ReplayDrawData>() {
			@Override
			public int compare(ReplayDrawData o1, ReplayDrawData o2) {
				// Sorts ascending by time, using the difference of the two int times.
				return o1.getTime() - o2.getTime();
			}
		});
		// Appends rather than replaces, so repeated fetches accumulate until reset or clearAll.
		getSnapDrawData().addAll(drawDataList);
		return drawDataList;
	}

	/**
	 * pageNum, docName and recordId are left as they are; only reset clears them.
	 */
	public void clearAll() {
		clearDrawState();
		if (drawTimes != null) {
			drawTimes.clear();
		}
		position = 0;
		if (snapDrawData != null) {
			snapDrawData.clear();
		}
	}

	public void clearDrawState() {
		currentTime = null;
		if (drawList != null) {
			// The list is cleared before being nulled, so a caller still holding it from
			// getDrawList sees it empty.
			drawList.clear();
			drawList = null;
		}
		nextTime = null;
		if (nextDrawList != null) {
			nextDrawList.clear();
			nextDrawList = null;
		}
	}


	/**
	 * 
	 * @param filePath
	 *            文件路径
	 */
	public List<ReplayDrawData> readDrawDataFile(String filePath) {
		// Returns null on a missing file, an I/O error or an unknown class. The cast is unchecked,
		// so the element types are not verified here.
		FileInputStream fileIn = null;
		ObjectInputStream in = null;
		try {
			fileIn = new FileInputStream(new File(filePath));
			in = new ObjectInputStream(fileIn);

			List<ReplayDrawData> draws = (List<ReplayDrawData>) in.readObject();

			return draws;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Blocks for up to 10000 ms. A missing userid in params becomes the string "null" through
	 * String.valueOf. Network failure or a parse error yields an empty list; success yields the
	 * parsed list, which is also appended to snapDrawData.
	 */
	public List<ReplayDrawData> fetchSnapDraw(String docId, int currentPage, String recorId, Map<String, Object> params) {
		List<ReplayDrawData> snapDraws = new CopyOnWriteArrayList<>();
		Map<String, String> data = new HashMap<>();
		data.put("userid", String.valueOf(params.get("userid")));
		data.put("docid", docId);
		data.put("currentpage", String.valueOf(currentPage));
		data.put("recordid", recorId);
		String url = "https://view.snapshot-host.example/api/view/replay/v2/draw/snapshot?" + HttpUtil.createQueryString(data);
		ELog.i(TAG, "[-->start<--] request data:" + url);
		String rspStr = LiveHttpClient.get(url, 10000);
		if (rspStr == null) {
			ELog.e(TAG, "[-->end<--] request snap draw data failed:" + url);
			return snapDraws;
		}
		ELog.e(TAG, "[-->end<--] request snap draw finished:");
		try {
			return parseSnapData(rspStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return snapDraws;
	}
}
