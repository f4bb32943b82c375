/*
 * Parses each HTTP reply into a MyLiveEntity with Gson; subclasses supply only onResponse and
 * onError.
 */
package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns the response body into an MyLiveEntity with Gson.
 */
public abstract class MyLiveEntityCallback extends Callback<MyLiveEntity> {

    @Override
    public MyLiveEntity parseNetworkResponse(Response response, int id) throws IOException {
        // body().string() reads the whole body and closes it, so the body can't be read a second
        // time.
        return new Gson().fromJson(response.body().string(), MyLiveEntity.class);
    }
}
