// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity to landscape for full screen
// and back to portrait. There is no rotation sensor here, so there is nothing to follow or release.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
    }

    /** Whether to follow the rotation sensor; there is none here. */
    public void setEnable(boolean enable) {
    }

    /** Landscape from portrait, portrait from landscape. */
    public void resolveByClick() {
        activity.setRequestedOrientation(landscape()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void backToProtVideo() {
        if (landscape()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
    }

    private boolean landscape() {
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
