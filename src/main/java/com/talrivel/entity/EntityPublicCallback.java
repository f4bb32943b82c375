/*
 * Builds an EntityPublic from the response body with Gson, leaving the other callback methods to
 * subclasses.
 */
package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class EntityPublicCallback extends Callback<EntityPublic> {


    @Override
    public EntityPublic parseNetworkResponse(Response response, int id) throws IOException
    {
        // A new Gson is made on each call; an empty body gives null rather than an exception.
        String string = response.body().string();
        Gson gson = new Gson();


        return gson.fromJson(string, EntityPublic.class);
    }


}
