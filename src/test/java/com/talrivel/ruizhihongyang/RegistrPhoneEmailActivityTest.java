/*
 * Registers a new phone account from the login screen, then signs in with it. The code entered is
 * the one the stub server issued for the number, read through UserApi.code once the request has
 * arrived. The first register tap, before agreementText is tapped, must only show the agreement
 * prompt.
 */
package com.talrivel.ruizhihongyang;

import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppRun;
import stubserver.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegistrPhoneEmailActivityTest {

    @Test
    public void registerByPhoneWithTheSentCodeThenSignIn() {
        // No one is signed in, so the user header opens the login screen rather than the profile.
        MainActivity main = Screens.userTab();
        Screens.click(main, R.id.user_header);
        LoginActivity login = Screens.next(main, LoginActivity.class);
        Screens.click(login, R.id.right_layout);
        RegistrPhoneEmailActivity register = Screens.next(login, RegistrPhoneEmailActivity.class);
        Screens.type(register, R.id.phone_edit, "13600136000");
        Screens.click(register, R.id.get_obtain_phonecode);
        assertTrue(AppRun.await(() -> UserApi.code("13600136000") != null, 10000));
        Screens.type(register, R.id.moblieCode_edit, UserApi.code("13600136000"));
        Screens.type(register, R.id.passWord_edit, "secret7");
        Screens.type(register, R.id.confirm_passWord_edit, "secret7");
        Screens.click(register, R.id.registerText);
        assertTrue(Screens.shows(register, "请阅读并同意用户注册协议"));
        Screens.click(register, R.id.agreementText);
        Screens.click(register, R.id.registerText);
        assertTrue(AppRun.await(register::isFinishing, 10000));

        // Closing the register screen leaves the same login screen. It is filled in directly and
        // must finish with the new number stored as mobile.
        Screens.type(login, R.id.login_account, "13600136000");
        Screens.type(login, R.id.login_password, "secret7");
        Screens.click(login, R.id.login_button);
        assertTrue(AppRun.await(login::isFinishing, 10000));
        assertEquals("13600136000", SharedPreferencesUtils.getParam(login, "mobile", ""));
    }
}
