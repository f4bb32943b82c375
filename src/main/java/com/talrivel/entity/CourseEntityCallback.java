/*
 * Deserializes an HTTP response body into a CourseEntity with Gson; subclasses supply the other
 * callback methods.
 */
package com.talrivel.entity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CourseEntityCallback extends Callback<CourseEntity> {



    @Override
    public CourseEntity parseNetworkResponse(Response response, int id) throws IOException
    {
        // string() consumes the whole body, so the body can be read only once.
        String string = response.body().string();
        Gson gson = new Gson();

        return gson.fromJson(string, CourseEntity.class);
    }


}
