/*
 * Makes blocking HTTP GETs on the caller's thread: getResponse does all the work, and the get and
 * request overloads keep only its body. A failed call and a status other than 200 both give null,
 * so callers cannot tell them apart.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.common.http.BaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GETs of the SDK, run on the caller's thread. Each returns null when the call fails or
 * the server answers other than 200. The URLs go through BaseRequest.localUrl.
 */
public class LiveHttpClient {

    /** A reply body with the reply's Date header. */
    public static class HttpResponse {
        /**
         * Null when the reply has no Date header.
         */
        public String dateHeader;
        public String body;
    }

    public static String get(String url, int timeoutMs) {
        return get(url, timeoutMs, null);
    }

    public static String get(String url, int timeoutMs, String cookie) {
        HttpResponse response = getResponse(url, timeoutMs, cookie);
        return response == null ? null : response.body;
    }

    /**
     * Same as get without a cookie.
     */
    public static String request(String url, int timeoutMs) {
        return get(url, timeoutMs, null);
    }

    public static HttpResponse getResponse(String url, int timeoutMs, String cookie) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(BaseRequest.localUrl(url)).openConnection();
            // The one timeout applies to connecting and to each read separately, so a call can
            // last longer than it.
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            if (cookie != null) {
                conn.setRequestProperty("Cookie", cookie);
            }
            // Any status other than 200, such as 404 or 500, gives null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads stop once read returns 0 or less, which happens at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
            HttpResponse response = new HttpResponse();
            response.dateHeader = conn.getHeaderField("Date");
            // The body is always decoded as UTF-8, whatever charset the reply names.
            response.body = body.toString("UTF-8");
            return response;
        } catch (Exception e) {
            // Any exception, such as a timeout or a malformed URL, gives null.
            return null;
        } finally {
            // Runs on every path, so the connection is released after success, a non-200 status or
            // an error.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
