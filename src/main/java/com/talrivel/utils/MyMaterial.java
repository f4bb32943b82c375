/*
 * Gives OkHttpUtils requests a parser that turns the reply body into a MaterialEntity; subclasses
 * handle the result.
 */
package com.talrivel.utils;

import com.google.gson.Gson;
import com.talrivel.entity.MaterialEntity;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns the response body into a MaterialEntity with Gson.
 */
public abstract class MyMaterial extends Callback<MaterialEntity> {

    @Override
    public MaterialEntity parseNetworkResponse(Response response, int id) throws IOException {
        // The body is read whole and closed by string(); an empty body yields null.
        return new Gson().fromJson(response.body().string(), MaterialEntity.class);
    }
}
