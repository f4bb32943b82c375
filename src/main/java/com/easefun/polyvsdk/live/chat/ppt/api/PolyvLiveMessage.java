/*
 * Asks the channel-setting service for a channel's live mode on one background thread and reports
 * back through a listener. getLiveType builds a signed GET URL and fetches it with NetUtil. It
 * then either maps the response to one of four failure codes or parses it with
 * PolyvLiveMessageEntity and calls success with a flag telling whether the mode is ppt. Callbacks
 * run on the executor thread, not the caller's. shutdown stops the thread, and a later getLiveType
 * call builds a new executor.
 */
package com.easefun.polyvsdk.live.chat.ppt.api;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveMessageEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLiveMessageListener;
import com.easefun.polyvsdk.live.chat.util.Md5Util;
import com.easefun.polyvsdk.live.chat.util.NetUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 获取直播间信息的接口
 */
public class PolyvLiveMessage {
    /**
     * The %s is replaced by the channel id; the trailing ? lets the query string be appended
     * directly.
     */
    private static final String APIURL = "http://api.live.polyv.net/v1/channelSetting/%s/message?";

    //请求数据线程池
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * 获取当前直播间的直播模式
     *
     * @param channelId 频道号
     * @param listener  直播间信息监听器
     */
    public void getLiveType(final String channelId, final PolyvLiveMessageListener listener) {
        // The executor is dropped on shutdown, so a later call needs a fresh one. It stays up
        // between requests, so a request queued behind another one is not discarded.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                //请求直播类型信息
                String api = String.format(APIURL, channelId);
                // The signed text is the channel parameter with the inner app text on both sides;
                // for channel 123 it reads APPCHANNELSETchannelId=123APPCHANNELSET.
                String signal = new StringBuilder()
                        .append(PolyvLiveConstants.INNER_APP_PARAM).append("channelId").append("=").append(channelId)
                        .append(PolyvLiveConstants.INNER_APP_PARAM).toString();
                String sign = Md5Util.getMd5(signal).toUpperCase();
                // ptime is the current epoch milliseconds and is not part of the signed text.
                String url = new StringBuilder(api)
                        .append("sign=").append(sign)
                        .append("&").append("ptime=").append(System.currentTimeMillis())
                        .toString();
                // The request still runs when listener is null; its outcome is then discarded.
                NetUtil result = NetUtil.with(url, "GET", 2, false, true);
                String data = result.getData();

                //处理返回的数据信息
                if (listener != null) {
                    //如果返回的数据是空，则为网络错误
                    if (data == null) {
                        listener.fail("网络异常", PolyvLiveConstants.LIVEMESSAGE_CODE_1);
                    }
                    //如果返回的数据为缺省状态，则为数据异常
                    else if (data.equals("")) {
                        listener.fail("数据异常", PolyvLiveConstants.LIVEMESSAGE_CODE_2);
                    }
                    //返回的数据节点中, status不为success的时候默认是错误信息
                    else if (NetUtil.isResponseCodeFail(data)) {
                        listener.fail(data, PolyvLiveConstants.LIVEMESSAGE_CODE_3);
                    }
                    //返回的数据节点中, status为success的时候为获取数据成功
                    else {
                        // listener.success sits inside the try, so an exception thrown from the
                        // callback is also reported as fail with code 3004.
                        try {
                            PolyvLiveMessageEntity entity = PolyvLiveMessageEntity.jsonToObject(data);
                            listener.success("ppt".equals(entity.result.liveType), entity);
                        } catch (Exception e) {
                            listener.fail(e.getMessage(), PolyvLiveConstants.LIVEMESSAGE_CODE_4);
                        }
                    }
                }

            }
        });
    }

    public void shutdown() {
        //关闭线程池
        if (executorService != null) {
            // shutdownNow discards queued requests without running them and interrupts the thread
            // of the one that is running.
            executorService.shutdownNow();
            executorService = null;
        }
    }
}
