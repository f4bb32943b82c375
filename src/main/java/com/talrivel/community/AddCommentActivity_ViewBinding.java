/*
 * Binds AddCommentActivity's views with Butter Knife. The constructor looks up five views by id
 * under a source view and stores them in the activity's fields. It routes clicks on the back
 * layout and the right text to the activity's onViewClicked. unbind reverses this by nulling those
 * fields and detaching both listeners, and it works only once per binding.
 */
package com.talrivel.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class AddCommentActivity_ViewBinding implements Unbinder {
  private AddCommentActivity target;

  /**
   * These are kept so that unbind can detach the click listeners, because unbind nulls the
   * activity's own fields.
   */
  private View backLayoutView;
  private View rightTextView;

  @UiThread
  public AddCommentActivity_ViewBinding(AddCommentActivity target) {
    // This searches the whole window's decor view, so the activity's content view must already be
    // set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommentActivity_ViewBinding(final AddCommentActivity target, View source) {
    this.target = target;

    View view;
    // This throws if no view with this id exists, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The view with id right_text is stored in the field named emailText. Both clickable views
    // call the same onViewClicked, which gets the clicked view so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'emailText' and method 'onViewClicked'");
    target.emailText = Utils.castView(view, R.id.right_text, "field 'emailText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.emailText = null;
    target.editComment = null;
    target.rightLayout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
