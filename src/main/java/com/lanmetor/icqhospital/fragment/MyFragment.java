/*
 * Shows the logged-in user's avatar, name and phone number, plus a new-version badge when a
 * version code cached by an earlier check is higher than the installed one. Row taps open profile
 * editing or feedback, start a version check, or ask to log out. The version check runs in a
 * chain: checkVersionUpdate posts the request, and its callback parses the reply into the shared
 * verInfo field. showUpdateDialog then caches the latest code and compares versions. Choosing to
 * update calls showDownApkDialog, which on API 23+ may first request storage permission and resume
 * from onRequestPermissionsResult.
 */
package com.lanmetor.icqhospital.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.selraren.mobileframe.App;
import com.selraren.mobileframe.http.HttpRequest;
import com.selraren.mobileframe.util.SharedPreferencesUtil;
import com.lanmetor.icqhospital.MainActivity;
import com.lanmetor.icqhospital.R;
import com.lanmetor.icqhospital.SuggestActivity;
import com.lanmetor.icqhospital.UserInfoActivity;
import com.lanmetor.icqhospital.common.Global;
import com.lanmetor.icqhospital.http.VersionInfoParser;
import com.lanmetor.icqhospital.model.UserInfo;
import com.lanmetor.icqhospital.model.VersionInfo;
import com.lanmetor.icqhospital.view.AlertDialog;
import com.lanmetor.icqhospital.view.UpdateVersionDialog;

