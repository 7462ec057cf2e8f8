/*
 * Presents three entries, each tied to a fixed app description from EasyClassroom. Tapping one
 * either launches that app if it is installed or offers to open its download address. openApk
 * holds the whole decision, and onClick only maps the tapped row to the matching ApkInfo.
 */
package com.lanmetor.icqhospital;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.selraren.mobileframe.App;
import com.lanmetor.icqhospital.model.EasyClassroom;
import com.lanmetor.icqhospital.view.AlertDialog;

public class EasyClassroomActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_classroom);
        initView();
    }

    private void initView() {
        setDefaultBackListener();
        setTitle("轻新课堂");
        findViewById(R.id.ll01_activity_easy_classroom).setOnClickListener(this);
        findViewById(R.id.ll02_activity_easy_classroom).setOnClickListener(this);
        findViewById(R.id.ll03_activity_easy_classroom).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll01_activity_easy_classroom) {
            openApk(EasyClassroom.getSchoollive());
        } else if (v.getId() == R.id.ll02_activity_easy_classroom) {
            openApk(EasyClassroom.getSchool());
        } else if (v.getId() == R.id.ll03_activity_easy_classroom) {
            openApk(EasyClassroom.getTeacher());
        }
    }

    private void openApk(final EasyClassroom.ApkInfo apkInfo) {
        if (App.getInstance().isInstallApp(apkInfo.packageName)) {
            // An installed app is started through the package manager's launch intent for its
            // package, not through a named activity.
            Intent intent = getPackageManager().getLaunchIntentForPackage(apkInfo.packageName);
            startActivity(intent);
        } else {
            AlertDialog dialog = new AlertDialog(this);
            dialog.setTitle("提示");
            // The app name sits inside a red font tag and goes through Html.fromHtml, so any
            // markup in the name itself is interpreted too.
            dialog.setMessage(Html.fromHtml("您还未安装<font color='red'>" + apkInfo.apkName + "</font>"));
            dialog.setPositiveButton("去下载", new AlertDialog.OnDialogClickListener() {
                @Override
                public void onClick(AlertDialog dialog) {
                    // A VIEW intent on the download address lets the system pick a handler such as
                    // a browser; the negative button has no listener and only closes the dialog.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(apkInfo.apkDownloadUrl));
                    startActivity(intent);
                }
            });
            dialog.setNegativeButton("取消", null).show();
        }
    }
}
