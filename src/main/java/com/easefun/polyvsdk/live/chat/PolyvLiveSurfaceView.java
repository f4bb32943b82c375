/*
 * Draws live-class slide pages onto a SurfaceView and swaps this view with the video player
 * between a main area and a draggable small window. Slide messages from PolyvChatManager arrive
 * through the listener set in initParams. A page request goes through getPPTPicturesAndDraw, which
 * takes drawPageLock, fetches or reuses a document entity and hands the page URL to Glide; the
 * Glide listener paints the bitmap and then starts the next queued message. Strokes are painted
 * into lastDrawPage only when they target the page on screen. Pause, resume, the surface callbacks
 * and window focus decide whether lastDrawPage, pauseDrawPage or nothing is repainted. initParams
 * must run before chat messages, swaps, setFirstLive, setNextLive or destroy, since all of them
 * use mChatManager and mVideoView.
 */
package com.easefun.polyvsdk.live.chat;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
import com.easefun.polyvsdk.ijk.widget.media.IRenderView;
import com.easefun.polyvsdk.ijk.widget.media.SurfaceRenderView;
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

import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

/**
 * PPT 绘制 view
 */

public class PolyvLiveSurfaceView extends SurfaceView implements SurfaceHolder.Callback, IPolyvLivePPTView, IPolyvLiveInnerPPTView {
    /**
     * Set in initParams and null before it. destroy, setFirstLive, setNextLive and surfaceCreated
     * (once setFirstLive has run) call into it.
     */
    private PolyvChatManager mChatManager;
    /**
     * The player whose parent container trades places with this view's parent in swapLocation and
     * reInvalidate.
     */
    private PolyvLiveVideoView mVideoView;
    /**
     * Receives error codes 2001 to 2004 through callonError. destroy clears it, so errors raised
     * after destroy are dropped.
     */
    private PolyvLivePPTLoadErrorListener mListener;
    // PPT 图片接口
    private PolyvLiveOneJson mOneJson;
    // PPT 数据缓存
    private List<PolyvLiveOneJsonEntity> oneJsonEntities;
    // 渲染 PPT
    private RequestManager requestManager;
    /**
     * One shared instance, passed to every Glide page load in loadPage.
     */
    private GlideRequestListener glideRequestListener;
    /**
     * Every paint locks this holder's canvas. lockCanvas returns null while no surface exists, so
     * each draw checks for null.
     */
    private SurfaceHolder mHolder;
    // 渲染参数
    private Paint pptPagePaint;
    /**
     * The page reference taken at pause. Pages loaded while paused replace lastDrawPage but not
     * this, so selectDrawPage keeps repainting the frozen page when the surface changes.
     */
    private Bitmap pauseDrawPage;
    /**
     * The newest page bitmap from Glide, with any accepted strokes drawn into it. destroy and
     * setNextLive reset it to null.
     */
    private Bitmap lastDrawPage;
    // 渲染相关 flag
    private boolean isInvalidate;
    /**
     * Starts true in init, so no page is painted until resume is called.
     */
    private boolean isDoPause;
    /**
     * Set on the first surfaceCreated. Together with isDoStart it makes delayLogin run from
     * whichever of setFirstLive and the first surfaceCreated comes second.
     */
    private boolean isFirstCreated;
    /**
     * Set when surfaceChanged arrives during an invalidation. It suppresses the paused repaint in
     * selectDrawPage until drawLastPage clears it.
     */
    private boolean noSurfaceChangedDraw;
    /**
     * Set on the first window-focus gain and used to run reInvalidate once. surfaceDestroyed
     * clears it only when the surface loss is not part of an invalidation, so the next focus gain
     * runs reInvalidate again.
     */
    private boolean isSurfaceCreated;
    /**
     * Latest window focus. A paused repaint happens only while the window has focus.
     */
    private boolean lastFocus;
    // 页面状态
    private boolean isDoStart;
    /**
     * Once set by destroy, both Glide callbacks return at once without touching state.
     */
    private boolean isDoDestroy;

    // 用于随 videoView 和 danmukuView 一起调整添加 view 的序列
    private int[] videoViewSwapIndex;
    /**
     * Index, inside the video container, of the holder whose first child is a danmaku view; -1
     * skips the danmaku reset in reInvalidate.
     */
    private int videoViewDanmakuIndex;
    /**
     * Index of the danmaku holder inside this view's container; -1 skips it.
     */
    private int pptViewDanmakuIndex;
    /**
     * Position at which this view is re-inserted into the main container when it leaves
     * small-window mode.
     */
    private int pptViewIndex;

    // 位置移动
    private float lastX, lastY;
    /**
     * True while this view is the small draggable window. Only the posted body of swapLocation
     * changes it, and only after a swap has completed.
     */
    private boolean isPPTViewCanMove;
    /**
     * A swap that was requested before the video view finished measuring; videoViewMeasureFinish
     * replays it once.
     */
    private boolean hasChangeLocationMessage;
    /**
     * Target mode of the latest swap request. When a swap fails on bad indexes, it is reset to the
     * current mode, so resume does not retry the failed swap.
     */
    private boolean waitViewCanMove;
    /**
     * Cleared by setNextLive, so swaps for a new channel wait until the video view is measured
     * again.
     */
    private boolean isVideoViewMeasureFinish;
    /**
     * Set by notiActivityPause and cleared by notiActivityStop. Below KitKat in portrait,
     * reInvalidate uses it to choose the order in which views are re-added.
     */
    private boolean isActivityPause;
    // 横屏、竖屏位置切换相关
    private int layoutChange_left = -1, layoutChange_top = -1;
    /**
     * Small-window margins saved on entering landscape and reused on returning to portrait when no
     * layoutChange_* position is saved. For layoutChange_*, -1 means nothing is saved.
     */
    private int portrait_left = 0, portrait_top = 0;

