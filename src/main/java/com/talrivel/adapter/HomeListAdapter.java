/*
 * Binds recommended courses into item_home_grid rows for a BaseQuickAdapter list. convert sets a
 * new-course badge, the image, the texts, the type label and time by sell type, the price and up
 * to three teachers, with no expired styling. All of this runs inside a try block that only prints
 * an exception. An exception stops binding at that point, so the remaining views keep what the
 * reused row showed before.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

/**
 * 首页推荐课程列表的adapter
 */

public class HomeListAdapter extends BaseQuickAdapter<EntityCourse,BaseViewHolder> {

    public HomeListAdapter() {
        super(R.layout.item_home_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityCourse item) {
        try {
            //是否为最新课程
            if (item.getUpdateTimeLabel()) {
                helper.setGone(R.id.item_new_course,true);
            } else {
                helper.setGone(R.id.item_new_course,false);
            }

            //设置圖片
            GlideUtil.loadImage(mContext,Address.IMAGE_NET+item.getMobileLogo(),(ImageView) helper.getView(R.id.courseImage));

            //设置一些列表文本显示
            //课程名称
            helper.setText(R.id.courseName,item.getName());
            //课程销售类型
            String sellType = item.getSellType();
            //课程购买人数
            helper.setText(R.id.coursePlayNum,"购买人数："+item.getPageBuycount());
            //课程相购
            helper.setText(R.id.xiangou,"限购："+item.getResNum());
            //课程時長(默认显示)
            helper.setText(R.id.textView_kcsc,"课程时长："+item.getLessionnum());
            // Made visible on every bind so a row reused from an offline course shows the duration
            // again; only OFFLINE hides it.
            helper.setGone(R.id.textView_kcsc,true);

            //区分课程类型
            switch (sellType){
                // A null sellType throws in the String switch and is caught, and an unlisted value
                // matches no case; either way the type label and time keep the reused row's text.
                case "LIVE":
                    //直播
                    helper.setText(R.id.imageView3,"直播");
                    helper.setText(R.id.time,"直播时间："+item.getLiveBeginTime());
                    break;

                case "LIVE_SYSTEM":
                    //直播
                    helper.setText(R.id.imageView3,"直播");
                    // losetype 0 prints the first ten characters of loseAbsTime after the
                    // expires-on text; any other value prints loseTime with a day suffix.
                    if (item.getLosetype() == 0) {
                        String substring = item.getLoseAbsTime().substring(0, 10);
                        helper.setText(R.id.time,"有效期至："+substring);
                    } else {
                        helper.setText(R.id.time,"有效期："+item.getLoseTime()+"天");
                    }
                    break;

                case "COURSE":
                case "PACKAGE":
                    //点播
                    helper.setText(R.id.imageView3,"点播");
                    if (item.getLosetype() == 0) {
                        String substring = item.getLoseAbsTime().substring(0, 10);
                        helper.setText(R.id.time,"有效期至："+substring);
                    } else {
                        helper.setText(R.id.time,"有效期："+item.getLoseTime()+"天");
                    }
                    break;

                case "OFFLINE":
                    //线下课
                    helper.setText(R.id.imageView3,"线下课");

                    // The end string must hold at least 16 characters and the start at least 10,
                    // or substring throws into the catch.
                    String classStartDate = item.getClassStartTime().substring(2, 10); // 22-10-06
                    String classEndDate = item.getClassEndTime().substring(2, 10); // 22-10-06
                    String classEndTime = item.getClassEndTime().substring(11, 16); // 16:27

                    // Matching dates shorten the range to start date, tilde, end clock time;
                    // different dates show both dates.
                    if (classStartDate.equals(classEndDate)) {
                        helper.setText(R.id.time, "培训时间："+classStartDate + "~" + classEndTime);
                    } else {
                        helper.setText(R.id.time, "培训时间："+classStartDate + "~" + classEndDate);
                    }

                    //隐藏课程时长
                    helper.setGone(R.id.textView_kcsc, false);
                    break;
            }

            //设置课程当前价格
            float currentPrice = item.getCurrentprice();
            // Zero or negative shows the free text; a positive float prints through
            // Float.toString, so 99 becomes ¥99.0.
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
            // One to three teachers show that many names in list order and keep dian hidden.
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
                // Four or more teachers show the first three names and make dian visible, the only
                // branch that does.
                helper.setGone(R.id.dian,true);
                helper.setGone(R.id.teacher1,true);
                helper.setGone(R.id.teacher2,true);
                helper.setGone(R.id.teacher3,true);
                helper.setText(R.id.teacher1,item.getTeacherList().get(0).getName());
                helper.setText(R.id.teacher2,item.getTeacherList().get(1).getName());
                helper.setText(R.id.teacher3,item.getTeacherList().get(2).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
