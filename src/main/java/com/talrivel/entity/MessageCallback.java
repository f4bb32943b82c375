/*
 * Parses each response body into a MessageEntity with Gson; subclasses implement the remaining
 * callback methods.
 */
package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class MessageCallback extends Callback<MessageEntity> {


    @Override
    public MessageEntity parseNetworkResponse(Response response, int id) throws IOException
    {
        String string = response.body().string();
        Gson gson = new Gson();


        // Malformed JSON makes Gson throw an unchecked JsonSyntaxException, which this method does
        // not catch.
        return gson.fromJson(string, MessageEntity.class);
    }


}
