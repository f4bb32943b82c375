/*
 * Wires a course-details activity to its layout. The constructor looks up each view by id in a
 * root view, casts it and stores it in the activity's fields. It also attaches debounced click
 * listeners to four of those views, and all four forward to the activity's onClick. unbind
 * reverses this, nulling the same fields and detaching those listeners, and can succeed only once
 * per binding.
 */
package com.talrivel.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class CourseDetails96kLineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null unbind may run, so a second call fails.
   */
  private CourseDetails96kLineActivity target;

  /**
   * Kept only so unbind can detach this view's listener after the activity's field is cleared; the
   * three view fields below serve the same purpose.
   */
  private View backLayoutView;

  private View rightSharingView;

  private View rightColleView;

  private View buyBtnView;

  @UiThread
  public CourseDetails96kLineActivity_ViewBinding(CourseDetails96kLineActivity target) {
    // Searches the whole window's decor view, so the layout must already be set, or a required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetails96kLineActivity_ViewBinding(final CourseDetails96kLineActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, quoting this
    // description string; castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid taps reach onClick once; this anonymous class keeps a reference to target until the
    // listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, which receives the clicked view and
        // must tell them apart from it.
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_sharing, "field 'rightSharing' and method 'onClick'");
    target.rightSharing = Utils.castView(view, R.id.right_sharing, "field 'rightSharing'", ImageView.class);
    rightSharingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_colle, "field 'rightColle' and method 'onClick'");
    target.rightColle = Utils.castView(view, R.id.right_colle, "field 'rightColle'", ImageView.class);
    rightColleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
    target.course_price_two = Utils.findRequiredViewAsType(source, R.id.course_price_two, "field 'course_price_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", TextView.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.coursePrice2 = Utils.findRequiredViewAsType(source, R.id.course_price2, "field 'coursePrice2'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.courseXiangou = Utils.findRequiredViewAsType(source, R.id.course_xiangou, "field 'courseXiangou'", TextView.class);
    target.courseYiyou = Utils.findRequiredViewAsType(source, R.id.course_yiyou, "field 'courseYiyou'", TextView.class);
    // This id comes from the bokecc.livesdk R class rather than the app's own R, so the layout
    // must hold a view carrying that library's id.
    target.time = Utils.findRequiredViewAsType(source, bokecc.livesdk.R.id.time, "field 'time'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetails96kLineActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind fail fast instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.rightSharing = null;
    target.rightColle = null;
    target.rightImgLayout = null;
    target.courseName = null;
    target.course_price = null;
    target.course_price_two = null;
    target.buyBtn = null;
    target.coursePrice2 = null;
    target.mVideoPlayer = null;
    target.viewPager = null;
    target.courseXiangou = null;
    target.courseYiyou = null;
    target.time = null;
    target.teacher = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views
    // stop referencing it.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightSharingView.setOnClickListener(null);
    rightSharingView = null;
    rightColleView.setOnClickListener(null);
    rightColleView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}
