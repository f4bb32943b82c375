package com.easefun.polyvsdk.ijk.widget.media;

import android.view.View;
import android.widget.MediaController;

/**
 * Stand-in for the ijkplayer sample widget's controller contract.
 */
public interface IMediaController {

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setEnabled(boolean enabled);

    void showOnce(View view);
}
