/*
 * Binds the views of the group-detail screen into fields of a GroupDetailActivity and sends clicks
 * on four of them (join, back, add topic, more members) to the activity's onViewClicked. The
 * constructor looks up each view by id under a source view, casts it to the field's type and, for
 * the clickable ones, keeps the view and attaches a listener. A later call to unbind clears those
 * fields and detaches the four listeners; the binding cannot be used again afterwards.
 */
package com.talrivel.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ruizhihongyang.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private GroupDetailActivity target;

  /**
   * Kept only so unbind can remove the join button's click listener; the next three fields do the
   * same for the other clickable views.
   */
  private View view2131296936;

  private View view2131296389;

  private View view2131296308;

  private View view2131297104;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // Searches the whole window, so the activity's layout must already be set or the required
    // lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.groupDetailName = Utils.findRequiredViewAsType(source, R.id.group_detail_name, "field 'groupDetailName'", TextView.class);
    target.groupDetailMembers = Utils.findRequiredViewAsType(source, R.id.group_detail_members, "field 'groupDetailMembers'", TextView.class);
    target.groupDetailTopic = Utils.findRequiredViewAsType(source, R.id.group_detail_topic, "field 'groupDetailTopic'", TextView.class);
    target.groupDetailIntroduction = Utils.findRequiredViewAsType(source, R.id.group_detail_introduction, "field 'groupDetailIntroduction'", TextView.class);
    target.groupDetailAvatar = Utils.findRequiredViewAsType(source, R.id.group_detail_avatar, "field 'groupDetailAvatar'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.groupMemberview = Utils.findRequiredViewAsType(source, R.id.group_detail_image_list, "field 'groupMemberview'", RecyclerView.class);
    // Clickable views are found and cast in two steps so a lookup error can name both the field
    // and the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.join_group, "field 'joinGroup' and method 'onViewClicked'");
    target.joinGroup = Utils.castView(view, R.id.join_group, "field 'joinGroup'", TextView.class);
    view2131296936 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart, for example by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // SwipeToLoadLayout treats its child with the swipe_target id as the scrolling content, so
    // this list must keep that id.
    target.topicListview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'topicListview'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.add_topic, "field 'addTopic' and method 'onViewClicked'");
    target.addTopic = Utils.castView(view, R.id.add_topic, "field 'addTopic'", ImageView.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_members, "field 'moreMembers' and method 'onViewClicked'");
    target.moreMembers = Utils.castView(view, R.id.more_members, "field 'moreMembers'", ImageView.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // Throws if unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails the check above rather than acting on an
    // activity whose fields are already null.
    this.target = null;

    target.groupDetailName = null;
    target.groupDetailMembers = null;
    target.groupDetailTopic = null;
    target.groupDetailIntroduction = null;
    target.groupDetailAvatar = null;
    target.titleText = null;
    target.groupMemberview = null;
    target.joinGroup = null;
    target.backLayout = null;
    target.topicListview = null;
    target.swipeToLoadLayout = null;
    target.addTopic = null;
    target.moreMembers = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the activity.
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
  }
}
