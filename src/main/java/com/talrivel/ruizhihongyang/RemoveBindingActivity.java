/*
 * Asks the server for the signed-in user's binding flags once the views are bound, and writes 已绑定
 * or 未绑定 into the QQ, Sina and WeChat status labels. The labels are the only state here. The QQ
 * and WeChat rows read them back when tapped, so a tap shows whatever the labels hold at that
 * moment. The back row finishes the screen.
 */
package com.talrivel.ruizhihongyang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The user's QQ, Sina and WeChat sign-in bindings, as the server keeps them.
 */
public class RemoveBindingActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.QQImage)
    ImageView QQImage;
    @BindView(R.id.QQText)
    TextView QQText;
    @BindView(R.id.QQBinding)
    TextView QQBinding;
    @BindView(R.id.QQBinding_linear)
    LinearLayout QQBindingLinear;
    @BindView(R.id.sinaImage)
    ImageView sinaImage;
    @BindView(R.id.sinaText)
    TextView sinaText;
    @BindView(R.id.sinaBinding)
    TextView sinaBinding;
    @BindView(R.id.sinaBinding_linear)
    LinearLayout sinaBindingLinear;
    @BindView(R.id.weixinImage)
    ImageView weixinImage;
    @BindView(R.id.weixinText)
    TextView weixinText;
    @BindView(R.id.weixinBinding)
    TextView weixinBinding;
    @BindView(R.id.weixinText_linear)
    LinearLayout weixinTextLinear;
    @BindView(R.id.qq_relat)
    RelativeLayout qqRelat;
    @BindView(R.id.weixin_relat)
    RelativeLayout weixinRelat;

    @Override
    protected int initContentView() {
        return R.layout.activity_remove_binding;
    }

    @Override
    protected void initComponent() {
        titleText.setText("第三方账号绑定");
        Map<String, String> params = new HashMap<>();
        // The id is read as an int with default -1, so a signed-out user posts "-1". The stored
        // value must be an int, because SharedPreferences.getInt throws ClassCastException on
        // another type.
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        OkHttpUtils.post().params(params).url(Address.USER_BUNDLE).build().execute(new PublicEntityCallback() {
            // A failed request does nothing, so the three labels keep the text the layout gives
            // them.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                // An unsuccessful reply is dropped without a toast, unlike the statistics screen.
                if (publicEntity.isSuccess()) {
                    EntityPublic bundle = publicEntity.getEntity();
                    // Each flag picks one of two fixed strings; for example, qqBinding true gives
                    // "已绑定".
                    QQBinding.setText(bundle.isQqBinding() ? "已绑定" : "未绑定");
                    sinaBinding.setText(bundle.isSinaBinding() ? "已绑定" : "未绑定");
                    weixinBinding.setText(bundle.isWeixinBinding() ? "已绑定" : "未绑定");
                }
            }
        });
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onclick(View view) {
        finish();
    }

    @OnClick({R.id.qq_relat, R.id.weixin_relat})
    public void onViewClicked(View view) {
        // Builds the toast from the tapped row's name label and status label, for example QQText's
        // text, a space, then "已绑定". Sina's row is not in the click list, so tapping it shows
        // nothing.
        IToast.show(this, (view.getId() == R.id.qq_relat ? QQText : weixinText).getText() + " " + (view.getId() == R.id.qq_relat ? QQBinding : weixinBinding).getText());
    }
}
