/*
 * Binds an ErrorPracticeListActivity's layout views to its fields, wires a debounced click handler
 * on the left layout, and releases both again. The constructor finds each required view under the
 * source root and fails if one is missing or of the wrong type. It keeps the clickable view so
 * unbind can detach its listener. A second unbind call throws.
 */
package com.talrivel.Exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class ErrorPracticeListActivity_ViewBinding implements Unbinder {
  private ErrorPracticeListActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View leftLayoutView;

  @UiThread
  public ErrorPracticeListActivity_ViewBinding(ErrorPracticeListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorPracticeListActivity_ViewBinding(final ErrorPracticeListActivity target, View source) {
    this.target = target;

    View view;
    target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    leftLayoutView = view;
    // Rapid repeat taps are filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // This id comes from a different R class than the other views.
    target.title = Utils.findRequiredViewAsType(source, bokecc.livesdk.R.id.title, "field 'title'", TextView.class);
    target.errorList = Utils.findRequiredViewAsType(source, R.id.errorList, "field 'errorList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorPracticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.sideMenu = null;
    target.leftLayout = null;
    target.title = null;
    target.errorList = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
