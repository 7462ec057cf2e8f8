/*
 * Drives the home tab of MainActivity against the test server: the advert banner, the module grid,
 * the header buttons and the extra tiles. Each test taps a view, then checks which activity was
 * started and its "h5url" extra, so the URLs here pin down the paths the home tab builds. Modules
 * that need a token send a logged-out user to LoginActivity with a toast. After login they append
 * "?token=" and the current user's token instead.
 */
package com.lanmetor.icqhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.lanmetor.icqhospital.common.Global;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

public class HomeFragmentTest extends AppTestBase {

    /**
     * Read at the point of use, after login has run; before login there is no current user to read
     * it from.
     */
    private static String token() {
        return Global.currentLoginUser().token;
    }

    @Test
    public void bannerShowsServerAdsWithPointsAndTapOpensAdPage() throws Exception {
        // AQuery keeps its image caches in statics that outlive a test: start this one without them
        BitmapAjaxCallback.clearCache();
        AQUtility.setCacheDir(null);
        MainActivity activity = mainWithTab(R.id.rbtnTab01_activity_main);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPageAdv_fragment_home);
        RadioGroup points = (RadioGroup) activity.findViewById(R.id.rGroupAdv_fragment_home);
        waitUntil(() -> pager.getAdapter() != null);
        // The server offers three adverts, so the pager and the indicator points must both count
        // three, with the first point checked.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, points.getChildCount());
        assertTrue(((RadioButton) points.getChildAt(0)).isChecked());
        pager.setCurrentItem(1);
        // Idling the main looper lets the pending page change reach the indicator before the check
        // that point 1 follows page 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) points.getChildAt(1)).isChecked());
        // Waits until the server's request log shows that the second advert image was fetched,
        // which only happens because the caches were emptied above.
        waitUntil(() -> new String(Files.readAllBytes(Paths.get("target/school_server.log"))).contains("GET /img/adv2.png"));
        // Tapping a banner page opens that advert's link; page 1 maps to news item 2.
        pager.getChildAt(1).performClick();
        assertEquals(url("/h5/news/2"), started(Html5Activity.class).getStringExtra("h5url"));
    }

    @Test
    public void modulesOpenTheirPagesAndGateOaOnLogin() throws Exception {
        GridView grid = (GridView) mainWithTab(R.id.rbtnTab01_activity_main).findViewById(R.id.gridView_fragment_home);
        // performItemClick with a null view still runs the grid's item listener. Position 0 is
        // news, 6 the classroom screen, and 4 a module that needs login.
        grid.performItemClick(null, 0, 0);
        Intent news = started(Html5Activity.class);
        assertEquals(url("/service/information/0"), news.getStringExtra("h5url"));
        assertNotNull(news.getStringExtra("title"));
        grid.performItemClick(null, 6, 6);
        started(EasyClassroomActivity.class);
        grid.performItemClick(null, 4, 4);
        assertEquals("请先登录", toast());
        started(LoginActivity.class);

        // After a login that does not remember the password, the same position 4 now opens the
        // authority page with the token appended.
        login("teacher01", "123456", false);
        grid.performItemClick(null, 4, 4);
        assertEquals(url("/service/authority?token=" + token()), started(Html5Activity.class).getStringExtra("h5url"));
    }

    @Test
    public void headerButtonsFromServerOpenTheirUrlWithTokenOnceLoggedIn() throws Exception {
        GridView header = (GridView) mainWithTab(R.id.rbtnTab01_activity_main).findViewById(R.id.header_recycler);
        waitUntil(() -> header.getAdapter() != null);
        // The server supplies four header buttons; the first needs login, so it opens
        // LoginActivity before login and its notice URL with the token after.
        assertEquals(4, header.getAdapter().getCount());
        header.performItemClick(null, 0, 0);
        started(LoginActivity.class);
        login("teacher01", "123456", false);
        header.performItemClick(null, 0, 0);
        assertEquals(url("/h5/notice?token=" + token()), started(Html5Activity.class).getStringExtra("h5url"));
    }

    @Test
    public void moreTilesOpenPagesMapAndLogin() throws Exception {
        MainActivity activity = mainWithTab(R.id.rbtnTab01_activity_main);
        activity.findViewById(R.id.rlModulMore01_fragment_home).performClick();
        // The first extra tile needs no login; the fourth opens the map screen, and the fifth is
        // gated on login.
        assertEquals(url("/service/traffic/index"), started(Html5Activity.class).getStringExtra("h5url"));
        activity.findViewById(R.id.rlModulMore04_fragment_home).performClick();
        started(CampusMapActivity.class);
        activity.findViewById(R.id.rlModulMore05_fragment_home).performClick();
        started(LoginActivity.class);
    }

    @Test
    public void tokenModulesOpenTheServerPage() throws Exception {
        login("teacher01", "123456", false);
        MainActivity activity = mainWithTab(R.id.rbtnTab01_activity_main);
        activity.findViewById(R.id.rlModulMore05_fragment_home).performClick();
        assertEquals(url("/service/authority?token=" + token()), started(Html5Activity.class).getStringExtra("h5url"));
        ((GridView) activity.findViewById(R.id.gridView_fragment_home)).performItemClick(null, 7, 7);
        Intent repair = started(Html5Activity.class);
        assertEquals(url("/service/repair/index?token=" + token()), repair.getStringExtra("h5url"));
        assertNotNull(repair.getStringExtra("title"));
    }

    @Test
    public void tokenModulRefusedWithCode100SendsToLogin() throws Exception {
        login("teacher01", "123456", false);
        // The server is restarted after login, and the tile's request is then refused. The app
        // must answer by opening LoginActivity and showing the expired-login toast.
        startServer();
        mainWithTab(R.id.rbtnTab01_activity_main).findViewById(R.id.rlModulMore05_fragment_home).performClick();
        started(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
    }
}
