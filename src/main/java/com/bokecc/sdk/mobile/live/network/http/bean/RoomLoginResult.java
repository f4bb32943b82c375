/*
 * Parses the room login reply in its constructor into five final values that never change
 * afterwards. Each of the objects template, viewer, room, live and socket must be present, or the
 * constructor throws JSONException and no result exists.
 */
package com.bokecc.sdk.mobile.live.network.http.bean;

import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The room login's reply: template, viewer, room, broadcast state and the room socket's address.
 */
public class RoomLoginResult {

    private final TemplateInfo templateInfo;
    private final Viewer viewer;
    private final RoomInfo roomInfo;
    private final PublishInfo publishInfo;
    private final String socketUrl;

    /**
     * Parts are read in order: template, viewer, room, live, socket. For example, a reply that
     * lacks "socket" fails only after the other four were built, and all of them are thrown away
     * with the exception.
     */
    public RoomLoginResult(JSONObject json) throws JSONException {
        templateInfo = new TemplateInfo(json.getJSONObject("template"));
        viewer = new Viewer(json.getJSONObject("viewer"));
        roomInfo = new RoomInfo(json.getJSONObject("room"));
        // The broadcast state is read from the "live" object.
        publishInfo = new PublishInfo(json.getJSONObject("live"));
        // A missing "url" in the socket object throws, just as a missing part does.
        socketUrl = json.getJSONObject("socket").getString("url");
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public Viewer getViewer() {
        return viewer;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public PublishInfo getPublishInfo() {
        return publishInfo;
    }

    public String getSocketUrl() {
        return socketUrl;
    }
}
