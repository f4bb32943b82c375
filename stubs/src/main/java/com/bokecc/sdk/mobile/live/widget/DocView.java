package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.doc.RoomPlayCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the CC SDK's document renderer (a renderer is not rebuilt): the room's or replay's
 * document view shows, as text, the document and page the teacher turns to, and how many animation
 * steps and strokes were drawn on it since; it draws no page. Calls may come from any thread.
 */
public class DocView extends TextView implements RoomPlayCallback {

    private String page = "";
    private int animations;
    private int draws;

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onChangePage(DWPlayScene scene, String json) {
        try {
            JSONObject value = new JSONObject(json).getJSONObject("value");
            page = value.optString("fileName") + " 第" + (value.optInt("page") + 1) + "/"
                    + value.optInt("totalPage") + "页";
            animations = 0;
            draws = 0;
        } catch (JSONException e) {
            return;
        }
        show();
    }

    @Override
    public void onAnimationChange(DWPlayScene scene, String json) {
        animations++;
        show();
    }

    /** A replay gives its strokes as a JSON array, the live room one at a time. */
    @Override
    public void onCacheAndDraw(DWPlayScene scene, String json) {
        try {
            draws += scene == DWPlayScene.REPLAY ? new JSONArray(json).length() : 1;
        } catch (JSONException e) {
            return;
        }
        show();
    }

    @Override
    public void onClearDrawInfo() {
        draws = 0;
        show();
    }

    private void show() {
        final String text = page + (animations > 0 ? " 动画" + animations : "") + (draws > 0 ? " 画笔" + draws : "");
        post(new Runnable() {
            @Override
            public void run() {
                setText(text);
            }
        });
    }
}
