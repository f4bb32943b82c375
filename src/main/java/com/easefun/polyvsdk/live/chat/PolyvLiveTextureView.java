/*
 * Shows the pages of a live slide deck on a TextureView, driven by slide events from the chat
 * manager, and can swap places with the video view and be dragged around. initParams registers the
 * event listener. Page events pass through onDrawFirstFrame or onDrawSwitchPageFrame into
 * getPPTPicturesAndDraw, which gets the page-URL list for a document (fetched once, then cached)
 * and asks Glide for the page bitmap. drawPageLock lets only one load run at a time; messages that
 * arrive meanwhile wait in onWaitSliceControls, and each finished load or draw starts the oldest
 * one. Placement changes wait in doSwapLocation until the video view has been measured.
 */
package com.easefun.polyvsdk.live.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.easefun.polyvsdk.live.PolyvLivePlayerScreenSize;
import com.easefun.polyvsdk.live.PolyvLiveSDKUtil;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceControl;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceDraw;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceID;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceParent;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceStart;
import com.easefun.polyvsdk.live.chat.ppt.api.PolyvLiveOneJson;
import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveOneJsonEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLiveOneJsonListener;
import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;

import java.util.ArrayList;
import java.util.List;

@TargetApi(14)
public class PolyvLiveTextureView extends TextureView implements TextureView.SurfaceTextureListener, IPolyvLivePPTView, IPolyvLiveInnerPPTView {

    /**
     * Starts true and is cleared only by resume. While true, loaded pages are stored but not
     * painted, and swaps are skipped unless forced.
     */
    private boolean isDoPause;

    /**
     * Set once, when the surface first becomes available. Together with isDoStart it makes
     * delayLogin run when the second of setFirstLive and surface creation happens.
     */
    private boolean isFirstCreated;

    private boolean isDoStart;

    private PolyvLiveVideoView mVideoView;

    private PolyvChatManager mChatManager;

    /**
     * The newest page bitmap, with any strokes painted on it. It is repainted when the surface
     * appears, changes size or the view resumes.
     */
    private Bitmap lastDrawPage;

    /**
     * Counts consecutive failed loads of the current page. It is reset on success and when the
     * page is given up.
     */
    private int reloadBitmapCount;

    /**
     * Page messages that arrived while drawPageLock was held, oldest first. onDrawWaitPageFrame
     * takes one each time the lock is freed.
     */
    private List<PolyvLiveOnSliceParent> onWaitSliceControls;

    private Paint pptPagePaint;

    /**
     * Snapshot taken by pause, painted on a size change while paused.
     */
    private Bitmap pauseDrawPage;

    private PolyvLiveOneJson mOneJson;

    /**
     * Page lists already fetched, one added on each successful fetch and found by a linear search
     * on autoId.
     */
    private List<PolyvLiveOneJsonEntity> oneJsonEntities;

    private RequestManager requestManager;

    private GlideRequestListener glideRequestListener;

    /**
     * True while a page list or bitmap is loading or the canvas is being painted. New page
     * messages queue while it is set, and strokes are dropped.
     */
    private boolean drawPageLock;

    /**
     * The page shown now. Strokes are drawn only onto this page.
     */
    private long pageAutoId = -1;
    /**
     * Together with pageAutoId, names the page that incoming strokes must match.
     */
    private int pageIndex = -1;
    /**
     * The autoId most recently asked for. The fetch callbacks compare against it to drop results
     * for an older document.
     */
    private volatile long fetchAutoId = -1;

    private PolyvLivePPTLoadErrorListener mListener;

    /**
     * Once set by destroy, the Glide callbacks ignore every result.
     */
    private boolean isDoDestroy;

    /**
     * True when this view sits in the small container that can be dragged, after a swap with the
     * video view. It switches on dragging and the margin moves below.
     */
    private boolean isPPTViewCanMove;

    /**
     * Set when a swap was asked for before the video view was measured. videoViewMeasureFinish
     * replays it.
     */
    private boolean hasChangeLocationMessage;

    /**
     * The placement asked for last. resume and videoViewMeasureFinish apply it again.
     */
    private boolean waitViewCanMove;

    /**
     * Container margins saved by videoViewPPTLiveLayoutChange. A value of -1 means nothing is
     * saved.
     */
    private int layoutChange_left = -1;
    private int layoutChange_top = -1;

