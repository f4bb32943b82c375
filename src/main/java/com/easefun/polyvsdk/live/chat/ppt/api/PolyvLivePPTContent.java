/*
 * Loads the slide events recorded earlier in a chat session on one background thread. It delivers
 * them to a listener as a list of PolyvLivePPTContentEntity, or as a failure. The URL carries the
 * session id, and the channel id under the roomId parameter, with no signature. Responses are
 * checked for null, then empty, then failed status before parsing, and each outcome maps to one of
 * the 400x codes. shutdown stops the thread, and the next request rebuilds it.
 */
package com.easefun.polyvsdk.live.chat.ppt.api;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLivePPTContentEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLivePPTContentListener;
import com.easefun.polyvsdk.live.chat.util.NetUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 获取直播间之前的ppt信息
 */
public class PolyvLivePPTContent {
    private static final String APIURL = "http://api.chat.polyv.net/front/pptContent?";
    private static final String errorTips = "获取之前的ppt数据失败(%s)";

    //请求数据线程池
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * 返回直播间ppt信息列表
     *
     * @param sessionId      sessionId
     * @param channelId      聊天室频道号的Id
     * @param contentListner PPT信息监听器
     */
    public void getPPTContent(final String sessionId,
                              final String channelId,
                              final PolyvLivePPTContentListener contentListner) {
        // The executor is dropped on shutdown, so it is rebuilt here. It stays up between
        // requests, so a request queued behind another one is not discarded.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Values go in as given, so sessionId s1 and channelId 100 give
                // ...pptContent?sessionId=s1&roomId=100.
                String url = APIURL + "sessionId=" + sessionId + "&roomId=" + channelId;

                NetUtil netUtil = NetUtil.with(url, "GET", 10, false, true);
                String data = netUtil.getData();

                //处理返回的数据信息
                if (contentListner != null) {
                    //如果返回的数据是空，则为网络错误
                    if (data == null) {
                        contentListner.fail(String.format(errorTips, "网络异常"), PolyvLiveConstants.PPTCONTENT_CODE_1);
                    }
                    //如果返回的数据为缺省状态，则为数据异常
                    else if (data.equals("")) {
                        contentListner.fail(String.format(errorTips, "数据异常"), PolyvLiveConstants.PPTCONTENT_CODE_2);
                    }
                    //返回的数据节点中, status不为success的时候默认是错误信息
                    else if (NetUtil.isResponseCodeFail(data)) {
                        // The raw response text becomes part of the fail message.
                        contentListner.fail(String.format(errorTips, data), PolyvLiveConstants.PPTCONTENT_CODE_3);
                    }
                    //返回的数据节点中, status为success的时候为获取数据成功
                    else {
                        try {
                            // A response holding an empty JSON array yields an empty list, which
                            // is still passed to success.
                            List<PolyvLivePPTContentEntity> entityList = PolyvLivePPTContentEntity.jsonToObject(data);
                            contentListner.success(entityList);
                        } catch (Exception e) {
                            // Covers both parse errors and exceptions thrown by the success
                            // callback.
                            contentListner.fail(String.format(errorTips, e.getMessage()), PolyvLiveConstants.PPTCONTENT_CODE_4);
                        }
                    }
                }

            }
        });
    }

    public void shutdown() {
        //关闭线程池
        if (executorService != null) {
            // Queued requests are dropped and the running one's thread is interrupted.
            executorService.shutdownNow();
            executorService = null;
        }
    }
}
