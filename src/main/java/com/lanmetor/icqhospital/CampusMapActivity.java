/*
 * Shows a campus map page in one WebView and switches it by tab. onCreate sets up the WebView
 * without page titles and then checks the first tab, which reaches onCheckedChanged and loads the
 * first map URL from Global. Each later tab change reloads the same WebView with the other URL.
 */
package com.lanmetor.icqhospital;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import com.lanmetor.icqhospital.common.Global;

/**
 * 校园地图：两个标签页分别显示两个校区的地图
 */
public class CampusMapActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus_map);
        setDefaultBackListener();
        setTitle("校园地图");
        mWebView = (WebView) findViewById(R.id.webView_activity_campus_map);
        // false keeps the fixed title set above, because page titles would otherwise replace it.
        Html5Activity.initWebView(this, mWebView, (ProgressBar) findViewById(R.id.progressBar_activity_campus_map),
                false);
        RadioGroup rGroup = (RadioGroup) findViewById(R.id.rGroup_activity_campus_map);
        rGroup.setOnCheckedChangeListener(this);
        // The listener is set first so that this check can reach onCheckedChanged and load the
        // first map.
        rGroup.check(R.id.rBtnTab01_activity_campus_map);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id loads nothing, so the WebView keeps its current page.
        if (checkedId == R.id.rBtnTab01_activity_campus_map) {
            mWebView.loadUrl(Global.HTML5_CAMPUS_MAP_JY);
        } else if (checkedId == R.id.rBtnTab02_activity_campus_map) {
            mWebView.loadUrl(Global.HTML5_CAMPUS_MAP_CQ);
        }
    }
}
