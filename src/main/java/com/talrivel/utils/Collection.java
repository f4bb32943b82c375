/*
 * Gives OkHttpUtils requests a parser that turns the whole reply body into a CollectionEntity;
 * subclasses supply the result handlers.
 */
package com.talrivel.utils;

import com.google.gson.Gson;
import com.talrivel.entity.CollectionEntity;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns the response body into a CollectionEntity with Gson.
 */
public abstract class Collection extends Callback<CollectionEntity> {

    @Override
    public CollectionEntity parseNetworkResponse(Response response, int id) throws IOException {
        // string() reads and closes the body, so it cannot be read again; Gson returns null for an
        // empty body.
        return new Gson().fromJson(response.body().string(), CollectionEntity.class);
    }
}
