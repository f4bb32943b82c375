/*
 * Runs one practice of a knowledge point. initData posts the user, the point and the practice
 * type, and PaperCallback fills answers from each question's saved answer, files each question
 * index into the objective list (types up to 3) or the subjective list, resumes the timer and sets
 * the pager. Each page writes straight into answers, an option choice as sorted letters and blanks
 * joined by "|", and notifies the matching card adapter, whose cells read answers through
 * answered. Leaving posts the answers with status 0, and the card's hand-in button posts them with
 * status 1. Both need record, which stays null until a load succeeds.
 */
package com.talrivel.Exam;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.ExamEntity;
import com.talrivel.entity.ExamEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Answering a new practice of a knowledge point (extras "pointId", "type"): one question a page,
 * its type with its place among that type, the place in the practice and the time used. The
 * answer card ("答题卡") shows which questions are answered, objective and subjective apart, and
 * hands the practice in; leaving saves the answers so far, to go on later.
 */
public class BeginExamActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.gridView_one)
    GridView gridViewOne;
    @BindView(R.id.gridView_two)
    GridView gridViewTwo;
    @BindView(R.id.gridView_Layout)
    LinearLayout gridViewLayout;
    @BindView(R.id.side_menu)
    ImageView sideMenu;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(bokecc.livesdk.R.id.title)
    TextView title;
    @BindView(R.id.exam_type)
    TextView examType;
    @BindView(R.id.currentNumber)
    TextView currentNumber;
    @BindView(R.id.allNumber)
    TextView allNumber;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.null_layout)
    LinearLayout nullLayout;
    @BindView(R.id.type_number)
    TextView typeNumber;
    @BindView(R.id.typeAllnumber)
    TextView typeAllnumber;
    @BindView(R.id.bracket_text)
    TextView bracketText;

    /**
     * Read from shared preferences, -1 when no user is stored, and sent with every request.
     */
    protected int userId;
    /**
     * Null until a load succeeds; the card toggle and onBackPressed check it before use.
     */
    private ExamEntity.RecordBean record;
    private List<ExamEntity.QuestionBean> questions = new ArrayList<>();
    /**
     * Parallel to questions: entry i is the answer to question i, replaced whole on every change
     * and sent by save as a JSON array.
     */
    private String[] answers = new String[0];
    /**
     * Holds question indices, not card positions: card cell k shows question objective.get(k).
     * Both lists are filled once in onResponse and read live by their CardAdapter.
     */
    private final List<Integer> objective = new ArrayList<>();
    private final List<Integer> subjective = new ArrayList<>();
    private CardAdapter cardOne;
    private CardAdapter cardTwo;
    /**
     * Indexed by question type minus one, so type 1 reads entry 0.
     */
    private String[] typeNames;
    private String[] typeTips;
    /**
     * Seconds used so far, counted up by tick and sent by save.
     */
    private int costTime;
    private final Handler handler = new Handler();
    /**
     * Adds one second, shows minutes and seconds, and schedules itself again a second later; it
     * keeps going until onDestroy removes it. For example, 75 shows "01:15".
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            costTime++;
            timeText.setText(String.format("%02d:%02d", costTime / 60, costTime % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_begin_exam;
    }

    @Override
    protected void initComponent() {
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        typeNames = getResources().getStringArray(R.array.exam_type_names);
        typeTips = getResources().getStringArray(R.array.exam_type_tips);
        ((TextView) findViewById(R.id.right_layout_tv)).setText("答题卡");
        // The adapters hold the same list objects that onResponse fills later, so no adapter has
        // to be rebuilt after loading.
        cardOne = new CardAdapter(objective);
        cardTwo = new CardAdapter(subjective);
        gridViewOne.setAdapter(cardOne);
        gridViewTwo.setAdapter(cardTwo);
    }

    @Override
    protected void initData() {
        // The extras default to point 0 and type 2 when absent.
        OkHttpUtils.post().addParams("userId", String.valueOf(userId))
                .addParams("pointId", String.valueOf(getIntent().getIntExtra("pointId", 0)))
                .addParams("type", String.valueOf(getIntent().getIntExtra("type", 2)))
                .url(Address.EXAM_START_PRACTICE).build().execute(new PaperCallback());
    }

    /** Shows the practice's questions with the answers saved so far, or why there are none. */
    class PaperCallback extends ExamEntityCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // The reply can arrive after the screen has closed, and then nothing is shown.
            if (!isDestroyed()) {
                showEmpty("加载失败，请稍后重试");
            }
        }

        @Override
        public void onResponse(ExamEntity response, int id) {
            // Returning here on a destroyed screen also keeps tick from starting, since nothing
            // would remove it after onDestroy.
            if (isDestroyed()) {
                return;
            }
            if (!response.isSuccess()) {
                showEmpty(response.getMessage());
                return;
            }
            record = response.getEntity().getRecord();
            questions = record.getQuestionList();
            answers = new String[questions.size()];
            // Restores each saved answer and files its index by type: up to 3 goes to the
            // objective card, anything else to the subjective card. For example, types [1, 4, 2]
            // give objective [0, 2] and subjective [1].
            for (int i = 0; i < answers.length; i++) {
                answers[i] = questions.get(i).getUserAnswer();
                (questions.get(i).getType() <= 3 ? objective : subjective).add(i);
            }
            // One second is taken off because tick adds it back at once, so the saved time shows
            // immediately: a saved 75 becomes 74, tick makes it 75 and shows "01:15", then counts
            // on every second.
            costTime = record.getCostTime() - 1;
            tick.run();
            title.setText(record.getName());
            allNumber.setText("/" + questions.size());
            viewPager.setAdapter(new QuestionAdapter());
            // Fills the header for the first page; later pages update it through onPageSelected.
            showQuestion(0);
        }
    }

    /**
     * Used both for a failed load and for a server message; the pager is left without an adapter.
     */
    protected void showEmpty(String message) {
        nullText.setText(message);
        nullLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Counts the questions of the same type and how many of them sit at or before position, which
     * gives the place within that type. With types [1, 1, 2, 1], position 3 gives type 1, number 3
     * of 3, and position 2 gives number 1 of 1.
     */
    private void showQuestion(int position) {
        int type = questions.get(position).getType();
        int number = 0;
        int count = 0;
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getType() == type) {
                count++;
                number += i <= position ? 1 : 0;
            }
        }
        // The type must run from 1 up to the array lengths, since it indexes both arrays after
        // subtracting one.
        examType.setText(typeNames[type - 1]);
        bracketText.setText(typeTips[type - 1]);
        typeNumber.setText(String.valueOf(number));
        typeAllnumber.setText("/" + count);
        currentNumber.setText(String.valueOf(position + 1));
    }

    /**
     * Separators and spaces don't count as an answer. Blanks left empty give "|" or "||", which
     * become empty and leave the cell unmarked, while "A" or "x|" marks it.
     */
    private boolean answered(int index) {
        return !answers[index].replace("|", "").trim().isEmpty();
    }

    @Override
    protected void addListener() {
        leftLayout.setOnClickListener(v -> onBackPressed());
        // The card opens only after loading; before that, or when the card is already open, a tap
        // hides it.
        findViewById(R.id.right_layout).setOnClickListener(v ->
                gridViewLayout.setVisibility(gridViewLayout.getVisibility() == View.VISIBLE || record == null ? View.GONE : View.VISIBLE));
        findViewById(R.id.exam_submit).setOnClickListener(v -> save(1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showQuestion(position);
            }
        });
        // The grid position is mapped through its index list to the question's pager position.
        gridViewOne.setOnItemClickListener((parent, view, position, id) -> showCard(objective.get(position)));
        gridViewTwo.setOnItemClickListener((parent, view, position, id) -> showCard(subjective.get(position)));
    }

    /**
     * Jumping closes the card so the chosen page is visible.
     */
    private void showCard(int question) {
        viewPager.setCurrentItem(question);
        gridViewLayout.setVisibility(View.GONE);
    }

    /** Leaving keeps the answers so far; the practice goes on from the exam home or the records. */
    @Override
    public void onBackPressed() {
        // With no loaded record there is nothing to save. The save is sent without waiting, and
        // for status 0 its reply is ignored.
        if (record != null) {
            save(0);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops tick, which would otherwise keep rescheduling itself on the handler after the
        // screen is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    /** Sends the answers and the time used: status 0 saves them, 1 hands the practice in. */
    private void save(final int status) {
        // The answers go as one JSON array of strings, one per question in pager order.
        OkHttpUtils.post().addParams("userId", String.valueOf(userId))
                .addParams("recordId", String.valueOf(record.getId()))
                .addParams("answers", new Gson().toJson(answers))
                .addParams("costTime", String.valueOf(costTime))
                .addParams("status", String.valueOf(status))
                .url(Address.EXAM_SUBMIT).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed save on leaving stays silent because the screen is already finishing;
                // only a failed hand-in tells the user.
                if (status == 1) {
                    IToast.show(BeginExamActivity.this, "交卷失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                if (status == 0) {
                    return;
                }
                if (response.isSuccess()) {
                    // The report gets the record id, and this screen closes so that back does not
                    // return to a handed-in practice.
                    startActivity(new Intent(BeginExamActivity.this, PracticeReportActivityTwo.class).putExtra("recordId", record.getId()));
                    finish();
                } else {
                    IToast.show(BeginExamActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * The server reply decides the new state: the question's flag and the button text follow it,
     * and a failed request leaves both unchanged.
     */
    private void collect(final ExamEntity.QuestionBean question, final TextView view) {
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("questionId", String.valueOf(question.getId()))
                .url(Address.EXAM_COLLECT).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                if (response.isSuccess()) {
                    question.setCollected(response.getEntity().isCollected());
                    view.setText(question.isCollected() ? "已收藏" : "收藏");
                }
            }
        });
    }

    /** One page a question: the options to choose, or the blanks (an essay has one) to fill. */
    class QuestionAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = getLayoutInflater().inflate(R.layout.item_exam_question, container, false);
            final ExamEntity.QuestionBean question = questions.get(position);
            ((TextView) page.findViewById(R.id.question_stem)).setText((position + 1) + ". " + question.getName());
            LinearLayout inputs = page.findViewById(R.id.question_inputs);
            // Types up to 3 get options, with type 2 allowing several choices; other types get
            // text boxes.
            if (question.getType() <= 3) {
                addOptions(inputs, position, question.getType() == 2);
            } else {
                addBlanks(inputs, position);
            }
            final TextView collect = page.findViewById(R.id.question_collect);
            collect.setText(question.isCollected() ? "已收藏" : "收藏");
            collect.setOnClickListener(v -> collect(question, collect));
            page.findViewById(R.id.question_correct).setOnClickListener(v -> startActivity(
                    new Intent(BeginExamActivity.this, CorrectErrorActivity.class).putExtra("questionId", question.getId())));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages removed here are rebuilt from answers when revisited, so their inputs show
            // what was entered.
            container.removeView((View) object);
        }

        /**
         * Option i is lettered from 'A', and an option starts selected when the saved answer
         * contains its letter.
         */
        private void addOptions(LinearLayout inputs, final int position, final boolean multiple) {
            final List<TextView> views = new ArrayList<>();
            List<String> options = questions.get(position).getOptions();
            for (int i = 0; i < options.size(); i++) {
                final String letter = String.valueOf((char) ('A' + i));
                TextView option = (TextView) getLayoutInflater().inflate(R.layout.item_exam_option, inputs, false);
                option.setText(letter + ". " + options.get(i));
                option.setSelected(answers[position].contains(letter));
                option.setOnClickListener(v -> {
                    // A single choice replaces the answer with the tapped letter. A multiple
                    // choice toggles the letter and sorts the result: with "C" saved, tapping A
                    // gives "CA", sorted to "AC"; tapping C then gives "A".
                    String answer = letter;
                    if (multiple) {
                        char[] letters = (answers[position].contains(letter) ? answers[position].replace(letter, "") : answers[position] + letter).toCharArray();
                        Arrays.sort(letters);
                        answer = new String(letters);
                    }
                    answers[position] = answer;
                    // Every option is re-marked from the new answer, because a single choice must
                    // also unselect the previous letter. Since 'A' + j is a character code,
                    // indexOf looks for that letter.
                    for (int j = 0; j < views.size(); j++) {
                        views.get(j).setSelected(answer.indexOf('A' + j) >= 0);
                    }
                    // Only the objective card can change from an option tap.
                    cardOne.notifyDataSetChanged();
                });
                views.add(option);
                inputs.addView(option);
            }
        }

        private void addBlanks(LinearLayout inputs, final int position) {
            ExamEntity.QuestionBean question = questions.get(position);
            // A type 4 question gets one box for each run of two or more underscores in its text,
            // with at least one box. Splitting with -1 keeps the trailing empty part, so "a__b___"
            // splits into "a", "b" and "" and gives 2 boxes. Other types get a single box.
            int count = question.getType() == 4 ? Math.max(1, question.getName().split("_{2,}", -1).length - 1) : 1;
            // The saved answer is split on "|" and then padded with null or cut to count: "x" with
            // 2 boxes gives "x" and null, and the null shows as an empty second box.
            String[] saved = Arrays.copyOf(answers[position].split("\\|", -1), count);
            final EditText[] edits = new EditText[count];
            // One watcher serves every box and rebuilds the whole answer from all boxes on each
            // edit, so it never needs to know which box changed.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String[] parts = new String[edits.length];
                    for (int i = 0; i < edits.length; i++) {
                        parts[i] = edits[i].getText().toString().trim();
                    }
                    // Joining the trimmed parts with "|" keeps each blank in its place; for
                    // example, "a", "" and "c" give "a||c".
                    answers[position] = TextUtils.join("|", parts);
                    cardTwo.notifyDataSetChanged();
                }
            };
            for (int i = 0; i < count; i++) {
                edits[i] = new EditText(BeginExamActivity.this);
                edits[i].setHint(question.getType() == 4 ? "第" + (i + 1) + "空" : "请输入你的回答");
                edits[i].setText(saved[i] == null ? "" : saved[i]);
                // The watcher is added after setText, so restoring saved text does not fire it
                // while later entries of edits are still null.
                edits[i].addTextChangedListener(watcher);
                inputs.addView(edits[i]);
            }
        }
    }

    /** The answer card of some questions: their numbers, marked once answered. */
    class CardAdapter extends android.widget.BaseAdapter {

        /**
         * This is the same list object the activity fills, so the count follows it without
         * copying.
         */
        private final List<Integer> indices;

        CardAdapter(List<Integer> indices) {
            this.indices = indices;
        }

        @Override
        public int getCount() {
            return indices.size();
        }

        @Override
        public Object getItem(int position) {
            return indices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is given; cells use the option layout, centred.
            TextView cell = convertView != null ? (TextView) convertView
                    : (TextView) getLayoutInflater().inflate(R.layout.item_exam_option, parent, false);
            cell.setGravity(Gravity.CENTER);
            // Shows the one-based question number and marks the cell once answered says so.
            cell.setText(String.valueOf(indices.get(position) + 1));
            cell.setSelected(answered(indices.get(position)));
            return cell;
        }
    }
}
