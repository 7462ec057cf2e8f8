/*
 * Checks MainActivity's tab switching, its back-press exit, and how the login fares across a
 * restart or a recreate. The Mine tab needs a logged-in user; when login is cancelled, the tab
 * checked before stays checked and its fragment stays shown. A remembered login outlasts
 * destroying and rebuilding the activity, while a login that was not remembered is cleared on
 * destroy.
 */
package com.lanmetor.icqhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanmetor.icqhospital.common.Global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsShowHomeThenServicesAndMineAsksForLoginFirst() throws Exception {
        MainActivity activity = mainWithTab(R.id.rbtnTab01_activity_main);
        // The home grid holds eight modules.
        assertEquals(8, ((GridView) activity.findViewById(R.id.gridView_fragment_home)).getAdapter().getCount());
        activity.findViewById(R.id.rbtnTab02_activity_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.gridView_fragment_service));
        // Switching tabs replaces the home fragment, so its grid leaves the view tree instead of
        // merely being hidden.
        assertNull(activity.findViewById(R.id.gridView_fragment_home));

        activity.findViewById(R.id.rbtnTab03_activity_main).performClick();
        Intent login = started(LoginActivity.class);
        // A cancelled login result must return the user to the Services tab that was showing
        // before Mine was tapped.
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.rbtnTab02_activity_main)).isChecked());
        assertNotNull(activity.findViewById(R.id.gridView_fragment_service));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesButOnceDoesNot() throws Exception {
        MainActivity activity = mainWithTab(R.id.rbtnTab01_activity_main);
        activity.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        // 2100 ms is past the two-second window, so the next press counts only as a first press
        // and does not finish; the press right after it does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rememberedLoginSurvivesRestartAndOtherwiseIsCleared() throws Exception {
        login("teacher01", "123456", true);
        // Destroying a MainActivity is what clears a login that was not remembered, so this round
        // trip shows that a remembered one survives it.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        MainActivity restarted = mainWithTab(R.id.rbtnTab03_activity_main);
        assertEquals("王建国", ((TextView) restarted.findViewById(R.id.tvUserName_fragment_my)).getText().toString());

        login("teacher01", "123456", false);
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertNull(Global.currentLoginUser());
    }

    @Test
    public void recreatingKeepsTheLoginAndShowsOnlyTheCheckedTab() throws Exception {
        login("teacher01", "123456", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rbtnTab03_activity_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating must restore the checked tab without stacking a second fragment, so the
        // container holds one child: the Mine fragment.
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Global.currentLoginUser());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbtnTab03_activity_main)).isChecked());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.flContainer_activity_main)).getChildCount());
        assertNotNull(activity.findViewById(R.id.tvUserName_fragment_my));
    }
}
