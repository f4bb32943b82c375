/*
 * with builds a configured request, and getData then sends it through HttpURLConnection, retrying
 * only on IOException. request applies the timeouts, the method, the cache flag and an optional
 * User-Agent, reads the whole body as UTF-8 and always disconnects. target rewrites the URL on
 * every attempt, and isResponseCodeFail judges a returned body by its code field.
 */
package com.easefun.polyvsdk.live.chat.util;

import com.easefun.polyvsdk.live.util.PolyvUserAgentUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 聊天室及ppt接口的网络请求。getData()：null 表示网络异常，"" 表示没有数据。
 * 系统属性 talrivel.sdk.base 设置时，请求发往该地址（只替换协议、主机和端口，路径和参数不变）。
 */
public class NetUtil {
    private static final int TIMEOUT = 10000;

    private final String url;
    private final String method;
    private final int tryCount;
    private final boolean isCache;
    private final boolean isAgent;

    private NetUtil(String url, String method, int tryCount, boolean isCache, boolean isAgent) {
        this.url = url;
        this.method = method;
        this.tryCount = tryCount;
        this.isCache = isCache;
        this.isAgent = isAgent;
    }

    /**
     * @param tryCount 网络异常时最多请求的次数
     */
    public static NetUtil with(String url, String method, int tryCount) {
        return with(url, method, tryCount, false, false);
    }

    /**
     * @param isCache 是否使用缓存
     * @param isAgent 是否设置User-Agent
     */
    public static NetUtil with(String url, String method, int tryCount, boolean isCache, boolean isAgent) {
        return new NetUtil(url, method, tryCount, isCache, isAgent);
    }

    public String getData() {
        // Makes at least one attempt even when tryCount is 0 or negative. For example, tryCount 3
        // allows up to three attempts, and the first success returns at once.
        for (int i = 0; i < Math.max(1, tryCount); i++) {
            try {
                return request();
            } catch (IOException e) {
                // An interrupted thread stops retrying and gets null straight away, instead of
                // waiting through more timeouts.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
            }
        }
        return null;
    }

    private String request() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target(url)).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method);
            connection.setUseCaches(isCache);
            if (isAgent) {
                connection.setRequestProperty("User-Agent", PolyvUserAgentUtils.getUserAgent());
            }
            // Any status other than 200, such as 404 or 204, returns "" without reading a body, so
            // callers see "no data" rather than a network error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reading ends when read returns -1 at end of stream. With a non-empty buffer,
                // read never returns 0, so the > 0 test ends the loop at the same point.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Decoding waits until the whole body is buffered, so a multi-byte UTF-8 character
            // split across two reads still comes out whole.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    static String target(String url) {
        String base = System.getProperty("talrivel.sdk.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return base.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

    /**
     * 返回的json对象带有code且不为200时为失败
     */
    public static boolean isResponseCodeFail(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // A body without code counts as success, and so does code 200. A code that is not a
            // number reads as 0 through optInt, so it counts as failure.
            return object.has("code") && object.optInt("code") != 200;
        } catch (Exception e) {
            // Anything that fails to parse as a JSON object is not treated as failure.
            return false;
        }
    }
}
