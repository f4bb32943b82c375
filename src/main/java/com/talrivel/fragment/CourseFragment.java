/*
 * Builds the course tab: a horizontal row of subjects and, below it, a CourseSortFragment child
 * started for all subjects. initData loads the subjects and puts a hand-made "全部" entry with
 * subject id 0 in front of them. Tapping a subject stores its id as the selection, recolours the
 * row and posts a ReloadSortCourseEvent with that id over EventBus. The child then loads again
 * without being replaced.
 */
package com.talrivel.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicListEntity;
import com.talrivel.entity.PublicListEntityCallback;
import com.talrivel.entity.ReloadSortCourseEvent;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The course tab (tab 1 of the main screen): a row of subjects above CourseSortFragment, which
 * lists every kind of course of the subject tapped ("全部" first: all subjects).
 */
public class CourseFragment extends BaseFragment {

    @BindView(R.id.course_subject_list)
    RecyclerView subjectList;
    /**
     * Null until initComponent creates it; addListener dereferences it.
     */
    private SubjectAdapter subjectAdapter;

    @Override
    protected int initContentView() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initComponent() {
        subjectList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        subjectAdapter = new SubjectAdapter();
        subjectList.setAdapter(subjectAdapter);
        CourseSortFragment sortFragment = new CourseSortFragment();
        Bundle bundle = new Bundle();
        // Id 0 and type ALL start the child on the same subject id that the "全部" entry carries.
        bundle.putInt("Id", 0);
        bundle.putString("type", "ALL");
        sortFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().add(R.id.course_sort_container, sortFragment).commit();
    }

    @Override
    protected void initData() {
        getSubjects();
    }

    @Override
    protected void addListener() {
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EntityPublic subject = subjectAdapter.getItem(position);
                // notifyDataSetChanged then rebinds every row, so convert recolours both the old
                // and the new selection.
                subjectAdapter.selectedId = subject.getSubjectId();
                subjectAdapter.notifyDataSetChanged();
                // Sends 0 when "全部" is tapped; the event carries only the id.
                EventBus.getDefault().post(new ReloadSortCourseEvent(subject.getSubjectId()));
            }
        });
    }

    /**
     * 获取课程分类列表
     */
    public void getSubjects() {
        OkHttpUtils.post().addParams("parentId", "0").url(Address.MAININDICATORSHOME).build().execute(new PublicListEntityCallback() {
            // Failures are ignored, so the row stays empty, without even the "全部" entry.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicListEntity response, int id) {
                if (response.isSuccess()) {
                    EntityPublic all = new EntityPublic();
                    all.setSubjectId(0);
                    all.setSubjectName("全部");
                    List<EntityPublic> subjects = new ArrayList<>();
                    subjects.add(all);
                    // The server list follows the hand-made entry, so position 0 is always "全部".
                    subjects.addAll(response.getEntity());
                    subjectAdapter.setNewData(subjects);
                }
            }
        });
    }

    static class SubjectAdapter extends BaseQuickAdapter<EntityPublic, BaseViewHolder> {

        /**
         * Starts at 0, so "全部" is highlighted before any tap.
         */
        int selectedId;

        SubjectAdapter() {
            super(R.layout.item_course_subject);
        }

        @Override
        protected void convert(BaseViewHolder helper, EntityPublic item) {
            // The colour comes from comparing subject ids, not positions, so the highlight stays
            // right after setNewData.
            helper.setText(R.id.item_course_subject, item.getSubjectName());
            helper.setTextColor(R.id.item_course_subject, mContext.getResources().getColor(
                    item.getSubjectId() == selectedId ? R.color.color_main : R.color.text_black));
        }
    }
}
