/*
 * Covers LoginActivity. A successful login fills Global.currentLoginUser and, when asked to,
 * stores the remember-password flag in shared preferences. A user without a bound phone gets a
 * toast, is sent on to BandPhoneActivity, and the login screen finishes. Empty fields are checked
 * in order, account before password, each with its own hint. A wrong password leaves nobody logged
 * in and keeps the screen open.
 */
package com.lanmetor.icqhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lanmetor.icqhospital.common.Global;
import com.selraren.mobileframe.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void loginCachesUserAndAsksToBindMissingPhone() throws Exception {
        // The third argument asks login to remember the password, which the preference check below
        // reads back.
        LoginActivity activity = login("student01", "654321", true);
        assertEquals("李晓梅", Global.currentLoginUser().userName);
        assertTrue(new SharedPreferencesUtil(RuntimeEnvironment.getApplication())
                .getCacheBoolean(SharedPreferencesUtil.Key.Remember_Password, false));
        assertEquals("请绑定手机号", toast());
        started(BandPhoneActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsShowTheirHintAndWrongPasswordIsRefused() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = (EditText) activity.findViewById(R.id.etAccount_activity_login);
        EditText password = (EditText) activity.findViewById(R.id.etPwd_activity_login);
        activity.findViewById(R.id.btnLogin_action_login).performClick();
        assertEquals("请输入用户名", toast());
        account.setText("teacher01");
        activity.findViewById(R.id.btnLogin_action_login).performClick();
        assertEquals("请输入密码", toast());
        password.setText("wrong");
        activity.findViewById(R.id.btnLogin_action_login).performClick();
        // The refusal comes back from the server asynchronously, so the test waits for its toast
        // rather than asserting at once.
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertNull(Global.currentLoginUser());
        assertFalse(activity.isFinishing());
    }
}
