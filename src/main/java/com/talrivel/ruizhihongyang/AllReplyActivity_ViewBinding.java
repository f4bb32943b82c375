/*
 * Connects an AllReplyActivity to its views with ButterKnife and routes two of them to its
 * onClick. The constructor finds the title, list and send views in the given root and stores them
 * in the activity's fields. It gives the back and send views one shared listener that forwards to
 * onClick. unbind undoes all of this and can run only once, because a second call finds target
 * already null and throws.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the all-replies screen's views and routes the back and reply clicks to onClick.
 */
public class AllReplyActivity_ViewBinding implements Unbinder {
  private AllReplyActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for the
   * back view.
   */
  private View backView;

  private View replyView;

  @UiThread
  public AllReplyActivity_ViewBinding(AllReplyActivity target) {
    // The window's decor view is the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllReplyActivity_ViewBinding(final AllReplyActivity target, View source) {
    this.target = target;

    // One listener serves both views, and onClick tells them apart by the view it receives.
    // DebouncingOnClickListener drops a click that comes too soon after another.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    backView = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backView.setOnClickListener(click);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.reply_list_view, "field 'listView'", RecyclerView.class);
    // The send view is both a field and a click target. It is found once as a plain View, then
    // cast for the field and given the listener.
    replyView = Utils.findRequiredView(source, R.id.reply_send, "field 'replySend' and method 'onClick'");
    target.replySend = Utils.castView(replyView, R.id.reply_send, "field 'replySend'", TextView.class);
    replyView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.listView = null;
    target.replySend = null;

    backView.setOnClickListener(null);
    backView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
