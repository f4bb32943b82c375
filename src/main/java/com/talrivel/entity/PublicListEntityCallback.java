/*
 * Deserializes the response body into a PublicListEntity with Gson; subclasses implement the other
 * callback methods.
 */
package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class PublicListEntityCallback extends Callback<PublicListEntity> {


    @Override
    public PublicListEntity parseNetworkResponse(Response response, int id) throws IOException
    {
        // The whole body is read into memory first, so a large response is held as one string
        // before parsing.
        String string = response.body().string();
        Gson gson = new Gson();


        return gson.fromJson(string, PublicListEntity.class);
    }


}
