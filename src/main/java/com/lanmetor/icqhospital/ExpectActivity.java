/*
 * Shows a fixed layout with a working back button and takes its title from the launching intent's
 * "titleName" extra.
 */
package com.lanmetor.icqhospital;

import android.os.Bundle;

public class ExpectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expect);
        initView();
    }

    private void initView() {
        setDefaultBackListener();
        setTitle(getIntent().getStringExtra("titleName"));
    }
}
