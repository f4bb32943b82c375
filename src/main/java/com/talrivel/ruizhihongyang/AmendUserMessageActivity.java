/*
 * Lets the user change one profile field and save it to the server. initComponent reads the intent
 * extras and shows either the two-row sex picker or the text box. Clicks on the man or woman rows
 * set gender and move its mark, and the save row calls save. save posts user.id plus user.<key>
 * and closes the screen on success. The key, name and gender fields carry the state between these
 * steps.
 */
package com.talrivel.ruizhihongyang;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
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
 * Edits one profile field: extras "key" (the field's name on the server, "gender" picks the sex),
 * "name" (shown in the title) and "content" (the current value). Saves through UPDATE_MYMESSAGE.
 */
public class AmendUserMessageActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.manLayout)
    LinearLayout manLayout;
    @BindView(R.id.womanLayout)
    LinearLayout womanLayout;
    @BindView(R.id.sexLinearLayout)
    LinearLayout sexLinearLayout;
    @BindView(R.id.messageLayout)
    RelativeLayout messageLayout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.right_text)
    TextView save_message;
    @BindView(R.id.manImage)
    ImageView manImage;
    @BindView(R.id.womanImage)
    ImageView womanImage;
    @BindView(R.id.chenage_EditText)
    EditText changeEditText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;

    /**
     * The server's field name from the intent. It picks the layout and forms the param name
     * "user." + key.
     */
    private String key;
    private String name;
    /**
     * Used only when key is "gender": 1 for man, 2 for woman. Any other value leaves both marks
     * hidden.
     */
    private int gender;

    @Override
    protected int initContentView() {
        return R.layout.activity_amend_user_message;
    }

    @Override
    protected void initComponent() {
        key = getIntent().getStringExtra("key");
        name = getIntent().getStringExtra("name");
        String content = getIntent().getStringExtra("content");
        title_text.setText("修改" + name);
        rightLayout.setVisibility(View.VISIBLE);
        save_message.setText("保存");
        if ("gender".equals(key)) {
            sexLinearLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            // For the sex field, content must be numeric text. Otherwise Integer.parseInt throws
            // NumberFormatException while the screen opens.
            gender = Integer.parseInt(content);
            showSex();
        } else {
            changeEditText.setText(content);
        }
    }

    @Override
    protected void addListener() {
    }

    private void showSex() {
        // INVISIBLE keeps the space of the hidden mark, so the rows don't shift. Example: gender 2
        // hides manImage and shows womanImage.
        manImage.setVisibility(gender == 1 ? View.VISIBLE : View.INVISIBLE);
        womanImage.setVisibility(gender == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.back_layout, R.id.manLayout, R.id.womanLayout, R.id.right_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.manLayout:
                gender = 1;
                showSex();
                break;
            case R.id.womanLayout:
                gender = 2;
                showSex();
                break;
            case R.id.right_layout:
                save();
                break;
        }
    }

    private void save() {
        // The sex value is never empty, so the check below only stops a blank text field. Because
        // of trim, input of only spaces counts as empty too.
        final String value = "gender".equals(key) ? String.valueOf(gender) : changeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            IToast.show(this, "请填写" + name);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // -1 is the default passed in case no userId is stored.
        params.put("user.id", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        // Example: key "showName" with the text "abc" posts user.showName=abc.
        params.put("user." + key, value);
        OkHttpUtils.post().params(params).url(Address.UPDATE_MYMESSAGE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                if (publicEntity.isSuccess()) {
                    // Only the display name is also kept locally. It uses the same "showName" key
                    // that LoginActivity writes, so screens reading it see the new name.
                    if ("showName".equals(key)) {
                        SharedPreferencesUtils.setParam(AmendUserMessageActivity.this, "showName", value);
                    }
                    IToast.show(AmendUserMessageActivity.this, "修改成功");
                    finish();
                } else {
                    IToast.show(AmendUserMessageActivity.this, publicEntity.getMessage());
                }
            }
        });
    }
}
