package com.bokecc.sdk.mobile.live.network.http.bean;

import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The replay login's reply: template, room, the viewer (whose key is the session the later replay
 * calls carry), the live the record was made of, and the marquee if one is set.
 */
public class ReplayCallbackLoginResult {

    private final TemplateInfo templateInfo;
    private final RoomInfo roomInfo;
    private final Viewer viewer;
    private final String liveId;
    private final Marquee marquee;

    public ReplayCallbackLoginResult(JSONObject json) throws JSONException {
        // template, room, viewer and live.id are required; any missing one throws JSONException
        // and no result is built.
        templateInfo = new TemplateInfo(json.getJSONObject("template"));
        roomInfo = new RoomInfo(json.getJSONObject("room"));
        viewer = new Viewer(json.getJSONObject("viewer"));
        liveId = json.getJSONObject("live").getString("id");
        // Absent, marquee stays null; present but not an object, it throws JSONException.
        marquee = json.has("marquee") ? new Marquee(json.getJSONObject("marquee")) : null;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public Viewer getViewer() {
        return viewer;
    }

    public String getLiveId() {
        return liveId;
    }

    public Marquee getMarquee() {
        return marquee;
    }
}