    // 加载 ppt 顺序绘制
    private List<PolyvLiveOnSliceParent> onWaitSliceControls;
    /**
     * True while a document fetch or a Glide load is in flight, or while drawLastPage paints.
     * Messages that arrive meanwhile wait in onWaitSliceControls. The Glide callbacks, a current
     * fetch failure, an out-of-range pageId and clearWaitPageFrame release it.
     */
    private boolean drawPageLock;
    // 当前页，笔迹只画在这一页上
    private long pageAutoId = -1;
    /**
     * Together with pageAutoId, names the page last sent to Glide; both stay -1 until the first
     * load. onDrawStroke drops strokes for any other document or page.
     */
    private int pageIndex = -1;
    /**
     * volatile, so the fetch callbacks read the most recently requested document id.
     */
    private volatile long fetchAutoId = -1;

    // 重复加载 bitmap 次数
    private int reloadBitmapCount;

    public PolyvLiveSurfaceView(Context context) {
        this(context, null);
    }

    public PolyvLiveSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs exactly once per instance and registers the
     * holder callback before any surface exists.
     */
    public PolyvLiveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // init
        isDoPause = true;
        // callback
        mHolder = getHolder();
        // Registers this view for surfaceCreated, surfaceChanged and surfaceDestroyed, which drive
        // the login start and the repaints.
        mHolder.addCallback(this);
        // Cache - ignore
        setZOrderMediaOverlay(false);
        setWillNotCacheDrawing(true);
        setDrawingCacheEnabled(false);
        // onDraw is not used; all painting goes through the holder's canvas.
        setWillNotDraw(true);
        // param
        requestManager = Glide.with(getContext());
        // Fetches document entities by autoId; destroy shuts it down.
        mOneJson = new PolyvLiveOneJson();
        oneJsonEntities = new ArrayList<>();
        glideRequestListener = new GlideRequestListener();
        onWaitSliceControls = new ArrayList<>();
        // Paint
        pptPagePaint = new Paint();
    }

    // ppt绘制

    /**
     * 暂停播放ppt
     */
    @Override
    public void pause() {
        // Only the reference is kept here. Later loads change lastDrawPage but leave this frozen
        // frame for selectDrawPage.
        isDoPause = true;
        pauseDrawPage = lastDrawPage;
    }

    /**
     * 恢复播放ppt
     */
    @Override
    public void resume() {
        // Acts only when paused, so a second resume neither repaints nor swaps again.
        if (isDoPause) {
            isDoPause = false;
            // isDoPause is already false, so drawLastPage paints. doSwapLocation then replays
            // waitViewCanMove, because swapLocation returns without swapping while paused.
            drawLastPage();
            // 根据上次进入此时显示画面的状态进行位置交换
            this.doSwapLocation(waitViewCanMove);
        }
    }

    /**
     * 画上一帧
     */
    private void drawLastPage() {
        // Clearing this here lets the next paused surfaceChanged paint pauseDrawPage again.
        noSurfaceChangedDraw = false;
        // Skipped while a load holds the lock, because the Glide listener paints its result
        // itself. Holding the lock during the paint makes arriving messages queue; afterwards
        // onDrawWaitPageFrame starts the oldest one.
        if (!drawPageLock && lastDrawPage != null && !isDoPause) {
            drawPageLock = true;
            Canvas canvas = mHolder.lockCanvas();
            if (canvas != null) {
                // The destination Rect covers the whole view, so the bitmap is stretched to the
                // view's measured size whatever its own aspect ratio.
                canvas.drawBitmap(lastDrawPage, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                mHolder.unlockCanvasAndPost(canvas);
            }
            drawPageLock = false;
            onDrawWaitPageFrame();
        }
    }

    /**
     * 选择绘制上一帧或暂停帧
     */
    private void selectDrawPage() {
        // Called from surfaceChanged. When running, it repaints the last page. When paused, it
        // paints the frozen page only with focus and outside an invalidation. Otherwise it only
        // marks an invalidation.
        if (!isDoPause) {
            drawLastPage();
        } else if (pauseDrawPage != null && lastFocus && !isInvalidate) {
            // Skipped after an invalidation set the flag, until drawLastPage clears it.
            if (!noSurfaceChangedDraw) {
                Canvas canvas = mHolder.lockCanvas();
                if (canvas != null) {
                    canvas.drawBitmap(pauseDrawPage, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                    mHolder.unlockCanvasAndPost(canvas);
                }
            }
        } else {
            if (isInvalidate) {
                // Remembers that this surface change came from reordering views, so later paused
                // changes skip the repaint.
                noSurfaceChangedDraw = true;
            }
        }
    }

    /**
     * 资源释放
     */
    @Override
    public void destroy() {
        // After this, the Glide callbacks return early through isDoDestroy. The disconnect below
        // needs initParams to have run.
        isDoPause = true;
        isDoDestroy = true;
        // 释放 listener
        mListener = null;
        glideRequestListener = null;
        // 释放图片缓存
        lastDrawPage = null;
        pauseDrawPage = null;
        // 关闭线程
        mOneJson.shutdown();
        // Stops this request manager's loads, so no further page bitmaps are delivered.
        requestManager.onDestroy();
        // 断开连接、移除监听、移除接口实例
        mChatManager.disconnect();
        mChatManager.setOnChatManagerListener(null);
        mChatManager.setPptDataListener(null);
        // 图片缓存清除
        Glide.get(getContext().getApplicationContext()).clearMemory();
    }

    /**
     * 回调错误
     *
     * @param error
     * @param errorCode
     */
    private void callonError(String error, int errorCode) {
        // Does nothing when no listener is set or after destroy cleared it.
        if (mListener != null) {
            mListener.onError(error, errorCode);
        }
    }

    /**
     * Scans the entity cache in order and returns the index of the first entity with this autoId,
     * or -1. For cached autoIds [5, 9], looking up 9 gives 1 and looking up 7 gives -1.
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
     * Used for onSliceID, onSliceStart and their queued copies. On the UI thread it first cancels
     * pending Glide loads and empties the queue, so a first-frame message replaces every page
     * switch waiting behind it. It then draws directly, or queues itself if drawPageLock is set by
     * then.
     */
    private void onDrawFirstFrame(final PolyvLiveOnSliceParent onSliceParent, final long autoId, final int pageId) {
        post(new Runnable() {
            @Override
            public void run() {
                clearWaitPageFrame();
                // Locks the same monitor as the synchronized methods, so checking the lock and
                // enqueuing cannot interleave with onDrawSwitchPageFrame, clearWaitPageFrame or
                // onDrawWaitPageFrame.
                synchronized (PolyvLiveSurfaceView.this) {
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
     * Caller must hold the lock slot: this sets drawPageLock and only the Glide listener or the
     * fail path clears it. Entries are cached by autoId, so a known document skips the network
     * fetch. A pageId outside imageUrls frees the lock and is reported as 2003.
     */
    private void getPPTPicturesAndDraw(final long autoId, final int pageId) {
        drawPageLock = true;
        // A newer request may ask for another document before an older fetch arrives; then only
        // the newer one is drawn.
        fetchAutoId = autoId;
        // On a cache hit the page load starts at once, with no fetch.
        int existOneJsonEntity = isExistOneJsonEntity(autoId);
        if (existOneJsonEntity > -1) {
            loadPage(oneJsonEntities.get(existOneJsonEntity), pageId);
        } else {
            mOneJson.getPPTPictures(autoId, new PolyvLiveOneJsonListener() {
                @Override
                public void success(PolyvLiveOneJsonEntity entity) {
                    // The entity is cached even when it is stale, so a later request for the same
                    // document skips the fetch.
                    oneJsonEntities.add(entity);
                    // When stale, nothing is drawn and the lock stays with the newer request,
                    // whose own callbacks release it.
                    if (autoId == fetchAutoId) {
                        loadPage(entity, pageId);
                    }
                }

                @Override
                public void fail(String error, int errorCode) {
                    // A failed fetch releases the lock and starts the next queued message.
                    if (autoId == fetchAutoId) {
                        // A stale failure is ignored completely, so it neither reports an error
                        // nor releases a lock that the newer request holds.
                        drawPageLock = false;
                        callonError(error, errorCode);
                        onDrawWaitPageFrame();
                    }
                }
            });
        }
    }

    private void loadPage(PolyvLiveOneJsonEntity entity, int pageId) {
        // Rejects out-of-range page numbers. With 10 image URLs, pageId 10 releases the lock and
        // reports "pageId 10 of 10" with code 2003.
        if (pageId < 0 || pageId >= entity.images.imageUrls.size()) {
            drawPageLock = false;
            callonError(String.format("数据异常(%s)", "pageId " + pageId + " of " + entity.images.imageUrls.size()), 2003);
            return;
        }
        // The current page is recorded before its bitmap arrives. onDrawStroke still drops strokes
        // for it until the Glide listener clears drawPageLock.
        pageAutoId = entity.autoId;
        pageIndex = pageId;
        String imageUrl = entity.images.imageUrls.get(pageId);
        // Loads the bitmap at the view's measured size, skips the disk cache and uses high
        // priority. The result reaches the surface only through glideRequestListener.
        requestManager.load(imageUrl).asBitmap().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE).listener(glideRequestListener).into(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * 笔迹画在当前页上
     */
    private void onDrawStroke(final PolyvLiveOnSliceDraw sliceDraw) {
        // Parsed on the calling thread, inside onData's try block, so a malformed colour is
        // reported as error 2003 instead of crashing the UI thread.
        final int color = Color.parseColor(sliceDraw.data.color);
        post(new Runnable() {
            @Override
            public void run() {
                PolyvLiveOnSliceDraw.Data data = sliceDraw.data;
                // Drops the stroke when there is no page, a load is in flight, it targets another
                // document or page, or it has fewer than two points. With page autoId 5 and index
                // 2 on screen, a stroke for autoId 5 and page 3 is dropped.
                if (lastDrawPage == null || drawPageLock || data.autoId != pageAutoId || data.pageId != pageIndex || data.points.size() < 2) {
                    return;
                }
                // drawStroke may return a copy, so the result replaces lastDrawPage before
                // repainting. drawLastPage paints only when not paused.
                lastDrawPage = drawStroke(lastDrawPage, data, color);
                drawLastPage();
            }
        });
    }

    /**
     * Draws the stroke's points onto the page (a copy when the page is immutable). The points are in
     * the sender's canvas (clientWidth x clientHeight) and are scaled to the page image.
     */
    static Bitmap drawStroke(Bitmap page, PolyvLiveOnSliceDraw.Data data, int color) {
        // Bitmaps from Glide may be immutable; a Canvas needs a mutable bitmap, so an ARGB_8888
        // copy is drawn on instead.
        page = page.isMutable() ? page : page.copy(Bitmap.Config.ARGB_8888, true);
        // Math.max(1, ...) keeps a zero client size from dividing by zero. For a 1280x720 page and
        // a 640x360 client, both scales are 2, so point (100, 50) maps to (200, 100).
        float scaleX = page.getWidth() / (float) Math.max(1, data.clientWidth);
        float scaleY = page.getHeight() / (float) Math.max(1, data.clientHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        // The width scales with the horizontal factor only and is at least 1 pixel; size 3 at
        // scale 2 draws 6 pixels wide.
        paint.setStrokeWidth(Math.max(1, data.size * scaleX));
        Path path = new Path();
        path.moveTo(data.points.get(0).x * scaleX, data.points.get(0).y * scaleY);
        // The loop also starts at index 0, adding a zero-length segment at the start point before
        // the real line.
        for (PolyvLiveOnSliceDraw.Point point : data.points) {
            path.lineTo(point.x * scaleX, point.y * scaleY);
        }
        new Canvas(page).drawPath(path, paint);
        return page;
    }

    /**
     * Reached from a post in onData and from onDrawWaitPageFrame. Unlike onDrawFirstFrame it keeps
     * the queue, so page switches that arrive during a load are drawn one by one in arrival order.
     */
    private synchronized void onDrawSwitchPageFrame(PolyvLiveOnSliceControl sliceControl) {
        if (drawPageLock) {
            onWaitSliceControls.add(sliceControl);
        } else {
            getPPTPicturesAndDraw(sliceControl.data.autoId, sliceControl.data.pageId);
        }
    }

    /**
     * 是否以可移动的小窗口显示
     *
     * @return
     */
    @Override
    public boolean isPPTViewCanMove() {
        return isPPTViewCanMove;
    }

    /**
     * 是否处于恢复状态
     *
     * @return
     */
    @Override
    public boolean isResumeStatus() {
        return !isDoPause;
    }

    /**
     * 布局变化的回调，将小窗口移到右上角
     */
    @Override
    public void videoViewPPTLiveLayoutChange() {
        // Saves the current margins into layoutChange_* and moves the small window's container to
        // the top-right of its parent. With a parent 1080 wide and a window 360 wide, the left
        // margin becomes 720.
        if (isPPTViewCanMove) {
            ((View) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams params;
                    // The grandparent's type chooses the layout params class; with any other
                    // container type nothing moves.
                    if (getParent().getParent() instanceof RelativeLayout) {
                        params = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof LinearLayout) {
                        params = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof FrameLayout) {
                        params = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else {
                        return;
                    }
                    layoutChange_left = params.leftMargin;
                    layoutChange_top = params.topMargin;
                    params.leftMargin = ((View) getParent().getParent()).getMeasuredWidth() - params.width;
                    params.topMargin = 0;
                    ((View) getParent()).setLayoutParams(params);
                }
            });
        }
    }

    @Override
    public void videoViewPPTLiveLayoutResume() {
        // Runs only when a position was saved by videoViewPPTLiveLayoutChange or the setters.
        if (isPPTViewCanMove && layoutChange_top > -1 && layoutChange_left > -1) {
            ((View) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams params;
                    if (getParent().getParent() instanceof RelativeLayout) {
                        params = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof LinearLayout) {
                        params = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof FrameLayout) {
                        params = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else {
                        return;
                    }
                    params.topMargin = layoutChange_top;
                    params.leftMargin = layoutChange_left;
                    // Clamps the saved position to the parent's current size. With a saved top of
                    // 900, a parent 1000 high and a window 200 high, the top becomes 800.
                    params.topMargin = Math.min(params.topMargin, ((View) getParent().getParent()).getMeasuredHeight() - params.height);
                    params.leftMargin = Math.min(params.leftMargin, ((View) getParent().getParent()).getMeasuredWidth() - params.width);
                    ((View) getParent()).setLayoutParams(params);
                    // Clearing the saved position makes this restore happen only once.
                    layoutChange_left = -1;
                    layoutChange_top = -1;
                }
            });
        }
    }

    /**
     * 响应屏幕方向切换，调整小窗口位置
     *
     * @param newConfig
     */
    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        // Moves the small window's container when the orientation changes, after layout through
        // the parent's post.
        super.onConfigurationChanged(newConfig);
        if (isPPTViewCanMove) {
            ((View) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams params;
                    if (getParent().getParent() instanceof RelativeLayout) {
                        params = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof LinearLayout) {
                        params = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else if (getParent().getParent() instanceof FrameLayout) {
                        params = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    } else {
                        return;
                    }
                    // 父布局尺寸
                    int height = ((View) getParent().getParent()).getMeasuredHeight();
                    int width = ((View) getParent().getParent()).getMeasuredWidth();
                    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Portrait uses the larger parent dimension as the height and the smaller
                        // as the width, so the clamp gives the same result whether or not the
                        // parent has been remeasured. For a parent still measured 1920x1080, a
                        // window 270 high and a saved top of 1700, the top becomes min(1700, 1650)
                        // = 1650.
                        params.topMargin = Math.min(layoutChange_top > -1 ? layoutChange_top : portrait_top, Math.max(height, width) - params.height);
                        params.leftMargin = Math.min(layoutChange_left > -1 ? layoutChange_left : portrait_left, Math.min(height, width) - params.width);
                        ((View) getParent()).setLayoutParams(params);
                    } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Saves the portrait position, then pins the window to the top-right edge
                        // with the larger dimension taken as the width.
                        portrait_left = params.leftMargin;
                        portrait_top = params.topMargin;
                        params.leftMargin = Math.max(height, width) - params.width;
                        params.topMargin = 0;
                        ((View) getParent()).setLayoutParams(params);
                    }
                }
            });
        }
    }

    /**
     * These accessors expose the saved small-window margins. A -1 in layoutChange_* makes
     * videoViewPPTLiveLayoutResume skip the restore and makes the portrait branch fall back to
     * portrait_*.
     */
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
     * videoView subViews onMeasure 完毕
     */
    @Override
    public void videoViewMeasureFinish() {
        // Replays a deferred swap at most once; the pending flag is cleared before the swap.
        isVideoViewMeasureFinish = true;
        if (hasChangeLocationMessage) {
            hasChangeLocationMessage = !hasChangeLocationMessage;
            doSwapLocation(waitViewCanMove);
        }
    }

    /**
     * Posts one visibility change per non-null view. The view currently in the small window has
     * its container hidden instead, so the window's frame goes with it: this view's parent in
     * small-window mode, the video's parent otherwise.
     */
    private void setViewVisibility(final int visibility, final View... views) {
        for (final View view : views) {
            if (view != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (isPPTViewCanMove) {
                            if (view.equals(PolyvLiveSurfaceView.this)) {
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

    /**
     * 隐藏 ui
     *
     * @param view
     */
    @Override
    public void hideView(int view) {
        // 1 means this view, 2 the video view, 3 both; any other value does nothing. showView uses
        // the same codes.
        switch (view) {
            case 1:
                setViewVisibility(View.INVISIBLE, PolyvLiveSurfaceView.this);
                break;
            case 2:
                setViewVisibility(View.INVISIBLE, mVideoView);
                break;
            case 3:
                setViewVisibility(View.INVISIBLE, PolyvLiveSurfaceView.this, mVideoView);
                break;
        }
    }

    /**
     * 显示 ui
     *
     * @param view
     */
    @Override
    public void showView(int view) {
        switch (view) {
            case 1:
                setViewVisibility(View.VISIBLE, PolyvLiveSurfaceView.this);
                break;
            case 2:
                setViewVisibility(View.VISIBLE, mVideoView);
                break;
            case 3:
                setViewVisibility(View.VISIBLE, PolyvLiveSurfaceView.this, mVideoView);
                break;
        }
    }

    /**
     * 设置 videoView 交换的子 view 的索引，用于界面 view 交换
     *
     * @param swapIndex
     */
    @Override
    public void setVideoViewSwapToLayoutIndex(int[] swapIndex, int danmakuIndex) {
        // The array's length must equal the video container's child count when switching into
        // small-window mode (else code 2002); a null array gives code 2001. danmakuIndex follows
        // the rule of videoViewDanmakuIndex.
        videoViewSwapIndex = swapIndex;
        videoViewDanmakuIndex = danmakuIndex;
    }

    /**
     * 设置当前在指定 view 的位置上，用于界面 view 交换
     *
     * @param pptViewIndex
     */
    @Override
    public void setPPTViewDefaultIndex(int pptViewIndex, int pptViewDanmakuIndex) {
        this.pptViewIndex = pptViewIndex;
        this.pptViewDanmakuIndex = pptViewDanmakuIndex;
    }

    /**
     * 处理移动
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only in small-window mode does this view consume every touch and drag its container;
        // otherwise the default handling applies.
        if (isPPTViewCanMove) {
            // 点击操作
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The press point inside this view. Because the view moves with its container,
                // each move's offset is how far the finger has drifted from that point.
                lastX = event.getX();
                lastY = event.getY();
            }
            // 移动——改变父亲 view 的 layoutParams 中的 margin 属性
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // 移动中的坐标
                float currentX = event.getX();
                float currentY = event.getY();
                // 偏移量――相对按下位置的偏移
                int offsetX = (int) (currentX - lastX);
                int offsetY = (int) (currentY - lastY);
                // 获取父亲 view 具体数值
                View parentView = (View) getParent();
                int left = parentView.getLeft() + offsetX;
                int top = parentView.getTop() + offsetY;
                int bottom = parentView.getTop() + offsetY + parentView.getHeight();
                int right = parentView.getLeft() + offsetX + parentView.getWidth();
                int maxWidth = ((View) parentView.getParent()).getMeasuredWidth();
                int maxHeight = ((View) parentView.getParent()).getMeasuredHeight();
                // 越界，限制在边缘
                if (offsetX < 0 && left < 0) {
                    left = 0;
                }
                if (offsetY < 0 && top < 0) {
                    top = 0;
                }
                // Pins the container flush to the right edge. With maxWidth 1080, a current right
                // of 1070 and offsetX 30, left becomes the current left plus 10.
                if (offsetX > 0 && right > maxWidth) {
                    left = parentView.getLeft() + (maxWidth - parentView.getRight());
                }
                if (offsetY > 0 && bottom > maxHeight) {
                    top = parentView.getTop() + (maxHeight - parentView.getBottom());
                }
                // 更新 margin 数值
                ViewGroup.MarginLayoutParams params;
                if (getParent().getParent() instanceof RelativeLayout) {
                    params = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
                } else if (getParent().getParent() instanceof LinearLayout) {
                    params = (LinearLayout.LayoutParams) parentView.getLayoutParams();
                } else if (getParent().getParent() instanceof FrameLayout) {
                    params = (FrameLayout.LayoutParams) parentView.getLayoutParams();
                } else {
                    // The touch is still consumed when the container type is unknown, even though
                    // the container does not move.
                    return true;
                }
                params.leftMargin = left;
                params.topMargin = top;
                parentView.setLayoutParams(params);
            }
            // 停止移动
            if (event.getAction() == MotionEvent.ACTION_UP) {
                lastX = 0;
                lastY = 0;
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * PPTView 位置交换
     *
     * @param isPPTViewCanMove
     */
    private void swapLocation(final boolean isPPTViewCanMove, final boolean isInorePause) {
        // Posted, so the checks see the state at run time. A request for the mode already in use
        // does nothing. isInorePause lets setNextLive force the main layout even while paused.
        post(new Runnable() {
            @Override
            public void run() {
                if (PolyvLiveSurfaceView.this.isPPTViewCanMove == isPPTViewCanMove) {
                    return;
                }

                // On a missing index array the mode is unchanged and waitViewCanMove is reset to
                // it, so resume will not retry.
                if (PolyvLiveSurfaceView.this.videoViewSwapIndex == null) {
                    waitViewCanMove = PolyvLiveSurfaceView.this.isPPTViewCanMove;
                    callonError(String.format("videoView交换索引不能为空(%s)", "videoViewSwapIndex is " + PolyvLiveSurfaceView.this.videoViewSwapIndex), 2001);
                    return;
                }

                ViewGroup videoViewParent = (ViewGroup) mVideoView.getParent();
                ViewGroup liveSurfaceViewParent = (ViewGroup) PolyvLiveSurfaceView.this.getParent();

                // Moves this view to index 0 of the video's container, raised as a media overlay
                // above the video surface. Then every original child of that container goes to
                // this view's old container.
                if (isPPTViewCanMove) {
                    int childCount = videoViewParent.getChildCount();
                    // The loop below moves exactly childCount views, one per swap index, so the
                    // counts must match.
                    if (childCount != PolyvLiveSurfaceView.this.videoViewSwapIndex.length) {
                        waitViewCanMove = PolyvLiveSurfaceView.this.isPPTViewCanMove;
                        callonError(String.format("videoView交换索引设置错误(%s)", "videoView parent getChildCount is " + childCount + ", but swapIndexCount is " + PolyvLiveSurfaceView.this.videoViewSwapIndex.length), 2002);
                        return;
                    }
                    // 暂停状态处理
                    if (isDoPause && !isInorePause) {
                        return;
                    }

                    // Marks the surface callbacks caused by removing and re-adding views as an
                    // invalidation; surfaceChanged resets it.
                    isInvalidate = true;

                    // SurfaceView 交换
                    liveSurfaceViewParent.removeView(PolyvLiveSurfaceView.this);
                    setZOrderMediaOverlay(true);
                    videoViewParent.addView(PolyvLiveSurfaceView.this, 0);

                    // LiveVideoView 取消置顶
                    IRenderView renderView = mVideoView.getRenderView();
                    if (renderView instanceof SurfaceRenderView) {
                        ((SurfaceRenderView) renderView).setZOrderMediaOverlay(false);
                    }

                    // ViewGroup 切换
                    for (int i = 0; i < childCount; i++) {
                        // After this view took index 0, the original children sit at
                        // 1..childCount, so taking index 1 each time moves them in order. For
                        // [video, danmaku] with swap indexes {0, 2}, the video goes to index 0 and
                        // the danmaku to index 2 of the old container.
                        View childAt = videoViewParent.getChildAt(1);
                        videoViewParent.removeView(childAt);
                        liveSurfaceViewParent.addView(childAt, videoViewSwapIndex[i]);
                    }
                    mVideoView.setAspectRatio(PolyvLivePlayerScreenSize.AR_ASPECT_FIT_PARENT);
                } else {
                    if (isDoPause && !isInorePause) {
                        return;
                    }

                    isInvalidate = true;

                    liveSurfaceViewParent.removeView(PolyvLiveSurfaceView.this);
                    // Here the video's parent is the main container. The views are collected
                    // before any removal, because each removal shifts the indexes after it.
                    List<View> viewList = new ArrayList<>();
                    for (int i = 0; i < videoViewSwapIndex.length; i++) {
                        viewList.add(videoViewParent.getChildAt(videoViewSwapIndex[i]));
                    }
                    for (int i = 0; i < viewList.size(); i++) {
                        View view = viewList.get(i);
                        videoViewParent.removeView(view);
                        // The collected views are appended to the small container in swap-index
                        // order.
                        liveSurfaceViewParent.addView(view);
                    }
                    mVideoView.setAspectRatio(PolyvLivePlayerScreenSize.AR_ASPECT_FILL_PARENT);

                    setZOrderMediaOverlay(false);
                    videoViewParent.addView(PolyvLiveSurfaceView.this, PolyvLiveSurfaceView.this.pptViewIndex);
                }

                // Updated only after a complete swap; every early return leaves the mode
                // unchanged.
                PolyvLiveSurfaceView.this.isPPTViewCanMove = isPPTViewCanMove;
            }
        });
    }

    private void swapLocation(boolean isPPTViewCanMove) {
        swapLocation(isPPTViewCanMove, false);
    }

    /**
     * 记录目标状态，videoView 测量完成后进行位置交换
     *
     * @param waitViewCanMove
     */
    private void doSwapLocation(boolean waitViewCanMove) {
        // Swaps now if the video view has been measured; otherwise the request waits for
        // videoViewMeasureFinish.
        this.waitViewCanMove = waitViewCanMove;
        if (isVideoViewMeasureFinish) {
            swapLocation(waitViewCanMove);
        } else {
            hasChangeLocationMessage = true;
        }
    }

    // video view surface

    /**
     * 初始化参数，注册监听
     */
    @Override
    public void initParams(@NonNull PolyvChatManager chatManager, @NonNull PolyvLiveVideoView videoView) {
        mChatManager = chatManager;
        mVideoView = videoView;
        // Routes slide messages by name. Any exception, whether parsing, a bad colour or anything
        // else, is reported as code 2003 with its message.
        mChatManager.setPptDataListener(new PolyvChatManager.PPTDataListener() {
            @Override
            public void onData(String event, String name, String json) {
                try {
                    if ("onSliceID".equals(name)) {
                        PolyvLiveOnSliceID onSliceID = PolyvLiveOnSliceID.jsonToObject(json);
                        // onSliceID carries both the screen-share state and the current page, so
                        // the layout is settled before the page is drawn.
                        doSwapLocation(onSliceID.data.isShareOpen == 1);
                        onDrawFirstFrame(onSliceID, onSliceID.data.autoId, onSliceID.data.pageId);
                    } else if ("onSliceStart".equals(name)) {
                        PolyvLiveOnSliceStart onSliceStart = PolyvLiveOnSliceStart.jsonToObject(json);
                        // An autoId of -1 means there is no document to draw, so nothing is
                        // requested.
                        if (onSliceStart.data.autoId != -1) {
                            onDrawFirstFrame(onSliceStart, onSliceStart.data.autoId, onSliceStart.data.pageId);
                        }
                    } else if ("onSliceDraw".equals(name)) {
                        onDrawStroke(PolyvLiveOnSliceDraw.jsonToObject(json));
                    } else if ("onSliceControl".equals(name)) {
                        final PolyvLiveOnSliceControl onSliceControl = PolyvLiveOnSliceControl.jsonToObject(json);
                        // Page switches go to the UI thread and are drawn or queued there;
                        // ScreenShare only changes the layout.
                        if ("switchpage".equals(onSliceControl.data.type)) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    onDrawSwitchPageFrame(onSliceControl);
                                }
                            });
                        } else if ("ScreenShare".equals(onSliceControl.data.type)) {
                            doSwapLocation(onSliceControl.data.isShareOpen == 1);
                        }
                    } else if ("onSliceOpen".equals(name)) {
                    }
                } catch (Exception e) {
                    callonError(String.format("数据异常(%s)", e.getMessage()), 2003);
                }
            }
        });
    }

    /**
     * 已经初始化好的情况下，第一次直播需要执行此方法才能登录 chat server
     */
    @Override
    public void setFirstLive() {
        // Login starts only when both the surface exists and this has been called. If
        // surfaceCreated came first, it logs in here; otherwise surfaceCreated does it.
        if (isFirstCreated) {
            mChatManager.delayLogin();
        }
        isDoStart = true;
    }

    @Override
    public void setFirstLive(@NonNull PolyvChatManager chatManager, @NonNull PolyvLiveVideoView videoView) {
        // Convenience form: registers the listener first, so later messages have a chat manager
        // and video view.
        initParams(chatManager, videoView);
        setFirstLive();
    }

    /**
     * 用于监听ppt获取/解析失败时
     */
    @Override
    public void setLoadErrorListener(PolyvLivePPTLoadErrorListener listener) {
        mListener = listener;
    }

    /**
     * 初始化好的情况下，切换直播调用
     */
    @Override
    public void setNextLive(String channelId, String userId, String token) {
        // Uses the process id supplied by PolyvLiveSDKUtil.
        setNextLive(channelId, userId, token, PolyvLiveSDKUtil.getPid());
    }

    /**
     * 清空加载的图片请求
     */
    private synchronized void clearWaitPageFrame() {
        // Cancels this manager's Glide loads, empties the queue (removeAll of itself) and releases
        // the lock.
        requestManager.onDestroy();
        onWaitSliceControls.removeAll(onWaitSliceControls);
        drawPageLock = false;
    }

    @Override
    public void setNextLive(final String channelId, final String userId, final String token, final String pid) {
        // Reset at once, so swaps for the new channel wait for remeasurement and nothing is
        // painted until resume.
        isVideoViewMeasureFinish = false;
        hasChangeLocationMessage = false;
        lastDrawPage = null;
        isDoPause = true;
        post(new Runnable() {
            @Override
            public void run() {
                clearWaitPageFrame();
                Canvas canvas = mHolder.lockCanvas();
                if (canvas != null) {
                    // Clears the surface so the old channel's page does not stay visible.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mHolder.unlockCanvasAndPost(canvas);
                }
                mChatManager.disconnect();
                if (isPPTViewCanMove) {
                    // swapLocation posts again, so the return to the main layout runs after this
                    // runnable, including the login call, has finished.
                    swapLocation(false, true);
                }
                // 重新登录
                mChatManager.login(channelId, userId, token, pid);
            }
        });
    }

    /**
     * 切换/拉起 app 修复预览图像
     *
     * @param hasWindowFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The first focus gain after the surface was really lost runs reInvalidate. isInvalidate
        // marks the surface callbacks it triggers as reordering.
        super.onWindowFocusChanged(hasWindowFocus);
        // 标记变换
        lastFocus = hasWindowFocus;
        if (!isSurfaceCreated && hasWindowFocus) {
            isSurfaceCreated = true;
            isInvalidate = true;
            reInvalidate();
        }
    }

    /**
     * 当前屏幕是否横屏
     *
     * @return
     */
    private boolean isLandScape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void reInvalidatePptDanmaku(ViewGroup parentBelow) {
        // Re-adds the danmaku view held at pptViewDanmakuIndex as a media overlay, so it stays
        // above the other surfaces. The child at that index must be a ViewGroup.
        if (pptViewDanmakuIndex == -1) {
            return;
        }
        ViewGroup danmakuParent = (ViewGroup) parentBelow.getChildAt(pptViewDanmakuIndex);
        View danmakuSurfaceView = danmakuParent.getChildAt(0);
        if (danmakuSurfaceView != null) {
            // surfaceView弹幕置于媒体层之上
            if (danmakuSurfaceView instanceof DanmakuSurfaceView) {
                ((DanmakuSurfaceView) danmakuSurfaceView).setZOrderMediaOverlay(true);
            }
            // 重置弹幕
            danmakuParent.removeView(danmakuSurfaceView);
            danmakuParent.addView(danmakuSurfaceView, 0);
        }
    }

    private void reInvalidateVideoViewDanmaku(ViewGroup parentBelow) {
        // Same as above for the holder inside the video's container.
        if (videoViewDanmakuIndex == -1) {
            return;
        }
        ViewGroup danmakuParent = (ViewGroup) parentBelow.getChildAt(videoViewDanmakuIndex);
        View danmakuSurfaceView = danmakuParent.getChildAt(0);
        if (danmakuSurfaceView != null) {
            // surfaceView弹幕置于媒体层之上
            if (danmakuSurfaceView instanceof DanmakuSurfaceView) {
                ((DanmakuSurfaceView) danmakuSurfaceView).setZOrderMediaOverlay(true);
            }
            // 重置弹幕
            danmakuParent.removeView(danmakuSurfaceView);
            danmakuParent.addView(danmakuSurfaceView, 0);
        }
    }

    /**
     * 标记当前界面暂停/停止
     */
    @Override
    public void notiActivityPause() {
        // Only recorded here; reInvalidate reads it.
        isActivityPause = true;
    }

    @Override
    public void notiActivityStop() {
        isActivityPause = false;
    }

    /**
     * Each SurfaceView's z-order flag is changed while it is detached, then it is re-added at the
     * same index, since the flag applies when a surface is attached. In the main layout the video
     * is raised above this view; in small-window mode this view is raised above the video.
     */
    private void reInvalidate() {
        if (!isPPTViewCanMove) {
            // SurfaceView 取消置顶
            ViewGroup livePlayerParent = (ViewGroup) PolyvLiveSurfaceView.this.getParent();
            int livePlayerParentIndex = livePlayerParent.indexOfChild(PolyvLiveSurfaceView.this);
            livePlayerParent.removeView(PolyvLiveSurfaceView.this);
            setZOrderMediaOverlay(false);
            livePlayerParent.addView(PolyvLiveSurfaceView.this, livePlayerParentIndex);
            // LiveVideoView 置顶
            ViewGroup videoViewParent = (ViewGroup) mVideoView.getParent();
            int index = videoViewParent.indexOfChild(mVideoView);
            IRenderView renderView = mVideoView.getRenderView();
            if (renderView instanceof SurfaceRenderView) {
                ((SurfaceRenderView) renderView).setZOrderMediaOverlay(true);
            }
            videoViewParent.removeView(mVideoView);
            // Below KitKat, in portrait and with the activity not paused, the video is re-added
            // before the danmaku reset; in every other case after it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !isLandScape() && !isActivityPause) {
                videoViewParent.addView(mVideoView, index);
                reInvalidatePptDanmaku(livePlayerParent);
            } else {
                reInvalidatePptDanmaku(livePlayerParent);
                videoViewParent.addView(mVideoView, index);
            }
        } else {
            // LiveVideoView 取消置顶
            ViewGroup videoViewParent = (ViewGroup) mVideoView.getParent();
            int index = videoViewParent.indexOfChild(mVideoView);
            IRenderView renderView = mVideoView.getRenderView();
            if (renderView instanceof SurfaceRenderView) {
                ((SurfaceRenderView) renderView).setZOrderMediaOverlay(false);
            }
            videoViewParent.removeView(mVideoView);
            videoViewParent.addView(mVideoView, index);
            // SurfaceView 置顶
            ViewGroup livePlayerParent = (ViewGroup) PolyvLiveSurfaceView.this.getParent();
            int livePlayerParentIndex = livePlayerParent.indexOfChild(PolyvLiveSurfaceView.this);
            livePlayerParent.removeView(PolyvLiveSurfaceView.this);
            setZOrderMediaOverlay(true);
            // Same ordering rule for the small-window case, applied to this view and the video's
            // danmaku holder.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !isLandScape() && !isActivityPause) {
                livePlayerParent.addView(PolyvLiveSurfaceView.this, livePlayerParentIndex);
                reInvalidateVideoViewDanmaku(videoViewParent);
            } else {
                reInvalidateVideoViewDanmaku(videoViewParent);
                livePlayerParent.addView(PolyvLiveSurfaceView.this, livePlayerParentIndex);
            }
        }
    }

    /**
     * 监听生命周期
     *
     * @param holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Runs only on the first creation; later surfaces, for example after re-adding, do not log
        // in again.
        if (!isFirstCreated) {
            isFirstCreated = !isFirstCreated;
            if (isDoStart) {
                mChatManager.delayLogin();
            }
        }
        // 未在绘制中或没有上一帧时清空画布
        if (!drawPageLock || lastDrawPage == null) {
            Canvas canvas = mHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Chooses what to repaint, then ends any invalidation, because the view-reordering
        // callbacks have arrived by now.
        selectDrawPage();
        isInvalidate = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A destruction outside an invalidation is a real surface loss, so the next focus gain
        // runs reInvalidate again.
        if (!isInvalidate) {
            isSurfaceCreated = false;
        }
    }

    /**
     * Starts only the oldest queued message, and only while unlocked. Each completed load calls
     * this again, so the queue drains in arrival order. A first-frame message, through
     * onDrawFirstFrame, discards everything queued behind it.
     */
    private synchronized void onDrawWaitPageFrame() {
        if (!drawPageLock && onWaitSliceControls.size() > 0) {
            PolyvLiveOnSliceParent onSliceParent = onWaitSliceControls.remove(0);
            if (onSliceParent instanceof PolyvLiveOnSliceControl) {
                onDrawSwitchPageFrame((PolyvLiveOnSliceControl) onSliceParent);
            } else if (onSliceParent instanceof PolyvLiveOnSliceID) {
                PolyvLiveOnSliceID onSliceID = (PolyvLiveOnSliceID) onSliceParent;
                onDrawFirstFrame(onSliceID, onSliceID.data.autoId, onSliceID.data.pageId);
            } else if (onSliceParent instanceof PolyvLiveOnSliceStart) {
                PolyvLiveOnSliceStart onSliceStart = (PolyvLiveOnSliceStart) onSliceParent;
                onDrawFirstFrame(onSliceStart, onSliceStart.data.autoId, onSliceStart.data.pageId);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    private class GlideRequestListener implements RequestListener<String, Bitmap> {
        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            // After destroy the result is ignored; returning true stops Glide from handing the
            // failure to the target.
            if (isDoDestroy) {
                return true;
            }
            // Retries only when nothing is queued. Because the counter is incremented before the
            // comparison, failures 1 to 12 retry and the 13th reports code 2004 and releases the
            // lock. When messages are waiting, the failed page is abandoned and the next message
            // starts.
            if (onWaitSliceControls.size() <= 0) {
                if (++reloadBitmapCount < 13) {
                    // 重试加载
                    target.getRequest().begin();
                } else {
                    reloadBitmapCount = 0;
                    drawPageLock = false;
                    callonError(String.format("ppt图片加载失败(%s)", e == null ? "null" : e.getMessage()), 2004);
                }
            } else {
                reloadBitmapCount = 0;
                drawPageLock = false;
                onDrawWaitPageFrame();
            }
            return true;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            if (isDoDestroy) {
                return true;
            }
            reloadBitmapCount = 0;
            // Updated even while paused, so resume shows the newest page while pauseDrawPage keeps
            // the frozen one. Returning true keeps Glide from also delivering the bitmap to its
            // target.
            lastDrawPage = resource;
            if (!isDoPause) {
                Canvas canvas = mHolder.lockCanvas();
                if (canvas != null) {
                    canvas.drawBitmap(resource, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                    mHolder.unlockCanvasAndPost(canvas);
                }
            }
            drawPageLock = false;
            onDrawWaitPageFrame();
            return true;
        }
    }
}
