/*
 * Binds the system settings screen's views to fields of SystemSettingActivity and sends clicks on
 * six of them to that activity's single onViewClicked method. The one-argument constructor
 * searches the activity's window decor view, while the two-argument constructor does all the work
 * against any root view it is given. Each clickable view is also kept in a private field so that
 * unbind can later remove its listener. unbind clears the activity's view fields and every
 * listener, and it can succeed only once.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats a null value as proof that the bindings are already
   * gone.
   */
  private SystemSettingActivity target;

  private View backLayoutView;

  private View systemWifiImgView;

  private View systemEliminateView;

  private View systemAboutView;

  private View systemExitView;

  private View systemLogoutView;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // The decor view holds the whole window hierarchy, so the activity's layout must already be
    // set before this runs, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the back_layout id is missing
    // from the hierarchy.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners call the same method with the clicked view, so the activity has to
        // tell the buttons apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.systemWifiText = Utils.findRequiredViewAsType(source, R.id.system_wifi_text, "field 'systemWifiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_wifi_img, "field 'systemWifiImg' and method 'onViewClicked'");
    target.systemWifiImg = Utils.castView(view, R.id.system_wifi_img, "field 'systemWifiImg'", CheckBox.class);
    systemWifiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.systemEliminateText1 = Utils.findRequiredViewAsType(source, R.id.system_eliminate_text1, "field 'systemEliminateText1'", TextView.class);
    // systemEliminateText1 is bound to system_eliminate_text1 and systemEliminateText to
    // system_eliminate_text2.
    target.systemEliminateText = Utils.findRequiredViewAsType(source, R.id.system_eliminate_text2, "field 'systemEliminateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_eliminate, "field 'systemEliminate' and method 'onViewClicked'");
    target.systemEliminate = Utils.castView(view, R.id.system_eliminate, "field 'systemEliminate'", LinearLayout.class);
    systemEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.systemTestingText = Utils.findRequiredViewAsType(source, R.id.system_Testing_text, "field 'systemTestingText'", TextView.class);
    target.versionPoint = Utils.findRequiredViewAsType(source, R.id.version_point, "field 'versionPoint'", ImageView.class);
    // This row is bound as a field only and gets no click listener, unlike the other layout rows.
    target.systemTesting = Utils.findRequiredViewAsType(source, R.id.system_Testing, "field 'systemTesting'", RelativeLayout.class);
    target.systemAboutText = Utils.findRequiredViewAsType(source, R.id.system_about_text, "field 'systemAboutText'", TextView.class);
    target.systemAboutImg = Utils.findRequiredViewAsType(source, R.id.system_about_img, "field 'systemAboutImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.system_about, "field 'systemAbout' and method 'onViewClicked'");
    target.systemAbout = Utils.castView(view, R.id.system_about, "field 'systemAbout'", LinearLayout.class);
    systemAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_exit, "field 'systemExit' and method 'onViewClicked'");
    target.systemExit = Utils.castView(view, R.id.system_exit, "field 'systemExit'", TextView.class);
    systemExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The logout view gets a listener but no activity field, so unbind clears its listener without
    // nulling any field for it.
    view = Utils.findRequiredView(source, R.id.system_logout, "method 'onViewClicked'");
    systemLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A second call to unbind lands here and throws, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other cleanup, so a later call is rejected even if something
    // below fails.
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.systemWifiText = null;
    target.systemWifiImg = null;
    target.systemEliminateText1 = null;
    target.systemEliminateText = null;
    target.systemEliminate = null;
    target.systemTestingText = null;
    target.versionPoint = null;
    target.systemTesting = null;
    target.systemAboutText = null;
    target.systemAboutImg = null;
    target.systemAbout = null;
    target.systemExit = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the screen does not keep the activity alive.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    systemWifiImgView.setOnClickListener(null);
    systemWifiImgView = null;
    systemEliminateView.setOnClickListener(null);
    systemEliminateView = null;
    systemAboutView.setOnClickListener(null);
    systemAboutView = null;
    systemExitView.setOnClickListener(null);
    systemExitView = null;
    systemLogoutView.setOnClickListener(null);
    systemLogoutView = null;
  }
}
