/*
 * Fetches the image list of one document by its auto id on one background thread. It hands the
 * parsed PolyvLiveOneJsonEntity, or a failure code and message, to a listener. The failure checks
 * follow the same order as the live-message request but use the 100x codes, and every failure
 * message is wrapped in errorTips. The executor is rebuilt on demand after shutdown, as in the
 * other request classes.
 */
package com.easefun.polyvsdk.live.chat.ppt.api;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveOneJsonEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLiveOneJsonListener;
import com.easefun.polyvsdk.live.chat.util.NetUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 获取PPT图片信息列表
 */
public class PolyvLiveOneJson {
    private static final String APIURL = "http://document.polyv.net/get/oneJson?";
    /**
     * The failure reason fills the parentheses; for a null response the reason is 网络异常.
     */
    private static final String errorTips = "获取ppt图片数据失败(%s)";

    //请求数据线程池
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * 返回ppt图片链接对应的返回数据类
     *
     * @param autoId   文档自增Id
     * @param listener PPT图片链接监听器
     */
    public void getPPTPictures(final long autoId, final PolyvLiveOneJsonListener listener) {
        // The executor is dropped on shutdown, so it is rebuilt here. It stays up between
        // requests, so a request queued behind another one is not discarded.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // No signature is added here: for autoId 42 the URL is the base followed by
                // autoId=42.
                String url = APIURL + "autoId=" + autoId;
                NetUtil result = NetUtil.with(url, "GET", 10, false, true);
                String data = result.getData();

                //处理返回的数据信息
                if (listener != null) {
                    //如果返回的数据是空，则为网络错误
                    if (data == null) {
                        listener.fail(String.format(errorTips, "网络异常"), PolyvLiveConstants.ONEJSON_CODE_1);
                    }
                    //如果返回的数据为缺省状态，则为数据异常
                    else if (data.equals("")) {
                        listener.fail(String.format(errorTips, "数据异常"), PolyvLiveConstants.ONEJSON_CODE_2);
                    }
                    //返回的数据节点中, status不为success的时候默认是错误信息
                    else if (NetUtil.isResponseCodeFail(data)) {
                        // On a failed status the whole raw response body is placed inside the
                        // message.
                        listener.fail(String.format(errorTips, data), PolyvLiveConstants.ONEJSON_CODE_3);
                    }
                    //返回的数据节点中, status为success的时候为获取数据成功
                    else {
                        try {
                            PolyvLiveOneJsonEntity entity = PolyvLiveOneJsonEntity.jsonToObject(data);
                            // Exceptions from the success callback also land in the catch and are
                            // reported as code 1004.
                            listener.success(entity);
                        } catch (Exception e) {
                            listener.fail(String.format(errorTips, e.getMessage()), PolyvLiveConstants.ONEJSON_CODE_4);
                        }
                    }
                }

            }
        });
    }

    public void shutdown() {
        //关闭线程池
        if (executorService != null) {
            // Nulling the field lets the next getPPTPictures call create a fresh executor.
            executorService.shutdownNow();
            executorService = null;
        }
    }
}
