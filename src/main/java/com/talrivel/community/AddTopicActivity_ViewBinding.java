/*
 * Binds AddTopicActivity's views with Butter Knife. The constructor finds six views by id under a
 * source view, which include the title and content editors, and assigns them to the activity's
 * fields. It sends clicks on the back layout and the right text to the activity's single
 * onViewClicked method, which tells the source apart by the clicked view. unbind nulls every bound
 * field and removes both listeners, and calling it a second time throws.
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

public class AddTopicActivity_ViewBinding implements Unbinder {
  private AddTopicActivity target;

  /**
   * These hold the clickable views separately, so their listeners can still be removed after the
   * activity's fields are cleared.
   */
  private View backLayoutView;
  private View rightTextView;

  @UiThread
  public AddTopicActivity_ViewBinding(AddTopicActivity target) {
    // With only the activity given, lookups run over the decor view, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTopicActivity_ViewBinding(final AddTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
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
    // Here the right_text view becomes the field send. This is the same id that AddCommentActivity
    // binds under a different field name.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.right_text, "field 'send'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTopicActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTitle = null;
    target.editContent = null;
    target.backLayout = null;
    target.titleText = null;
    target.send = null;
    target.rightLayout = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity held by
    // these views.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
