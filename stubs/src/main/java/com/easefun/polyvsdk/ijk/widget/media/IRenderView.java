package com.easefun.polyvsdk.ijk.widget.media;

import android.view.View;

/**
 * Stand-in for the ijkplayer sample widget's render view: the view a video is drawn on. The
 * aspect-ratio values are the flags of PolyvLivePlayerScreenSize.
 */
public interface IRenderView {

    View getView();

    void setAspectRatio(int aspectRatio);
}
