/*
 * Binds views from an AmendUserMessageActivity layout to the activity's fields through ButterKnife
 * and sends clicks on four of them to the activity's onClick. The constructor finds each required
 * view under a root view, casts it to the field's type and assigns it to the target. For each
 * clickable view it also keeps a reference in this object, so unbind can detach the listener
 * later. unbind clears every bound field and listener, and a second call throws.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AmendUserMessageActivity_ViewBinding implements Unbinder {
  private AmendUserMessageActivity target;

  private View view2131296389;

  private View view2131297069;

  private View view2131297803;

  private View view2131297361;

  @UiThread
  public AmendUserMessageActivity_ViewBinding(AmendUserMessageActivity target) {
    // The window's decor view serves as the root for lookups, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendUserMessageActivity_ViewBinding(final AmendUserMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296389 = view;
    // Each listener passes the clicked view to the single target.onClick, so onClick has to tell
    // the four clickable views apart, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manLayout, "field 'manLayout' and method 'onClick'");
    target.manLayout = Utils.castView(view, R.id.manLayout, "field 'manLayout'", LinearLayout.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.womanLayout, "field 'womanLayout' and method 'onClick'");
    target.womanLayout = Utils.castView(view, R.id.womanLayout, "field 'womanLayout'", LinearLayout.class);
    view2131297803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexLinearLayout = Utils.findRequiredViewAsType(source, R.id.sexLinearLayout, "field 'sexLinearLayout'", LinearLayout.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // The field save_message is bound to R.id.right_text, so the field name and the layout id
    // differ here.
    target.save_message = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'save_message'", TextView.class);
    target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
    target.womanImage = Utils.findRequiredViewAsType(source, R.id.womanImage, "field 'womanImage'", ImageView.class);
    target.changeEditText = Utils.findRequiredViewAsType(source, R.id.chenage_EditText, "field 'changeEditText'", EditText.class);
    // rightLayout is bound after the plain fields but follows the same pattern as the three
    // clickable views above.
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view2131297361 = view;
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
    AmendUserMessageActivity target = this.target;
    // A cleared target marks bindings already released, so this guard turns a repeated unbind into
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call fails at the check above.
    this.target = null;

    target.backLayout = null;
    target.manLayout = null;
    target.womanLayout = null;
    target.sexLinearLayout = null;
    target.messageLayout = null;
    target.title_text = null;
    target.save_message = null;
    target.manImage = null;
    target.womanImage = null;
    target.changeEditText = null;
    target.rightLayout = null;

    // Removing the listeners drops the anonymous listeners, which each hold the target activity,
    // from the views.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297803.setOnClickListener(null);
    view2131297803 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
  }
}
