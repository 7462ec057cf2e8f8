/*
 * Tests phone binding through BandPhoneActivity after a real login. A valid number is confirmed,
 * cached on the current user and returned again by the next login. Empty or malformed numbers and
 * a refused login token leave the phone unbound.
 */
package com.lanmetor.icqhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.lanmetor.icqhospital.common.Global;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BandPhoneActivityTest extends AppTestBase {

    private BandPhoneActivity submit(String phone) {
        BandPhoneActivity activity = Robolectric.buildActivity(BandPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etPhone_activity_bandphone)).setText(phone);
        activity.findViewById(R.id.btnSubmit_activity_bandphone).performClick();
        // Returns without waiting, so callers wait on a toast or on the activity finishing.
        return activity;
    }

    @Test
    public void boundPhoneIsCachedAndCarriedByTheNextLogin() throws Exception {
        login("student01", "654321", false);
        BandPhoneActivity activity = submit("13912345678");
        waitUntil(activity::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("13912345678", Global.currentLoginUser().phoneNum);
        // Clearing the cached user makes the next login supply the phone, so the check below shows
        // the binding reached the server.
        Global.clearCurrentLoginUser();
        login("student01", "654321", false);
        assertEquals("13912345678", Global.currentLoginUser().phoneNum);
    }

    @Test
    public void emptyOrInvalidPhoneAndRefusedTokenBindNothing() throws Exception {
        login("student01", "654321", false);
        submit("");
        assertEquals("请输入手机号", toast());
        // The cases are a 12 prefix, ten digits, twelve digits and a letter in the last place.
        for (String phone : new String[] { "12912345678", "1391234567", "139123456789", "1391234567a" }) {
            submit(phone);
            assertEquals(phone, "请输入有效的手机号", toast());
        }
        // This case relies on restarting the server before submitting to get a refused token; it
        // then expects the re-login toast, the activity to stay open and the phone to stay empty.
        startServer();
        BandPhoneActivity activity = submit("13912345678");
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(activity.isFinishing());
        assertEquals("", Global.currentLoginUser().phoneNum);
    }
}
