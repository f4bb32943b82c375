/*
 * Shows a course's chapters in an expandable list and tells the host activity which video to play
 * when an entry is tapped. The chapters come from the "entity" argument and are added to
 * kpointList in lazyInit; the adapter was built on that same list in initComponent. Group clicks
 * act only on entries of type 0, while child clicks act on any entry. Both mark the entry as
 * selected, redraw the list, and call checkVideo on the host.
 */
package com.talrivel.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.talrivel.adapter.CatalogueExpandableAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程章节页面
 */
public class CourseDirectoryFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    @BindView(R.id.expandable_list_view)
    NoScrollExpandableListView expandableListView;

    private int courseId;
    private int userId;
    private List<EntityPublic> kpointList;
    private CatalogueExpandableAdapter catalogueExpandableAdapter;
    private EntityPublic entityPublic;

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_directory;
    }

    @Override
    protected void initComponent() {
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", 0);
        entityPublic = (EntityPublic) getArguments().getSerializable("entity");
        kpointList = new ArrayList<>();
        // Built on the still empty kpointList, which lazyInit fills and then announces with
        // notifyDataSetChanged.
        catalogueExpandableAdapter = new CatalogueExpandableAdapter(getActivity(), kpointList);
        expandableListView.setAdapter(catalogueExpandableAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInit(boolean isFirst) {
        super.lazyInit(isFirst);
        // Without an entity the list stays empty.
        if (entityPublic == null) return;
        courseId = entityPublic.getCourse().getId();
        // BaseFragment runs lazyInit once, so the chapters go into the still empty list.
        kpointList.addAll(entityPublic.getCourseKpoints());
        catalogueExpandableAdapter.notifyDataSetChanged();
        if (!kpointList.isEmpty()) {
            // Opens the first chapter by default; the check is there because an empty list has no
            // group 0.
            expandableListView.expandGroup(0);
        }
    }

    @Override
    protected void addListener() {
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Only type 0 groups start playback; other groups just expand or collapse.
        if (kpointList.get(groupPosition).getType() == 0) {
            EntityPublic entityPublic = kpointList.get(groupPosition);
            catalogueExpandableAdapter.setSelectEntity(entityPublic);
            catalogueExpandableAdapter.notifyDataSetChanged();
            ((CourseDetails96kActivity) requireActivity()).checkVideo(entityPublic.getId(), true);
        }
        // Returning false leaves expanding or collapsing the group to ExpandableListView's default
        // handling.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The tapped child becomes the selection and its id goes to checkVideo. The host must be
        // CourseDetails96kActivity, or the cast below throws.
        EntityPublic entityPublic = (EntityPublic) kpointList.get(groupPosition).getChildKpoints().get(childPosition);
        catalogueExpandableAdapter.setSelectEntity(entityPublic);
        catalogueExpandableAdapter.notifyDataSetChanged();
        ((CourseDetails96kActivity) requireActivity()).checkVideo(entityPublic.getId(), true);
        return false;
    }
}
