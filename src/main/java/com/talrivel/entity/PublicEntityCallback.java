/*
 * Turns an OkHttp response body into a PublicEntity with Gson; subclasses provide the other
 * callback methods.
 */
package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class PublicEntityCallback extends Callback<PublicEntity> {


    @Override
    public PublicEntity parseNetworkResponse(Response response, int id) throws IOException
    {
        String string = response.body().string();
        Gson gson = new Gson();


        // JSON keys are matched to PublicEntity field names, and keys with no matching field are
        // ignored.
        return gson.fromJson(string, PublicEntity.class);
    }


}
