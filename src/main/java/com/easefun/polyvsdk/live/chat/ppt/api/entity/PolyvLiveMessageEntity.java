/*
 * Turns the channel-setting JSON reply into an immutable object holding the status and a Result
 * with the channel's settings as strings. jsonToObject returns an object only when status is
 * exactly success. A failure status with a non-empty result, or any other status, becomes an
 * exception whose message the caller forwards to its listener. Every setting is read with
 * optString, so a missing key gives an empty string rather than null.
 */
package com.easefun.polyvsdk.live.chat.ppt.api.entity;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 直播间信息实体类
 */
public class PolyvLiveMessageEntity {
    //请求直播间信息返回的状态数据
    private static final String STATUS_SUCCESS = "success";
    /**
     * Checked only to pick the failure text out of the result field.
     */
    private static final String STATUS_FAIL = "failure";

    //请求方法返回的状态
    public final String status;

    //获取返回的result中的信息
    public final Result result;

    /**
     * 获取返回的result中的信息类
     */
    public static class Result {
        //直播类型
        public static final String LIVETYPE_DOUBLE = "double";
        public static final String LIVETYPE_ALONE = "alone";
        /**
         * Equals the literal PolyvLiveMessage compares liveType against for its ppt flag.
         */
        public static final String LIVETYPE_PPT = "ppt";

        /**
         * optString turns number or boolean values into their text, so every setting, price
         * included, is kept as a string.
         */
        public final String channelId;
        public final String name;
        public final String splashEnabled;
        public final String splashImg;
        public final String coverImg;
        public final String authType;
        public final String authCode;
        public final String customKey;
        public final String customUri;
        public final String liveType;
        public final String price;

        public Result(String channelId, String name, String splashEnabled,
                      String splashImg, String coverImg, String authType,
                      String authCode, String customKey, String customUri,
                      String liveType, String price) {
            this.channelId = channelId;
            this.name = name;
            this.splashEnabled = splashEnabled;
            this.splashImg = splashImg;
            this.coverImg = coverImg;
            this.authType = authType;
            this.authCode = authCode;
            this.customKey = customKey;
            this.customUri = customUri;
            this.liveType = liveType;
            this.price = price;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "channelId='" + channelId + '\'' +
                    ", name='" + name + '\'' +
                    ", splashEnabled='" + splashEnabled + '\'' +
                    ", splashImg='" + splashImg + '\'' +
                    ", coverImg='" + coverImg + '\'' +
                    ", authType='" + authType + '\'' +
                    ", authCode='" + authCode + '\'' +
                    ", customKey='" + customKey + '\'' +
                    ", customUri='" + customUri + '\'' +
                    ", liveType='" + liveType + '\'' +
                    ", price='" + price + '\'' +
                    '}';
        }
    }

    /**
     * 初始化直播类型实例对象
     *
     * @param json 直播类型的json数据
     * @return 返回对应的直播类型Entity实体类
     * @throws Exception 解析失败或status不为success时抛出
     */
    public static PolyvLiveMessageEntity jsonToObject(String json) throws Exception {
        JSONObject mainObject = new JSONObject(json);
        String status = mainObject.optString("status");

        // Status must match success exactly; any difference in case or spacing falls through to
        // the exception at the end.
        if (!TextUtils.isEmpty(status) && STATUS_SUCCESS.equals(status)) {
            //解析数据并生成对应的实例对象
            JSONObject resultObject = mainObject.optJSONObject("result");
            // When the reply has no result object, resultObject is null and this read throws, so
            // the caller sees a parse failure.
            String channelId = resultObject.optString("channelId");
            String name = resultObject.optString("name");
            String splashEnabled = resultObject.optString("splashEnabled");
            String splashImg = resultObject.optString("splashImg");
            String coverImg = resultObject.optString("coverImg");
            String authType = resultObject.optString("authType");
            String authCode = resultObject.optString("authCode");
            String customKey = resultObject.optString("customKey");
            String customUri = resultObject.optString("customUri");
            // Kept as raw text; nothing checks that it is one of the three LIVETYPE values.
            String liveType = resultObject.optString("liveType");
            String price = resultObject.optString("price");

            Result result = new Result(channelId, name, splashEnabled, splashImg, coverImg, authType,
                    authCode, customKey, customUri, liveType, price);
            return new PolyvLiveMessageEntity(status, result);
        } else if (STATUS_FAIL.equals(status)) {
            // For {status: failure, result: no channel} the thrown message is no channel.
            String result = mainObject.optString("result");
            if (!TextUtils.isEmpty(result)) {
                throw new Exception(result);
            }
        }

        // Reached for other statuses and for a failure with an empty result; status ok gives the
        // message status is ok.
        throw new Exception("status is " + status);
    }

    /**
     * Stores both values as given; result is not checked for null.
     */
    public PolyvLiveMessageEntity(String status, Result result) {
        this.status = status;
        this.result = result;
    }

    @Override
    public String toString() {
        return "PolyvLiveMessageEntity{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }
}
