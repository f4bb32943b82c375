/*
 * Shows the course's introduction, taken from the EntityPublic passed in the fragment arguments
 * and rendered from HTML into styled text.
 */
package com.talrivel.fragment;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.base.BaseFragment;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ruizhihongyang.R;

/**
 * 课程介绍: the course's introduction, an HTML text of the details reply.
 */
public class CourseIntroduceFragment extends BaseFragment {

    @BindView(R.id.course_introduce_text)
    TextView introduceText;

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_introduce;
    }

    @Override
    protected void initComponent() {
        // Expects the arguments bundle to carry a serializable EntityPublic under the key
        // "entity"; when it is absent or the course has no context text, the view keeps its layout
        // default.
        EntityPublic entityPublic = (EntityPublic) getArguments().getSerializable("entity");
        if (entityPublic != null && entityPublic.getCourse().getContext() != null) {
            introduceText.setText(Html.fromHtml(entityPublic.getCourse().getContext()));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }
}
