/*
 * Confirms a live-course purchase by overriding showItem to read a LiveEntity from the same extra.
 * dataType stays COURSE, and the price text is parsed with Double.parseDouble.
 */
package com.talrivel.ruizhihongyang;

import com.talrivel.entity.EntityLive;
import com.talrivel.entity.LiveEntity;

/**
 * 直播课的确认订单："publicEntity" 是直播详情（LiveEntity）
 */
public class ConfirmOrderLiveActivity extends ConfirmOrderActivity {

    @Override
    protected void showItem() {
        EntityLive live = ((LiveEntity) getIntent().getSerializableExtra("publicEntity")).getEntity();
        courseId = live.getId();
        showItem(live.getName(), live.getLogo(), Double.parseDouble(live.getCurrentPrice()), "购买人数:" + live.getBuyCount());
    }
}
