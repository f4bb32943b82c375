/*
 * Connects a CourseDetails96kActivity's view fields to the views found under a root view. It also
 * sends clicks on four of those views (backLayout, rightSharing, rightColle, buyBtn) to the
 * activity's single onClick method. The constructor looks up every id and fails at once if a view
 * is missing or has the wrong type. It keeps the four clickable views so their listeners can be
 * removed later. unbind reverses the work: it nulls every bound field on the activity and detaches
 * the listeners, and it may succeed only once per binding.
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

import com.talrivel.course.video.SpeedVideoPlayer;
import com.talrivel.ruizhihongyang.R;

public class CourseDetails96kActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CourseDetails96kActivity target;

  /**
   * Keeps the back layout so unbind can detach its listener; the three view fields below do the
   * same for rightSharing, rightColle and buyBtn.
   */
  private View view2131296389;

  private View view2131297366;

  private View view2131297357;

  private View view2131296442;

  @UiThread
  public CourseDetails96kActivity_ViewBinding(CourseDetails96kActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetails96kActivity_ViewBinding(final CourseDetails96kActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used only in that
    // error message; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296389 = view;
    // All four listeners call the same onClick, so the activity must tell them apart by the
    // clicked view it receives; the debouncing wrapper filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only fields get no listener, so no view reference is kept for them.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_sharing, "field 'rightSharing' and method 'onClick'");
    target.rightSharing = Utils.castView(view, R.id.right_sharing, "field 'rightSharing'", ImageView.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_colle, "field 'rightColle' and method 'onClick'");
    target.rightColle = Utils.castView(view, R.id.right_colle, "field 'rightColle'", ImageView.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
    target.course_price_two = Utils.findRequiredViewAsType(source, R.id.course_price_two, "field 'course_price_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", TextView.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.coursePrice2 = Utils.findRequiredViewAsType(source, R.id.course_price2, "field 'coursePrice2'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.courseXiangou = Utils.findRequiredViewAsType(source, R.id.course_xiangou, "field 'courseXiangou'", TextView.class);
    target.courseYiyou = Utils.findRequiredViewAsType(source, R.id.course_yiyou, "field 'courseYiyou'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", SpeedVideoPlayer.class);
    target.mVideoPlayer_bg = Utils.findRequiredViewAsType(source, R.id.videoPlayer_bg, "field 'mVideoPlayer_bg'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetails96kActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object stays alive.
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
    target.time = null;
    target.teacher = null;
    target.courseXiangou = null;
    target.courseYiyou = null;
    target.mVideoPlayer = null;
    target.mVideoPlayer_bg = null;
    target.viewPager = null;

    // Each listener captures the activity, so it is removed to stop the view from keeping the
    // activity reachable.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
