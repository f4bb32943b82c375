/*
 * Holds one shared replay draw state and turns it into JSON batches for a RoomPlayCallback. Draws
 * reach it through addDrawsFromJson and replaceDraws into a DrawDataStore, or, until
 * markDrawRequestFinish is called, through a blocking per-page snapshot request. showDocDraw and
 * getDrawsForTime share currentPage, lastTime and currentDraws: a page change or a time going
 * backwards drops the cached list, and otherwise the cached list is reused. showDocDraw removes
 * what it sends from that list, so repeated calls with rising time send only the draws that became
 * due since the last call.
 */
package com.bokecc.sdk.mobile.live.replay.draw;

import android.os.Build;

import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerImpl
{
  /**
   * Snapshot endpoint; requestSnapshot builds the same address with its query string appended.
   */
  private static final String SNAPSHOT_URL = "https://view.drawhost.example/api/view/replay/v2/draw/snapshot";
  private static final String TAG = "DrawManager";
  private static ManagerImpl instance;
  /**
   * Draws of currentPage not yet sent by showDocDraw; null forces the next call to select them
   * again.
   */
  private List<ReplayDrawData> currentDraws;
  /**
   * Draws whose data equals this exact literal, the same one compared in addDrawsFromJson, go to
   * the common list that is merged into every page.
   */
  private final String emptyDrawData = "{ \"docid\" : \"\", \"page\" : 0, \"type\" : 8 }";
  /**
   * While false, selectDraws fetches snapshots over the network; once true, it reads the store.
   */
  private boolean drawFinished;
  private Map<String, Object> requestParams = new HashMap<String, Object>();
  private DrawDataStore store;

  /**
   * Starts at -1, so the first call sees a page change unless it asks for page -1.
   */
  private int currentPage = -1;
  /**
   * Time of the last request; a smaller time means a seek back, which drops the cache.
   */
  private long lastTime = 0L;

  private ManagerImpl()
  {
    this.store = new DrawDataStore();
  }

  private List<ReplayDrawData> getStoredDraws(int pageNum)
  {
    return this.store.getDraws(pageNum);
  }

  public static ManagerImpl getInstance()
  {
    if (instance == null)
      synchronized (ManagerImpl.class)
      {
        // The second check inside the lock skips construction if another caller built the instance
        // while this one waited.
        if (instance == null)
        {
          instance = new ManagerImpl();
        }
      }
    return instance;
  }

  public void addDrawsFromJson(JSONArray drawArray)
          throws JSONException
  {
    // Throws on the first malformed entry, leaving the earlier entries already stored.
    for (int i = 0; i < drawArray.length(); i++)
    {
      JSONObject drawJson = drawArray.getJSONObject(i);
      ReplayDrawData drawData = new ReplayDrawData(drawJson);
      if (drawData.getData().equals("{ \"docid\" : \"\", \"page\" : 0, \"type\" : 8 }"))
        this.store.addCommonDraw(drawData);
      else
        this.store.addPageDraw(drawData);
    }
  }

  public void markDrawRequestFinish()
  {
    this.drawFinished = true;
    ELog.i("DrawManager", "setDrawRequestFinish");
  }

  public void replaceDraws(List<ReplayDrawData> draws)
  {
    // Clearing also drops common draws; every new draw is then filed under its own page number.
    this.store.clear();
    for (int i = 0; i < draws.size(); i++)
      this.store.addPageDrawFlagged(draws.get(i), true);
  }

  public List<ReplayDrawData> getDrawsForTime(long time, int pageNum, boolean flag)
  {
    // Same cache rule as showDocDraw, but this path reads only the store, never the network.
    if ((this.currentPage != pageNum) || (time < this.lastTime))
      this.currentDraws = null;

    this.lastTime = time;

    this.currentDraws = fetchDrawsForPage(pageNum);
    // fetchDrawsForPage returns null when a new page has no stored draws; an empty list is
    // returned in its place.
    return this.currentDraws == null ? new ArrayList<ReplayDrawData>() : this.currentDraws;
  }

  public void showDocDraw(RoomPlayCallback callback, String docId , String activityId, long time, int targetPage)
  {
    if ((this.currentPage != targetPage) || (time < this.lastTime))
    {
      if (time < this.lastTime)
        ELog.d(TAG, "showDocDraw page back: current page:" + this.currentPage + " aim page:" + targetPage);
      else
        ELog.d(TAG, "showDocDraw page forward：current page:" + this.currentPage + " aim page:" + targetPage);
      this.currentDraws = null;
    }

    this.lastTime = time;

    // May block on a network request with a 10000 ms timeout when draws are not finished and the
    // page changed or the cache was dropped.
    this.currentDraws = selectDraws(docId,activityId, targetPage);
    JSONArray drawArray = new JSONArray();
    ArrayList<ReplayDrawData> sentDraws = new ArrayList<ReplayDrawData>();
    List<ReplayDrawData> draws = this.currentDraws;
    try
    {
      int batchSize;
      // Batches are larger on API levels above 23.
      if (Build.VERSION.SDK_INT > 23){
        batchSize = 3000;
      }else {
        batchSize = 1500;
      }
      // draws is sorted by time, so the first draw later than time ends the scan.
      for (ReplayDrawData drawData : draws)
      {
        if (drawData.getTime() > time)
        {
          break;
        }
        sentDraws.add(drawData);
        JSONObject drawJson = new JSONObject();
        drawJson.put("id", drawData.getId());
        drawJson.put("time", drawData.getTime());
        drawJson.put("data", drawData.getData());
        drawJson.put("pageNum", drawData.getPageNum());
        drawJson.put("drawData", drawData.getDrawData());
        drawArray.put(drawJson);
        JSONArray nextArray;
        // 超过批量上限时先回调已收集的数据
        if (drawArray.length() > batchSize)
        {
          // A batch is sent once it exceeds batchSize, so each such batch holds batchSize + 1
          // draws. Example: with a limit of 1500 and 1501 due draws, one batch of 1501 goes out
          // here and the final call sends an empty array.
          if (callback != null)
          {
          callback.onCacheAndDraw(DWPlayScene.REPLAY, drawArray.toString());
          }
          nextArray = new JSONArray();
          drawArray = nextArray;
        }
      }
    }
    catch (JSONException e)
    {
      ELog.e("DrawManager", String.format("showDocDraw:%s", new Object[] { e.toString() }));
    }
    // Sent draws leave the cached list, so a same-page call with a later time resumes after them;
    // on a JSON error, the draws collected so far are removed as well.
    draws.removeAll(sentDraws);

    // Sends the leftover batch, or an empty array, once at the end whenever a callback is given.
    if (callback != null) {
      callback.onCacheAndDraw(DWPlayScene.REPLAY, drawArray.toString());
    }
  }

  private List<ReplayDrawData> loadStoredDraws(int pageNum, boolean immediate)
  {
    return this.store.getDrawsForPage(pageNum);
  }

  private List<ReplayDrawData> selectDraws(String docId, String activityId, int pageNumber)
  {
    List<ReplayDrawData> draws;
    // Before markDrawRequestFinish, a new page or an empty cache triggers a snapshot request;
    // afterwards the store supplies the list.
    if (!this.drawFinished)
    {
      if (pageNumber != this.currentPage)
      {
        draws = requestSnapshot(docId, pageNumber, activityId);
      }
      else
      {
        draws = this.currentDraws;
        if (draws == null)
          draws = requestSnapshot(docId, pageNumber, activityId);
      }
    }
    else if (pageNumber != this.currentPage)
    {
      draws = getStoredDraws(pageNumber);
    }
    else
    {
      draws = this.currentDraws;
      if (draws == null)
        draws = getStoredDraws(pageNumber);

    }
    // Recorded after selection so the next call can detect a page change.
    this.currentPage = pageNumber;
    return draws;
  }

  private List<ReplayDrawData> fetchDrawsForPage(int pageNum)
  {
    List<ReplayDrawData> draws;
    if (pageNum != this.currentPage)
    {
      draws = loadStoredDraws(pageNum, true);
      // For a new page with no stored draws, null is returned before currentPage is updated, so
      // the next call still treats the page as new.
      if (draws.size() == 0)
        return null;
    }
    else
    {
      draws = this.currentDraws;
      if (draws == null)
        draws = loadStoredDraws(pageNum, true);

    }
    this.currentPage = pageNum;
    return draws;
  }

  private List<ReplayDrawData> requestSnapshot(String docId, int pageNum, String recordId)
  {
    List<ReplayDrawData> emptyResult = new ArrayList<ReplayDrawData>();
    HashMap params = new HashMap();
    // String.valueOf turns a missing userid into the text null.
    params.put("userid", String.valueOf(this.requestParams.get("userid")));
    params.put("docid", docId);
    params.put("currentpage", String.valueOf(pageNum));
    // The activity id passed to showDocDraw is sent as recordid.
    params.put("recordid", recordId);
    String url = "https://view.drawhost.example/api/view/replay/v2/draw/snapshot?"+HttpUtil.createQueryString(params);
    ELog.i("DrawManager", "requestSnapShot [-->start<--] request data");
    String response = LiveHttpClient.request(url, 10000);
    List<ReplayDrawData> result;
    // A failed request yields an empty list, which showDocDraw caches, so same-page calls at later
    // times reuse it without requesting again.
    if (response == null)
    {
      ELog.i("DrawManager", "[-->end<--] request snap draw data failed:" + url);
      result = emptyResult;
    }
    else
    {
      ELog.i("DrawManager", "[-->end<--] request snap draw finished");
      try
      {
        result = parseSnapshot(response);
      }
      catch (JSONException e)
      {
        // A malformed body, including one missing the success field, also yields an empty list.
        ELog.e("DrawManager", "requestSnapShot:" + e.toString());
        return emptyResult;
      }
    }

    return result;
  }

  private List<ReplayDrawData> parseSnapshot(String response)
    throws JSONException
  {
    ArrayList<ReplayDrawData> result = new ArrayList<ReplayDrawData>();
    JSONObject root = new JSONObject(response);
    // Draws are read from datas.meta.draw only when success is true; each missing level returns
    // the empty list.
    if (!root.getBoolean("success"))
    {
      ELog.e("DrawManager", "parse replay snap data failed . success = false");
      return result;
    }
    JSONObject datas = root.has("datas") ? root.getJSONObject("datas") : null;
    if (datas == null)
    {
      ELog.e("DrawManager", "pars snapshotInfo has failed: datas == null? " + (datas == null));
      return result;
    }

    JSONObject meta = datas.has("meta") ? datas.getJSONObject("meta") : null;
    if (meta == null)
    {
      ELog.e("DrawManager", "pars snapshotInfo has failed: meta == null? " + (meta == null));
      return result;
    }

    JSONArray drawArray = meta.has("draw") ? meta.getJSONArray("draw") : null;
    if (drawArray == null)
    {
      ELog.e("DrawManager", "pars snapshotInfo has failed: draws == null? " + (drawArray == null));
      return result;
    }
    for (int i = 0; i < drawArray.length(); i++)
    {
      JSONObject drawJson = drawArray.getJSONObject(i);
      result.add(new ReplayDrawData(drawJson));
    }
    // Sorted ascending so showDocDraw can stop at the first draw past the current time.
    Collections.sort(result, new Comparator<ReplayDrawData>()
    {
      @Override
      public int compare(ReplayDrawData first, ReplayDrawData second)
      {
        return first.time - second.time;
      }
    });
    return result;
  }

  public void reset()
  {
    // Only the static reference is dropped, so the next getInstance builds a fresh object; this
    // object's store, cache and params are emptied for anyone still holding it.
    instance = null;
    if (this.store != null)
      this.store.clear();
    if (this.currentDraws != null)
      this.currentDraws.clear();
    if (this.requestParams != null)
      this.requestParams.clear();
  }

  public void setRequestParams(Map<String, Object> params)
  {
    // Replaces rather than merges: keys absent from params are removed.
    this.requestParams.clear();
    this.requestParams.putAll(params);
  }
}
