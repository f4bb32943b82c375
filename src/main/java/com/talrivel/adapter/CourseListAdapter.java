/*
 * Binds course entries to rows of a BaseQuickAdapter list. For each row, convert loads the cover
 * image and switches the row between an expired style and an active style. It then fills the name,
 * buyer count, limit and duration texts, picks the type label and time text by sell type, formats
 * the price and shows up to three teacher names. Every visibility and style is set again on each
 * bind because the library reuses row views, and anything left unset would keep the previous
 * item's value.
 */
package com.talrivel.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

/**
 * 課程列表界面的adapter
 */

public class CourseListAdapter extends BaseQuickAdapter<EntityCourse,BaseViewHolder> {

    public CourseListAdapter() {
        super(R.layout.item_coures);
    }

    /**
     * Runs with no try block, so an exception thrown while binding, such as from a null field or a
     * short date string, propagates to the caller.
     */
    @Override
    protected void convert(BaseViewHolder helper, EntityCourse item) {

        //設置圖片
        GlideUtil.loadImage(mContext,Address.IMAGE_NET+item.getMobileLogo(),(ImageView) helper.getView(R.id.courseImage));

        //判斷是否過期
        if (item.getRemainDays() <= 0) {
            //已过期
            //显示过期布局
            helper.setGone(R.id.lost,true);
            //过期的样式更改
            helper.setTextColor(R.id.courseName, ContextCompat.getColor(mContext, R.color.text_color_normal));
            // imageView3 gets a text colour and a background, and later the course type text, so
            // it acts as a text label rather than an image.
            helper.setTextColor(R.id.imageView3, ContextCompat.getColor(mContext, R.color.text_color_normal));
            helper.setBackgroundRes(R.id.imageView3, R.drawable.text_gray_bg_stroke__frame);
            helper.setTextColor(R.id.time, ContextCompat.getColor(mContext, R.color.color_cc));

            helper.setBackgroundRes(R.id.teacher1,R.drawable.course_lost_bg);
            helper.setBackgroundRes(R.id.teacher2,R.drawable.course_lost_bg);
            helper.setBackgroundRes(R.id.teacher3,R.drawable.course_lost_bg);

        } else {
            // Zero remaining days counts as expired, so only a positive value reaches this branch;
            // it undoes each change the expired branch makes, which a reused row would otherwise
            // keep.
            helper.setGone(R.id.lost,false);

            //还原样式
            helper.setTextColor(R.id.courseName, ContextCompat.getColor(mContext, R.color.text_black));
            helper.setTextColor(R.id.imageView3, ContextCompat.getColor(mContext, R.color.color_fc));
            helper.setBackgroundRes(R.id.imageView3, R.drawable.text_red_bg_stroke_frame);
            helper.setTextColor(R.id.time, ContextCompat.getColor(mContext, R.color.color_9a));

            helper.setBackgroundRes(R.id.teacher1,R.drawable.home_course_bg);
            helper.setBackgroundRes(R.id.teacher2,R.drawable.home_course_bg);
            helper.setBackgroundRes(R.id.teacher3,R.drawable.home_course_bg);
        }


        //设置一些列表文本显示
        //课程名称
        helper.setText(R.id.courseName,item.getName());
        //课程购买人数
        helper.setText(R.id.coursePlayNum,"购买人数:"+item.getPageBuycount());
        //课程相购
        helper.setText(R.id.xiangou,"限购:"+item.getResNum());
        //课程時長(默认显示)
        helper.setText(R.id.textView_kcsc,"课程时长："+item.getLessionnum());
        // The duration line is made visible on every bind and only the OFFLINE case hides it, so a
        // row reused from an offline course gets it back.
        helper.setGone(R.id.textView_kcsc,true);

        //区分课程类型
        switch (item.getSellType()){
            // Cases match sellType exactly; a null sellType throws in the String switch, and an
            // unlisted value matches no case, leaving the type label and time text as the reused
            // row had them.
            case "LIVE":
                //直播
                helper.setText(R.id.imageView3,"直播");
                helper.setText(R.id.time,"直播时间:"+item.getLiveBeginTime());
                break;

            case "LIVE_SYSTEM":
                //直播
                helper.setText(R.id.imageView3,"直播");
                if (item.getLosetype() == 0) {
                    // With losetype 0 the expiry text uses the first ten characters of
                    // loseAbsTime, which must hold at least ten; any other losetype shows loseTime
                    // followed by a day suffix.
                    String substring = item.getLoseAbsTime().substring(0, 10);
                    helper.setText(R.id.time,"有效期至:"+substring);
                } else {
                    helper.setText(R.id.time,"有效期至:"+item.getLoseTime()+"天");
                }
                break;

            case "COURSE":
            case "PACKAGE":
                //点播
                helper.setText(R.id.imageView3,"点播");
                if (item.getLosetype() == 0) {
                    String substring = item.getLoseAbsTime().substring(0, 10);
                    helper.setText(R.id.time,"有效期至:"+substring);
                } else {
                    helper.setText(R.id.time,"有效期至:"+item.getLoseTime()+"天");
                }
                break;

            case "OFFLINE":
                //线下课
                helper.setText(R.id.imageView3,"线下课");

                // The end string must hold at least 16 characters and the start string at least
                // 10, or substring throws.
                String classStartDate = item.getClassStartTime().substring(2, 10); // 22-10-06
                String classEndDate = item.getClassEndTime().substring(2, 10); // 22-10-06
                String classEndTime = item.getClassEndTime().substring(11, 16); // 16:27

                // Matching dates end the range with the end clock time instead of repeating the
                // date, so a one-day class reads start date, tilde, end hour and minute, and a
                // multi-day class reads start date, tilde, end date.
                if (classStartDate.equals(classEndDate)) {
                    helper.setText(R.id.time, "培训时间:" + classStartDate + "~" + classEndTime);
                } else {
                    helper.setText(R.id.time, "培训时间:" + classStartDate + "~" + classEndDate);
                }

                //隐藏课程时长
                helper.setGone(R.id.textView_kcsc, false);
                break;
        }

        //设置课程当前价格
        float currentPrice = item.getCurrentprice();
        // Zero or negative prices show the free text; otherwise the float is concatenated
        // directly, so 99 prints as ¥99.0 and 12.5 as ¥12.5.
        if (currentPrice <= 0) {
            helper.setText(R.id.coursePrice,"免费");
        } else {
            helper.setText(R.id.coursePrice,"¥" + currentPrice);
        }


        //区分兩个老师3个老师的情况显示
        if (item.getTeacherList() == null || item.getTeacherList().isEmpty()) {
            helper.setGone(R.id.dian,false);
            helper.setGone(R.id.teacher1,false);
            helper.setGone(R.id.teacher2,false);
            helper.setGone(R.id.teacher3,false);
            return;
        }
        // Sizes 1, 2 and 3 show that many names in list order and keep dian hidden.
        if (item.getTeacherList().size() == 2) {
            helper.setGone(R.id.dian,false);
            helper.setGone(R.id.teacher1,true);
            helper.setGone(R.id.teacher2,true);
            helper.setGone(R.id.teacher3,false);
            helper.setText(R.id.teacher1,item.getTeacherList().get(0).getName());
            helper.setText(R.id.teacher2,item.getTeacherList().get(1).getName());
        } else if(item.getTeacherList().size() == 1){
            helper.setGone(R.id.dian,false);
            helper.setGone(R.id.teacher1,true);
            helper.setGone(R.id.teacher2,false);
            helper.setGone(R.id.teacher3,false);
            helper.setText(R.id.teacher1,item.getTeacherList().get(0).getName());
        } else if(item.getTeacherList().size() == 3){
            helper.setGone(R.id.dian,false);
            helper.setGone(R.id.teacher1,true);
            helper.setGone(R.id.teacher2,true);
            helper.setGone(R.id.teacher3,true);
            helper.setText(R.id.teacher1,item.getTeacherList().get(0).getName());
            helper.setText(R.id.teacher2,item.getTeacherList().get(1).getName());
            helper.setText(R.id.teacher3,item.getTeacherList().get(2).getName());
        } else {
            // More than three teachers still shows only the first three names, and this is the
            // only branch that makes dian visible.
            helper.setGone(R.id.dian,true);
            helper.setGone(R.id.teacher1,true);
            helper.setGone(R.id.teacher2,true);
            helper.setGone(R.id.teacher3,true);
            helper.setText(R.id.teacher1,item.getTeacherList().get(0).getName());
            helper.setText(R.id.teacher2,item.getTeacherList().get(1).getName());
            helper.setText(R.id.teacher3,item.getTeacherList().get(2).getName());
        }
    }
}
