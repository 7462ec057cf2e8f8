/*
 * Exercises the smaller screens one at a time: the suggestion form, the profile, the web page
 * host, the campus map, the classroom launcher and the placeholder screen. Shadow WebViews record
 * loads and back navigations without rendering, so Html5Activity is driven by calling its
 * WebChromeClient directly. A "title" extra wins over the page's own title, which is used only
 * when no extra was given. Back goes back in WebView history when it can, and otherwise finishes
 * the screen.
 */
package com.lanmetor.icqhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class ScreensTest extends AppTestBase {

    /**
     * All these screens share the common title bar, read through this one view id.
     */
    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle_common_title)).getText().toString();
    }

    @Test
    public void suggestionHintsWhenEmptyAndIsSubmitted() throws Exception {
        login("teacher01", "123456", false);
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // An empty submission only shows a hint and sends nothing.
        activity.findViewById(R.id.btnSubmit_activity_suggest).performClick();
        assertEquals("请输入您的意见或建议", toast());
        ((EditText) activity.findViewById(R.id.etContent_activity_suggest)).setText("食堂饭菜很好");
        activity.findViewById(R.id.btnSubmit_activity_suggest).performClick();
        // Submitting goes through the server, so the test waits for the screen to finish before
        // reading the success toast.
        waitUntil(activity::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void profileShowsTheCachedUser() throws Exception {
        login("teacher01", "123456", false);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("teacher01", ((TextView) activity.findViewById(R.id.tvAccount_activity_userinfo)).getText().toString());
        assertEquals("信息工程学院",
                ((TextView) activity.findViewById(R.id.tvDepartment_activity_userinfo)).getText().toString());
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.tvPhoneNum_activity_userinfo)).getText().toString());
    }

    @Test
    public void webPageLoadsUrlWithTitleProgressAndHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Html5Activity.class).putExtra("h5url", url("/a"))
                .putExtra("title", "网页标题");
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView_activity_html5);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url("/a"), shadow.getLastLoadedUrl());
        assertEquals("网页标题", title(activity));
        // A page title that arrives later must not replace the title passed in the intent.
        shadow.getWebChromeClient().onReceivedTitle(webView, "页面标题");
        assertEquals("网页标题", title(activity));
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        // Progress 100 hides the progress bar.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_activity_html5).getVisibility());
        // With history to return to, back navigates the WebView once and keeps the screen open.
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Without the extra, the page's own title fills the bar, and with no history back closes
        // the screen.
        intent.removeExtra("title");
        activity = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        webView = (WebView) activity.findViewById(R.id.webView_activity_html5);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "页面标题");
        assertEquals("页面标题", title(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void campusMapShowsEachCampusTab() {
        CampusMapActivity activity = Robolectric.buildActivity(CampusMapActivity.class).setup().get();
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webView_activity_campus_map));
        // The first tab loads the server's branch page; the second switches the same WebView to a
        // fixed external address.
        assertEquals(url("/service/street/branch"), webView.getLastLoadedUrl());
        activity.findViewById(R.id.rBtnTab02_activity_campus_map).performClick();
        assertEquals("https://gis.school.example/cmips/", webView.getLastLoadedUrl());
    }

    @Test
    public void easyClassroomLaunchesInstalledAppElseOffersDownload() throws Exception {
        EasyClassroomActivity activity = Robolectric.buildActivity(EasyClassroomActivity.class).setup().get();
        // With the app not installed, the tap offers a download; the positive button starts a VIEW
        // intent whose URL ends with appType=3.
        activity.findViewById(R.id.ll02_activity_easy_classroom).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("appType=3"));

        // Registering the package and a launcher activity for it in the shadow package manager
        // makes the same tap launch that app instead.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.jiaoshi.school";
        shadowOf(activity.getPackageManager()).installPackage(app);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.packageName;
        launcher.activityInfo.name = "com.jiaoshi.school.MainActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), launcher);
        activity.findViewById(R.id.ll02_activity_easy_classroom).performClick();
        assertEquals(app.packageName, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void comingSoonShowsItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpectActivity.class).putExtra("titleName", "校园新闻");
        assertEquals("校园新闻", title(Robolectric.buildActivity(ExpectActivity.class, intent).setup().get()));
    }
}
