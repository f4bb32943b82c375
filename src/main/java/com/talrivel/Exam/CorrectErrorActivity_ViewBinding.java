/*
 * Binds a CorrectErrorActivity's views to its fields and click handling, and later undoes that
 * binding. The constructor finds each required view under a root view, casts it to the expected
 * widget type and stores it on the target. The two layouts also get debounced listeners that
 * forward clicks to onClicked. Those layouts are kept in the view fields so that unbind can detach
 * their listeners.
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

public class CorrectErrorActivity_ViewBinding implements Unbinder {
  private CorrectErrorActivity target;

  private View view2131296961;

  private View view2131297361;

  @UiThread
  public CorrectErrorActivity_ViewBinding(CorrectErrorActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectErrorActivity_ViewBinding(final CorrectErrorActivity target, View source) {
    this.target = target;

    View view;
    target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onClicked'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The title id comes from a different R class than the other ids.
    target.title = Utils.findRequiredViewAsType(source, bokecc.livesdk.R.id.title, "field 'title'", TextView.class);
    target.rightLayoutTv = Utils.findRequiredViewAsType(source, R.id.right_layout_tv, "field 'rightLayoutTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.correctEidt = Utils.findRequiredViewAsType(source, R.id.correct_eidt, "field 'correctEidt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectErrorActivity target = this.target;
    // The first call sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideMenu = null;
    target.leftLayout = null;
    target.title = null;
    target.rightLayoutTv = null;
    target.rightLayout = null;
    target.correctEidt = null;

    // Removing the listeners means a click after unbinding no longer reaches onClicked on the
    // released target.
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
  }
}
