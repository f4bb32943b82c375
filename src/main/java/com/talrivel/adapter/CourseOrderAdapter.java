/*
 * Feeds a ListView with the entries of an order's detail list, one row per entry, each showing a
 * name and a cover image. Each row reads its data from either the library or the course object of
 * its entry, chosen by the entry's data type. It falls back to an error text when that name is
 * missing. Rows are reused through a ViewHolder stored as the view tag.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

public class CourseOrderAdapter extends BaseAdapter {

    private Context context;
    private PublicEntity publicEntity;

    public CourseOrderAdapter(Context context, PublicEntity publicEntity) {
        this.context = context;
        this.publicEntity = publicEntity;
    }

    @Override
    public int getCount() {
        // The count follows the detail list inside the held entity, so the entity and its list
        // must be non-null whenever the list view asks.
        return publicEntity.getEntity().getDetailList().size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        private ImageView courseImage;
        private TextView courseName;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;


        // A new row is inflated and its two views looked up once, then cached in the tag so reused
        // rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_order, null);

            viewHolder.courseImage = convertView.findViewById(R.id.courseImage);
            viewHolder.courseName = convertView.findViewById(R.id.courseName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EntityPublic entityPublic = publicEntity.getEntity();

        // Only the exact value LIBRARY selects the library object; any other data type reads the
        // course object, and a null data type throws.
        if (entityPublic.getDetailList().get(position).getDataType().equals("LIBRARY")) {
            if (entityPublic.getDetailList().get(position).getLibrary().getName() != null) {
                viewHolder.courseName.setText(entityPublic.getDetailList().get(position).getLibrary().getName());
                GlideUtil.loadImage(context, Address.IMAGE_NET + entityPublic.getDetailList().get(position).getLibrary().getImgUrl(), viewHolder.courseImage);
            } else {
                // When the name is missing the image is not reloaded, so a reused row keeps the
                // previous entry's picture.
                viewHolder.courseName.setText("数据获取错误");
            }
        } else {
            if (entityPublic.getDetailList().get(position).getCourse().getName() != null) {
                viewHolder.courseName.setText(entityPublic.getDetailList().get(position).getCourse().getName());
                GlideUtil.loadImage(context, Address.IMAGE_NET + entityPublic.getDetailList().get(position).getCourse().getMobileLogo(), viewHolder.courseImage);
            } else {
                viewHolder.courseName.setText("数据获取错误");
            }
        }

        return convertView;
    }
}
