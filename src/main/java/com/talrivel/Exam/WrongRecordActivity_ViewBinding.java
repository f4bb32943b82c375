/*
 * Binds a WrongRecordActivity layout the same way the study-record binding does: it finds required
 * views by id, stores them in the activity, and sends clicks on five layouts to the activity's
 * onViewClicked. error_layout gets only a click listener and no field in the target. error_image
 * and error_text are stored instead. The pull-to-load container, a SwipeToLoadLayout, goes into a
 * field named refreshScrollView. unbind() clears fields and listeners once; calling it again
 * throws.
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

public class WrongRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which marks the bindings as cleared.
   */
  private WrongRecordActivity target;

  /**
   * Holds the left_layout view so that unbind() can detach its listener.
   */
  private View view2131296961;

  /**
   * Holds the assessment_layout view for the same purpose.
   */
  private View view2131296348;

  /**
   * Holds record_layout for unbind(). The other clickable layouts use the same ids as in
   * StudyRecordActivity_ViewBinding.
   */
  private View view2131297317;

  /**
   * Holds error_layout. This is its only reference, since the target has no field for it, yet its
   * listener must still be removed in unbind().
   */
  private View view2131296684;

  /**
   * Holds the collection_layout view so that unbind() can detach its listener.
   */
  private View view2131296493;

  /**
   * Uses the window's decor view as the root, so the content view must be set before this runs.
   */
  @UiThread
  public WrongRecordActivity_ViewBinding(WrongRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type makes a lookup throw, so the layout must keep every id used
   * here.
   */
  @UiThread
  public WrongRecordActivity_ViewBinding(final WrongRecordActivity target, View source) {
    this.target = target;

    View view;
    target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    view2131296961 = view;
    // Every clickable layout routes to the same onViewClicked, which must branch on the view it
    // receives. Rapid repeated taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title id resolves through an R class from another package rather than this app's R.
    target.title = Utils.findRequiredViewAsType(source, bokecc.livesdk.R.id.title, "field 'title'", TextView.class);
    target.totalNumber = Utils.findRequiredViewAsType(source, R.id.total_number, "field 'totalNumber'", TextView.class);
    target.wrongRecordList = Utils.findRequiredViewAsType(source, R.id.wrongRecordList, "field 'wrongRecordList'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.assessment_layout, "field 'assessmentLayout' and method 'onViewClicked'");
    target.assessmentLayout = Utils.castView(view, R.id.assessment_layout, "field 'assessmentLayout'", LinearLayout.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // record_layout is a clickable target only in this binding. It is stored both in the activity
    // and in a field here.
    view = Utils.findRequiredView(source, R.id.record_layout, "field 'recordLayout' and method 'onViewClicked'");
    target.recordLayout = Utils.castView(view, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    // The description names only the method because no field receives this view. A missing
    // error_layout still throws.
    view = Utils.findRequiredView(source, R.id.error_layout, "method 'onViewClicked'");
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
    // The activity's refreshScrollView field must accept a SwipeToLoadLayout, or the assignment
    // fails.
    target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.refreshScrollView, "field 'refreshScrollView'", SwipeToLoadLayout.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_layout, "field 'nullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target and nulling the field first means a repeated call throws instead of touching
    // already cleared fields.
    WrongRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the thirteen view fields set in the constructor. error_layout is not among them
    // because it was never stored in the target.
    target.sideMenu = null;
    target.leftLayout = null;
    target.title = null;
    target.totalNumber = null;
    target.wrongRecordList = null;
    target.assessmentLayout = null;
    target.recordLayout = null;
    target.errorImage = null;
    target.errorText = null;
    target.collectionLayout = null;
    target.refreshScrollView = null;
    target.nullText = null;
    target.nullLayout = null;

    // Detaches the five click listeners so that no view keeps a path back to target, then drops
    // the held views.
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
