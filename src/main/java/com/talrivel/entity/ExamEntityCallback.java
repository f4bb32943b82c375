package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns the response body into an ExamEntity with Gson.
 */
public abstract class ExamEntityCallback extends Callback<ExamEntity> {

    @Override
    public ExamEntity parseNetworkResponse(Response response, int id) throws IOException {
        return new Gson().fromJson(response.body().string(), ExamEntity.class);
    }
}
