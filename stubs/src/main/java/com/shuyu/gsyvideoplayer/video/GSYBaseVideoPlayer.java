// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: a player view that can go full screen as a
// copy of itself laid over the activity's content, and come back.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    protected static final int FULLSCREEN_ID = 85597;

    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected Object[] mObjects;
    protected StandardVideoAllCallBack mVideoAllCallBack;
    /** The player this full-screen copy was made from. */
    private GSYBaseVideoPlayer mOrigin;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    /** Takes over the url, state and position of from. */
    protected abstract void cloneState(GSYBaseVideoPlayer from);

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** A full-screen copy of this player over the activity's content, playing on where this one is. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here; the library hides the action bar and the
        // status bar when they are true.
        ViewGroup vp = content(context);
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null) {
            vp.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (Exception e) {
            return null;
        }
        full.setId(FULLSCREEN_ID);
        full.mOrigin = this;
        vp.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.cloneState(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mObjects);
        }
        return full;
    }

    /** Back from full screen: removes the copy oldF from vp and takes its state over. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        vp.removeView(oldF);
        if (gsyVideoPlayer != null) {
            cloneState(gsyVideoPlayer);
        }
    }

    /** Leaves full screen if the activity shows a full-screen player; false when it shows none. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup vp = content(context);
        View full = vp == null ? null : vp.findViewById(FULLSCREEN_ID);
        if (!(full instanceof GSYBaseVideoPlayer)) {
            return false;
        }
        GSYBaseVideoPlayer origin = ((GSYBaseVideoPlayer) full).mOrigin;
        origin.resolveNormalVideoShow(full, vp, (GSYVideoPlayer) full);
        if (origin.mVideoAllCallBack != null) {
            origin.mVideoAllCallBack.onQuitFullscreen(origin.mUrl, origin.mObjects);
        }
        return true;
    }

    private static ViewGroup content(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (ViewGroup) ((Activity) context).findViewById(Window.ID_ANDROID_CONTENT) : null;
    }
}
