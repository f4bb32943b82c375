/*
 * Robolectric tests that walk the exam module from ExamActivity against StubServer: choosing a
 * subject and a knowledge point, practising in order, handing in and reading the report and
 * analysis, wrong-question records with notes, saving and resuming an unfinished practice, and
 * collecting and reporting errors. open sets up the server, the user and the home. practise leads
 * into BeginExamActivity, and handIn leads out of it to the report.
 */
package com.talrivel.Exam;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivel.ruizhihongyang.R;
import com.talrivel.ruizhihongyang.Screens;
import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam module from its home, each test as a user of its own (the stand-in keeps each user's practices). */
@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    private StubServer server;
    private ActivityController<ExamActivity> home;
    private ExamActivity exam;

    /**
     * The user id is stored before the home is built, since the screens read it when they load.
     * The home counts as ready once its subject list has three rows.
     */
    private void open(int userId) {
        server = StubServer.start();
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", userId);
        home = Robolectric.buildActivity(ExamActivity.class).setup();
        exam = home.get();
        ListView subjects = exam.findViewById(R.id.classification);
        assertTrue(AppRun.await(() -> subjects.getCount() == 3, 10000));
    }

    /** Chooses a subject in the drawer and a row of its knowledge points, practised in order. */
    private BeginExamActivity practise(int subject, int pointRow) {
        Screens.click(exam, R.id.school_layout);
        ((ListView) exam.findViewById(R.id.classification)).performItemClick(null, subject, subject);
        KnowledgePointActivity points = Screens.next(exam, KnowledgePointActivity.class);
        ExpandableListView tree = points.findViewById(R.id.pointListView);
        assertTrue(AppRun.await(() -> tree.getExpandableListAdapter() != null, 10000));
        tree.performItemClick(null, pointRow, 0);
        // order_text starts an ordered practice.
        Screens.click(points, R.id.order_text);
        BeginExamActivity begin = Screens.next(points, BeginExamActivity.class);
        // This wait is not asserted: the adapter is set only on a successful load, so a point
        // without questions still returns once the wait runs out.
        AppRun.await(() -> ((ViewPager) begin.findViewById(R.id.viewPager)).getAdapter() != null, 10000);
        return begin;
    }

    /** Hands the practice in from the answer card and opens the report. */
    private PracticeReportActivityTwo handIn(BeginExamActivity begin) {
        // Opens the answer card first, since the submit button sits on it.
        Screens.click(begin, R.id.right_layout);
        Screens.click(begin, R.id.exam_submit);
        // The report starts only from the reply to the hand-in, so the test waits for that start.
        assertTrue(AppRun.await(() -> shadowOf(begin).peekNextStartedActivity() != null, 10000));
        return Screens.next(begin, PracticeReportActivityTwo.class);
    }

    @Test
    public void practiceHandedInWithBlanksIsGradedInTheReport() {
        open(1301);
        BeginExamActivity begin = practise(0, 1);
        assertTrue(Screens.shows(begin, "外部环境分析 顺序练习"));
        assertEquals("单选题", ((TextView) begin.findViewById(R.id.exam_type)).getText().toString());
        Screens.tap(begin, "D. 技术环境");
        ((ViewPager) begin.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("多选题", ((TextView) begin.findViewById(R.id.exam_type)).getText().toString());
        Screens.tap(begin, "A. 利率水平");
        PracticeReportActivityTwo report = handIn(begin);
        // One right out of three gives 33%: the multiple-choice answer is wrong and the third
        // question is unanswered.
        assertTrue(Screens.shows(report, "33%"));
        assertEquals("1", ((TextView) report.findViewById(R.id.right_number)).getText().toString());
        assertEquals("/3题", ((TextView) report.findViewById(R.id.zongNumber)).getText().toString());
        assertTrue(Screens.shows(report, "第2题  错误"));
        assertTrue(Screens.shows(report, "第3题  未作答"));
        Screens.click(report, R.id.lookParser);
        SingleLookParserActivity parser = Screens.next(report, SingleLookParserActivity.class);
        assertTrue(Screens.shows(parser, "考点：外部环境分析"));
        assertEquals("D", ((TextView) parser.findViewById(R.id.my_answer)).getText().toString());
    }

    @Test
    public void wrongQuestionsOpenTheirAnalysisAndTakeANote() {
        open(1302);
        BeginExamActivity begin = practise(0, 1);
        // A wrong answer; with the other two unanswered, all three questions end up in the wrong
        // record.
        Screens.tap(begin, "A. 政治环境");
        handIn(begin);
        Screens.click(exam, R.id.error_layout);
        WrongRecordActivity wrong = Screens.next(exam, WrongRecordActivity.class);
        assertTrue(Screens.shows(wrong, "外部环境分析（3题）"));
        ((ListView) wrong.findViewById(R.id.wrongRecordList)).performItemClick(null, 0, 0);
        ErrorPracticeListActivity list = Screens.next(wrong, ErrorPracticeListActivity.class);
        ListView questions = list.findViewById(R.id.errorList);
        assertTrue(AppRun.await(() -> questions.getCount() == 3, 10000));
        questions.performItemClick(null, 0, 0);
        SingleLookParserActivity parser = Screens.next(list, SingleLookParserActivity.class);
        assertTrue(Screens.shows(parser, "暂无笔记"));
        assertEquals("A", ((TextView) parser.findViewById(R.id.my_answer)).getText().toString());
        assertEquals("D", ((TextView) parser.findViewById(R.id.right_answer)).getText().toString());
        Screens.click(parser, R.id.recordNote);
        RecordNoteActivity note = Screens.next(parser, RecordNoteActivity.class);
        Screens.type(note, R.id.node_content, "T 是技术环境");
        // Saving the note closes the note screen, and reopening the question shows the note.
        Screens.click(note, R.id.right_layout);
        assertTrue(AppRun.await(note::isFinishing, 10000));
        questions.performItemClick(null, 0, 0);
        assertTrue(Screens.shows(Screens.next(list, SingleLookParserActivity.class), "T 是技术环境"));
        // With nothing right, the assessment shows 0 points and three wrong.
        Screens.click(wrong, R.id.assessment_layout);
        AbilityAssessActivity assess = Screens.next(wrong, AbilityAssessActivity.class);
        assertTrue(Screens.shows(assess, "0分"));
        assertEquals("3题", ((TextView) assess.findViewById(R.id.wrong_number)).getText().toString());
    }

    @Test
    public void unfinishedPracticeGoesOnFromTheHomeAndTheRecords() {
        open(1303);
        BeginExamActivity begin = practise(0, 1);
        Screens.tap(begin, "D. 技术环境");
        // Back through left_layout saves with status 0 without waiting; settle then lets that save
        // reach the server before the home reloads.
        Screens.click(begin, R.id.left_layout);
        assertTrue(begin.isFinishing());
        AppRun.settle(server, 300, 5000);
        // Pausing and resuming the home reloads it, so the saved practice appears as the last one.
        home.pause().resume();
        assertTrue(Screens.shows(exam, "上次练习：外部环境分析 顺序练习"));
        Screens.click(exam, R.id.last_time_text);
        BeginExamPaperActivity paper = Screens.next(exam, BeginExamPaperActivity.class);
        assertTrue(Screens.shows(paper, "D. 技术环境"));
        Screens.click(paper, R.id.right_layout);
        GridView card = paper.findViewById(R.id.gridView_one);
        assertTrue(card.isShown());
        // The first card cell is marked answered and the second is not, both from the saved
        // answers.
        assertTrue(card.getAdapter().getView(0, null, card).isSelected());
        assertFalse(card.getAdapter().getView(1, null, card).isSelected());
        Screens.click(exam, R.id.record_layout);
        StudyRecordActivity records = Screens.next(exam, StudyRecordActivity.class);
        Screens.tap(records, "继续做题");
        Screens.next(records, BeginExamPaperActivity.class);
    }

    @Test
    public void practiceAnsweredAfterLeavingStartsNoTimer() {
        open(1306);
        // A second practice screen is opened from the same intent and destroyed at once.
        BeginExamActivity left = Robolectric.buildActivity(BeginExamActivity.class, practise(0, 1).getIntent()).setup().pause().stop().destroy().get();
        TextView time = left.findViewById(R.id.time_text);
        String shown = time.getText().toString();
        // Loads again after destroy: the reply must find the screen destroyed and leave the timer
        // unstarted.
        left.initData();
        AppRun.settle(server, 300, 5000);
        // Three seconds of main-loop time would add three seconds to the shown time if the timer
        // were running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void pointWithoutQuestionsSaysSo() {
        open(1304);
        // Subject 2, row 1 leads to a point without questions, and the server's message is shown.
        assertTrue(Screens.shows(practise(2, 1), "该知识点暂无试题"));
    }

    @Test
    public void questionIsCollectedAndAnErrorReported() {
        open(1305);
        BeginExamActivity begin = practise(0, 1);
        Screens.tap(begin, "收藏");
        assertTrue(Screens.shows(begin, "已收藏"));
        Screens.tap(begin, "纠错");
        CorrectErrorActivity correct = Screens.next(begin, CorrectErrorActivity.class);
        Screens.click(correct, R.id.right_layout);
        // An empty correction is refused with a toast.
        assertEquals("请输入纠错内容", ShadowToast.getTextOfLatestToast());
        Screens.type(correct, R.id.correct_eidt, "选项 D 应为“技术”");
        Screens.click(correct, R.id.right_layout);
        assertTrue(AppRun.await(correct::isFinishing, 10000));
        Screens.click(exam, R.id.collection_layout);
        WrongRecordActivity collected = Screens.next(exam, WrongRecordActivity.class);
        // The collected question appears under its point with a count of 1.
        assertTrue(Screens.shows(collected, "外部环境分析（1题）"));
        Screens.click(collected, R.id.error_layout);
        // Switching to the wrong-question tab opens a new list; this user handed nothing in, so
        // the list is empty.
        assertTrue(Screens.shows(Screens.next(collected, WrongRecordActivity.class), "暂无错题"));
    }
}
