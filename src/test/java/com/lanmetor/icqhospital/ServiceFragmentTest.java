/*
 * Tests the Services tab, whose grid is filled from the server's service list and shows an empty
 * view when that list is empty. Items lead to different places by kind: a placeholder screen with
 * a title, a login gate, or an Html5Activity URL.
 */
package com.lanmetor.icqhospital;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;

public class ServiceFragmentTest extends AppTestBase {

    /**
     * Set by servicesTab and read by the tests after it returns.
     */
    private GridView services;

    private MainActivity servicesTab() throws Exception {
        MainActivity activity = mainWithTab(R.id.rbtnTab02_activity_main);
        services = (GridView) activity.findViewById(R.id.gridView_fragment_service);
        View empty = activity.findViewById(R.id.llEmpty_fragment_service);
        // Loading counts as done when items arrive or when the empty view appears, the two
        // outcomes a test can expect.
        waitUntil(() -> services.getAdapter().getCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void servicesFromServerOpenTheirPage() throws Exception {
        MainActivity activity = servicesTab();
        assertEquals(5, services.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.llEmpty_fragment_service).getVisibility());
        services.performItemClick(null, 1, 1);
        assertEquals(url("/h5/scenery"), started(Html5Activity.class).getStringExtra("h5url"));
    }

    @Test
    public void eachIsNativeKindAndTheEmptyView() throws Exception {
        servicesTab();
        services.performItemClick(null, 0, 0);
        assertEquals("校园新闻", started(ExpectActivity.class).getStringExtra("titleName"));
        services.performItemClick(null, 2, 2);
        assertEquals("敬请期待", started(ExpectActivity.class).getStringExtra("titleName"));
        services.performItemClick(null, 3, 3);
        assertEquals("请先登录", toast());
        started(LoginActivity.class);
        services.performItemClick(null, 4, 4);
        // This item opens without login and carries an empty token, since nobody is logged in.
        assertEquals(url("/service/newborn/index?token="), started(Html5Activity.class).getStringExtra("h5url"));

        // An empty list from the server leaves the grid empty and shows the empty view.
        startServer(dataWith("services.json", "[]"));
        MainActivity activity = servicesTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEmpty_fragment_service).getVisibility());
    }
}
