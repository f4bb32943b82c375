/*
 * Shows one item being bought and carries its order through creation and payment. initComponent
 * fills the item from the intent and selects Alipay. initData asks ORDER_COUPON for usable
 * coupons; it relies on courseId and dataType from showItem, so it must run after initComponent.
 * The first submit creates the order, moving orderId from 0 to the server's id, then pays it with
 * the chosen payType and coupon. showItem can be overridden to read another kind of item, as the
 * live-course subclass does.
 */
package com.talrivel.ruizhihongyang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CouponEntity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityLibrary;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.downtListEvent;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 确认订单：课程或资料（"publicEntity"，线下课另有 "line"），支付方式，优惠券与优惠后的价格；
 * 提交时创建订单并去支付，支付完成后发出 "pay_success"
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.playNum)
    TextView playNum;
    @BindView(R.id.alipay_select)
    ImageView alipaySelect;
    @BindView(R.id.alipay_layout)
    LinearLayout alipayLayout;
    @BindView(R.id.wxpay_select)
    ImageView wxpaySelect;
    @BindView(R.id.yezf_select)
    ImageView yezfselect;
    @BindView(R.id.wxpay_layout)
    LinearLayout wxpayLayout;
    @BindView(R.id.yezf_layout)
    LinearLayout yezflayout;
    @BindView(R.id.Payment)
    TextView Payment;
    @BindView(R.id.zong_price)
    TextView zongPrice;
    @BindView(R.id.total)
    LinearLayout total;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.coupon_cancel)
    LinearLayout couponCancel;
    @BindView(R.id.coupon_text)
    TextView couponText;
    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;
    @BindView(R.id.coupon_zong_layout)
    RelativeLayout couponZongLayout;
    @BindView(R.id.reality_price)
    TextView realityPrice;
    @BindView(R.id.submitOrder)
    TextView submitOrder;
    @BindView(R.id.view_pay)
    View viewPay;

    private int userId;
    /**
     * Starts as COURSE and becomes LIBRARY only for a material. It is sent with both the coupon
     * query and order creation.
     */
    private String dataType = "COURSE";
    /** The course (or material) bought. */
    int courseId;
    /** The order once it is created; 0 before. */
    int orderId;
    /**
     * The price before any coupon, used to restore the amount due when the coupon is dropped.
     */
    private double price;
    /**
     * Always set before any click, because initComponent selects ALIPAY.
     */
    private String payType;
    /**
     * Null means no coupon, and pay then sends couponId 0.
     */
    private CouponEntity coupon;
    /**
     * Starts empty, so chooseCoupon works before the coupon query answers and shows the no-coupon
     * toast.
     */
    private List<CouponEntity> couponList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initComponent() {
        titleText.setText("确认订单");
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        showItem();
        selectPay("ALIPAY");
    }

    /** Shows what is bought, from the "publicEntity" extra: a course, else a material. */
    protected void showItem() {
        // The extra is required: without it entity is null and the next line throws. A null course
        // marks a material.
        EntityPublic entity = (EntityPublic) getIntent().getSerializableExtra("publicEntity");
        EntityCourse course = entity.getCourse();
        if (course != null) {
            courseId = course.getId();
            String info = "购买人数:" + course.getPageBuycount();
            // For an offline course, the class time span replaces the buyer count.
            if (getIntent().getBooleanExtra("line", false)) {
                info = "培训时间:" + course.getClassStartTime() + "~" + course.getClassEndTime();
            }
            showItem(course.getName(), course.getMobileLogo(), course.getCurrentprice(), info);
        } else {
            EntityLibrary library = entity.getLibrary();
            dataType = "LIBRARY";
            courseId = library.getId();
            showItem(library.getName(), library.getImgUrl(), library.getCurrentPrice(), "浏览人数:" + library.getBrowseNum());
        }
    }

    protected void showItem(String name, String logo, double price, String info) {
        courseName.setText(name);
        playNum.setText(info);
        GlideUtil.loadImage(this, Address.IMAGE_NET + logo, courseImage);
        showPrice(price);
    }

    /** The price before a coupon; the price to pay starts the same. */
    protected void showPrice(double price) {
        this.price = price;
        // Example: 99.5 shows as ¥99.50 in both totals until a coupon changes the amount due.
        zongPrice.setText(money(price));
        realityPrice.setText(money(price));
    }

    private static String money(double price) {
        return String.format("¥%.2f", price);
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("dataType", dataType);
        map.put("courseId", String.valueOf(courseId));
        // orderId is 0 unless an order was already created on this screen.
        map.put("orderId", String.valueOf(orderId));
        OkHttpUtils.post().params(map).url(Address.ORDER_COUPON).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                if (response.isSuccess()) {
                    couponList = response.getEntity().getCouponList();
                    // Only the prompt text changes here. The list is used when the coupon row is
                    // clicked.
                    couponText.setText(couponList.isEmpty() ? "暂无可用优惠券" : "请选择优惠券");
                }
            }
        });
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.alipay_layout, R.id.wxpay_layout, R.id.yezf_layout, R.id.coupon_layout, R.id.submitOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.alipay_layout:
                selectPay("ALIPAY");
                break;
            case R.id.wxpay_layout:
                selectPay("WEIXIN");
                break;
            case R.id.yezf_layout:
                selectPay("ACCOUNT");
                break;
            case R.id.coupon_layout:
                chooseCoupon();
                break;
            case R.id.submitOrder:
                // The first submit creates the order and pays it in the creation callback. Once
                // orderId is set, a later submit, such as after a failed payment, pays that same
                // order instead of creating another.
                if (orderId == 0) {
                    createOrder();
                } else {
                    pay();
                }
                break;
        }
    }

    /** ALIPAY (支付宝), WEIXIN (微信) or ACCOUNT (账户余额). */
    private void selectPay(String type) {
        payType = type;
        alipaySelect.setImageResource(select("ALIPAY".equals(type)));
        wxpaySelect.setImageResource(select("WEIXIN".equals(type)));
        // The multi-item payment screen offers no balance.
        if (yezfselect != null) {
            yezfselect.setImageResource(select("ACCOUNT".equals(type)));
        }
        // Any type other than ALIPAY or WEIXIN is labelled as balance payment.
        Payment.setText("ALIPAY".equals(type) ? "支付宝支付" : "WEIXIN".equals(type) ? "微信支付" : "余额支付");
    }

    private static int select(boolean selected) {
        // Uses the platform's built-in radio button drawables for the on and off marks.
        return selected ? android.R.drawable.radiobutton_on_background : android.R.drawable.radiobutton_off_background;
    }

    private void chooseCoupon() {
        if (couponList.isEmpty()) {
            IToast.show(this, "暂无可用优惠券");
            return;
        }
        String[] items = new String[couponList.size()];
        for (int i = 0; i < items.length; i++) {
            CouponEntity c = couponList.get(i);
            // A coupon with a positive limit amount lists both the limit and the amount off.
            // Otherwise it lists only the amount off.
            items[i] = c.getTitle() + (c.getLimitAmount() > 0 ? "（满" + c.getLimitAmount() + "减" + c.getAmount() + "）" : "（减" + c.getAmount() + "）");
        }
        new AlertDialog.Builder(this).setTitle("选择优惠券").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CouponEntity c = couponList.get(which);
                // The amount due shown is the coupon's own pay price, not computed here. A coupon
                // without one is refused, and the previous choice and price stay.
                if (c.getPayPrice() == null) {
                    IToast.show(ConfirmOrderActivity.this, "该优惠券不满足使用条件");
                } else {
                    coupon = c;
                    couponText.setText(c.getTitle());
                    realityPrice.setText(money(c.getPayPrice()));
                }
            }
        }).setNegativeButton("不使用优惠券", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dropping the coupon restores the saved price from showPrice.
                coupon = null;
                couponText.setText("请选择优惠券");
                realityPrice.setText(money(price));
            }
        }).show();
    }

    private void createOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("dataType", dataType);
        map.put("courseId", String.valueOf(courseId));
        // Each callback branch cancels the loading view. On success, pay then shows it again for
        // its own request.
        showLoading(this);
        OkHttpUtils.post().params(map).url(Address.CREATE_ORDER).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(ConfirmOrderActivity.this, "下单失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    // Kept in the field, so a retry after a failed payment reuses this order.
                    orderId = response.getEntity().getId();
                    pay();
                } else {
                    IToast.show(ConfirmOrderActivity.this, response.getMessage());
                }
            }
        });
    }

    /** Pays the order by the chosen way with the chosen coupon; a paid order ends the screen. */
    private void pay() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("orderId", String.valueOf(orderId));
        map.put("payType", payType);
        // couponId 0 stands for no coupon.
        map.put("couponId", String.valueOf(coupon == null ? 0 : coupon.getId()));
        showLoading(this);
        OkHttpUtils.post().params(map).url(Address.ORDER_PAY).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(ConfirmOrderActivity.this, "支付失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                IToast.show(ConfirmOrderActivity.this, response.isSuccess() ? "支付成功" : response.getMessage());
                if (response.isSuccess()) {
                    // Screens listening on EventBus for "pay_success" can refresh once the
                    // purchase is paid.
                    EventBus.getDefault().post(new downtListEvent("pay_success"));
                    finish();
                }
            }
        });
    }
}
