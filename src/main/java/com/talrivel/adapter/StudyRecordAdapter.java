/*
 * ListView adapter for practice records. A record with status 1 counts as handed in: it shows its
 * submit time, right answers out of the total and a 查看报告 button. Any other status shows the
 * creation time, the question count and 继续做题. The button passes the row position and "report" or
 * "continue" to the RecordInterface.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.Exam.RecordInterface;
import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.ExamEntity;
import com.talrivel.ruizhihongyang.R;

import java.util.List;

/**
 * The practice records: a handed-in practice offers its report ("report"), an unfinished one to go
 * on answering ("continue"); the button reports the row and its style to the RecordInterface.
 */
public class StudyRecordAdapter extends BaseAdapter<ExamEntity.RecordBean> {

    private final RecordInterface recordInterface;

    public StudyRecordAdapter(Context context, List<ExamEntity.RecordBean> list, RecordInterface recordInterface) {
        super(context, list);
        this.recordInterface = recordInterface;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_study_record, parent, false);
        }
        ExamEntity.RecordBean record = getItem(position);
        // Only status 1 counts as done, so 8 right of 10 reads "答对 8/10"; every other value counts
        // as unfinished and reads, for 10 questions, "未完成，共10题".
        final boolean done = record.getStatus() == 1;
        ((TextView) convertView.findViewById(R.id.record_name)).setText(record.getName());
        ((TextView) convertView.findViewById(R.id.record_time)).setText(done ? record.getSubmitTime() : record.getCreateTime());
        ((TextView) convertView.findViewById(R.id.record_result)).setText(done
                ? "答对 " + record.getRightNum() + "/" + record.getTotalNum() : "未完成，共" + record.getTotalNum() + "题");
        TextView action = convertView.findViewById(R.id.record_action);
        action.setText(done ? "查看报告" : "继续做题");
        // The listener is replaced on every bind, so a recycled row reports its current position
        // and state, not the ones it was first bound with.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordInterface.myClick(position, done ? "report" : "continue");
            }
        });
        return convertView;
    }
}
