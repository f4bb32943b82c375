/*
 * Turns each EntityPublic into a text tag for a flow layout, labelled with its subject name or,
 * when that is null or empty, its plain name.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.entity.EntityPublic;
import com.talrivel.ruizhihongyang.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowAdapter extends TagAdapter<EntityPublic> {
    private List<EntityPublic> list;
    private Context context;
    public TagFlowAdapter(List<EntityPublic> list, Context context) {
        super(list);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, EntityPublic o) {
        // Inflates item_tag_text without attaching it and casts the root, so that layout's root
        // must be a TextView.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_text, parent, false);
        // The emptiness check uses the passed item, while the text comes from the stored list at
        // the same position.
        if(!TextUtils.isEmpty(o.getSubjectName())){
            textView.setText(list.get(position).getSubjectName());
        }else{
            textView.setText(list.get(position).getName());
        }


        return textView;
    }
}
