/*
 * Binds course entities to item_sort_grid rows for a BaseQuickAdapter list. convert fills the
 * image, name, buyer count, purchase limit and duration. It then picks a type label and a time
 * line from the sell type, and finally the price text. All of this runs inside one try block, so
 * an error leaves the row partly filled and only prints a stack trace.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

public class SortListAdapter extends BaseQuickAdapter<EntityCourse, BaseViewHolder> {

    public SortListAdapter() {
        super(R.layout.item_sort_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityCourse item) {
        try {
            // setGone shows the new-course badge when the flag is true and hides it otherwise.
            // Both branches are needed because rows are recycled.
            if (item.getUpdateTimeLabel()) {
                helper.setGone(R.id.item_new_course,true);
            } else {
                helper.setGone(R.id.item_new_course,false);
            }
            // The image URL is the shared image host prefix followed by the course's relative logo
            // path.
            GlideUtil.loadImage(mContext, Address.IMAGE_NET + item.getMobileLogo(), (ImageView) helper.getView(R.id.courseImage));
            helper.setText(R.id.courseName, item.getName());
            String sell = item.getSellType();
            helper.setText(R.id.coursePlayNum, "购买人数:" + item.getPageBuycount() );
            helper.setText(R.id.xiangou, "限购:" + item.getResNum());
            helper.setText(R.id.textView_kcsc,"课程时长："+item.getLessionnum());
            // Duration starts visible for every row, and only the OFFLINE case hides it again.
            helper.setGone(R.id.textView_kcsc,true);
            // A null sell type makes this switch throw NullPointerException, which the catch below
            // absorbs. Unknown types keep whatever type label and time the recycled row last
            // showed.
            switch (sell) {
                case "PACKAGE":
                case "COURSE":
                    helper.setText(R.id.imageView3, "点播");
                    if (item.getLosetype() == 0){
                        // Fixed-date expiry shows the first ten characters of the absolute time. A
                        // shorter string throws, and the catch below absorbs it.
                        helper.setText(R.id.time, "有效期至：" + item.getLoseAbsTime().substring(0, 10));
                    }else {
                        helper.setText(R.id.time, "有效期：" + item.getLoseTime() + "天");
                    }
                    break;
                case "LIVE_SYSTEM":
                    helper.setText(R.id.imageView3, "直播");
                    if (item.getLosetype() == 0){
                        helper.setText(R.id.time, "有效期至：" + item.getLoseAbsTime().substring(0, 10));
                    }else {
                        helper.setText(R.id.time, "有效期：" + item.getLoseTime() + "天");
                    }
                    break;
                case "LIVE":
                    helper.setText(R.id.imageView3, "直播");
                    helper.setText(R.id.time, "直播时间：" + item.getLiveBeginTime());
                    break;
                case "OFFLINE":
                    helper.setText(R.id.imageView3, "线下课");
                    // Start and end dates keep characters 2 to 9, and the clock part keeps
                    // characters 11 to 15 of the end time. When both dates match, only the end's
                    // clock part follows the tilde; otherwise the end date does.
                    String offLineStartTime = item.getClassStartTime().substring(2, 10);
                    String offLineEndTime = item.getClassEndTime().substring(2, 10);
                    String offLineDay = item.getClassEndTime().substring(11, 16);
                    if(offLineStartTime.equals(offLineEndTime)){
                        helper.setText(R.id.time, "培训时间：" + offLineStartTime+"~"+offLineDay);
                    }else{
                        helper.setText(R.id.time, "培训时间：" + offLineStartTime+"~"+offLineEndTime);
                    }
                    helper.setGone(R.id.textView_kcsc,false);
                    //去掉课时显示日
                    break;
                default:
                    break;
            }
            float price = item.getCurrentprice();
            // Zero or negative prices show as free. Other prices append the float directly, so 99
            // renders as ¥99.0.
            if (price <= 0) {
                helper.setText(R.id.coursePrice, "免费");
            } else {
                helper.setText(R.id.coursePrice, "¥" + price);
            }
            if (null != item.getTeacherList() && !item.getTeacherList().isEmpty()) {
                if(item.getTeacherList().size() == 2 || item.getTeacherList().size() == 1) {
                }else {
                    int size = item.getTeacherList().size();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
