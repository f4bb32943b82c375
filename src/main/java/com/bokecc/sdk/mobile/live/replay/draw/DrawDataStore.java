/*
 * Keeps replay draw data in per-page lists, keyed by page number in a SparseArray, plus one common
 * list that getDrawsForPage merges into every page. Reads return a new sorted copy, so callers can
 * change the result without touching what is stored.
 */
package com.bokecc.sdk.mobile.live.replay.draw;

import android.util.SparseArray;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class DrawDataStore {

    private static final String TAG = "DrawDataStore";
    /**
     * 存放已有的白板数据
     * */
    private SparseArray<List<ReplayDrawData>> pageDraws = new SparseArray<List<ReplayDrawData>>();
    /**
     * 存放合并到每一页的公共白板数据
     * */
    private List<ReplayDrawData> commonDraws;


    /**
     * 添加公共白板数据
     * **/
    public void addCommonDraw(ReplayDrawData data) {
        if (commonDraws == null) {
            commonDraws = new ArrayList<ReplayDrawData>();
        }
        commonDraws.add(data);
    }

    /**
     * 添加某页的绘图数据
     * */
    public void addPageDraw(ReplayDrawData data) {
        if (pageDraws == null) {
            pageDraws = new SparseArray<List<ReplayDrawData>>();
        }
        // A page list is created on the first draw for that page; draws are kept in arrival order
        // and sorted only when read.
        List<ReplayDrawData> pagelist = pageDraws.get(data.getPageNum());
        if (pagelist == null) {
            pagelist = new LinkedList<ReplayDrawData>();
            pageDraws.put(data.getPageNum(), pagelist);
        }
        pagelist.add(data);
    }

    /**
     * 添加某页的数据
     * */
    public void addPageDrawFlagged(ReplayDrawData data,boolean notifiDrawRequest) {
        if (pageDraws == null) {
            pageDraws = new SparseArray<List<ReplayDrawData>>();
        }
        List<ReplayDrawData> pagelist = pageDraws.get(data.getPageNum());
        if (pagelist == null) {
            pagelist = new LinkedList<ReplayDrawData>();
            pageDraws.put(data.getPageNum(), pagelist);
        }
        pagelist.add(data);
    }

    /**
     * 获取某一页的白板信息
     * 返回的数据列表已排序
     * */
    public List<ReplayDrawData> getDrawsForPage(int pageNum) {
        if (pageDraws == null)
            return new LinkedList<ReplayDrawData>();
        List<ReplayDrawData> list = pageDraws.get(pageNum);
        if (list == null)
            list = new LinkedList<ReplayDrawData>();
        // Copied so that neither the caller nor the sort alters the stored page and common lists.
        List<ReplayDrawData> newList = new LinkedList<ReplayDrawData>(list);
        if (commonDraws != null && commonDraws.size() > 0)
            newList.addAll(commonDraws);
        // Ascending by time. Collections.sort is stable, so at equal times page draws stay ahead
        // of common draws. Example: page draws at 30 and 10 with a common draw at 20 give 10, 20,
        // 30.
        Collections.sort(newList, new Comparator<ReplayDrawData>() {
            @Override
            public int compare(ReplayDrawData lhs, ReplayDrawData rhs) {
                return lhs.time - rhs.time;
            }
        });
        return newList;
    }

    public void clear() {
        if (pageDraws != null)
            pageDraws.clear();
        if (commonDraws != null) {
            commonDraws.clear();
            // Set to null so the next addCommonDraw starts a fresh list.
            commonDraws = null;
        }
    }

    public List<ReplayDrawData> getDraws(int pageNum) {
        return getDrawsForPage(pageNum);
    }
}
