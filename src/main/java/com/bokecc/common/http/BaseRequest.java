/*
 * Runs one HTTP call per request on a shared cached thread pool. onGet or onPost build the URL or
 * form from a parameter map, and execute hands the work to a worker. There, call performs the
 * exchange with HttpURLConnection and returns the body as UTF-8 text, which the subclass's
 * parserTask turns into a result. The result goes to finishTask on the main thread through a
 * Handler. Any exception from the call or the parsing becomes onRequestFailed(-1, message), also
 * on the main thread, through the listener held in requestListener.
 */
package com.bokecc.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bokecc.common.http.listener.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request of the SDK: the call and parserTask(body) run on a worker thread, finishTask(result)
 * on the main thread. A failed call reaches the listener's onRequestFailed.
 * <p>
 * The URLs stay as the code names them; when the system property "talrivel.sdk.base" is set, its
 * scheme, host and port replace theirs (see {@link #localUrl(String)}).
 */
public abstract class BaseRequest {

    /**
     * Cached pool: each request runs on an idle thread or a new one, so requests do not queue
     * behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Used as both the connect and the read timeout, in milliseconds; a timeout surfaces as an
     * IOException and so as onRequestFailed.
     */
    private static final int TIMEOUT = 10000;

    protected RequestListener requestListener;
    protected Context context;

    public BaseRequest() {
    }

    public BaseRequest(Context context) {
        this.context = context;
    }

    /** The URL with scheme, host and port taken from "talrivel.sdk.base" when that is set. */
    public static String localUrl(String url) {
        String base = System.getProperty("talrivel.sdk.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        int host = url.indexOf("://");
        int path = url.indexOf('/', host + 3);
        String rest = path < 0 ? "" : url.substring(path + 1);
        return (base.endsWith("/") ? base : base + "/") + rest;
    }

    protected void onGet(String url, Map<String, Object> params, RequestListener listener) {
        String query = query(params);
        // Parameters go after '?' or, when the URL already has a query, after '&'; e.g. "u?k=1"
        // with {a=b} becomes "u?k=1&a=b". GET passes a null form, so no body is written.
        execute("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, listener);
    }

    protected void onPost(String url, Map<String, Object> params, RequestListener listener) {
        // The form is never null here: an empty or null map gives "", so a POST still opens the
        // output stream and sends an empty form-encoded body.
        execute("POST", url, query(params), listener);
    }

    /**
     * Subclasses override this to add request headers; keys and values are set with
     * String.valueOf.
     */
    protected Map getRequestHeaders() {
        return null;
    }

    /** Parses the reply body on the worker thread. */
    protected abstract Object parserTask(String body) throws Exception;

    /** Hands the parsed result on, on the main thread. */
    protected abstract void finishTask(Object result) throws Exception;

    private void execute(final String method, final String url, final String form, RequestListener listener) {
        // Stored on the object rather than captured, so the failure callbacks read whatever
        // listener the field holds when they run on the main thread.
        this.requestListener = listener;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // localUrl is applied here, at call time, so the system property is read again
                    // for each request.
                    final Object result = parserTask(call(method, localUrl(url), form));
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                finishTask(result);
                            } catch (Exception e) {
                                // A failure in finishTask is reported with e.toString() (class
                                // name and message), while call and parse failures pass only
                                // e.getMessage().
                                requestListener.onRequestFailed(-1, e.toString());
                            }
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            requestListener.onRequestFailed(-1, e.getMessage());
                        }
                    });
                }
            }
        });
    }

    private String call(String method, String url, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        Map headers = getRequestHeaders();
        if (headers != null) {
            for (Object key : headers.keySet()) {
                conn.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
            }
        }
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        int code = conn.getResponseCode();
        // Status 400 and above ends the call with the message "HTTP <code>", which reaches
        // onRequestFailed; lower codes are read as a body.
        if (code >= 400) {
            conn.disconnect();
            throw new IOException("HTTP " + code);
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read() returns -1 (or 0); the whole body is held in memory before it is
        // decoded as UTF-8.
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        in.close();
        conn.disconnect();
        return body.toString("UTF-8");
    }

    private static String query(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are URL-encoded in UTF-8 (a space becomes '+'); a null value
                // becomes the text "null".
                sb.append(encode(e.getKey())).append('=').append(encode(String.valueOf(e.getValue())));
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
