package com.bokecc.sdk.mobile.live.network.http.bean;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.Map;
import java.util.TreeSet;

/**
 * A replay's chat, in time order, and its questions with their answers, by question id.
 */
public class ReplayChatQa {

    /**
     * The order is the TreeSet's; two messages it compares as equal are stored once.
     */
    private TreeSet<ReplayChatMsg> chatMsgs;
    private Map<String, ReplayQAMsg> qaMsgs;

    public void setChatMsgs(TreeSet<ReplayChatMsg> chatMsgs) {
        // Both are kept as given, not copied, and are null until set.
        this.chatMsgs = chatMsgs;
    }

    public void setQaMsgs(Map<String, ReplayQAMsg> qaMsgs) {
        this.qaMsgs = qaMsgs;
    }

    public TreeSet<ReplayChatMsg> getChatMsgs() {
        return chatMsgs;
    }

    public Map<String, ReplayQAMsg> getQaMsgs() {
        return qaMsgs;
    }
}
