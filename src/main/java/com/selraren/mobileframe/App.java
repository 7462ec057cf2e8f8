/*
 * Application subclass that exposes itself through a static getInstance once onCreate has run. It
 * keeps a list of open activities, which callers add and remove through addActivity and
 * removeActivity. exit finishes every listed activity and can then end the process; the other
 * methods are lookups on the package manager.
 */
package com.selraren.mobileframe;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：应用程序入口，保存打开的Activity
 */
public class App extends Application {
    private static App mInstance;
    private List<Activity> mListActivity = new ArrayList<Activity>();

    public static App getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null before the application is created.
        mInstance = this;
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked, so an activity added twice is listed twice, and remove takes
        // out one entry.
        mListActivity.add(activity);
    }

    public void removeActivity(Activity activity) {
        mListActivity.remove(activity);
    }

    /**
     * 当前应用的包信息
     */
    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail, so a failure is rethrown
            // unchecked instead of returned.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 是否安装了指定包名的应用
     */
    public boolean isInstallApp(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 关闭所有Activity，killProcess为true时同时结束进程
     */
    public void exit(boolean killProcess) {
        // This iterates over a copy in case finishing an activity leads to removeActivity, which
        // would change the list during the loop.
        for (Activity activity : new ArrayList<Activity>(mListActivity)) {
            activity.finish();
        }
        mListActivity.clear();
        if (killProcess) {
            // This ends the process right after the finish calls, without waiting for the
            // activities to close.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
