/*
 * Binds each EntityLibrary into an item_material_list row: cover, name, browse count and price.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityLibrary;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

/**
 * 商城精品资料列表的adapter
 */
public class MaterialListAdapter extends BaseQuickAdapter<EntityLibrary, BaseViewHolder> {

    public MaterialListAdapter() {
        super(R.layout.item_material_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityLibrary item) {
        GlideUtil.loadImage(mContext, Address.IMAGE_NET + item.getImgUrl(), (ImageView) helper.getView(R.id.material_image));
        helper.setText(R.id.material_name, item.getName());
        helper.setText(R.id.material_look, "浏览：" + item.getBrowseNum());
        // A price of exactly zero reads 免费; any other price is cast to float before printing, so
        // 12 shows as "¥12.0".
        helper.setText(R.id.material_price, item.getCurrentPrice() == 0 ? "免费" : "¥" + (float) item.getCurrentPrice());
    }
}
