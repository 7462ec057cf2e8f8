/*
 * Drives SplashActivity from launch, through the version check, to MainActivity. startSplash sets
 * the activity up, advances the main looper two seconds, then waits for either a dialog or a
 * started activity, the two ways the splash moves on. An optional update offers "later", which
 * opens MainActivity, and a forced one offers exit. Updating now asks for storage permission,
 * downloads the APK under a progress dialog and hands it to the installer through a content URI.
 * Refusing the permission or cancelling the download still goes on to MainActivity.
 */
package com.lanmetor.icqhospital;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.lanmetor.icqhospital.util.LogcatHelper;
import com.selraren.mobileframe.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

public class SplashActivityTest extends AppTestBase {

    private SplashActivity startSplash() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by two seconds so that delayed work queued at launch runs
        // before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void startLogsAndShowsUpdatePromptThenLaterOpensMain() throws Exception {
        // LogcatHelper keeps its instance in the static field mInstance; nulling it through
        // reflection makes this launch start without an instance from an earlier test.
        Field instance = LogcatHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        SplashActivity activity = startSplash();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        assertEquals("下次更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        started(MainActivity.class);
        assertTrue(activity.isFinishing());
        File[] logs = new File(activity.getFilesDir(), "log").listFiles();
        // Waits for a single log file whose content includes the expected logcat output.
        waitUntil(() -> logs != null && logs.length == 1 && new String(Files.readAllBytes(logs[0].toPath()))
                .contains("stand-in device log, arguments: -v time"));
    }

    @Test
    public void updateNowAsksPermissionThenDownloadsAndHandsApkToInstaller() throws Exception {
        SplashActivity activity = startSplash();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Tapping update now must request only the external storage write permission.
        assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is applied to the shadow app first, then the result callback is called
        // directly to stand for the user's answer.
        activity.onRequestPermissionsResult(0, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_GRANTED });
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Once the installer intent has started, the download is complete: progress reads 100 and
        // the dialog has closed.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK goes to the installer as a content URI with path /download/update.apk, while the
        // file itself lands in external storage as update.apk, holding the same bytes the server
        // served.
        assertEquals("content", install.getData().getScheme());
        assertEquals("/download/update.apk", install.getData().getPath());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/download/app-v2.apk")),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "update.apk").toPath()));
    }

    @Test
    public void refusingTheStoragePermissionGoesOnToMain() throws Exception {
        SplashActivity activity = startSplash();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        activity.onRequestPermissionsResult(0, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals("您拒绝了权限，更新不能正常进行", toast());
        started(MainActivity.class);
    }

    @Test
    public void cancellingTheDownloadGoesOnToMain() throws Exception {
        // A bound ServerSocket that is never read from gives a download URL that connects but
        // never answers, so the progress dialog stays open until it is cancelled.
        try (ServerSocket silent = new ServerSocket(0)) {
            startServer(dataWith("version.json", "{\"a00\": {\"lastVerCode\": 2, \"lowestVerCode\": 0, "
                    + "\"describe\": \"\", \"url\": \"http://127.0.0.1:" + silent.getLocalPort() + "/a.apk\"}}"));
            // With the permission already granted, the positive button goes straight to the
            // download with no permission prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            startSplash();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(progress.isShowing());
            clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
            assertFalse(progress.isShowing());
            started(MainActivity.class);
        }
    }

    @Test
    public void forcedUpdateOffersExitAndLatestVersionGoesStraightToMain() throws Exception {
        // lowestVerCode 1 turns the prompt's negative button into exit; pressing it finishes the
        // splash without starting any activity.
        startServer(dataWith("version.json", "{\"a00\": {\"lastVerCode\": 2, \"lowestVerCode\": 1, "
                + "\"describe\": \"\", \"url\": \"/download/app-v2.apk\"}}"));
        SplashActivity activity = startSplash();
        assertEquals("退出程序", ShadowAlertDialog.getLatestAlertDialog()
                .getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        startServer(dataWith("version.json", "{\"a00\": {\"lastVerCode\": 1, \"lowestVerCode\": 0, "
                + "\"describe\": \"\", \"url\": \"/download/app-v2.apk\"}}"));
        // Reset so that the first launch's dialog is not mistaken for a prompt; with lastVerCode 1
        // there is nothing newer, and the splash opens MainActivity directly.
        ShadowAlertDialog.reset();
        startSplash();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        started(MainActivity.class);
    }
}
