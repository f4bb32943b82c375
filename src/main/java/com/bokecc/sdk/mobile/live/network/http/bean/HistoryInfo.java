/*
 * Plain holder of a room's history, filled through setters and read back through getters; no
 * parsing happens here. Setters keep the references they are given without copying them. Any field
 * whose setter never ran stays null, or 0 for the sizes.
 */
package com.bokecc.sdk.mobile.live.network.http.bean;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;

import org.json.JSONObject;

import java.util.List;

/**
 * What happened in the room before the viewer came: broadcasts, questions and answers, chat, the
 * current page and the document's raw page, animation and draw data.
 */
public class HistoryInfo {

    /**
     * Each list is stored as the caller's own list, so later changes to that list show through the
     * getter.
     */
    private List<BroadCastMsg> broadcastMsgs;
    private List<Question> questions;
    private List<Answer> answers;
    private List<ChatMessage> chatMessages;
    private PageInfo pageInfo;
    /**
     * Width and height stay 0 until set, and nothing here checks them against each other or
     * against pageInfo.
     */
    private int width;
    private int height;
    /**
     * Kept as the caller's JSONObject, not a copy, so later changes to that object show through
     * getDocData.
     */
    private JSONObject docData;

    public List<BroadCastMsg> getBroadcastMsgs() {
        return broadcastMsgs;
    }

    public void setBroadcastMsgs(List<BroadCastMsg> broadcastMsgs) {
        this.broadcastMsgs = broadcastMsgs;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public List<ChatMessage> getChatMessages() {
        return chatMessages;
    }

    public void setChatMessages(List<ChatMessage> chatMessages) {
        this.chatMessages = chatMessages;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * May stay null when no current page was set, so readers of getPageInfo must allow for that.
     */
    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public JSONObject getDocData() {
        return docData;
    }

    public void setDocData(JSONObject docData) {
        this.docData = docData;
    }
}
