/*
 * Base class for HTTP requests to the log service. It adds a phoneInfo header describing the
 * device, turns the response text into a code, a message and a parsed result, and then reports
 * success or failure to the request listener. parserTask sets responseCode and responseMessage,
 * and finishTask reads them later. The two must therefore run in that order on the same instance.
 * Because responseCode starts at -1, any response that never sets it is treated as a failure.
 */
package com.bokecc.common.log.request;

import android.content.Context;

import com.bokecc.common.http.BaseRequest;
import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.log.CCLogRequestCallback;
import com.bokecc.common.utils.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseLogRequest<T> extends BaseRequest {

    protected CCLogRequestCallback<T> callback;
    protected static String token = "";
    public final int successCode = 0;
    private String codeKey = "code";
    private String messageKey = "message";
    private String dataKey = "data";
    /**
     * The value stays -1 for an empty body, an unknown result value, or a FAIL response without an
     * error object.
     */
    protected int responseCode = -1;
    private String responseMessage = "";

    public BaseLogRequest() {
    }

    public BaseLogRequest(CCLogRequestCallback<T> callBack) {
        this.callback = callBack;
    }

    public BaseLogRequest(Context context, CCLogRequestCallback<T> callBack) {
        super(context);
        this.callback = callBack;
    }

    /**
     * Produces "sv=...;pm=...;ss=W*H;did=...;". For example, a 1080 by 1920 screen gives
     * ss=1080*1920. Version and model are URL-encoded, and if encoding fails that field is left
     * empty.
     */
    private String buildPhoneInfo() {
        String sv;
        String pm;
        String system = "";
        try {
            sv = URLEncoder.encode(Tools.getSystemVersion(), "utf-8");
        } catch (UnsupportedEncodingException e4) {
            e4.printStackTrace();
            sv = system;
        }
        try {
            pm = URLEncoder.encode(Tools.getPhoneModel(), "utf-8");
        } catch (UnsupportedEncodingException e3) {
            e3.printStackTrace();
            pm = system;
        }

        String ss = Tools.getScreenWidth() + "*" + Tools.getScreenHeight();
        StringBuilder phoneInfo = new StringBuilder();
        phoneInfo.append("sv=").append(sv).append(";")
                .append("pm=").append(pm).append(";")
                .append("ss=").append(ss).append(";")
                .append("did=").append(Tools.getAndroidID()).append(";");
        return phoneInfo.toString();
    }

    @Override
    protected void finishTask(Object result) {
        // The listener gets the first chance to handle the outcome. Returning true skips the
        // default failure and success handling below.
        if (requestListener != null && requestListener.onHandleCode(responseCode, responseMessage, result)) {
            return;
        }
        // On failure with no listener, the message is shown as a toast instead.
        if (responseCode != successCode) {
            if (requestListener != null)
                requestListener.onRequestFailed(responseCode, responseMessage);
            else
                Tools.showToast(responseMessage, false);
        } else {
            if (requestListener != null)
                requestListener.onRequestSuccess(result);
        }
    }

    @Override
    protected Map<String, String> getRequestHeaders() {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("phoneInfo", buildPhoneInfo());
        return headerMap;
    }

    @Override
    protected Object parserTask(String content) throws Exception {
        Object obj = null;
        // For an empty or null body, the listener parses an empty JSON object, but responseCode
        // stays -1, so finishTask reports a failure.
        if (content != null && content.length() > 0) {
            // The plain text "ok" counts as success, and the string itself is the result.
            if (content.equals("ok")) {
                responseCode = successCode;
                obj = content;
            } else {
                JSONObject jsonObject = new JSONObject(content);
                String result = jsonObject.optString("result");
                // With an error object, both code and message come from it. Otherwise only
                // error_msg is read and the code is left unchanged.
                if (result != null && result.equals("FAIL")) {
                    JSONObject errorObject = jsonObject.optJSONObject("error");
                    if (errorObject != null) {
                        responseCode = errorObject.optInt(codeKey);
                        responseMessage = errorObject.optString(messageKey);
                    } else {
                        responseMessage = jsonObject.optString("error_msg");
                    }
                } else if (result != null && result.equals("OK")) {
                    responseCode = successCode;

                    // If "data" holds a JSON object, only that object is parsed. If it is missing,
                    // null or not an object, the whole response is parsed instead.
                    if (!jsonObject.isNull(dataKey)) {
                        if (jsonObject.optJSONObject(dataKey) != null) {
                            obj = requestListener.onParserBody(jsonObject.getJSONObject(dataKey));
                        } else {
                            obj = requestListener.onParserBody(jsonObject);
                        }
                    } else {
                        obj = requestListener.onParserBody(jsonObject);
                    }
                } else {
                    // Any other result value returns the raw text and leaves the code as it was,
                    // which makes it a failure.
                    obj = content;
                }
            }
        } else {
            obj = requestListener.onParserBody(new JSONObject());
        }
        return obj;
    }
}
