/*
 * Implements press-twice-to-exit: the first exit() call sets a flag, shows a toast and schedules
 * this Runnable to clear the flag after two seconds, and a second call within that window finishes
 * the activity.
 */
package com.selraren.mobileframe.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.selraren.mobileframe.R;

/**
 * 功能描述：双击退出工具类
 */
public class ExitUtil implements Runnable {
    private Activity mActivity;
    private boolean exit;
    /**
     * Bound to the constructing thread's Looper, so the flag reset runs on that thread.
     */
    private Handler handler = new Handler();

    public ExitUtil(Activity activity) {
        mActivity = activity;
    }

    public void exit() {
        if (exit) {
            if (mActivity != null) {
                mActivity.finish();
            }
        } else {
            exit = true;
            Toast.makeText(mActivity, R.string.duxl_mobileframe_double_click_exit, Toast.LENGTH_SHORT).show();
            handler.postDelayed(this, 2000L);
        }
    }

    @Override
    public void run() {
        exit = false;
    }
}
