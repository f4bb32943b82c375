/*
 * Binds the views of a StudyRecordActivity layout to that activity's fields and sends clicks on
 * four layouts to its onViewClicked method. unbind() undoes both. The constructor looks up each
 * view by id in a root view and stores it in the target. It also keeps the four clickable views in
 * its own fields, so that unbind() can later drop the target's references and detach the click
 * listeners. unbind() works once; a second call throws.
 */
package com.talrivel.Exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.widget.NoScrollListView;

public class StudyRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind() sets it to null, and that null is how a
   * repeated unbind() is detected.
   */
  private StudyRecordActivity target;

  /**
   * Holds the left_layout view, kept only so that unbind() can remove its click listener.
   */
  private View view2131296961;

  /**
   * Holds the assessment_layout view, kept for the same reason.
   */
  private View view2131296348;

  /**
   * Holds the error_layout view, kept for the same reason.
   */
  private View view2131296684;

  /**
   * Holds the collection_layout view, kept for the same reason.
   */
  private View view2131296493;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups throw.
   */
  @UiThread
  public StudyRecordActivity_ViewBinding(StudyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is absent from source, and castView throws if the view
   * has another type. A layout change must therefore keep these ids and view types.
   */
  @UiThread
  public StudyRecordActivity_ViewBinding(final StudyRecordActivity target, View source) {
    this.target = target;

    View view;
    target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    view2131296961 = view;
    // All four clickable layouts share onViewClicked, so the activity must tell them apart by the
    // view passed in. The debouncing listener collapses a quick burst of taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title id comes from an R class in another package, not this app's R, and it must still
    // resolve to a TextView in this layout.
    target.title = Utils.findRequiredViewAsType(source, bokecc.livesdk.R.id.title, "field 'title'", TextView.class);
    target.studyRecordList = Utils.findRequiredViewAsType(source, R.id.studyRecordList, "field 'studyRecordList'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.assessment_layout, "field 'assessmentLayout' and method 'onViewClicked'");
    target.assessmentLayout = Utils.castView(view, R.id.assessment_layout, "field 'assessmentLayout'", LinearLayout.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordImage = Utils.findRequiredViewAsType(source, R.id.record_image, "field 'recordImage'", ImageView.class);
    target.recordText = Utils.findRequiredViewAsType(source, R.id.record_text, "field 'recordText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout' and method 'onViewClicked'");
    target.collectionLayout = Utils.castView(view, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_layout, "field 'nullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target first and nulling the field makes a second call fail fast instead of clearing
    // things twice.
    StudyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from pointing at views of a layout that is
    // being torn down.
    target.sideMenu = null;
    target.leftLayout = null;
    target.title = null;
    target.studyRecordList = null;
    target.assessmentLayout = null;
    target.recordImage = null;
    target.recordText = null;
    target.errorLayout = null;
    target.collectionLayout = null;
    target.swipeToLoadLayout = null;
    target.nullText = null;
    target.nullLayout = null;

    // Removing each listener breaks the link from the view back to target that the anonymous
    // listener holds.
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
