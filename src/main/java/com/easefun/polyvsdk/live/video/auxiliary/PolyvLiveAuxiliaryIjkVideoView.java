/*
 * Plugs the ijk-based IjkVideoView into the auxiliary ijk interface. The class declares none of
 * that interface's methods, so it compiles only because IjkVideoView already supplies them all.
 * Its sole addition is a reference to an IPolyvLiveAuxiliaryVideoView, kept through a plain getter
 * and setter.
 */
package com.easefun.polyvsdk.live.video.auxiliary;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.easefun.polyvsdk.ijk.widget.media.IjkVideoView;

/**
 * 这个继承 IjkVideoView，并实现 IPolyvLiveAuxiliaryIjkVideoView 接口
 *
 */
class PolyvLiveAuxiliaryIjkVideoView extends IjkVideoView implements IPolyvLiveAuxiliaryIjkVideoView {
    /**
     * Starts null and is only read back by the getter; nothing in this class acts on it.
     */
    private IPolyvLiveAuxiliaryVideoView polyvAdvertVideoView = null;

    public PolyvLiveAuxiliaryIjkVideoView(Context context) {
        super(context);
    }

    public PolyvLiveAuxiliaryIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvLiveAuxiliaryIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PolyvLiveAuxiliaryIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IPolyvLiveAuxiliaryVideoView getPolyvAdvertVideoView() {
        return polyvAdvertVideoView;
    }

    public void setPolyvAdvertVideoView(IPolyvLiveAuxiliaryVideoView polyvAdvertVideoView) {
        this.polyvAdvertVideoView = polyvAdvertVideoView;
    }
}
