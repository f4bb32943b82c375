package com.bokecc.sdk.mobile.live.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * URL helpers of the SDK's HTTP calls.
 */
public class HttpUtil {

    /** The URL with scheme https when secure, else http. */
    public static String getUrl(String url, boolean secure) {
        String rest = url.substring(url.indexOf("://") + 3);
        return (secure ? "https://" : "http://") + rest;
    }

    /** "k1=v1&k2=v2", keys and values URL-encoded. */
    public static String createQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Entries follow the map's iteration order. A null key or value is written as an empty
            // string, giving "k=".
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /** As createQueryString, each value given by String.valueOf. */
    public static String createQueryString2(Map<String, Object> params) {
        Map<String, String> strings = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // String.valueOf turns a null value into the text "null", while createQueryString
            // writes an empty value for null.
            strings.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return createQueryString(strings);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
