/*
 * Looks up each view the live detail activity uses from a source view and stores it in the
 * activity's fields. Five clickable views also get a debounced listener that calls onViewClicked,
 * and they are kept in this binder's own fields so unbind can detach those listeners after nulling
 * the activity's fields.
 */
package com.talrivel.live2.activity;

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
 * Binds the live detail screen's views into the activity's fields and routes the five clickable
 * views to onViewClicked.
 */
public class JLLiveDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a second call sees null and throws.
   */
  private JLLiveDetailsActivity target;

  /**
   * Kept only for unbind, which must clear the click listener on the same view that received it;
   * the next four fields serve the same purpose.
   */
  private View backLayoutView;

  private View rightColleView;

  private View rightSharingView;

  private View isover2View;

  private View buyBtnView;

  /**
   * Binds against the whole window: the decor view contains the content layout, so every id below
   * is searched there.
   */
  @UiThread
  public JLLiveDetailsActivity_ViewBinding(JLLiveDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JLLiveDetailsActivity_ViewBinding(final JLLiveDetailsActivity target, View source) {
    this.target = target;

    // One local reused for each clickable view: it is found once, cast into the activity field,
    // saved for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    // castView only narrows the view already found; a type mismatch surfaces as an
    // IllegalStateException naming the field.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_colle, "field 'rightColle' and method 'onViewClicked'");
    target.rightColle = Utils.castView(view, R.id.right_colle, "field 'rightColle'", ImageView.class);
    rightColleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_sharing, "field 'rightSharing' and method 'onViewClicked'");
    target.rightSharing = Utils.castView(view, R.id.right_sharing, "field 'rightSharing'", ImageView.class);
    rightSharingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveBg = Utils.findRequiredViewAsType(source, R.id.live_bg, "field 'liveBg'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.coursePrice2 = Utils.findRequiredViewAsType(source, R.id.course_price2, "field 'coursePrice2'", TextView.class);
    target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.course_price_two = Utils.findRequiredViewAsType(source, R.id.course_price_two, "field 'course_price_two'", TextView.class);
    // isover is only bound; its sibling isover2 below also receives clicks.
    target.isover = Utils.findRequiredViewAsType(source, R.id.isover, "field 'isover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.isover2, "field 'isover2' and method 'onViewClicked'");
    target.isover2 = Utils.castView(view, R.id.isover2, "field 'isover2'", TextView.class);
    isover2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    // This id comes from a library's R class rather than the app's, so the layout must use that
    // library's id for the time view.
    target.time = Utils.findRequiredViewAsType(source, bokecc.livesdk.R.id.time, "field 'time'", TextView.class);
    target.timeTow = Utils.findRequiredViewAsType(source, R.id.time_tow, "field 'timeTow'", TextView.class);
    target.dataText = Utils.findRequiredViewAsType(source, R.id.data_text, "field 'dataText'", TextView.class);
    target.courseXiangou = Utils.findRequiredViewAsType(source, R.id.course_xiangou, "field 'courseXiangou'", TextView.class);
    target.courseYiyou = Utils.findRequiredViewAsType(source, R.id.course_yiyou, "field 'courseYiyou'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.oneLayout = Utils.findRequiredViewAsType(source, R.id.one_layout, "field 'oneLayout'", LinearLayout.class);
    target.twoLayout = Utils.findRequiredViewAsType(source, R.id.two_layout, "field 'twoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClicked'");
    target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", TextView.class);
    buyBtnView = view;
    // Each of the five anonymous listeners forwards the tapped view itself, so onViewClicked
    // receives the exact view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JLLiveDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before touching any field makes a repeated call fail fast instead of
    // nulling fields twice.
    this.target = null;

    // Nulls every bound field of the activity so no view reference outlives the binding.
    target.backLayout = null;
    target.titleText = null;
    target.rightImgLayout = null;
    target.rightColle = null;
    target.rightSharing = null;
    target.liveBg = null;
    target.courseName = null;
    target.coursePrice2 = null;
    target.course_price = null;
    target.teacher = null;
    target.course_price_two = null;
    target.isover = null;
    target.isover2 = null;
    target.liveTime = null;
    target.time = null;
    target.timeTow = null;
    target.dataText = null;
    target.courseXiangou = null;
    target.courseYiyou = null;
    target.viewPager = null;
    target.oneLayout = null;
    target.twoLayout = null;
    target.buyBtn = null;

    // Listeners are detached after the fields, through the views saved here, since the activity's
    // own fields are already null by now.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightColleView.setOnClickListener(null);
    rightColleView = null;
    rightSharingView.setOnClickListener(null);
    rightSharingView = null;
    isover2View.setOnClickListener(null);
    isover2View = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}
