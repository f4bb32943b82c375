/*
 * Shows one library item fetched by the id in the "ProfileId" extra, and lets the user share its
 * title, collect or uncollect it, and buy it. initData posts that id with the stored user id. The
 * reply fills the views and sets the entity, the collected flag and the bought flag that the click
 * handlers read. Collecting and buying need a signed-in user, marked by a user id other than -1.
 * Buying passes the kept entity on to ConfirmOrderActivity.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityLibrary;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 精品资料详情：由"ProfileId"指定的资料，可收藏、分享、购买
 */
public class MallProfileDetalieActivity extends BaseActivity {
    @BindView(R.id.as)
    LinearLayout as;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_sharing)
    ImageView rightSharing;
    @BindView(R.id.right_colle)
    ImageView rightColle;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    @BindView(R.id.course_image)
    ImageView courseImage;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.course_jj)
    TextView courseJj;
    @BindView(R.id.course_teacher)
    TextView courseTeacher;
    @BindView(R.id.course_look)
    TextView courseLook;
    @BindView(R.id.course_price)
    TextView coursePrice;
    @BindView(R.id.course_lessionnum)
    TextView courseLessionnum;
    @BindView(R.id.course_webView)
    WebView courseWebView;
    @BindView(R.id.buy_btn)
    TextView buyBtn;

    /**
     * profileId defaults to 0 when the extra is missing; userId is -1 when no user id is stored.
     */
    private int profileId, userId;
    /** As on the course screens, true means not yet collected. */
    private boolean fav = true;
    /**
     * True once the reply reports the item as bought; the buy button then does nothing.
     */
    private boolean isok;
    /**
     * Null until the first successful detail reply; the buy handler checks it before starting an
     * order.
     */
    private PublicEntity publicEntity;

    @Override
    protected int initContentView() {
        return R.layout.activity_mall_profile_detalie;
    }

    @Override
    protected void initComponent() {
        profileId = getIntent().getIntExtra("ProfileId", 0);
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        titleText.setText("资料详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so after a sign-in on LoginActivity the collect and buy
        // handlers use the new id.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
    }

    @Override
    protected void initData() {
        getProfileDetails();
    }

    @Override
    protected void addListener() {
    }

    /**
     * 获取资料详情
     */
    private void getProfileDetails() {
        // The loading dialog is cancelled in both callbacks.
        showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("profileId", String.valueOf(profileId));
        // With no signed-in user this sends "-1".
        map.put("userId", String.valueOf(userId));
        OkHttpUtils.post().params(map).url(Address.PROFILE_DETAILS).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                // A failed reply only shows its message, leaving the views and the kept entity as
                // they were.
                if (!response.isSuccess()) {
                    IToast.show(MallProfileDetalieActivity.this, response.getMessage());
                    return;
                }
                publicEntity = response;
                EntityLibrary library = response.getEntity().getLibrary();
                // The image path from the reply is relative and is joined to the image host.
                GlideUtil.loadImage(MallProfileDetalieActivity.this, Address.IMAGE_NET + library.getImgUrl(), courseImage);
                courseTitle.setText(library.getName());
                courseJj.setText(library.getIntro());
                // Teacher names are joined with one space each and the trailing space is trimmed,
                // so two teachers give "讲师：A B".
                StringBuilder teachers = new StringBuilder();
                for (TeacherEntity teacher : library.getTeacherList()) {
                    teachers.append(teacher.getName()).append(" ");
                }
                courseTeacher.setText("讲师：" + teachers.toString().trim());
                courseLook.setText("浏览：" + library.getBrowseNum());
                // The cast makes a whole price print with a decimal, so 99 shows as "¥99.0".
                coursePrice.setText("¥" + (float) library.getCurrentPrice());
                courseLessionnum.setText("课时：" + library.getLessionnum());
                // The detail HTML gets the image host as its base URL, so relative links and
                // images inside it resolve against that host.
                courseWebView.loadDataWithBaseURL(Address.IMAGE_NET, library.getDetail(), "text/html", "utf-8", null);
                fav = response.getEntity().isFav();
                // The collected icon shows only for a signed-in user whose item has fav false; a
                // signed-out user always sees the empty icon.
                rightColle.setBackgroundResource(userId == -1 || fav ? R.drawable.colle_no : R.drawable.colle_yes);
                isok = response.getEntity().isok();
                buyBtn.setText(isok ? "已购买" : getString(R.string.purchase));
            }
        });
    }

    @OnClick({R.id.as, R.id.back_layout, R.id.right_sharing, R.id.right_colle, R.id.buy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_sharing:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, courseTitle.getText().toString());
                startActivity(Intent.createChooser(share, "分享"));
                break;
            case R.id.right_colle:
                if (userId == -1) {
                    IToast.show(this, "请先登陆");
                } else {
                    // Passing fav as add means an item not yet collected (fav true) is added, and
                    // a collected one is cancelled.
                    collect(fav);
                }
                break;
            case R.id.buy_btn:
                if (userId == -1) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (!isok && publicEntity != null) {
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    intent.putExtra("publicEntity", publicEntity.getEntity());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 添加或取消收藏（type 2：资料）
     */
    private void collect(final boolean add) {
        Map<String, String> map = new HashMap<>();
        // The profile id is sent under the course key, with type 2 marking it as a library item.
        map.put("courseId", String.valueOf(profileId));
        map.put("userId", String.valueOf(userId));
        map.put("type", String.valueOf(2));
        // The same parameters go to both endpoints; only the URL changes with add.
        OkHttpUtils.post().params(map).url(add ? Address.ADD_COURSE_COLLECT : Address.CANCEL_COLLECT).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity ep, int id) {
                IToast.show(MallProfileDetalieActivity.this, ep.getMessage());
                if (ep.isSuccess()) {
                    // Only a successful reply flips the state. Example: fav true gives
                    // collect(true); on success fav becomes false and the icon becomes colle_yes,
                    // so the next tap cancels.
                    fav = !add;
                    rightColle.setBackgroundResource(add ? R.drawable.colle_yes : R.drawable.colle_no);
                }
            }
        });
    }
}
