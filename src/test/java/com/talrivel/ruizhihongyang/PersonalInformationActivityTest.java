/*
 * Exercises the personal-information screen after sign-in and each editor it opens. The flows
 * cover nickname and gender changes shown on return, a password change, the address entry, avatar
 * upload from a picked image, and binding a new phone with a sent code. Every editor is its own
 * activity built by Screens.next. The info screen is paused and resumed through Screens.resume so
 * it reloads edited values. Results are checked in shared preferences, toasts and shown texts, and
 * for the avatar in the bytes the stub server then serves.
 */
package com.talrivel.ruizhihongyang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.AppRun;
import stubserver.StubServer;
import stubserver.UserApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    @Test
    public void profileLoadsAndItsEditorsSave() throws IOException {
        MainActivity main = Screens.signIn("13900139000", "654321");
        Screens.click(main, R.id.menu_information);
        PersonalInformationActivity info = Screens.next(main, PersonalInformationActivity.class);
        assertTrue(Screens.shows(info, "lifang@example.com"));

        Screens.click(info, R.id.nickNameLayout);
        AmendUserMessageActivity amend = Screens.next(info, AmendUserMessageActivity.class);
        Screens.type(amend, R.id.chenage_EditText, "芳芳");
        Screens.click(amend, R.id.right_layout);
        // Saving is awaited through the editor finishing, after which the new nickname must
        // already be in shared preferences.
        assertTrue(AppRun.await(amend::isFinishing, 10000));
        assertEquals("芳芳", SharedPreferencesUtils.getParam(info, "showName", ""));

        Screens.click(info, R.id.sex_layout);
        AmendUserMessageActivity sex = Screens.next(info, AmendUserMessageActivity.class);
        Screens.click(sex, R.id.manLayout);
        Screens.click(sex, R.id.right_layout);
        assertTrue(AppRun.await(sex::isFinishing, 10000));
        // Screens keeps the controller of the info screen it built, so the screen can be paused
        // and resumed to reload both edits.
        Screens.resume(info);
        assertTrue(Screens.shows(info, "芳芳"));
        assertTrue(Screens.shows(info, "男"));

        Screens.click(info, R.id.change_password);
        ChangePasswordActivity password = Screens.next(info, ChangePasswordActivity.class);
        Screens.type(password, R.id.old_password, "654321");
        Screens.type(password, R.id.new_password, "fang2026");
        Screens.type(password, R.id.confirm_password, "fang2026");
        Screens.click(password, R.id.right_layout);
        assertTrue(AppRun.await(password::isFinishing, 10000));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        Screens.click(info, R.id.address_layout);
        assertEquals(AddressActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        Uri picture = Uri.parse("content://media/external/images/1");
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The shadow content resolver is given these bytes for the picture URI, so the screen
        // reads them when it handles the picked image.
        shadowOf(info.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(image));
        Screens.click(info, R.id.personal_image);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the pick result by hand, as a gallery app would, with the picture URI as the
        // intent data.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(AppRun.await(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Request head = new Request.Builder().url(StubServer.start().base() + "images/head/2.png").build();
        // The stub server must serve exactly the bytes registered above, which shows the upload
        // carried the picked image unchanged.
        assertArrayEquals(image, new OkHttpClient().newCall(head).execute().body().bytes());
    }

    @Test
    public void bindAnotherPhoneWithItsCodeAndSeeSignInBindings() {
        MainActivity main = Screens.signIn("13700137000", "abc123");
        Screens.click(main, R.id.user_header);
        PersonalInformationActivity info = Screens.next(main, PersonalInformationActivity.class);
        assertTrue(Screens.shows(info, "13700137000"));
        // Starts the bind flow from the phone row. The intermediate screen shows the number bound
        // now.
        Screens.click(info, R.id.binding_phone_layout);
        PhoneOrEmailActivity bound = Screens.next(info, PhoneOrEmailActivity.class);
        assertTrue(Screens.shows(bound, "已绑定手机号：13700137000"));
        Screens.click(bound, R.id.binding_button);
        BindingPhoneEmailActivity binding = Screens.next(bound, BindingPhoneEmailActivity.class);
        Screens.type(binding, R.id.input_Edit, "13700137001");
        Screens.click(binding, R.id.getCode_button);
        // UserApi.code gives the code the stub server issued for the number, and stays null until
        // the code request has reached it.
        assertTrue(AppRun.await(() -> UserApi.code("13700137001") != null, 10000));
        // Types a code that is sure to be wrong: 111111 when the issued code is 000000, and 000000
        // otherwise. The error toast is therefore expected.
        Screens.type(binding, R.id.code_edit, "000000".equals(UserApi.code("13700137001")) ? "111111" : "000000");
        Screens.click(binding, R.id.confirm_button);
        assertTrue(AppRun.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Screens.type(binding, R.id.code_edit, UserApi.code("13700137001"));
        Screens.click(binding, R.id.confirm_button);
        assertTrue(AppRun.await(binding::isFinishing, 10000));
        // With the right code the screen finishes, and the new number replaces mobile in shared
        // preferences.
        assertEquals("13700137001", SharedPreferencesUtils.getParam(info, "mobile", ""));
        Screens.resume(info);
        assertTrue(Screens.shows(info, "13700137001"));

        Screens.click(info, R.id.bundle_layout);
        RemoveBindingActivity bundles = Screens.next(info, RemoveBindingActivity.class);
        assertTrue(Screens.shows(bundles, "未绑定"));
    }
}
