/*
 * Drives the app end to end under Robolectric: it builds the splash activity, pumps the main
 * looper until the splash either starts another activity or shows an alert dialog, and declines
 * that dialog with its negative button. It then builds the main activity from the captured intent,
 * waits for the home pager and header grid to get adapters, and prints the tab labels, title,
 * banner count and module names. The names helper turns an adapter's rows into text.
 */
package com.lanmetor.icqhospital;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

/**
 * The start command (see README): Robolectric launches SplashActivity, the manifest's launcher,
 * against the server that the system property app.host names, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("== SplashActivity, server " + System.getProperty("app.host"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper clock two seconds so that messages posted with a delay of up to that
        // long run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = null;
        // Bounded at 500 rounds of 20 ms of real time, about ten seconds, so work done off the
        // main thread can post back; it stops at the first started intent or dialog.
        for (int i = 0; i < 500 && next == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(20);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("Update prompt: " + shadowOf(dialog).getTitle());
            System.out.println("  " + shadowOf(dialog).getMessage());
            // The negative button is treated as the postpone choice; after clicking it, the looper
            // is idled and the started intent is read again.
            Button later = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            System.out.println("  [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
                    + later.getText() + "]");
            System.out.println("Choosing [" + later.getText() + "]");
            later.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // With no started intent, the splash only reports whether it is finishing, and the run
        // ends there.
        if (next == null) {
            System.out.println("The splash screen closed: " + splash.isFinishing());
            return;
        }
        System.out.println("== " + next.getComponent().getShortClassName());
        // Building from the captured intent passes along whatever extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager adv = (ViewPager) main.findViewById(R.id.viewPageAdv_fragment_home);
        GridView header = (GridView) main.findViewById(R.id.header_recycler);
        // Same bounded wait; if either adapter is still null afterwards, the report below prints
        // "none loaded" for it.
        for (int i = 0; i < 500 && (adv.getAdapter() == null || header.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.print("Tabs:");
        for (int id : new int[] { R.id.rbtnTab01_activity_main, R.id.rbtnTab02_activity_main,
                R.id.rbtnTab03_activity_main }) {
            RadioButton tab = (RadioButton) main.findViewById(id);
            System.out.print(" " + tab.getText() + (tab.isChecked() ? " (shown)" : ""));
        }
        System.out.println();
        System.out.println("Home title: " + ((TextView) main.findViewById(R.id.tvTitle_common_title)).getText());
        System.out.println("Banner ads: " + (adv.getAdapter() == null ? "none loaded" : adv.getAdapter().getCount()));
        System.out.println("Header buttons: " + names(header.getAdapter()));
        System.out.println("Modules: " + names(((GridView) main.findViewById(R.id.gridView_fragment_home)).getAdapter()));
    }

    /**
     * Inflates each row with a null convertView and parent, then reads its name view; rows "A" and
     * "B" give "A, B", and an empty adapter gives "".
     */
    private static String names(ListAdapter adapter) {
        if (adapter == null) {
            return "none loaded";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView name = (TextView) adapter.getView(i, null, null).findViewById(R.id.tvName_fragment_home_modul_layout);
            sb.append(i == 0 ? "" : ", ").append(name.getText());
        }
        return sb.toString();
    }
}