/**
 * 类说明：我的界面
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mIvHead;
    private TextView mTvUserName, mTvPhoneNum, mTvNewVersion;

    private AQuery mAQuery;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. Being a
     * final field with a constant initializer makes it usable as a switch case label.
     */
    private final int mPermissionWriteData = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that it already exists when onCreateView calls showUserInfo.
        mAQuery = new AQuery(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my, container, false);
        initView(v);
        showUserInfo(); // 显示用户信息
        SharedPreferencesUtil  sharedPreferencesUtil = new SharedPreferencesUtil(getActivity());
        // Defaults to -1 when no check has cached a value, which is below any non-negative
        // installed version code, so the badge stays hidden.
        int newVersionCode = sharedPreferencesUtil.getCacheInt(SharedPreferencesUtil.Key.New_Version_Code, -1);
        // For example, a cached 12 against an installed 10 shows the badge, while a cached 10
        // hides it.
        if(newVersionCode>App.getInstance().getPackageInfo().versionCode){
              mTvNewVersion.setVisibility(View.VISIBLE);
        }else{
            mTvNewVersion.setVisibility(View.GONE);
        }
        return v;
    }

    private void initView(View v) {
        v.findViewById(R.id.llUserInfo_fragment_my).setOnClickListener(this);
        v.findViewById(R.id.llSuggest_fragment_my).setOnClickListener(this);
        v.findViewById(R.id.llVersionUpdate_fragment_my).setOnClickListener(this);
        mIvHead = (ImageView) v.findViewById(R.id.ivHead_fragment_my);
        mTvUserName = (TextView) v.findViewById(R.id.tvUserName_fragment_my);
        mTvPhoneNum = (TextView) v.findViewById(R.id.tvPhoneNum_fragment_my);
        mTvNewVersion = (TextView)v.findViewById(R.id.tvNewVersion_fragment_my);
        v.findViewById(R.id.tvLogout_fragment_my).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llUserInfo_fragment_my) {
            // 资料编辑
            Intent intent=new Intent(getActivity(),UserInfoActivity.class);
            startActivity(intent);
        }

        else if (v.getId() == R.id.llVersionUpdate_fragment_my) {
            // 版本更新
            checkVersionUpdate();
        }
        else if (v.getId() == R.id.llSuggest_fragment_my) {
            // 意见反馈
            Intent intent=new Intent(getActivity(),SuggestActivity.class);
            startActivity(intent);
        }
        else if (v.getId() == R.id.tvLogout_fragment_my) {
            // 退出账户
            logout();
        }
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(){
        UserInfo userInfo = Global.currentLoginUser();
        // With no logged-in user, the views keep whatever the layout defines.
        if(userInfo != null) {
	        // Appending "" turns a null headUrl into the text "null" rather than passing null.
	        // R.mipmap.head_default is the fallback image.
	        mAQuery.id(mIvHead).image(userInfo.headUrl + "", true, true, 0, R.mipmap.head_default);
	        mTvUserName.setText(userInfo.userName);
	        mTvPhoneNum.setText(userInfo.phoneNum);
        }
    }

    private VersionInfo verInfo;

    private void checkVersionUpdate(){
        HttpRequest httpRequest = new HttpRequest(getActivity());
        httpRequest.addParam("platform", "a00"); // 后台获取版本号时，需要的平台号
        showProgressDialog(getString(R.string.loading));
        // The progress dialog shown above is dismissed first in the callback, so it closes on
        // every outcome.
        httpRequest.post(Global.SERVICE_URL, Global.Operation.VersionUpdate,  new HttpRequest.OnCallbackListener() {
            @Override
            public void onCallback(String json, int status, String error) {
                dismissProgressDialog();
                if(doDefaultCallback(json, status, error)) {
                   VersionInfoParser parser = new VersionInfoParser(json);
                   // Only a result of 2 counts as success. Every other path falls through to the
                   // failure toast.
                   if (doDefaultParser(parser) == 2) {
                       // Kept in a field because showUpdateDialog, showDownApkDialog and the
                       // permission callback all read it later.
                       verInfo = parser.data.data;
                       showUpdateDialog();
                       // Returning here skips the failure toast below.
                       return;
                   }
                }
                // 获取版本失败
                Toast.makeText(getActivity(), "获取版本失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    // 显示更新版本Dialog
    private void showDownApkDialog(){
        // Runtime permission only applies from API 23. Without the permission, this only sends the
        // request, and the download starts from onRequestPermissionsResult once the permission is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{  Manifest.permission.WRITE_EXTERNAL_STORAGE }, mPermissionWriteData);
        }else {
            UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(getActivity());
            updateVersionDialog.doUpdate(verInfo.url, false);
        }
    }

    private void showUpdateDialog(){
        try {
            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(getActivity());
            // Cached before the comparison, even if the user later dismisses the dialog, so the
            // next onCreateView can show the badge.
            sharedPreferencesUtil.cacheData(SharedPreferencesUtil.Key.New_Version_Code, verInfo.lastVerCode);
            // 取出手机的版本号
            PackageInfo pi = App.getInstance().getPackageInfo();
            // For example, installed 10 and lastVerCode 12 opens the dialog, while a lastVerCode
            // of 10 gives the "already latest" toast.
            if (pi.versionCode < verInfo.lastVerCode) {
                // 当有新的版本号时，需要更新版本
                // 显示更新版本dialog
                AlertDialog dialog = new AlertDialog(getActivity());
                dialog.setTitle("版本更新");
                // The description is rendered as HTML markup.
                dialog.setMessage(Html.fromHtml(verInfo.describe));
                dialog.setPositiveButton("立即更新", new AlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismiss();
                        showDownApkDialog();
                    }
                });
                // For example, with lowestVerCode 10, an installed 10 can only update or exit the
                // app, while an installed 11 may postpone.
                if(pi.versionCode <= verInfo.lowestVerCode){
                      //当前版本不高于强制更新版本,必须更新或退出程序
                      dialog.setNegativeButton("退出程序", new AlertDialog.OnDialogClickListener() {
                          @Override
                          public void onClick(AlertDialog dialog) {
                              dialog.dismiss();
                              App.getInstance().exit(true);
                          }
                      });
                }else{
                    dialog.setNegativeButton("下次更新", new AlertDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
                // Both branches return, so the trailing failure toast is reached only after an
                // exception.
                return;
            } else {
                Toast.makeText(getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            // Any exception from caching, reading package info or building the dialog ends at the
            // failure toast below.
            e.printStackTrace();
        }
        Toast.makeText(getActivity(), "获取版本失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 退出登录
     */
    private void logout() {
        AlertDialog alertDialog = new AlertDialog(getActivity());
        alertDialog.setMessage("退出当前账号？");
        alertDialog.setPositiveButton("退出", new AlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                dialog.dismiss();

                // Clears the session before switching tabs. The cast requires the host activity to
                // be MainActivity.
                Global.clearCurrentLoginUser();
                ((MainActivity) getActivity()).toHomeTab();
            }
        });
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case mPermissionWriteData: {
                // An empty grantResults array is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许
                    showDownApkDialog();
                } else { // 拒绝
                    Toast.makeText(getActivity(),   "您拒绝了权限，更新不能正常进行", Toast.LENGTH_LONG).show();
                }
                break;
            }

            default:
                break;
        }
    }
}
