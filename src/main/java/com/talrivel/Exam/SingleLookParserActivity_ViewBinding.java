/*
 * Binds the views of a question-review screen to fields of SingleLookParserActivity and sends
 * clicks on four of them to its onViewClicked method. The constructor looks up every view under a
 * root view and stores it in the activity. It also keeps the four clickable views in its own
 * fields, so that unbind can detach their listeners later. unbind clears the activity's fields and
 * those listeners, and it may run only once per instance.
 */
package com.talrivel.Exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;
import com.talrivel.widget.NoScrollListView;

public class SingleLookParserActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private SingleLookParserActivity target;

    /**
     * Each of these four fields holds a clickable view only so unbind can remove the listener
     * attached to it; nothing else reads them.
     */
    private View view2131296961;
    private View view2131297315;
    private View view2131296375;
    private View view2131297504;

    @UiThread
    public SingleLookParserActivity_ViewBinding(SingleLookParserActivity target) {
        // Uses the window's decor view as the lookup root, so each id below must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleLookParserActivity_ViewBinding(final SingleLookParserActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has another type. A layout change that drops one of these views therefore breaks
        // construction instead of leaving a null field.
        target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", ImageView.class);
        // This view is both a field and a click target, so it is found untyped first, then cast,
        // and the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
        target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        view2131296961 = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled. All four listeners call the same onViewClicked, so the activity must tell them
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the other lookups, this id comes from a library's R class rather than the app's
        // R, so the layout must use that id for the title view.
        target.title = Utils.findRequiredViewAsType(source, bokecc.livesdk.R.id.title, "field 'title'", TextView.class);
        target.questionName = Utils.findRequiredViewAsType(source, R.id.question_name, "field 'questionName'", TextView.class);
        target.questionList = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'questionList'", NoScrollListView.class);
        target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.right_answer, "field 'rightAnswer'", TextView.class);
        target.myAnswer = Utils.findRequiredViewAsType(source, R.id.my_answer, "field 'myAnswer'", TextView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.myAnswerLayout = Utils.findRequiredViewAsType(source, R.id.my_answer_layout, "field 'myAnswerLayout'", LinearLayout.class);
        target.questionParser = Utils.findRequiredViewAsType(source, R.id.question_parser, "field 'questionParser'", TextView.class);
        target.questionNote = Utils.findRequiredViewAsType(source, R.id.question_note, "field 'questionNote'", TextView.class);
        target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answerLayout, "field 'answerLayout'", LinearLayout.class);
        target.discussMyAnswer = Utils.findRequiredViewAsType(source, R.id.discuss_myAnswer, "field 'discussMyAnswer'", TextView.class);
        target.discussLayout = Utils.findRequiredViewAsType(source, R.id.discuss_layout, "field 'discussLayout'", LinearLayout.class);
        target.completionNull = Utils.findRequiredViewAsType(source, R.id.completion_null, "field 'completionNull'", TextView.class);
        target.completionListView = Utils.findRequiredViewAsType(source, R.id.completionListView, "field 'completionListView'", NoScrollListView.class);
        target.completionLayout = Utils.findRequiredViewAsType(source, R.id.completion_layout, "field 'completionLayout'", LinearLayout.class);
        target.completionParserList = Utils.findRequiredViewAsType(source, R.id.completion_parser_list, "field 'completionParserList'", NoScrollListView.class);
        // analysisName must be a WebView at this id; any other view type there fails the type
        // check.
        target.analysisName = Utils.findRequiredViewAsType(source, R.id.analysis_name, "field 'analysisName'", WebView.class);
        target.typeImage = Utils.findRequiredViewAsType(source, R.id.typeImage, "field 'typeImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.recordNote, "field 'recordNote' and method 'onViewClicked'");
        target.recordNote = Utils.castView(view, R.id.recordNote, "field 'recordNote'", TextView.class);
        view2131297315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These last two views get only a click handler and no field, so the activity reaches them
        // only through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.audio_start_image, "method 'onViewClicked'");
        view2131296375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_video, "method 'onViewClicked'");
        view2131297504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleLookParserActivity target = this.target;
        // The first unbind nulls target, so a second call throws here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, so activity code that
        // reads them after unbind sees null.
        target.sideMenu = null;
        target.leftLayout = null;
        target.title = null;
        target.questionName = null;
        target.questionList = null;
        target.rightAnswer = null;
        target.myAnswer = null;
        target.rightImage = null;
        target.myAnswerLayout = null;
        target.questionParser = null;
        target.questionNote = null;
        target.answerLayout = null;
        target.discussMyAnswer = null;
        target.discussLayout = null;
        target.completionNull = null;
        target.completionListView = null;
        target.completionLayout = null;
        target.completionParserList = null;
        target.analysisName = null;
        target.typeImage = null;
        target.recordNote = null;

        // Each anonymous listener captures the activity, so removing it cuts the link from the
        // view back to the activity. The field holding the view is then nulled as well.
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
        view2131297315.setOnClickListener(null);
        view2131297315 = null;
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131297504.setOnClickListener(null);
        view2131297504 = null;
    }
}
