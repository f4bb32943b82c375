/*
 * Looks up the report screen's views in a view tree, stores them in fields of
 * PracticeReportActivityTwo, and routes clicks on the left layout and the parse button to its
 * onViewClicked through debouncing listeners. The constructor must run before the activity touches
 * these fields, and unbind reverses the work once, nulling every field and detaching both
 * listeners.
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

import com.talrivel.ruizhihongyang.R;
import com.talrivel.widget.NoScrollExpandableListView;

public class PracticeReportActivityTwo_ViewBinding implements Unbinder {
  private PracticeReportActivityTwo target;

  /**
   * Views that got click listeners are kept here so unbind can detach those listeners.
   */
  private View leftLayoutView;
  private View lookParserView;

  @UiThread
  public PracticeReportActivityTwo_ViewBinding(PracticeReportActivityTwo target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeReportActivityTwo_ViewBinding(final PracticeReportActivityTwo target,
      View source) {
    this.target = target;

    View view;
    target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", ImageView.class);
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    leftLayoutView = view;
    // The debouncing listener drops a click that follows another too quickly, and both bound views
    // share onViewClicked, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This id comes from a different R class than the others, so the layout must contain that
    // library's id.
    target.title = Utils.findRequiredViewAsType(source, bokecc.livesdk.R.id.title, "field 'title'", TextView.class);
    target.reportType = Utils.findRequiredViewAsType(source, R.id.reportType, "field 'reportType'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submitTime, "field 'submitTime'", TextView.class);
    target.rightNumber = Utils.findRequiredViewAsType(source, R.id.right_number, "field 'rightNumber'", TextView.class);
    target.zongNumber = Utils.findRequiredViewAsType(source, R.id.zongNumber, "field 'zongNumber'", TextView.class);
    target.answerTime = Utils.findRequiredViewAsType(source, R.id.answer_time, "field 'answerTime'", TextView.class);
    target.averageTime = Utils.findRequiredViewAsType(source, R.id.average_time, "field 'averageTime'", TextView.class);
    target.correctRate = Utils.findRequiredViewAsType(source, R.id.correct_rate, "field 'correctRate'", TextView.class);
    target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", NoScrollExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.lookParser, "field 'lookParser' and method 'onViewClicked'");
    target.lookParser = Utils.castView(view, R.id.lookParser, "field 'lookParser'", TextView.class);
    lookParserView = view;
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
    PracticeReportActivityTwo target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideMenu = null;
    target.leftLayout = null;
    target.title = null;
    target.reportType = null;
    target.submitTime = null;
    target.rightNumber = null;
    target.zongNumber = null;
    target.answerTime = null;
    target.averageTime = null;
    target.correctRate = null;
    target.reportListView = null;
    target.lookParser = null;

    // Detaching listeners stops later clicks from calling into the unbound activity.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    lookParserView.setOnClickListener(null);
    lookParserView = null;
  }
}
