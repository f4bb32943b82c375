/*
 * Builds rows from a list of EntityCourse held by the project's BaseAdapter, reusing views through
 * CourseViewHolder. getView fills the image, name, buyer count and limit, then the type label and
 * time text by sell type, then the price, then up to three teacher names. All binding runs inside
 * one try block that swallows any exception. A bad entry therefore leaves its row partly filled
 * with whatever the reused view last showed.
 */
package com.talrivel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.adapter.viewholder.CourseViewHolder;
import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页列表布局填充
 */

public class HomeIndicatorsListviewAdapter extends BaseAdapter<EntityCourse> {

    /**
     * Shared by every getView call and cleared before teacher handling, so it holds only the
     * current row's teachers during one bind.
     */
    private List<TeacherEntity> recommendList = new ArrayList<>();

    public HomeIndicatorsListviewAdapter(Context context, List<EntityCourse> list) {
        super(context, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CourseViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new CourseViewHolder();
            // Inflated without a parent, then the ten looked-up views are cached in the holder,
            // which is stored as the tag.
            convertView = getLayoutInflater().inflate(R.layout.item_home_grid, null);

            viewHolder.courseImage = convertView.findViewById(R.id.courseImage);
            viewHolder.mytitle = convertView.findViewById(R.id.courseName);
            viewHolder.coursePlayNum = convertView.findViewById(R.id.coursePlayNum);
            viewHolder.xiangou = convertView.findViewById(R.id.xiangou);

            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.teacher1 = convertView.findViewById(R.id.teacher1);
            viewHolder.teacher2 = convertView.findViewById(R.id.teacher2);
            viewHolder.teacher3 = convertView.findViewById(R.id.teacher3);
            viewHolder.coursePrice = convertView.findViewById(R.id.coursePrice);
            viewHolder.imageView3 = convertView.findViewById(R.id.imageView3);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CourseViewHolder) convertView.getTag();
        }

        try {

            EntityCourse entity = getList().get(position);

            GlideUtil.loadImage(getContext(),Address.IMAGE_NET+ entity.getMobileLogo(),viewHolder.courseImage);

            viewHolder.mytitle.setText(entity.getName() + "");
            viewHolder.coursePlayNum.setText("购买人数：" + entity.getPageBuycount());
            viewHolder.xiangou.setText("限购：" + entity.getResNum());
            // Each check calls equals on sellType, so a null value throws and is swallowed by the
            // catch; an unlisted value leaves the label and time text unchanged.
            String sellType = entity.getSellType();
            if (sellType.equals("COURSE") || sellType.equals("PACKAGE")) {
                viewHolder.imageView3.setText("点播");
                if (entity.getLosetype() == 0) {
                    String endDate = entity.getLoseAbsTime().substring(0, 10);
                    viewHolder.time.setText("有效期至："+endDate);
                } else {
                    // Relative expiry reads loseTime with a day suffix, while absolute expiry uses
                    // the first ten characters of loseAbsTime.
                    viewHolder.time.setText("有效期："+entity.getLoseTime()+"天");
                }
            } else if (sellType.equals("LIVE")) {
                viewHolder.imageView3.setText("直播");
                String liveBeginTime = entity.getLiveBeginTime();
                viewHolder.time.setText("直播时间："+liveBeginTime);
            } else if (sellType.equals("LIVE_SYSTEM")) {
                viewHolder.imageView3.setText("直播");
                if (entity.getLosetype() == 0) {
                    String endDate = entity.getLoseAbsTime().substring(0, 10);
                    viewHolder.time.setText("有效期至："+endDate);
                } else {
                    viewHolder.time.setText("有效期："+entity.getLoseTime()+"天");
                }
            } else if (sellType.equals("OFFLINE")) {
                viewHolder.imageView3.setText("线下课");

                // The end string needs at least 16 characters; a same-day class shows the start
                // date and end clock time, and a multi-day class shows both dates.
                String classStartDate = entity.getClassStartTime().substring(2, 10); // 22-10-06
                String classEndDate = entity.getClassEndTime().substring(2, 10); // 22-10-06
                String classEndTime = entity.getClassEndTime().substring(11, 16); // 16:27

                if (classStartDate.equals(classEndDate)) {
                    viewHolder.time.setText("有效期："+classStartDate + "~" + classEndTime);
                } else {
                    viewHolder.time.setText("有效期："+classStartDate + "~" + classEndDate);
                }
            }
            // Zero or below shows the free text; a positive float is concatenated directly, so 99
            // prints as ¥99.0.
            float currentPrice = entity.getCurrentprice();
            if (currentPrice <= 0) {
                viewHolder.coursePrice.setText("免费");
            } else {
                viewHolder.coursePrice.setText("¥" + currentPrice);
            }
            recommendList.clear();
            // All three teacher views are hidden before the list is read, so an empty list, or a
            // null list that throws into the catch, leaves them hidden.
            viewHolder.teacher1.setVisibility(View.GONE);
            viewHolder.teacher2.setVisibility(View.GONE);
            viewHolder.teacher3.setVisibility(View.GONE);
            if (entity.getTeacherList().size() != 0) {
                for (int j = 0; j < entity.getTeacherList().size(); j++) {
                    recommendList.add(entity.getTeacherList().get(j));
                }
                if (recommendList.size() == 2) {
                    viewHolder.teacher1.setVisibility(View.VISIBLE);
                    viewHolder.teacher2.setVisibility(View.VISIBLE);
                    viewHolder.teacher3.setVisibility(View.GONE);
                    viewHolder.teacher1.setText(recommendList.get(0).getName());
                    viewHolder.teacher2.setText(recommendList.get(1).getName());
                } else if (recommendList.size() == 1) {
                    viewHolder.teacher1.setVisibility(View.VISIBLE);
                    viewHolder.teacher2.setVisibility(View.GONE);
                    viewHolder.teacher3.setVisibility(View.GONE);
                    viewHolder.teacher1.setText(recommendList.get(0).getName());
                } else {
                    viewHolder.teacher1.setVisibility(View.VISIBLE);
                    viewHolder.teacher2.setVisibility(View.VISIBLE);
                    viewHolder.teacher3.setVisibility(View.VISIBLE);
                    viewHolder.teacher1.setText(recommendList.get(0).getName());
                    viewHolder.teacher2.setText(recommendList.get(1).getName());
                    viewHolder.teacher3.setText(recommendList.get(2).getName());
                }
            }

        } catch (Exception e) {
            // 数据不完整时忽略，保持当前显示
        }

        return convertView;
    }
}
