/*
 * Hosts three tabs in one container, switches fragments through a radio group and guards the third
 * tab behind login. onCheckedChanged detaches the current fragment and adds a tab's fragment the
 * first time, later only reattaching it, so each fragment instance is created once and kept.
 * Choosing the third tab with no cached user starts LoginActivity for a result instead.
 * onActivityResult then either opens that tab or returns the radio selection to the tab still
 * showing. On destroy the cached user is cleared unless remember-password was chosen.
 */
package com.lanmetor.icqhospital;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selraren.mobileframe.util.ExitUtil;
import com.selraren.mobileframe.util.SharedPreferencesUtil;
import com.lanmetor.icqhospital.common.Global;
import com.lanmetor.icqhospital.fragment.HomeFragment;
import com.lanmetor.icqhospital.fragment.MyFragment;
import com.lanmetor.icqhospital.fragment.ServiceFragment;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup mRGroupTab;
    private RadioButton mRbtn01, mRbtn02, mRbtn03;
    private Fragment mCurFragment;
    private HomeFragment mHomeFragment;
    private ServiceFragment mServiceFragment;
    private MyFragment mMyFragment;
    /**
     * Request code for LoginActivity, matched in onActivityResult.
     */
    private final int mRequestCodeForLogin = 0;
    private ExitUtil mExitUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // 标签页的Fragment由onCheckedChanged重新添加，不恢复旧的
        setContentView(R.layout.activity_main);
        initView();
        mExitUtil = new ExitUtil(this);
        // Called directly so the home tab is built on start without waiting for a check change.
        onCheckedChanged(mRGroupTab, R.id.rbtnTab01_activity_main);
    }

    @Override
    public void onBackPressed() {
        mExitUtil.exit();
    }

    private void initView() {
        mRGroupTab = (RadioGroup) findViewById(R.id.rdoGroupTab_activity_main);
        mRGroupTab.setOnCheckedChangeListener(this);
        mRbtn01 = (RadioButton) findViewById(R.id.rbtnTab01_activity_main);
        mRbtn02 = (RadioButton) findViewById(R.id.rbtnTab02_activity_main);
        mRbtn03 = (RadioButton) findViewById(R.id.rbtnTab03_activity_main);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.rdoGroupTab_activity_main) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (mCurFragment != null) {
                // Detached rather than removed, so the instance survives for a later attach.
                ft.detach(mCurFragment);
            }
            if (checkedId == R.id.rbtnTab01_activity_main) {
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    ft.add(R.id.flContainer_activity_main, mHomeFragment);
                } else {
                    ft.attach(mHomeFragment);
                }
                mCurFragment = mHomeFragment;
            } else if (checkedId == R.id.rbtnTab02_activity_main) {
                if (mServiceFragment == null) {
                    mServiceFragment = new ServiceFragment();
                    ft.add(R.id.flContainer_activity_main, mServiceFragment);
                } else {
                    ft.attach(mServiceFragment);
                }
                mCurFragment = mServiceFragment;
            } else if (checkedId == R.id.rbtnTab03_activity_main) {
                if (Global.currentLoginUser() == null) {
                    // 显示登陆页面，登陆成功后进入我的页面，否则返回
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, mRequestCodeForLogin);
                    // Returning before commit drops the pending detach, so the previous tab stays
                    // on screen behind login even though the third radio button now looks checked.
                    return;
                } else {
                    if (mMyFragment == null) {
                        mMyFragment = new MyFragment();
                        ft.add(R.id.flContainer_activity_main, mMyFragment);
                    } else {
                        ft.attach(mMyFragment);
                    }
                    mCurFragment = mMyFragment;
                }
            }
            ft.commit();
        }
    }

    public void toHomeTab() {
        onCheckedChanged(mRGroupTab, R.id.rbtnTab01_activity_main);
        mRbtn01.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCodeForLogin) { // logining result
            // Decided by the cached user rather than resultCode, since LoginActivity never sets a
            // result; if login was abandoned, the radio selection goes back to the tab whose
            // fragment is still displayed.
            if (Global.currentLoginUser() != null) {
                onCheckedChanged(mRGroupTab, R.id.rbtnTab03_activity_main);
            } else if (mCurFragment instanceof HomeFragment) {
                onCheckedChanged(mRGroupTab, R.id.rbtnTab01_activity_main);
                mRbtn01.setChecked(true);
            } else if (mCurFragment instanceof ServiceFragment) {
                onCheckedChanged(mRGroupTab, R.id.rbtnTab02_activity_main);
                mRbtn02.setChecked(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        boolean isRemberPwd = new SharedPreferencesUtil(this).getCacheBoolean(
                SharedPreferencesUtil.Key.Remember_Password, false);
        // isChangingConfigurations keeps the user across a recreate; with remember-password off,
        // any other destroy logs the user out for the next launch.
        if (!isRemberPwd && !isChangingConfigurations()) {
            Global.clearCurrentLoginUser();
        }
        super.onDestroy();
    }
}
