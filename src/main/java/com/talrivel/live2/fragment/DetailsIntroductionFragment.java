/*
 * Shows a live course's rich-text introduction. initComponent reads the LiveEntity passed in the
 * fragment arguments under "publicEntity". lazyInit renders that entity's context text into infoTv
 * through RichText, and onDestroyView releases RichText. The arguments must carry that key before
 * the fragment is first shown.
 */
package com.talrivel.live2.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.base.BaseFragment;
import com.talrivel.entity.LiveEntity;
import com.talrivel.ruizhihongyang.R;
import com.zzhoujay.richtext.RichText;

/**
 * 直播课详情-介绍
 */
public class DetailsIntroductionFragment extends BaseFragment {

    @BindView(R.id.live_info_tv)
    TextView infoTv;

    private LiveEntity publicEntity;

    @Override
    protected void initComponent() {

        //获取从上个界面传递过来的序列化对象
        Bundle bundle = getArguments();
        publicEntity = (LiveEntity) bundle.getSerializable("publicEntity");
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInit(boolean isVisible) {
        super.lazyInit(isVisible);
        // Renders publicEntity's entity context each time lazyInit runs, so initComponent must
        // already have set publicEntity.
        RichText
                .from(publicEntity.getEntity().getContext())
                .into(infoTv);
    }

    @Override
    protected int initContentView() {
        return R.layout.fra_96livedetails_introduction;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RichText.recycle();
    }
}
