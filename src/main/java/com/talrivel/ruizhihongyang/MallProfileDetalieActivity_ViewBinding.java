/*
 * Binds the product detail screen's fields to views found under a source view, and sends clicks on
 * five of them to the activity's single onClick. The one-argument constructor searches the whole
 * window, while the two-argument form can take any root view. Each required lookup fails fast if
 * its id is absent or has the wrong view type. The clickable views are also kept here so unbind
 * can detach their listeners after nulling the activity's fields, and unbind may run only once.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MallProfileDetalieActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check relies on this field to refuse a
   * second call.
   */
  private MallProfileDetalieActivity target;

  /**
   * Kept alongside the activity's own field so the listener can still be removed after unbind has
   * nulled that field.
   */
  private View asView;

  private View backLayoutView;

  private View rightSharingView;

  private View rightColleView;

  private View buyBtnView;

  @UiThread
  public MallProfileDetalieActivity_ViewBinding(MallProfileDetalieActivity target) {
    // The decor view is the window's root, so every id in the activity's layout is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallProfileDetalieActivity_ViewBinding(final MallProfileDetalieActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because the uncast reference is needed both for
    // the typed field and for the listener and stored field below.
    view = Utils.findRequiredView(source, R.id.as, "field 'as' and method 'onClick'");
    target.as = Utils.castView(view, R.id.as, "field 'as'", LinearLayout.class);
    asView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onClick has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener are only read or updated by the activity.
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
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.courseJj = Utils.findRequiredViewAsType(source, R.id.course_jj, "field 'courseJj'", TextView.class);
    target.courseTeacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'courseTeacher'", TextView.class);
    target.courseLook = Utils.findRequiredViewAsType(source, R.id.course_look, "field 'courseLook'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
    target.courseLessionnum = Utils.findRequiredViewAsType(source, R.id.course_lessionnum, "field 'courseLessionnum'", TextView.class);
    target.courseWebView = Utils.findRequiredViewAsType(source, R.id.course_webView, "field 'courseWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", TextView.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field cleared first, so a second unbind reaches the
    // exception instead of nulling fields again.
    MallProfileDetalieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.as = null;
    target.backLayout = null;
    target.titleText = null;
    target.rightSharing = null;
    target.rightColle = null;
    target.rightImgLayout = null;
    target.courseImage = null;
    target.courseTitle = null;
    target.courseJj = null;
    target.courseTeacher = null;
    target.courseLook = null;
    target.coursePrice = null;
    target.courseLessionnum = null;
    target.courseWebView = null;
    target.buyBtn = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping a reference to it.
    asView.setOnClickListener(null);
    asView = null;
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
