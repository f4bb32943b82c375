package com.easefun.polyvsdk.ijk.widget.media;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

/**
 * Stand-in for the ijkplayer sample widget's SurfaceView renderer. No frames are decoded, so it
 * only keeps the aspect ratio it is given.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView {

    private int aspectRatio;

    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        // Only stored here. ijkplayer's renderer also lays itself out again.
        this.aspectRatio = aspectRatio;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }
}
