/*
 * Tests the Mine tab: the cached user, the new-version mark, the version check and logout. The
 * version check either toasts a result or shows a prompt. A newer optional version offers a
 * "later" button that keeps the server's version code in preferences. A forced one offers exit,
 * which finishes the activity and kills the process. Logout asks for confirmation, then clears the
 * user and returns to the home tab.
 */
package com.lanmetor.icqhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanmetor.icqhospital.common.Global;
import com.selraren.mobileframe.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class MyFragmentTest extends AppTestBase {

    /**
     * The Mine tab needs a logged-in user; without one it sends the user to login instead of
     * showing the tab.
     */
    private MainActivity mine() throws Exception {
        login("teacher01", "123456", false);
        return mainWithTab(R.id.rbtnTab03_activity_main);
    }

    private AlertDialog checkVersion(MainActivity activity) throws Exception {
        // Reset so that a dialog left over from an earlier check is not taken as this check's
        // result.
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.llVersionUpdate_fragment_my).performClick();
        // Finished when the latest dialog is not the progress dialog, or is one that has closed.
        // In the second case the outcome was a toast, and the dialog returned is the closed
        // progress dialog.
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsCachedUserAndNewVersionFlag() throws Exception {
        login("teacher01", "123456", false);
        // Caching version code 2 before the tab opens is what makes the new-version mark visible.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).cacheData(SharedPreferencesUtil.Key.New_Version_Code, 2);
        MainActivity activity = mainWithTab(R.id.rbtnTab03_activity_main);
        assertEquals("王建国", ((TextView) activity.findViewById(R.id.tvUserName_fragment_my)).getText().toString());
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.tvPhoneNum_fragment_my)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNewVersion_fragment_my).getVisibility());
    }

    @Test
    public void versionCheckPromptsForNewerVersion() throws Exception {
        AlertDialog dialog = checkVersion(mine());
        assertTrue(dialog.isShowing());
        assertEquals("下次更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Choosing to update later leaves the server's latest code, 2, cached for the mark.
        assertEquals(2, new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getCacheInt(SharedPreferencesUtil.Key.New_Version_Code, -1));
    }

    @Test
    public void versionCheckSaysLatestOrFailureAndForcedUpdateExits() throws Exception {
        MainActivity activity = mine();
        // With lastVerCode 1 the server reports nothing newer and only a toast appears; the empty
        // object next gives no version entry, so the check fails.
        startServer(dataWith("version.json", "{\"a00\": {\"lastVerCode\": 1, \"lowestVerCode\": 0, "
                + "\"describe\": \"\", \"url\": \"/download/app-v2.apk\"}}"));
        checkVersion(activity);
        assertEquals("当前已是最新版本", toast());
        startServer(dataWith("version.json", "{}"));
        checkVersion(activity);
        assertEquals("获取版本失败", toast());
        startServer(dataWith("version.json", "{\"a00\": {\"lastVerCode\": 3, \"lowestVerCode\": 1, "
                + "\"describe\": \"\", \"url\": \"/download/app-v2.apk\"}}"));
        // With lastVerCode 3 and lowestVerCode 1 the prompt's negative button becomes exit rather
        // than later.
        assertEquals("退出程序", checkVersion(activity).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void logoutAfterConfirmClearsUserAndShowsHome() throws Exception {
        MainActivity activity = mine();
        activity.findViewById(R.id.tvLogout_fragment_my).performClick();
        assertEquals("退出当前账号？", shadowOf(ShadowAlertDialog.getLatestAlertDialog())
                .getMessage().toString());
        // The positive button confirms logout.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(Global.currentLoginUser());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbtnTab01_activity_main)).isChecked());
        assertTrue(activity.findViewById(R.id.gridView_fragment_home).isShown());
    }
}
