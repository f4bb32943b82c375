/*
 * Gives OkHttpUtils requests a parser that turns the reply body into an InvoiceEntity; subclasses
 * handle the result.
 */
package com.talrivel.utils;

import com.google.gson.Gson;
import com.talrivel.entity.InvoiceEntity;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns the response body into a InvoiceEntity with Gson.
 */
public abstract class Invoice extends Callback<InvoiceEntity> {

    @Override
    public InvoiceEntity parseNetworkResponse(Response response, int id) throws IOException {
        // The body is read whole and closed by string(); an empty body yields null.
        return new Gson().fromJson(response.body().string(), InvoiceEntity.class);
    }
}
