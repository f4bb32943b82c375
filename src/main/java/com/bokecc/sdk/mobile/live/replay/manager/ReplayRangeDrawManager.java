/*
 * Serves as one shared instance whose public state-changing methods are synchronized, so storing a
 * range and showing draws never interleave. addDrawData stores one range per call,
 * onDrawLoadFinished marks all ranges in, and reset clears them before a new load. showDocDraw
 * takes the play time, decides whether the page on show must be rebuilt, then hands on the strokes
 * now due and drops them from the page's list.
 */
package com.bokecc.sdk.mobile.live.replay.manager;

import android.os.Environment;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.data.DrawTimeBean;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDrawDataManager;
import com.bokecc.sdk.mobile.live.replay.local.ReplayIdGenerator;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The whiteboard of a replay on a phone with little memory (ReplayDrawBatchHandler): each loaded
 * time range of draws is written to its own file in the app's Download/draw folder, and
 * ReplayDrawDataManager keeps the ranges and the page on show. A page is read back from the range
 * files when it is shown; while the ranges are still loading, a page comes from the server's
 * snapshot of it. Draws go to the document view as their time comes, as one JSON array a call.
 */
public class ReplayRangeDrawManager {

    private static final String TAG = "ReplayRangeDrawManager";
    private static ReplayRangeDrawManager instance;
    private final ReplayDrawDataManager data = new ReplayDrawDataManager();
    private Map<String, Object> params;
    /**
     * Set by onDrawLoadFinished and cleared by reset; it decides whether a rebuilt page is read
     * from the range files or fetched as a snapshot with params.
     */
    private boolean finished;

    public static synchronized ReplayRangeDrawManager getInstance() {
        if (instance == null) {
            instance = new ReplayRangeDrawManager();
        }
        return instance;
    }

    public synchronized void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public synchronized void reset() {
        finished = false;
        data.clearAll();
        data.reset();
    }

    public synchronized void addDrawData(JSONArray draw, int start, int end) {
        ArrayList<ReplayDrawData> draws = new ArrayList<>();
        // Each range gets a fresh file name from ReplayIdGenerator, under a draw folder in the
        // app's external downloads directory.
        File file = new File(DWLiveEngine.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "draw" + File.separator + ReplayIdGenerator.nextId());
        try {
            for (int i = 0; i < draw.length(); i++) {
                draws.add(new ReplayDrawData(draw.getJSONObject(i)));
            }
            // Creates the draw folder on first use; opening the stream would fail without it.
            file.getParentFile().mkdirs();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(draws);
            out.close();
        } catch (JSONException | IOException e) {
            ELog.e(TAG, "draws of " + start + "~" + end + " not kept: " + e);
            // A range that fails to parse or write is not recorded at all, so a page later read
            // from the files lacks its strokes.
            return;
        }
        DrawTimeBean range = new DrawTimeBean();
        // The id is the range's position in the list when added: 0 for the first range, 1 for the
        // next.
        range.setId(data.getDrawTimes().size());
        range.setStartTime(start);
        range.setEndTime(end);
        range.setFileName(file.getPath());
        range.setWrite(true);
        data.getDrawTimes().add(range);
    }

    public void onRangeFailed(int start, int end) {
        ELog.e(TAG, "draws of " + start + "~" + end + " failed to load");
    }

    public synchronized void onDrawLoadFinished() {
        finished = true;
    }

    /** recordId names the record for the snapshot; pageChangeTime is when the page was turned to. */
    public synchronized void showDocDraw(RoomPlayCallback docView, String docId, String recordId, long time,
                                         int pageNum, int pageChangeTime) {
        // The page is rebuilt on a page or document change, or on a seek back; moving forward on
        // the same page only hands on newer strokes.
        if (pageNum != data.getPageNum() || !docId.equals(data.getDocName()) || time < data.getPosition()) {
            data.reset();
            data.clearDrawState();
            data.setPageNum(pageNum);
            data.setDocName(docId);
            data.setRecordId(recordId);
            // The range files are read only after loading has finished, since before that they may
            // not yet hold every stroke of the page.
            data.setDrawState(null, finished ? readPage(pageNum) : data.fetchSnapDraw(docId, pageNum, recordId, params));
        }
        data.setPosition(time);
        List<ReplayDrawData> draws = data.getDrawList();
        JSONArray due = new JSONArray();
        try {
            // Stops at the first stroke after time, which relies on the list being in time order,
            // as readPage sorts it.
            for (ReplayDrawData draw : draws) {
                if (draw.getTime() > time) {
                    break;
                }
                due.put(new JSONObject().put("id", draw.getId()).put("time", draw.getTime()).put("data", draw.getData())
                        .put("pageNum", draw.getPageNum()).put("drawData", draw.getDrawData()));
            }
        } catch (JSONException e) {
            ELog.e(TAG, "showDocDraw: " + e);
        }
        if (due.length() > 0) {
            // Strokes handed on are removed from the head of the list, so the next call starts
            // after them; e.g. strokes at 2, 4 and 7 with time 5 send 2 and 4 and keep 7.
            draws.subList(0, due.length()).clear();
            docView.onCacheAndDraw(DWPlayScene.REPLAY, due.toString());
        }
    }

    private List<ReplayDrawData> readPage(int pageNum) {
        List<ReplayDrawData> page = new ArrayList<>();
        // Reads every range file in full and keeps only the strokes of this page, so building a
        // page costs a pass over all ranges.
        for (DrawTimeBean range : data.getDrawTimes()) {
            List<ReplayDrawData> draws = data.readDrawDataFile(range.getFileName());
            // A null result for a file is treated as an empty range.
            for (ReplayDrawData draw : draws == null ? Collections.<ReplayDrawData>emptyList() : draws) {
                if (draw.getPageNum() == pageNum) {
                    page.add(draw);
                }
            }
        }
        // Strokes gathered across ranges may be in any order, so the page is sorted by time,
        // ascending, for showDocDraw's early stop.
        Collections.sort(page, new Comparator<ReplayDrawData>() {
            @Override
            public int compare(ReplayDrawData l, ReplayDrawData r) {
                return l.time - r.time;
            }
        });
        return page;
    }
}
