// Stand-in for okhttputils (com.zhy.http.okhttp): the members the app calls, handing on to okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    /**
     * A default client with no settings, unlike okhttputils, whose client can be replaced through
     * initClient.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder("POST");
    }

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder("GET");
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static Handler getMainHandler() {
        return MAIN;
    }
}
