/*
 * Keeps the chat connection alive by sending a GET to the given URL immediately and then every
 * minute on a daemon timer, until stopped.
 */
package com.easefun.polyvsdk.live.chat;

import com.easefun.polyvsdk.live.chat.util.NetUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用于连接保活的心跳机制
 */
class PolyvChatHeartBeat {

    static final String HEARTBEAT_URL = "https://apichat.polyv.net/front/heartbeat?";
    private Timer timer = new Timer(true);
    private TimerTask timerTask;

    void start(final String url) {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                NetUtil.with(url, "GET", 1).getData();
            }
        };

        // stop() cancels and clears the timer, and a cancelled Timer accepts no new tasks, so a
        // restart needs a fresh one.
        if (timer == null)
            timer = new Timer(true);

        timer.scheduleAtFixedRate(timerTask, 0, 60000 /* 1min */);
    }

    void stop() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
