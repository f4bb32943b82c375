/*
 * Binds the views of CourseDetails96kSystemActivity to its fields and sends clicks to its onClick.
 * The constructor looks up each view by id under a root view and casts it into the matching target
 * field. For back_layout, right_sharing, right_colle and buy_btn it also keeps the view and
 * attaches a debounced listener that calls target.onClick. unbind reverses this: it nulls every
 * field set here, removes those four listeners, and may run only once per binding.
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

/**
 * 96k套餐课详情view绑定注解
 *
 */
public class CourseDetails96kSystemActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it becomes null in unbind, which is how a second unbind is
   * detected.
   */
  private CourseDetails96kSystemActivity target;

  /**
   * The four view fields keep the clickable views so unbind can still detach their listeners after
   * the activity's own fields have been cleared.
   */
  private View view2131296389;

  private View view2131297366;

  private View view2131297357;

  private View view2131296442;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set, or the
   * required lookups fail.
   */
  @UiThread
  public CourseDetails96kSystemActivity_ViewBinding(CourseDetails96kSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetails96kSystemActivity_ViewBinding(final CourseDetails96kSystemActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the description text, when the id is
    // not under source, so a layout missing any of these ids fails at bind time instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout, again naming the field in the
    // message.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296389 = view;
    // DebouncingOnClickListener drops further clicks until the pending one has been handled on the
    // main thread, so a quick double tap reaches onClick once; all four listeners call the same
    // onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step; it is used for views that get
    // no click handler and so need no stored reference here.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_sharing, "field 'rightSharing' and method 'onClick'");
    target.rightSharing = Utils.castView(view, R.id.right_sharing, "field 'rightSharing'", ImageView.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_colle, "field 'rightColle' and method 'onClick'");
    target.rightColle = Utils.castView(view, R.id.right_colle, "field 'rightColle'", ImageView.class);
    view2131297357 = view;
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
    view2131296442 = view;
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
    target.time = Utils.findRequiredViewAsType(source, bokecc.livesdk.R.id.time, "field 'time'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetails96kSystemActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the binding stops referencing the activity even
    // though the local copy is still used below.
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

    // Removing each listener drops an anonymous object that captures target, so these views no
    // longer keep the activity reachable.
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