    /**
     * Container margins saved when the screen turned to landscape, used when it turns back to
     * portrait.
     */
    private int portrait_left = 0;
    private int portrait_top = 0;

    private boolean isVideoViewMeasureFinish;

    /**
     * For each child of the video view's container, the index at which swapLocation inserts it
     * into this view's container. The length must equal that container's child count.
     */
    private int[] videoViewSwapIndex;

    private int videoViewDanmakuIndex;

    /**
     * The index in the video view's container where this view is put back when it stops being
     * movable.
     */
    private int pptViewIndex;

    private int pptViewDanmakuIndex;

    /**
     * Touch position in this view's coordinates, taken at ACTION_DOWN.
     */
    private float lastX, lastY;

    public PolyvLiveTextureView(Context context) {
        this(context, null);
    }

    public PolyvLiveTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvLiveTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Pages are painted through lockCanvas rather than onDraw, hence setWillNotDraw. A non-opaque
     * texture lets blank areas show what lies behind. isDoPause starts true so nothing is painted
     * before resume.
     */
    private void init() {
        isDoPause = true;

        if (isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        setOpaque(false);
        setWillNotCacheDrawing(true);
        setDrawingCacheEnabled(false);
        setWillNotDraw(true);
        setSurfaceTextureListener(this);
        requestManager = Glide.with(getContext());
        mOneJson = new PolyvLiveOneJson();
        oneJsonEntities = new ArrayList<>();
        glideRequestListener = new GlideRequestListener(this);
        onWaitSliceControls = new ArrayList<>();
        pptPagePaint = new Paint();
    }


    /**
     * Keeps the current page so a size change while paused can still repaint it.
     */
    public void pause() {
        isDoPause = true;
        pauseDrawPage = lastDrawPage;
    }

    /**
     * Only the first call after a pause has any effect. It repaints the last page and applies the
     * placement that was last asked for.
     */
    public synchronized void resume() {
        if (isDoPause) {
            isDoPause = false;
            drawLastPage();
            doSwapLocation(waitViewCanMove);
        }
    }

    /**
     * Does nothing while another draw holds the lock, when no page is loaded, or while paused. The
     * lock is held during the paint so page messages queue instead of loading. Afterwards one
     * queued message is started. The bitmap is stretched to the measured size, so a 1280x720 page
     * fills a 640x360 view. lockCanvas gives null when no surface is available, and then nothing
     * is painted.
     */
    private void drawLastPage() {
        if (!drawPageLock && lastDrawPage != null && !isDoPause) {
            drawPageLock = true;
            Canvas canvas = lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap(lastDrawPage, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                unlockCanvasAndPost(canvas);
            }
            drawPageLock = false;
            onDrawWaitPageFrame();
        }
    }

    /**
     * Called on a size change. While paused it paints the snapshot directly, without the lock and
     * without draining the queue.
     */
    private void selectDrawPage() {
        if (!isDoPause) {
            drawLastPage();
        } else if (pauseDrawPage != null) {
            Canvas canvas = lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap(pauseDrawPage, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * The flags are set first so that Glide callbacks still pending drop their results.
     * mChatManager must have been set by initParams, since it is used here without a null check.
     */
    public void destroy() {
        isDoPause = true;
        isDoDestroy = true;

        mListener = null;
        glideRequestListener = null;
        lastDrawPage = null;
        pauseDrawPage = null;
        mOneJson.shutdown();
        requestManager.onDestroy();
        mChatManager.disconnect();
        mChatManager.setOnChatManagerListener(null);
        mChatManager.setPptDataListener(null);
        Glide.get(getContext().getApplicationContext()).clearMemory();
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public void notiActivityPause() {

    }

    @Override
    public void notiActivityStop() {

    }

    /**
     * Does nothing when no listener is set, including after destroy.
     */
    private void callonError(String message, int code) {
        if (mListener != null) {
            mListener.onError(message, code);
        }
    }

    /**
     * Returns the index of the cached page list with this autoId, or -1 if it is not cached.
     */
    private int isExistOneJsonEntity(long autoId) {
        if (oneJsonEntities.size() > 0) {
            for (int i = 0; i < oneJsonEntities.size(); i++) {
                if (oneJsonEntities.get(i).autoId == autoId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Runs on the UI thread. clearWaitPageFrame cancels the Glide requests, throws away every
     * queued message and frees the lock, so a first frame replaces all pending work. The message
     * is queued only if another draw took the lock in between.
     */
    private void onDrawFirstFrame(final PolyvLiveOnSliceParent onSliceParent, final long autoId, final int pageId) {
        post(new Runnable() {
            @Override
            public void run() {
                clearWaitPageFrame();
                synchronized (PolyvLiveTextureView.this) {
                    if (drawPageLock) {
                        onWaitSliceControls.add(onSliceParent);
                    } else {
                        getPPTPicturesAndDraw(autoId, pageId);
                    }
                }
            }
        });
    }

    /**
     * Takes drawPageLock before loading, so later messages queue behind this one. Page lists are
     * cached per autoId, so only the first page of a document needs a network fetch. pageId
     * indexes that document's image list; one outside it frees the lock and is reported as 2003.
     */
    private void getPPTPicturesAndDraw(final long autoId, final int pageId) {
        drawPageLock = true;
        // A newer request may ask for another document before an older fetch arrives; then only
        // the newer one is drawn.
        fetchAutoId = autoId;
        // On a cache hit loadPage runs straight away, with the lock already held.
        int existOneJsonEntity = isExistOneJsonEntity(autoId);
        if (existOneJsonEntity > -1) {
            loadPage(oneJsonEntities.get(existOneJsonEntity), pageId);
        } else {
            // On a cache miss the lock stays held until loadPage or the fail callback frees it.
            mOneJson.getPPTPictures(autoId, new PolyvLiveOneJsonListener() {
                @Override
                public void success(PolyvLiveOneJsonEntity entity) {
                    // The list is cached even when a newer document was asked for, so a later
                    // request for this one needs no fetch.
                    oneJsonEntities.add(entity);
                    if (autoId == fetchAutoId) {
                        loadPage(entity, pageId);
                    }
                }

                @Override
                public void fail(String msg, int httpCode) {
                    // A failed fetch releases the lock and starts the next queued message.
                    if (autoId == fetchAutoId) {
                        drawPageLock = false;
                        callonError(msg, httpCode);
                        onDrawWaitPageFrame();
                    }
                }
            });
        }
    }

    /**
     * Rejects a page outside the image list: with 10 URLs, pageId 10 or -1 frees the lock and
     * reports 2003. Otherwise it records the page as current before the bitmap arrives, so strokes
     * for it match once the lock is freed. The bitmap is requested at the view's measured size
     * with no disk caching, and its result arrives only through glideRequestListener.
     */
    private void loadPage(PolyvLiveOneJsonEntity entity, int pageId) {
        if (pageId < 0 || pageId >= entity.images.imageUrls.size()) {
            drawPageLock = false;
            callonError(String.format("数据异常(%s)", "pageId " + pageId + " of " + entity.images.imageUrls.size()), 2003);
            return;
        }
        pageAutoId = entity.autoId;
        pageIndex = pageId;
        String imageUrl = entity.images.imageUrls.get(pageId);
        requestManager
                .load(imageUrl)
                .asBitmap()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(glideRequestListener)
                .into(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Draws a stroke onto the page shown now and repaints it.
     */
    private void onDrawStroke(final PolyvLiveOnSliceDraw sliceDraw) {
        // The colour is parsed before posting, so an unknown colour string throws into onData's
        // catch and is reported as 2003.
        final int color = Color.parseColor(sliceDraw.data.color);
        post(new Runnable() {
            @Override
            public void run() {
                PolyvLiveOnSliceDraw.Data data = sliceDraw.data;
                // The stroke is dropped when no page is loaded, a load holds the lock, it targets
                // another page, or it has fewer than two points.
                if (lastDrawPage == null || drawPageLock || data.autoId != pageAutoId || data.pageId != pageIndex || data.points.size() < 2) {
                    return;
                }
                // The bitmap returned by drawStroke becomes the current page, so later strokes
                // build on it.
                lastDrawPage = PolyvLiveSurfaceView.drawStroke(lastDrawPage, data, color);
                drawLastPage();
            }
        });
    }

    /**
     * Unlike a first frame, a page switch keeps the queue, so switches that arrive during a load
     * run later in order.
     */
    private synchronized void onDrawSwitchPageFrame(PolyvLiveOnSliceControl control) {
        if (drawPageLock) {
            onWaitSliceControls.add(control);
        } else {
            getPPTPicturesAndDraw(control.data.autoId, control.data.pageId);
        }
    }

    @Override
    public boolean isPPTViewCanMove() {
        return isPPTViewCanMove;
    }

    @Override
    public boolean isResumeStatus() {
        return !isDoPause;
    }

    /**
     * Saves the floating container's margins and pins it to the top-right of its parent:
     * leftMargin = parent width - container width, for example 1080 - 360 = 720. Only
     * RelativeLayout, LinearLayout and FrameLayout parents are handled; any other parent is left
     * unchanged.
     */
    @Override
    public void videoViewPPTLiveLayoutChange() {
        if (isPPTViewCanMove) {
            ((View) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams layoutParams;
                    if (getParent().getParent() instanceof RelativeLayout) {
                        layoutParams = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof LinearLayout) {
                        layoutParams = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof FrameLayout) {
                        layoutParams = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else {
                        return;
                    }
                    layoutChange_left = layoutParams.leftMargin;
                    layoutChange_top = layoutParams.topMargin;
                    layoutParams.topMargin = 0;
                    layoutParams.leftMargin = ((View) getParent().getParent()).getMeasuredWidth() - layoutParams.width;
                    ((View) getParent()).setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Puts back the saved margins, clamped so the container stays inside its parent. A saved top
     * of 900 in an 800-high parent with a 200-high container becomes 600. Both saved values are
     * then reset to -1.
     */
    @Override
    public void videoViewPPTLiveLayoutResume() {
        if (isPPTViewCanMove && layoutChange_top > -1 && layoutChange_left > -1) {
            ((View) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams layoutParams;
                    if (getParent().getParent() instanceof RelativeLayout) {
                        layoutParams = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof LinearLayout) {
                        layoutParams = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof FrameLayout) {
                        layoutParams = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else {
                        return;
                    }
                    layoutParams.topMargin = Math.min(layoutChange_top, ((View) getParent().getParent()).getMeasuredHeight() - layoutParams.height);
                    layoutParams.leftMargin = Math.min(layoutChange_left, ((View) getParent().getParent()).getMeasuredWidth() - layoutParams.width);
                    ((View) getParent()).setLayoutParams(layoutParams);
                    layoutChange_left = -1;
                    layoutChange_top = -1;
                }
            });
        }
    }

    /**
     * Uses the parent's longer side as the landscape width and its shorter side as the portrait
     * width, so the result is the same whether or not the parent has been measured again.
     */
    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPPTViewCanMove) {
            ((View) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams layoutParams;
                    if (getParent().getParent() instanceof RelativeLayout) {
                        layoutParams = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof LinearLayout) {
                        layoutParams = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof FrameLayout) {
                        layoutParams = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else {
                        return;
                    }

                    int vHeight = ((View) getParent().getParent()).getMeasuredHeight();
                    int vWidth = ((View) getParent().getParent()).getMeasuredWidth();

                    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // In portrait, margins saved by videoViewPPTLiveLayoutChange take priority
                        // over those saved on the last turn to landscape. Both are clamped to the
                        // parent.
                        layoutParams.topMargin = Math.min(layoutChange_top > -1 ? layoutChange_top : portrait_top, Math.max(vHeight, vWidth) - layoutParams.height);
                        layoutParams.leftMargin = Math.min(layoutChange_left > -1 ? layoutChange_left : portrait_left, Math.min(vHeight, vWidth) - layoutParams.width);
                        ((View) getParent()).setLayoutParams(layoutParams);
                    } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Saves the portrait position before pinning the container top-right for
                        // landscape.
                        portrait_left = layoutParams.leftMargin;
                        portrait_top = layoutParams.topMargin;
                        layoutParams.topMargin = 0;
                        layoutParams.leftMargin = Math.max(vHeight, vWidth) - layoutParams.width;
                        ((View) getParent()).setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    @Override
    public void setLayoutChange_left(int layoutChange_left) {
        this.layoutChange_left = layoutChange_left;
    }

    @Override
    public void setLayoutChange_top(int layoutChange_top) {
        this.layoutChange_top = layoutChange_top;
    }

    @Override
    public void setPortrait_left(int portrait_left) {
        this.portrait_left = portrait_left;
    }

    @Override
    public void setPortrait_top(int portrait_top) {
        this.portrait_top = portrait_top;
    }

    @Override
    public int getLayoutChange_left() {
        return layoutChange_left;
    }

    @Override
    public int getLayoutChange_top() {
        return layoutChange_top;
    }

    @Override
    public int getPortrait_left() {
        return portrait_left;
    }

    @Override
    public int getPortrait_top() {
        return portrait_top;
    }

    /**
     * Replays at most one deferred swap, using whatever placement was asked for last.
     */
    @Override
    public void videoViewMeasureFinish() {
        isVideoViewMeasureFinish = true;
        if (hasChangeLocationMessage) {
            hasChangeLocationMessage = !hasChangeLocationMessage;
            doSwapLocation(waitViewCanMove);
        }
    }

    /**
     * While this view is movable, it sits in its own container, so hiding it hides that container.
     * Otherwise the video view is in the movable container and its container is hidden instead.
     * Null views are skipped, and every change is posted to the UI thread.
     */
    private void setViewVisibility(final int visibility, final View... views) {
        for (final View view : views) {
            if (view != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (isPPTViewCanMove) {
                            if (view.equals(PolyvLiveTextureView.this)) {
                                ((View) view.getParent()).setVisibility(visibility);
                            } else {
                                view.setVisibility(visibility);
                            }
                        } else {
                            if (view.equals(mVideoView)) {
                                ((View) view.getParent()).setVisibility(visibility);
                            } else {
                                view.setVisibility(visibility);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void hideView(int viewType) {
        // 1 is this view, 2 the video view and 3 both; other values are ignored.
        switch (viewType) {
            case 1:
                setViewVisibility(View.INVISIBLE, PolyvLiveTextureView.this);
                break;
            case 2:
                setViewVisibility(View.INVISIBLE, mVideoView);
                break;
            case 3:
                setViewVisibility(View.INVISIBLE, PolyvLiveTextureView.this, mVideoView);
                break;
        }
    }

    @Override
    public void showView(int viewType) {
        // Uses the same codes as hideView.
        switch (viewType) {
            case 1:
                setViewVisibility(View.VISIBLE, PolyvLiveTextureView.this);
                break;
            case 2:
                setViewVisibility(View.VISIBLE, mVideoView);
                break;
            case 3:
                setViewVisibility(View.VISIBLE, PolyvLiveTextureView.this, mVideoView);
                break;
        }
    }

    @Override
    public void setVideoViewSwapToLayoutIndex(int[] videoViewSwapIndex, int danmuIndex) {
        this.videoViewSwapIndex = videoViewSwapIndex;
        this.videoViewDanmakuIndex = danmuIndex;
    }

    @Override
    public void setPPTViewDefaultIndex(int pptViewIndex, int danmuIndex) {
        this.pptViewIndex = pptViewIndex;
        this.pptViewDanmakuIndex = danmuIndex;
    }

    /**
     * While movable, every event is consumed and drags the parent container by the offset from the
     * touch-down point. The view moves with the finger, so that point stays fixed in view
     * coordinates and lastX/lastY need no update during the move.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isPPTViewCanMove) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = event.getX();
                lastY = event.getY();
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float newX = event.getX();
                float newY = event.getY();

                int w = (int) (newX - lastX);
                int h = (int) (newY - lastY);

                View parent = (View) getParent();

                int l = parent.getLeft() + w;
                int t = parent.getTop() + h;
                int r = parent.getRight() + w;
                int b = parent.getBottom() + h;

                int viewTotalWidth = ((View) parent.getParent()).getMeasuredWidth();
                int viewTotalHeight = ((View) parent.getParent()).getMeasuredHeight();

                // An edge is clamped only when moving towards it: the left and top edges stop at
                // 0.
                if (w < 0 && l < 0) {
                    l = 0;
                }

                if (h < 0 && t < 0) {
                    t = 0;
                }

                // The right edge stops at the parent's width. With a parent 1080 wide, a container
                // at 700..1060 and w=50, r is 1110, so l becomes 700 + 20 = 720.
                if (w > 0 && r > viewTotalWidth) {
                    l = parent.getLeft() + (viewTotalWidth - parent.getRight());
                }

                if (h > 0 && b > viewTotalHeight) {
                    t = parent.getTop() + (viewTotalHeight - parent.getBottom());
                }

                ViewGroup.MarginLayoutParams layoutParams;
                if (getParent().getParent() instanceof RelativeLayout) {
                    layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                } else if (getParent().getParent() instanceof LinearLayout) {
                    layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                } else if (getParent().getParent() instanceof FrameLayout) {
                    layoutParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
                } else {
                    // A parent type without margin support consumes the touch but does not move.
                    return true;
                }

                layoutParams.leftMargin = l;
                layoutParams.topMargin = t;

                parent.setLayoutParams(layoutParams);
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                lastX = 0;
                lastY = 0;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Posted, and a no-op when the view is already in the requested state. videoViewTo is the
     * video view's container and textureView is this view's container. Failed index checks report
     * 2001 or 2002 and set waitViewCanMove back to the current state, so resume does not try
     * again. While paused the swap is skipped unless isInorePause is set, and waitViewCanMove
     * keeps the target for resume.
     */
    private void swapLocation(final boolean changeForPPTViewCanMove, final boolean isInorePause) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isPPTViewCanMove == changeForPPTViewCanMove) {
                    return;
                }

                if (videoViewSwapIndex == null) {
                    waitViewCanMove = isPPTViewCanMove;
                    callonError(String.format("videoView交换索引不能为空(%s)", "videoViewSwapIndex is " + videoViewSwapIndex), 2001);
                    return;
                }

                ViewGroup videoViewTo = (ViewGroup) mVideoView.getParent();
                ViewGroup textureView = (ViewGroup) getParent();

                if (changeForPPTViewCanMove) {

                    int videoViewChildCount = videoViewTo.getChildCount();

                    if (videoViewChildCount != videoViewSwapIndex.length) {
                        waitViewCanMove = isPPTViewCanMove;
                        callonError(String.format("videoView交换索引设置错误(%s)", "videoView parent getChildCount is " + videoViewChildCount + ", but swapIndexCount is " + videoViewSwapIndex.length), 2002);
                        return;
                    }

                    if (isDoPause && !isInorePause) {
                        return;
                    }

                    textureView.removeView(PolyvLiveTextureView.this);

                    // move every child of the video container into the ppt container at its swap index
                    for (int i = 0; i < videoViewChildCount; i++) {
                        View remove = videoViewTo.getChildAt(0);
                        videoViewTo.removeView(remove);
                        textureView.addView(remove, videoViewSwapIndex[i]);
                    }

                    mVideoView.setAspectRatio(PolyvLivePlayerScreenSize.AR_ASPECT_FIT_PARENT);

                    // This view takes the video view's old container at index 0, becoming the
                    // movable one.
                    videoViewTo.addView(PolyvLiveTextureView.this, 0);
                } else {
                    if (isDoPause && !isInorePause) {
                        return;
                    }

                    textureView.removeView(PolyvLiveTextureView.this);

                    List<View> swapLayoutViewList = new ArrayList<>();

                    // All children are collected before any is removed, since removing one would
                    // shift the indices of the rest.
                    for (int i = 0; i < videoViewSwapIndex.length; i++) {
                        swapLayoutViewList.add(videoViewTo.getChildAt(videoViewSwapIndex[i]));
                    }

                    for (int i = 0; i < swapLayoutViewList.size(); i++) {
                        View remove = swapLayoutViewList.get(i);
                        videoViewTo.removeView(remove);
                        textureView.addView(remove);
                    }

                    mVideoView.setAspectRatio(PolyvLivePlayerScreenSize.AR_ASPECT_FILL_PARENT);

                    videoViewTo.addView(PolyvLiveTextureView.this, pptViewIndex);
                }

                // Updated only after the views have actually moved.
                isPPTViewCanMove = changeForPPTViewCanMove;
            }
        });
    }

    /**
     * A swap that respects pause.
     */
    private void swapLocation(final boolean changeForPPTViewCanMove) {
        swapLocation(changeForPPTViewCanMove, false);
    }

    /**
     * Records the target first, so a swap deferred until measurement, or skipped while paused, can
     * be applied later.
     */
    private void doSwapLocation(final boolean changeForPPTViewCanMove) {
        waitViewCanMove = changeForPPTViewCanMove;
        if (isVideoViewMeasureFinish) {
            swapLocation(changeForPPTViewCanMove);
        } else {
            hasChangeLocationMessage = true;
        }
    }


    /**
     * Must run before setFirstLive, setNextLive and destroy, which all use mChatManager. onSliceID
     * sets the share placement and draws the first frame. onSliceStart draws the first frame
     * unless its autoId is -1. onSliceDraw paints a stroke. onSliceControl switches the page or
     * the share placement. Any exception while parsing or handling is reported as 2003.
     */
    @Override
    public void initParams(@NonNull final PolyvChatManager chatManager, @NonNull final PolyvLiveVideoView videoView) {
        mChatManager = chatManager;
        mVideoView = videoView;
        mChatManager.setPptDataListener(new PolyvChatManager.PPTDataListener() {
            @Override
            public void onData(String topicAlise, final String event, final String message) {
                try {
                    if ("onSliceID".equals(event)) {
                        final PolyvLiveOnSliceID polyvLiveOnSliceID = PolyvLiveOnSliceID.jsonToObject(message);
                        doSwapLocation(polyvLiveOnSliceID.data.isShareOpen == 1);
                        PolyvLiveTextureView.this.onDrawFirstFrame(polyvLiveOnSliceID, polyvLiveOnSliceID.data.autoId, polyvLiveOnSliceID.data.pageId);
                    } else if ("onSliceStart".equals(event)) {
                        PolyvLiveOnSliceStart polyvLiveOnSliceStart = PolyvLiveOnSliceStart.jsonToObject(message);
                        if (polyvLiveOnSliceStart.data.autoId != -1) {
                            PolyvLiveTextureView.this.onDrawFirstFrame(polyvLiveOnSliceStart, polyvLiveOnSliceStart.data.autoId, polyvLiveOnSliceStart.data.pageId);
                        }
                    } else if ("onSliceDraw".equals(event)) {
                        onDrawStroke(PolyvLiveOnSliceDraw.jsonToObject(message));
                    } else if ("onSliceControl".equals(event)) {
                        final PolyvLiveOnSliceControl polyvLiveOnSliceControl = PolyvLiveOnSliceControl.jsonToObject(message);
                        // Page switches are posted so they reach the queue on the UI thread.
                        if ("switchpage".equals(polyvLiveOnSliceControl.data.type)) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    PolyvLiveTextureView.this.onDrawSwitchPageFrame(polyvLiveOnSliceControl);
                                }
                            });
                        } else if ("ScreenShare".equals(polyvLiveOnSliceControl.data.type)) {
                            doSwapLocation(polyvLiveOnSliceControl.data.isShareOpen == 1);
                        }
                    } else if ("onSliceOpen".equals(event)) {
                    }
                } catch (Exception e) {
                    callonError(String.format("数据异常(%s)", e.getMessage()), 2003);
                }
            }
        });
    }

    /**
     * If the surface already exists, it logs in now. Otherwise onSurfaceTextureAvailable logs in
     * once isDoStart is set.
     */
    @Override
    public void setFirstLive() {
        if (isFirstCreated) {
            mChatManager.delayLogin();
        }
        isDoStart = true;
    }

    @Override
    public void setFirstLive(@NonNull PolyvChatManager chatManager, @NonNull PolyvLiveVideoView videoView) {
        initParams(chatManager, videoView);
        setFirstLive();
    }

    @Override
    public void setLoadErrorListener(PolyvLivePPTLoadErrorListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void setNextLive(String channelId, String userId, String token) {
        setNextLive(channelId, userId, token, PolyvLiveSDKUtil.getPid());
    }

    /**
     * Cancels Glide requests through requestManager.onDestroy, empties the queue and frees the
     * lock.
     */
    private synchronized void clearWaitPageFrame() {
        requestManager.onDestroy();
        onWaitSliceControls.removeAll(onWaitSliceControls);
        drawPageLock = false;
    }

    /**
     * The measure flags are reset so swaps wait for the video view to be measured again. The page
     * is dropped and the view is paused, so nothing is painted until resume. On the UI thread it
     * clears the canvas, disconnects, forces the default layout even while paused and then logs in
     * to the new channel.
     */
    @Override
    public void setNextLive(final String channelId, final String userId, final String token, final String pid) {
        isVideoViewMeasureFinish = false;
        hasChangeLocationMessage = false;
        lastDrawPage = null;
        isDoPause = true;
        post(new Runnable() {
            @Override
            public void run() {
                clearWaitPageFrame();
                Canvas canvas = lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    unlockCanvasAndPost(canvas);
                }
                mChatManager.disconnect();
                if (isPPTViewCanMove) {
                    swapLocation(false, true);
                }
                mChatManager.login(channelId, userId, token, pid);
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // isFirstCreated ^= true turns it from false to true, so this block runs only for the
        // first surface.
        if (!isFirstCreated) {
            isFirstCreated ^= true;
            if (isDoStart) {
                mChatManager.delayLogin();
            }
        }
        // Repaints the page on the new surface; this does nothing while paused.
        drawLastPage();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        selectDrawPage();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Takes the oldest queued message only when the lock is free. A page switch runs at once. A
     * first frame or start event goes through onDrawFirstFrame, which also throws away the rest of
     * the queue.
     */
    private synchronized void onDrawWaitPageFrame() {
        if (!drawPageLock && onWaitSliceControls.size() > 0) {
            PolyvLiveOnSliceParent polyvLiveOnSliceParent = onWaitSliceControls.remove(0);
            if (polyvLiveOnSliceParent instanceof PolyvLiveOnSliceControl) {
                onDrawSwitchPageFrame((PolyvLiveOnSliceControl) polyvLiveOnSliceParent);
            } else if (polyvLiveOnSliceParent instanceof PolyvLiveOnSliceID) {
                PolyvLiveOnSliceID polyvLiveOnSliceID = (PolyvLiveOnSliceID) polyvLiveOnSliceParent;
                this.onDrawFirstFrame(polyvLiveOnSliceID, polyvLiveOnSliceID.data.autoId, polyvLiveOnSliceID.data.pageId);
            } else if (polyvLiveOnSliceParent instanceof PolyvLiveOnSliceStart) {
                PolyvLiveOnSliceStart polyvLiveOnSliceStart = (PolyvLiveOnSliceStart) polyvLiveOnSliceParent;
                this.onDrawFirstFrame(polyvLiveOnSliceStart, polyvLiveOnSliceStart.data.autoId, polyvLiveOnSliceStart.data.pageId);
            }
        }
    }

    /**
     * Receives every page bitmap request and frees the lock when it settles.
     */
    private class GlideRequestListener implements RequestListener<String, Bitmap> {

        private PolyvLiveTextureView polyvLiveTextureView;

        GlideRequestListener(PolyvLiveTextureView polyvLiveTextureView) {
            this.polyvLiveTextureView = polyvLiveTextureView;
        }

        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            if (!isDoDestroy) {
                if (polyvLiveTextureView.onWaitSliceControls.size() <= 0) {
                    // retry the same page a limited number of times before reporting the failure
                    if (++polyvLiveTextureView.reloadBitmapCount < 13) {
                        target.getRequest().begin();
                    } else {
                        polyvLiveTextureView.reloadBitmapCount = 0;
                        polyvLiveTextureView.drawPageLock = false;
                        polyvLiveTextureView.callonError(String.format("ppt图片加载失败(%s)", e == null ? "null" : e.getMessage()), 2004);
                    }
                } else {
                    polyvLiveTextureView.reloadBitmapCount = 0;
                    polyvLiveTextureView.drawPageLock = false;
                    polyvLiveTextureView.onDrawWaitPageFrame();
                }
            }
            return true;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            if (!isDoDestroy) {
                polyvLiveTextureView.reloadBitmapCount = 0;
                polyvLiveTextureView.lastDrawPage = resource;
                if (!polyvLiveTextureView.isDoPause) {
                    Canvas canvas = lockCanvas();
                    if (canvas != null) {
                        canvas.drawBitmap(resource, null, new Rect(0, 0, polyvLiveTextureView.getMeasuredWidth(), polyvLiveTextureView.getMeasuredHeight()), polyvLiveTextureView.pptPagePaint);
                        unlockCanvasAndPost(canvas);
                    }
                }
                polyvLiveTextureView.drawPageLock = false;
                polyvLiveTextureView.onDrawWaitPageFrame();
            }
            return true;
        }
    }
}
