/*
 * Binds the views of a RecordNoteActivity's layout to its fields and routes clicks on both header
 * layouts to onViewClicked. The constructor looks each view up by id under a source view. unbind
 * clears the fields and listeners again and works only once.
 */
package com.talrivel.Exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class RecordNoteActivity_ViewBinding implements Unbinder {
  private RecordNoteActivity target;

  /**
   * Kept so unbind can detach the left layout's click listener.
   */
  private View view7f0801ef;

  private View view7f0801f0;

  @UiThread
  public RecordNoteActivity_ViewBinding(RecordNoteActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordNoteActivity_ViewBinding(final RecordNoteActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, and the message names the field that could not be bound.
    target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    view7f0801ef = view;
    // The debouncing listener ignores a click that comes in before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title id comes from the live SDK's resources, not the app's.
    target.title = Utils.findRequiredViewAsType(source, bokecc.livesdk.R.id.title, "field 'title'", TextView.class);
    target.rightLayoutTv = Utils.findRequiredViewAsType(source, R.id.right_layout_tv, "field 'rightLayoutTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view7f0801f0 = view;
    // Both layouts share onViewClicked, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.nodeContent = Utils.findRequiredViewAsType(source, R.id.node_content, "field 'nodeContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordNoteActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideMenu = null;
    target.leftLayout = null;
    target.title = null;
    target.rightLayoutTv = null;
    target.rightLayout = null;
    target.nodeContent = null;

    // Removing the listeners drops the views' references to the activity.
    view7f0801ef.setOnClickListener(null);
    view7f0801ef = null;
    view7f0801f0.setOnClickListener(null);
    view7f0801f0 = null;
  }
}
