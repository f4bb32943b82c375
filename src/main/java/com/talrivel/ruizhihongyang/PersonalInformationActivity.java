/*
 * Shows the signed-in user's profile, reloaded from the server on every resume so that values
 * changed on the editor screens appear on return. Each row opens an editor, a binding screen or
 * another settings screen, but only after a profile has loaded; the back row always closes. A
 * picked picture is read whole, Base64-encoded and posted as the new head image, after which the
 * profile is fetched again.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人资料: the signed-in user's profile, loaded each time the screen shows, with a row for each
 * editor.
 */
public class PersonalInformationActivity extends BaseActivity {

    @BindView(R.id.personal_image)
    ImageView userHeadImage;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.nickNameLayout)
    LinearLayout nickNameLayout;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.change_password)
    LinearLayout changePassword;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.binding_phone_text)
    TextView bindingPhoneText;
    @BindView(R.id.binding_phone_layout)
    LinearLayout bindingPhoneLayout;
    @BindView(R.id.binding_email_text)
    TextView bindingEmailText;
    @BindView(R.id.binding_email_layout)
    LinearLayout bindingEmailLayout;
    @BindView(R.id.user_password)
    TextView userPassword;
    @BindView(R.id.user_enterprise)
    TextView userEnterprise;
    @BindView(R.id.enterprise_layout)
    LinearLayout enterpriseLayout;
    @BindView(R.id.user_position)
    TextView userPosition;
    @BindView(R.id.position_layout)
    LinearLayout positionLayout;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.bundle_layout)
    LinearLayout bundleLayout;

    /**
     * Request code that ties the picker result to this screen's head-image upload.
     */
    private static final int PICK_HEAD = 1;
    /**
     * Read once at creation from stored preferences; -1 when no user id is stored.
     */
    private int userId;
    /**
     * Null until the first successful profile reply; the row handlers take the current values they
     * pass on from it.
     */
    private EntityPublic user;

    @Override
    protected int initContentView() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initComponent() {
        titleText.setText("个人资料");
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, and not only at creation, refreshes the rows after an editor screen
        // returns.
        getUserMessage();
    }

    private void getUserMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        OkHttpUtils.post().params(params).url(Address.MY_MESSAGE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                // A failed reply shows its message and leaves the previous values on screen.
                if (!publicEntity.isSuccess()) {
                    IToast.show(PersonalInformationActivity.this, publicEntity.getMessage());
                    return;
                }
                user = publicEntity.getEntity().getUserExpandDto();
                GlideUtil.loadCircleHeadImage(PersonalInformationActivity.this, Address.IMAGE_NET + user.getPicImg(), userHeadImage);
                userNickname.setText(user.getShowName());
                userName.setText(user.getName());
                // Gender codes: 1 shows 男, 2 shows 女, and any other value shows an empty text.
                userSex.setText(user.getGender() == 1 ? "男" : user.getGender() == 2 ? "女" : "");
                // An empty or null number shows 未绑定; the e-mail line below follows the same rule.
                bindingPhoneText.setText(TextUtils.isEmpty(user.getMobile()) ? "未绑定" : user.getMobile());
                bindingEmailText.setText(TextUtils.isEmpty(user.getEmail()) ? "未绑定" : user.getEmail());
                userEnterprise.setText(user.getEnterprise());
                userPosition.setText(user.getPosition());
                // The parts are joined with no separator, so province, city, county and street run
                // together as one string.
                userAddress.setText(user.getProvName() + user.getCityName() + user.getCouName() + user.getAddress());
            }
        });
    }

    /** Picks a picture; onActivityResult sends it as the new head image. */
    public void changeUserHead() {
        // ACTION_PICK with an image type lets the user choose a picture from any app that offers
        // one.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_HEAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for another request, a cancelled pick or a missing intent leaves the profile
        // unchanged.
        if (requestCode != PICK_HEAD || resultCode != RESULT_OK || data == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        // try-with-resources closes the stream whether reading succeeds or fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the picture 8192 bytes at a time until read reports the end, so the whole
            // file is in memory before encoding.
            for (int n; (n = in.read(buffer)) > 0; ) {
                image.write(buffer, 0, n);
            }
            // NO_WRAP keeps the Base64 text on one line with no breaks, so it goes out as a single
            // form value.
            params.put("image", Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            // On a read error nothing is sent.
            IToast.show(this, "图片读取失败");
            return;
        }
        OkHttpUtils.post().params(params).url(Address.UPLOAD_HEAD).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                // The server's message is shown whether or not the upload succeeded, and the
                // profile is fetched again either way, so the head image shows what the server now
                // holds.
                IToast.show(PersonalInformationActivity.this, publicEntity.getMessage());
                getUserMessage();
            }
        });
    }

    @OnClick({R.id.nickNameLayout, R.id.name_layout, R.id.sex_layout, R.id.back_layout, R.id.change_password, R.id.binding_phone_layout,
            R.id.binding_email_layout, R.id.enterprise_layout, R.id.position_layout, R.id.address_layout, R.id.bundle_layout})
    public void onClick(View view) {
        // Back is handled before the null check so the screen can close even when the profile
        // never loaded.
        if (view.getId() == R.id.back_layout) {
            finish();
            return;
        }
        // Until a profile has loaded, every other row is ignored, including the password, address
        // and unbinding rows, which don't read it.
        if (user == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.nickNameLayout:
                amend("showName", "昵称", user.getShowName());
                break;
            case R.id.name_layout:
                amend("name", "姓名", user.getName());
                break;
            case R.id.sex_layout:
                // Gender is passed as its numeric code in text, such as "1", not as the label
                // shown on screen.
                amend("gender", "性别", String.valueOf(user.getGender()));
                break;
            case R.id.enterprise_layout:
                amend("enterprise", "企业", user.getEnterprise());
                break;
            case R.id.position_layout:
                amend("position", "职位", user.getPosition());
                break;
            case R.id.change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.binding_phone_layout:
                bind("mobile", user.getMobile());
                break;
            case R.id.binding_email_layout:
                bind("email", user.getEmail());
                break;
            case R.id.address_layout:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.bundle_layout:
                startActivity(new Intent(this, RemoveBindingActivity.class));
                break;
        }
    }

    /** Opens the editor of one profile field: key is the field's name on the server. */
    private void amend(String key, String name, String content) {
        // Extras: "key" names the field for the server, "name" is its label and "content" the
        // current value to edit.
        startActivity(new Intent(this, AmendUserMessageActivity.class).putExtra("key", key).putExtra("name", name).putExtra("content", content));
    }

    /** Shows the bound phone or e-mail, or binds one when there is none. */
    private void bind(String type, String content) {
        // An empty or null value opens the screen that binds a new one. An existing value opens
        // PhoneOrEmailActivity, which shows it and offers to change it. type is "mobile" or
        // "email".
        Class<?> screen = TextUtils.isEmpty(content) ? BindingPhoneEmailActivity.class : PhoneOrEmailActivity.class;
        startActivity(new Intent(this, screen).putExtra("type", type).putExtra("content", content));
    }
}
