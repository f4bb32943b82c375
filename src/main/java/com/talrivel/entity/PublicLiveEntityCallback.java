/*
 * Converts the response body into a LiveEntity with Gson; subclasses supply the other callback
 * methods.
 */
package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class PublicLiveEntityCallback extends Callback<LiveEntity> {


    /**
     * Declares throws Exception, broader than the IOException of the sibling callbacks, so any
     * checked exception may pass out of this method.
     */
    @Override
    public LiveEntity parseNetworkResponse(Response response, int id) throws Exception
    {
        String string = response.body().string();
        Gson gson = new Gson();


        return gson.fromJson(string, LiveEntity.class);
    }


}
