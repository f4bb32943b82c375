/*
 * Keeps one chat session's parameters and its connected flag. login stores the parameters and
 * starts a heartbeat from them at once, while pptLogin only stores them so that delayLogin can
 * connect later. While connected, sendChatMsg queues outgoing messages, and receiveMessage
 * forwards events whose EVENT starts with onSlice to the PPT listener, with the channel id as
 * topic. disconnect clears the flag, stops the heartbeat and drops queued messages.
 */
package com.easefun.polyvsdk.live.chat;

import com.easefun.polyvsdk.live.PolyvLiveSDKUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 聊天管理器：登录聊天室（心跳保活）、分发收到的消息（ppt事件交给pptView）、断开连接
 */
public class PolyvChatManager implements IPolyvChatManager {
    private static final String PPT_EVENT_PREFIX = "onSlice";

    /**
     * 聊天管理器监听器
     */
    public interface ChatManagerListener {
    }

    /**
     * ppt数据监听器：topic 消息主题，event 事件名(onSliceID/onSliceStart/...)，json 消息内容
     */
    public interface PPTDataListener {
        void onData(String topic, String event, String json);
    }

    private final PolyvChatHeartBeat heartBeat = new PolyvChatHeartBeat();
    /**
     * Holds at most 100 messages. When the queue is full, offer returns false and the message is
     * not queued.
     */
    private final BlockingQueue<PolyvChatMessage> sendQueue = new ArrayBlockingQueue<>(100);
    private ChatManagerListener chatManagerListener;
    private PPTDataListener pptDataListener;
    /**
     * Stay as set until the next login replaces them. A non-null channelId is what delayLogin
     * takes as proof that parameters were stored.
     */
    private String channelId, userId, token, pid;
    private boolean connected;

    @Override
    public void login(String channelId, String userId, String token) {
        login(channelId, userId, token, PolyvLiveSDKUtil.getPid());
    }

    @Override
    public void login(final String channelId, final String userId, final String token, final String pid) {
        setParams(channelId, userId, token, pid);
        connect();
    }

    /**
     * 只记下参数：pptView 的画布创建并调用 setFirstLive 后，由 delayLogin 登录
     */
    @Override
    public void pptLogin(String channelId, String userId, String token) {
        pptLogin(channelId, userId, token, PolyvLiveSDKUtil.getPid());
    }

    @Override
    public void pptLogin(final String channelId, final String userId, final String token, final String pid) {
        setParams(channelId, userId, token, pid);
    }

    /**
     * 执行 pptLogin 延后的登录
     */
    public void delayLogin() {
        // A null channelId means nothing has been stored yet, and connected skips a second start
        // once a session is up.
        if (channelId != null && !connected) {
            connect();
        }
    }

    private void setParams(String channelId, String userId, String token, String pid) {
        this.channelId = channelId;
        this.userId = userId;
        this.token = token;
        this.pid = pid;
    }

    private synchronized void connect() {
        // A repeat login stops the running heartbeat first, so only one heartbeat runs, with the
        // newest parameters.
        if (connected) {
            heartBeat.stop();
        }
        connected = true;
        // The values go into the URL without URL-encoding. For example, channel 123, user u1,
        // token t and pid p give roomId=123&userId=u1&token=t&pid=p after the base URL.
        heartBeat.start(PolyvChatHeartBeat.HEARTBEAT_URL + "roomId=" + channelId + "&userId=" + userId + "&token=" + token + "&pid=" + pid);
    }

    @Override
    public synchronized void disconnect() {
        connected = false;
        heartBeat.stop();
        // Queued messages are dropped, not sent after a later connect.
        sendQueue.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean sendChatMsg(PolyvChatMessage msg) {
        // Returns false when disconnected or when the queue is full. Checking connected first
        // keeps messages out of the queue while offline.
        return connected && sendQueue.offer(msg);
    }

    /**
     * 聊天室推送的一条消息(json，EVENT 为事件名)；onSlice 开头的ppt事件交给 pptView
     */
    public void receiveMessage(String message) throws JSONException {
        // A message without EVENT gives "", which never starts with onSlice. Text that is not a
        // JSON object throws JSONException to the caller.
        String event = new JSONObject(message).optString("EVENT");
        if (connected && pptDataListener != null && event.startsWith(PPT_EVENT_PREFIX)) {
            pptDataListener.onData(channelId, event, message);
        }
    }

    @Override
    public void setOnChatManagerListener(ChatManagerListener listener) {
        chatManagerListener = listener;
    }

    public void setPptDataListener(PPTDataListener listener) {
        pptDataListener = listener;
    }
}
