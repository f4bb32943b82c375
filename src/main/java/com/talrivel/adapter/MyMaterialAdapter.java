/*
 * ListView adapter for materials that reuses the item_collect layout of the favourite courses:
 * cover, name, the intro in the collect_time field, and a check mark. The edit flag set by isEdit
 * decides whether the mark shows, and its image follows each item's isCheck flag.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.MaterialEntity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * Materials (bought or favourite): cover, name and intro; in edit mode each row shows its check
 * mark.
 */
public class MyMaterialAdapter extends BaseAdapter<MaterialEntity.EntityBean.OrderDetailsLibraryListBean> {

    /**
     * False until isEdit is called, so marks start hidden.
     */
    private boolean edit;

    public MyMaterialAdapter(Context context, List<MaterialEntity.EntityBean.OrderDetailsLibraryListBean> list) {
        super(context, list);
    }

    public void isEdit(boolean edit) {
        this.edit = edit;
        // Redraws every row so each visible one applies the new flag.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no holder, so the views are looked up by id on every bind.
            convertView = getLayoutInflater().inflate(R.layout.item_collect, parent, false);
        }
        MaterialEntity.EntityBean.OrderDetailsLibraryListBean item = getItem(position);
        ImageView check = convertView.findViewById(R.id.collect_check);
        check.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The image is set even while hidden, so it is right as soon as edit mode starts.
        check.setImageResource(item.isCheck() ? R.drawable.invoice_yes : R.drawable.invoice_no);
        GlideUtil.loadImage(getContext(), Address.IMAGE_NET + item.getImgUrl(), (ImageView) convertView.findViewById(R.id.collect_image));
        ((TextView) convertView.findViewById(R.id.collect_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.collect_time)).setText(item.getIntro());
        return convertView;
    }
}
