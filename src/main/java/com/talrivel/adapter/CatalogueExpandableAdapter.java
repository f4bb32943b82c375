/*
 * Feeds an ExpandableListView with a two-level catalogue: each EntityPublic in kpointList is a
 * group, and its getChildKpoints() list gives that group's children. Groups and children are both
 * drawn by bind, each from its own layout. The entity last passed to setSelectEntity is matched by
 * id, so its row, whether group or child, is drawn as selected.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talrivel.entity.EntityPublic;
import com.talrivel.ruizhihongyang.R;

import java.util.List;

/**
 * 课程目录: chapters (kpoints) as groups and their sections (childKpoints) as children; the
 * section or chapter that plays is shown selected.
 */
public class CatalogueExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<EntityPublic> kpointList;
    private EntityPublic selectEntity;

    public CatalogueExpandableAdapter(Context context, List<EntityPublic> kpointList) {
        this.context = context;
        this.kpointList = kpointList;
    }

    /**
     * Only stores the entity; rows already on screen keep their look until the list draws them
     * again, for example after notifyDataSetChanged.
     */
    public void setSelectEntity(EntityPublic selectEntity) {
        this.selectEntity = selectEntity;
    }

    @Override
    public int getGroupCount() {
        return kpointList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children, so getChild is never
        // asked for one of its rows.
        List<EntityPublic> children = kpointList.get(groupPosition).getChildKpoints();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return kpointList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return kpointList.get(groupPosition).getChildKpoints().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions and are declared unstable, so they carry no meaning once the list
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bind(kpointList.get(groupPosition), R.layout.item_catalogue_group, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bind((EntityPublic) getChild(groupPosition, childPosition), R.layout.item_catalogue_child, convertView, parent);
    }

    private View bind(EntityPublic kpoint, int layout, View convertView, ViewGroup parent) {
        // Reuses convertView when given, else inflates the layout; the cast requires both layouts
        // to have a TextView as their root.
        TextView name = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        name.setText(kpoint.getName());
        // A row is selected only when a selection exists and its id equals the row's id; with no
        // selection every row is unselected.
        name.setSelected(selectEntity != null && selectEntity.getId() == kpoint.getId());
        return name;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
