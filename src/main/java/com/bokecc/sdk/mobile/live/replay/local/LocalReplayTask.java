/*
 * Loads an offline replay from one directory on its own thread and publishes each part as a
 * ReplayEvent on CCEventBus, stamped with the task's creation time. run first posts the media
 * path, then picks a format: if template.json exists, parseJsonFiles reads one JSON file per part;
 * otherwise readMetaJson loads meta.json and parseMetaJson walks its nested objects. In the
 * split-file format, template, room and chat are parsed on this thread, while page/draw, live
 * info, broadcast and QA run as jobs on the ThreadPoolManager pool, so their events can arrive in
 * any order. Parse failures become TYPE_ERROR events, and exceptions that escape run become a
 * TYPE_EXCEPTION event. cancel only stops work at the flag checks in run and parseMetaJson.
 */
package com.bokecc.sdk.mobile.live.replay.local;

import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.SortUtils;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.json.JsonStreamReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalReplayTask extends Thread {

    private static final String TAG = "LocalTask";
    /**
     * Set once in the constructor and written into every event this task posts, through postEvent
     * or postError; getStartTime exposes the same value.
     */
    private final long startTime;
    private final String replayDir;
    /**
     * Atomic so that a cancel() call from another thread is seen by this task's thread at its next
     * check.
     */
    private final AtomicBoolean cancelled;

    /**
     * Only records the directory and the creation time; nothing is read until the thread is
     * started and run executes.
     */
    public LocalReplayTask(String replayDir) {
        this.replayDir = replayDir;
        this.startTime = System.currentTimeMillis();
        this.cancelled = new AtomicBoolean(false);
    }

    /**
     * 解析聊天内容，并为日志重新排序
     */
    private TreeSet<ReplayChatMsg> parseChatMsgs(JSONArray chatMsgs) throws JSONException {
        // The set is ordered by ReplayChatMsg's own comparator, so messages come out in that
        // order; any two messages the comparator ranks as equal are kept only once.
        TreeSet<ReplayChatMsg> msgs = new TreeSet<>(new ReplayChatMsg());
        for (int j = 0; j < chatMsgs.length(); j++) {
            ReplayChatMsg msg = new ReplayChatMsg(chatMsgs.getJSONObject(j));
            msgs.add(msg);
        }
        return msgs;
    }

    private void postMediaPath() {
        // Stays empty when neither candidate file exists, and the media event is still posted with
        // that empty path.
        String localPath = "";
        // 检查 c.mp4
        File file = new File(replayDir + "/c.mp4");
        if (file.exists()) {
            localPath = file.getAbsolutePath();
        } else {
            // 检查 c
            file = new File(replayDir + "/c");
            if (file.exists()) {
                localPath = file.getAbsolutePath();
            }
        }
        ReplayEvent event = new ReplayEvent();
        event.setType(ReplayEvent.TYPE_MEDIA);
        event.setData(localPath);
        event.setTime(startTime);
        postEvent(event);
    }

    /**
     * template.json and room.json are read on the calling thread, and their FileNotFoundException
     * or JSONException propagates to run, which turns it into a TYPE_EXCEPTION event. The other
     * parts are then handed to the pool or parsed inline, as the template's view flags allow.
     */
    private void parseJsonFiles() throws FileNotFoundException, JSONException {

        // 回放模板
        Reader reader = JsonStream.getFileReader(replayDir + "/template.json");
        JsonStreamReader jsonReader = new JsonStreamReader(reader);
        jsonReader.startObject();
        TemplateInfo templateInfo = new TemplateInfo();
        // The object is consumed as alternating key and value reads; template values are turned
        // into strings before parsing, while room values at the loop below are passed as read.
        while (jsonReader.hasNext()) {
            String key = String.valueOf(jsonReader.readValue());
            String value = String.valueOf(jsonReader.readValue());
            templateInfo.parse(key, value);
        }
        jsonReader.endObject();
        jsonReader.close();

        // 回放房间信息
        Reader reader1 = JsonStream.getFileReader(replayDir + "/room.json");
        JsonStreamReader jsonReader1 = new JsonStreamReader(reader1);
        jsonReader1.startObject();
        RoomInfo roomInfo = new RoomInfo();
        while (jsonReader1.hasNext()) {
            String key = String.valueOf(jsonReader1.readValue());
            roomInfo.parse(key, jsonReader1.readValue());
        }
        jsonReader1.endObject();
        jsonReader1.close();

        // Posted before any other part is scheduled, because the template's view flags read below
        // decide which parts are loaded at all.
        ReplayEvent event = new ReplayEvent();
        event.setType(ReplayEvent.TYPE_TEMPLATE_ROOM);
        event.setData(templateInfo);
        event.setExtra(roomInfo);
        postEvent(event);

        // 回放文档 + 笔记
        if ("1".equals(templateInfo.getPdfView())) {
            // Posts two events from the same job: TYPE_PAGE_CHANGE with an empty draw list as soon
            // as pageChange.json is read, and TYPE_DRAW after draw.json. Both events share the
            // same pageChanges and pageInfos lists.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Reader reader = JsonStream.getFileReader(replayDir + "/pageChange.json");
                        JsonStreamReader jsonReader = new JsonStreamReader(reader);
                        jsonReader.startArray();
                        List<ReplayPageInfo> pageInfos = new ArrayList<>();
                        List<ReplayDrawInterface> pageChanges = new ArrayList<>();
                        while (jsonReader.hasNext()) {
                            Object jsonStr = jsonReader.readValue();
                            JSONObject object = new JSONObject(String.valueOf(jsonStr));
                            pageChanges.add(new ReplayPageChange(object, false));
                            pageInfos.add(new ReplayPageInfo(object));
                        }
                        jsonReader.endArray();
                        jsonReader.close();
                        // 排序
                        Collections.sort(pageInfos, new Comparator<ReplayPageInfo>() {
                            @Override
                            public int compare(ReplayPageInfo pageInfo1, ReplayPageInfo pageInfo2) {
                                Integer time1 = pageInfo1.getTime();
                                Integer time2 = pageInfo2.getTime();
                                // Pages with the same time keep the file's order (the sort is stable).
                                return time1.compareTo(time2);
                            }
                        });
                        ReplayEvent event = new ReplayEvent();
                        event.setData(pageChanges);
                        event.setExtra(pageInfos);
                        // An empty list rather than nothing, so getList on this event returns a
                        // list with no entries instead of null.
                        event.setList(new ArrayList<>());
                        event.setType(ReplayEvent.TYPE_PAGE_CHANGE);
                        postEvent(event);

                        Reader reader1 = JsonStream.getFileReader(replayDir + "/draw.json");
                        JsonStreamReader jsonReader1 = new JsonStreamReader(reader1);
                        jsonReader1.startArray();
                        LinkedList<ReplayDrawData> drawData = new LinkedList<>();
                        while (jsonReader1.hasNext()) {
                            Object jsonStr = jsonReader1.readValue();
                            drawData.add(new ReplayDrawData(new JSONObject(String.valueOf(jsonStr))));
                        }
                        jsonReader1.endArray();
                        jsonReader1.close();

                        // A new event, so that the page change already posted stays as it was.
                        event = new ReplayEvent();
                        event.setData(pageChanges);
                        event.setExtra(pageInfos);
                        event.setList(drawData);
                        event.setType(ReplayEvent.TYPE_DRAW);
                        postEvent(event);
                    } catch (FileNotFoundException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        // 回放直播信息
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Reader reader = JsonStream.getFileReader(replayDir + "/liveinfo.json");
                    JsonStreamReader jsonReader = new JsonStreamReader(reader);
                    jsonReader.startObject();
                    ReplayLiveInfo replayLiveInfo = new ReplayLiveInfo();
                    while (jsonReader.hasNext()) {
                        String key = String.valueOf(jsonReader.readValue());
                        // Values are handed to ReplayLiveInfo.parse as read, not converted to
                        // strings.
                        Object value = jsonReader.readValue();
                        replayLiveInfo.parse(key, value);
                    }
                    jsonReader.endObject();
                    jsonReader.close();
                    ReplayEvent event = new ReplayEvent();
                    event.setType(ReplayEvent.TYPE_LIVE_INFO);
                    event.setData(replayLiveInfo);
                    postEvent(event);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // 回放公告
        ThreadPoolManager.getInstance().execute(new Runnable() {
            // Any exception in this job is printed without an error event. The broadcast list
            // keeps the file's order, while the meta.json path sorts it by time in
            // parseBroadcasts.
            @Override
            public void run() {
                try {
                    Reader reader = JsonStream.getFileReader(replayDir + "/broadcast.json");
                    JsonStreamReader jsonReader = new JsonStreamReader(reader);
                    jsonReader.startArray();
                    List<ReplayBroadCastMsg> list = new ArrayList<>();
                    while (jsonReader.hasNext()) {
                        Object jsonStr = jsonReader.readValue();
                        list.add(new ReplayBroadCastMsg(new JSONObject(String.valueOf(jsonStr))));
                    }
                    jsonReader.endArray();
                    jsonReader.close();

                    ReplayEvent event = new ReplayEvent();
                    event.setType(ReplayEvent.TYPE_BROADCAST);
                    event.setData(list);
                    postEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 回放聊天
        if ("1".equals(templateInfo.getChatView())) {
            // Runs on this thread, so the task waits for chatLog.json to finish. A JSONException
            // posts an error and returns, which skips scheduling the QA job below. A missing file
            // propagates to run as a TYPE_EXCEPTION.
            try {
                Reader reader3 = JsonStream.getFileReader(replayDir + "/chatLog.json");
                JsonStreamReader jsonReader3 = new JsonStreamReader(reader3);
                jsonReader3.startArray();
                TreeSet<ReplayChatMsg> chats = new TreeSet<>(new ReplayChatMsg());
                while (jsonReader3.hasNext()) {
                    Object jsonStr = jsonReader3.readValue();
                    chats.add(new ReplayChatMsg(new JSONObject(String.valueOf(jsonStr))));
                }
                jsonReader3.endArray();
                jsonReader3.close();

                ReplayEvent chatEvent = new ReplayEvent();
                chatEvent.setType(ReplayEvent.TYPE_CHAT);
                chatEvent.setData(chats);
                postEvent(chatEvent);
            } catch (JSONException e) {
                postError("解析离线回放chatLog失败");
                return;
            }
        }

        // 回放问答
        if ("1".equals(templateInfo.getQaView())) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Reader reader1 = JsonStream.getFileReader(replayDir + "/question.json");
                        JsonStreamReader jsonReader1 = new JsonStreamReader(reader1);
                        jsonReader1.startArray();
                        // Keyed by question id, so a later question with the same id replaces the
                        // earlier one.
                        HashMap<String, ReplayQAMsg> map = new HashMap<>();
                        while (jsonReader1.hasNext()) {
                            Object jsonStr = jsonReader1.readValue();
                            JSONObject object = new JSONObject(String.valueOf(jsonStr));
                            ReplayQAMsg qaMsg = new ReplayQAMsg();
                            qaMsg.setQuestionMsg(object);
                            map.put(qaMsg.getReplayQuestionMsg().getQuestionId(), qaMsg);
                        }
                        jsonReader1.endArray();
                        jsonReader1.close();

                        Reader reader2 = JsonStream.getFileReader(replayDir + "/answer.json");
                        JsonStreamReader jsonReader2 = new JsonStreamReader(reader2);
                        jsonReader2.startArray();
                        while (jsonReader2.hasNext()) {
                            Object jsonStr = jsonReader2.readValue();
                            JSONObject object = new JSONObject(String.valueOf(jsonStr));
                            // getInt throws when isPrivate is absent, which ends the whole QA job
                            // with the QA error event. Answers marked private are skipped.
                            if (object.getInt("isPrivate") == 1) {
                                continue;
                            }
                            String questionId = object.getString("encryptId");
                            // Answers whose encryptId matches no question are dropped.
                            if (map.get(questionId) != null) {
                                map.get(questionId).setAnswerMsg(object);
                            }
                        }
                        jsonReader2.endArray();
                        jsonReader2.close();

                        // Orders the questions by ReplayQAMsg's comparator; questions it ranks as
                        // equal collapse into one entry.
                        TreeSet<ReplayQAMsg> tempQuestions = new TreeSet<>(new ReplayQAMsg());
                        tempQuestions.addAll(map.values());
                        ReplayEvent event = new ReplayEvent();
                        event.setType(ReplayEvent.TYPE_QA);
                        event.setData(tempQuestions);
                        postEvent(event);
                    } catch (JSONException | FileNotFoundException e) {
                        postError("解析离线回放QA失败");
                    }
                }
            });

        }

    }

    /**
     * Any failure while opening or reading is logged and reported as an error event, and the text
     * read so far is still returned. A missing file therefore yields an empty string rather than
     * null. Only an exception from the closes in finally escapes as IOException.
     */
    private String readMetaJson() throws IOException {
        InputStreamReader isr = null;
        FileInputStream in = null;
        BufferedReader bufr = null;
        StringBuilder result = new StringBuilder();
        try {
            File localMetas = new File(replayDir + "/meta.json");
            String line;
            in = new FileInputStream(localMetas);// 获取meta文件
            isr = new InputStreamReader(in, "UTF-8");
            // The reader is given a 5 MB buffer (1024 * 1024 * 5 characters).
            bufr = new BufferedReader(isr, 1024 * 1024 * 5);
            while ((line = bufr.readLine()) != null) {
                // Lines are joined with no separator, so the line breaks of the file are dropped
                // from the returned text.
                result.append(line);
            }
        } catch (Exception e) {
            ELog.e(TAG, "readLocalMetas2:" + e.toString());
            postError("文档解析失败");
        } finally {
            if (in != null) {
                in.close();
            }
            if (isr != null) {
                isr.close();
            }
            if (bufr != null) {
                bufr.close();
            }
        }
        return result.toString();
    }

    /**
     * The media path is posted before the first cancel check, so even a task cancelled before it
     * starts still posts that event. Every exception thrown by either format's parser, checked or
     * unchecked, ends in the catch below.
     */
    @Override
    public void run() {
        // 发送本地视频路径
        postMediaPath();
        try {
            if (cancelled.get()) {
                return;
            }
            String jsonFilePath = replayDir + "/template.json";
            File jsonFile = new File(jsonFilePath);
            // 存在 template.json 时按分文件格式解析
            if (jsonFile.getAbsoluteFile().exists()) {
                parseJsonFiles();
            } else {
                if (cancelled.get()) {
                    return;
                }
                // 先获取meta文件
                String metaResult = null;
                try {
                    // metaResult stays null only when readMetaJson throws, and parseMetaJson then
                    // reports the missing configuration.
                    metaResult = readMetaJson();
                } catch (IOException e) {
                    ELog.e(TAG, "readLocalMetas2:" + e.toString());
                    postError("文档解析失败");
                }
                if (cancelled.get()) {
                    return;
                }
                parseMetaJson(metaResult);
            }
        } catch (Exception e) {
            // The exception's localized message is carried in the event; postEvent adds the task's
            // start time.
            ReplayEvent event = new ReplayEvent();
            event.setType(ReplayEvent.TYPE_EXCEPTION);
            event.setMessage(e.getLocalizedMessage());
            postEvent(event);
        }

    }

    /**
     * 取消解析任务
     */
    public void cancel() {
        // Only sets the flag. The running thread stops at its next check, and jobs already handed
        // to the thread pool run to completion.
        cancelled.set(true);
    }

    /**
     * Expects a root object with a boolean success and a datas object holding template, room,
     * optional startTime and endTime, and meta. A failure in any required step posts its own error
     * message and stops. The optional broadcast, chat, QA and page sections each report their own
     * failure and let the later sections run.
     */
    private void parseMetaJson(String metaJson) {
        if (metaJson == null) {
            postError("离线回放配置文件读取失败");
            return;
        }
        JSONObject metaJsonObject;// meta.json 根对象
        JSONObject datas;// 获取datas字段
        TemplateInfo templateInfo;// datas - template
        RoomInfo roomInfo;// datas - room
        try {
            // 所有的信息
            metaJsonObject = new JSONObject(metaJson);
        } catch (JSONException e) {
            postError("获取对象replayInfosJsonObject失败");
            return;
        }
        try {
            // Only requires success to exist and be readable as a boolean; its value is not used,
            // so false still continues.
            metaJsonObject.getBoolean("success");
        } catch (JSONException e) {
            postError("获取历史信息失败");
            return;
        }
        try {
            datas = metaJsonObject.getJSONObject("datas");
        } catch (JSONException e) {
            postError("解析离线回放datas字段失败");
            return;
        }
        // 获取template字段信息及room字段信息
        try {
            JSONObject templateObject = datas.getJSONObject("template");
            templateInfo = new TemplateInfo(templateObject);
        } catch (JSONException e) {
            postError("解析离线回放template失败");
            return;
        }
        try {
            JSONObject roomObject = datas.getJSONObject("room");
            roomInfo = new RoomInfo(roomObject);
        } catch (JSONException e) {
            postError("解析离线回放room失败");
            return;
        }

        ReplayEvent event = new ReplayEvent();
        event.setType(ReplayEvent.TYPE_TEMPLATE_ROOM);
        event.setData(templateInfo);
        event.setExtra(roomInfo);
        postEvent(event);

        if (cancelled.get()) {
            return;
        }

        ReplayLiveInfo liveInfo = new ReplayLiveInfo();
        // A missing startTime, or one that cannot be read, leaves an empty string; endTime below
        // is handled the same way.
        if (datas.has("startTime")) {
            try {
                liveInfo.setStartTime(datas.getString("startTime"));
            } catch (JSONException e) {
                liveInfo.setStartTime("");
            }
        } else {
            liveInfo.setStartTime("");
        }
        if (datas.has("endTime")) {
            try {
                liveInfo.setEndTime(datas.getString("endTime"));
            } catch (JSONException e) {
                liveInfo.setEndTime("");
            }
        } else {
            liveInfo.setEndTime("");
        }

        ReplayEvent liveEvent = new ReplayEvent();
        liveEvent.setType(ReplayEvent.TYPE_LIVE_INFO);
        liveEvent.setData(liveInfo);
        postEvent(liveEvent);

        if (cancelled.get()) {
            return;
        }

        JSONObject meta;
        try {
            meta = datas.getJSONObject("meta");
        } catch (JSONException e) {
            postError("解析离线回放meta失败");
            return;
        }

        // Broadcasts are optional; a parse failure posts an error but does not stop the chat, QA
        // and page steps.
        if (meta.has("broadcast")) {
            try {
                ArrayList<ReplayBroadCastMsg> broadcastMsgs = parseBroadcasts(meta.getJSONArray("broadcast"));

                if (cancelled.get()) {
                    return;
                }

                ReplayEvent broadEvent = new ReplayEvent();
                broadEvent.setType(ReplayEvent.TYPE_BROADCAST);
                broadEvent.setData(broadcastMsgs);
                postEvent(broadEvent);
            } catch (JSONException e) {
                postError("解析离线回放broadcast失败");
            }
        }


        // 是否存在聊天并解析
        if ("1".equals(templateInfo.getChatView()) && meta.has("chatLog")) {
            try {
                TreeSet<ReplayChatMsg> chatMsgs = parseChatMsgs(meta.getJSONArray("chatLog"));

                if (cancelled.get()) {
                    return;
                }

                ReplayEvent chatEvent = new ReplayEvent();
                chatEvent.setType(ReplayEvent.TYPE_CHAT);
                chatEvent.setData(chatMsgs);
                postEvent(chatEvent);
            } catch (JSONException e) {
                postError("解析离线回放chatLog失败");
            }
        }

        // 是否支持QA并解析
        if ("1".equals(templateInfo.getQaView()) && meta.has("question")) {//有问答解析
            // The answer array is required once questions exist: if it is missing, getJSONArray
            // throws and no QA event is posted, only the QA error.
            try {
                HashMap<String, ReplayQAMsg> map = parseQuestions(meta.getJSONArray("question"));
                attachAnswers(meta.getJSONArray("answer"), map);
                TreeSet<ReplayQAMsg> tempQuestions = toSortedQAs(map);

                ReplayEvent QAEvent = new ReplayEvent();
                QAEvent.setType(ReplayEvent.TYPE_QA);
                QAEvent.setData(tempQuestions);
                postEvent(QAEvent);

            } catch (JSONException e) {
                postError("解析离线回放QA失败");
            }
        }

        // 是否存在文档并解析
        if ("1".equals(templateInfo.getPdfView()) && meta.has("pageChange")) {
            // Unlike the split-file format, one TYPE_PAGE_CHANGE event carries the page changes,
            // the sorted page infos and the draw data together, and no TYPE_DRAW event is posted.
            // A missing draw array aborts the step with an error and posts no page event.
            try {
                ELog.i(TAG, "start parser pageChange...");
                ArrayList<ReplayPageInfo> pageInfos = new ArrayList<>();
                List<ReplayDrawInterface> pageChanges = parsePageChanges(meta.getJSONArray("pageChange"), pageInfos);

                // 排序
                Collections.sort(pageInfos, new Comparator<ReplayPageInfo>() {
                    @Override
                    public int compare(ReplayPageInfo pageInfo1, ReplayPageInfo pageInfo2) {
                        Integer time1 = pageInfo1.getTime();
                        Integer time2 = pageInfo2.getTime();
                        // Pages with the same time keep the file's order (the sort is stable).
                        return time1.compareTo(time2);
                    }
                });

                if (cancelled.get()) {
                    return;
                }

                ELog.i(TAG, "start parser draw...");
                LinkedList<ReplayDrawData> drawData = parseDrawData(meta.getJSONArray("draw"));

                if (cancelled.get()) {
                    return;
                }

                ReplayEvent drawEvent = new ReplayEvent();
                drawEvent.setData(pageChanges);
                drawEvent.setExtra(pageInfos);
                drawEvent.setList(drawData);
                drawEvent.setType(ReplayEvent.TYPE_PAGE_CHANGE);
                postEvent(drawEvent);

            } catch (JSONException e) {
                postError("解析离线回放翻页画笔数据失败");
            }
            // Logged whether the page step succeeded or failed.
            ELog.i(TAG, "start resort data...");
        }
    }

    /**
     * 发送错误信息
     *
     * @param msg
     */
    private void postError(String msg) {
        // Builds the event itself instead of going through postEvent, but stamps the same start
        // time, so error events carry it too.
        ReplayEvent event = new ReplayEvent();
        event.setType(ReplayEvent.TYPE_ERROR);
        event.setTime(startTime);
        event.setMessage(msg);
        CCEventBus.getDefault().post(event);
    }

    /**
     * 任务创建时间
     */
    public long getStartTime() {
        return startTime;
    }


    /**
     * 从 JSON 解析绘图数据
     *
     * @param drawArray 待解析的数据
     */
    private LinkedList<ReplayDrawData> parseDrawData(JSONArray drawArray) throws JSONException {
        // Keeps the array's order; each entry must be a JSON object, or getJSONObject throws and
        // the caller reports the page/draw failure.
        LinkedList<ReplayDrawData> drawData = new LinkedList<>();
        for (int j = 0; j < drawArray.length(); j++) {
            JSONObject object = drawArray.getJSONObject(j);
            drawData.add(new ReplayDrawData(object));
        }
        return drawData;
    }


    private HashMap<String, ReplayQAMsg> parseQuestions(JSONArray questionArray) throws JSONException {
        HashMap<String, ReplayQAMsg> map = new HashMap<>();
        // The questions are re-sorted by time through SortUtils before insertion, so when two
        // share an id, the one later in that order replaces the other.
        questionArray = new JSONArray(SortUtils.jsonArraySort(questionArray, "time", false));
        for (int i = 0; i < questionArray.length(); i++) {
            ReplayQAMsg qaMsg = new ReplayQAMsg();
            qaMsg.setQuestionMsg(questionArray.getJSONObject(i));
            map.put(qaMsg.getReplayQuestionMsg().getQuestionId(), qaMsg);
        }
        return map;
    }

    private ArrayList<ReplayBroadCastMsg> parseBroadcasts(JSONArray broadcastMsgs) throws JSONException {
        // Sorts by time compared as Integers; the sort is stable, so broadcasts with equal times
        // keep their array order. Lists of zero or one entry skip the sort.
        ArrayList<ReplayBroadCastMsg> list = new ArrayList<>();
        for (int j = 0; j < broadcastMsgs.length(); j++) {
            ReplayBroadCastMsg msg = new ReplayBroadCastMsg(broadcastMsgs.getJSONObject(j));
            list.add(msg);
        }
        if (list.size() > 1) {
            Collections.sort(list, new Comparator<ReplayBroadCastMsg>() {
                @Override
                public int compare(ReplayBroadCastMsg msg1, ReplayBroadCastMsg msg2) {
                    return Integer.valueOf(msg1.getTime()).compareTo(Integer.valueOf(msg2.getTime()));
                }
            });
        }
        return list;
    }

    private void attachAnswers(JSONArray answerArray, HashMap<String, ReplayQAMsg> map) throws JSONException {
        // Answers are applied in the time order SortUtils produces, with private answers skipped
        // and answers to unknown question ids ignored.
        answerArray = new JSONArray(SortUtils.jsonArraySort(answerArray, "time", false));
        for (int i = 0; i < answerArray.length(); i++) {
            if (answerArray.getJSONObject(i).getInt("isPrivate") == 1) {
                continue;
            }
            String questionId = answerArray.getJSONObject(i).getString("encryptId");
            if (map.get(questionId) != null) {
                map.get(questionId).setAnswerMsg(answerArray.getJSONObject(i));
            }
        }
    }

    private TreeSet<ReplayQAMsg> toSortedQAs(HashMap<String, ReplayQAMsg> map) {
        // Builds the result from the map's values, so their hash order does not matter; the result
        // order comes from ReplayQAMsg's comparator.
        TreeSet<ReplayQAMsg> treeSet = new TreeSet<>(new ReplayQAMsg());
        treeSet.addAll(map.values());
        return treeSet;
    }

    private ArrayList<ReplayDrawInterface> parsePageChanges(JSONArray pageArray, ArrayList<ReplayPageInfo> pageInfos) throws JSONException {
        // Fills the caller's pageInfos with one entry per page change, in array order; the caller
        // sorts only pageInfos afterwards.
        ArrayList<ReplayDrawInterface> pageChanges = new ArrayList<>();
        for (int i = 0; i < pageArray.length(); i++) {
            JSONObject object = pageArray.getJSONObject(i);
            pageChanges.add(new ReplayPageChange(object, false));
            pageInfos.add(new ReplayPageInfo(object));
        }
        return pageChanges;
    }

    private void postEvent(ReplayEvent event) {
        // Overwrites any time set earlier, so every event posted here carries the task's creation
        // time.
        event.setTime(startTime);
        CCEventBus.getDefault().post(event);
    }
}
