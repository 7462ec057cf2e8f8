/*
 * Base for Robolectric tests that run the app against a local Python HTTP server on a fixed port.
 * Before each test it starts stubs/school_server.py with a data directory and waits until the port
 * accepts connections, and after each test it stops the process. The helpers drive the UI as a
 * user would, then run the main looper, where the app's network callbacks arrive, until the
 * expected state appears.
 */
package com.lanmetor.icqhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

/**
 * Runs each test against a fresh stand-in server (stubs/school_server.py) on one free port of
 * 127.0.0.1, which the system property app.host points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Computed once when the class loads, so every test and every restart of the server uses the
     * same port.
     */
    protected static final int PORT = port();
    private Process server;

    private static int port() {
        String host = System.getProperty("app.host");
        if (host == null) {
            // Port 0 asks the system for a free port, and the socket is closed right away so the
            // server can bind it.
            try (ServerSocket socket = new ServerSocket(0)) {
                host = "http://127.0.0.1:" + socket.getLocalPort();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Stored as app.host so the app and later test classes use the same address.
            System.setProperty("app.host", host);
        }
        return Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
    }

    @Before
    public void startServer() throws Exception {
        startServer("stubs/data");
    }

    protected void startServer(String dataDir) throws Exception {
        // Stopping first lets a test restart the server with other data partway through.
        stopServer();
        // The server's combined output goes to target/school_server.log, which each start
        // overwrites.
        server = new ProcessBuilder("python3", "stubs/school_server.py", String.valueOf(PORT), dataDir)
                .redirectErrorStream(true).redirectOutput(new File("target/school_server.log")).start();
        // Polls up to 200 times at 25 ms intervals, about five seconds, until a connection
        // succeeds.
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (Exception e) {
                Thread.sleep(25);
            }
        }
        fail("the stand-in server did not start");
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            // Waits for the process to exit so the port is free before the next start.
            server.waitFor();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, as the app's callbacks land there. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline; the condition is checked after each idle, so one that already holds
        // returns after a single pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs posted tasks such as HttpRequest callbacks, which background threads post to
            // the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Logs in through LoginActivity, as a user does. */
    protected static LoginActivity login(String account, String password, boolean remember) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etAccount_activity_login)).setText(account);
        ((EditText) activity.findViewById(R.id.etPwd_activity_login)).setText(password);
        ((CheckBox) activity.findViewById(R.id.chkBoxRememberPwd_action_login)).setChecked(remember);
        activity.findViewById(R.id.btnLogin_action_login).performClick();
        // A successful login is judged by LoginActivity finishing.
        waitUntil(activity::isFinishing);
        return activity;
    }

    /** A copy of the server's data with one file replaced, for a server that answers otherwise. */
    protected static String dataWith(String file, String json) throws Exception {
        // Each call makes a new temp directory, copies the six listed files from stubs/data into
        // it, then overwrites the named file with the given JSON.
        Path dir = Files.createTempDirectory("school-data");
        for (String name : new String[] { "users.json", "ads.json", "services.json", "index_buttons.json",
                "version.json", "modules.json" }) {
            Files.copy(Paths.get("stubs/data", name), dir.resolve(name), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.write(dir.resolve(file), json.getBytes("UTF-8"));
        return dir.toString();
    }

    protected static String url(String path) {
        // The same host and port the server was started on.
        return "http://127.0.0.1:" + PORT + path;
    }

    /** The activity that was started last, checked to be of the given class. */
    protected static Intent started(Class<?> cls) throws Exception {
        // peek leaves the intent queued, so the next line can take it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** MainActivity with the given tab clicked, as a user does. */
    protected static MainActivity mainWithTab(int tabId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tabId).performClick();
        // Idles so callbacks from the tab click run before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so toasts posted from background callbacks are shown; if none was shown
        // since, the text may be from an earlier step.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void clickDialogButton(int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
