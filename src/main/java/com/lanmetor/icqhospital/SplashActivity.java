/*
 * Shows a splash image, and 2000 ms later posts a version check whose reply decides between an
 * update prompt and opening MainActivity. The activity is its own delayed Runnable; the request
 * callback stores the returned VersionInfo in verInfo, which the dialog methods read afterwards.
 * Paths that neither download nor exit end in toMainPage, which starts MainActivity and finishes
 * this screen. On Android M and above the download waits for write-storage permission, and a
 * refusal also falls through to the main page.
 */
package com.lanmetor.icqhospital;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.widget.Toast;

import com.selraren.mobileframe.App;
import com.selraren.mobileframe.http.HttpRequest;
import com.selraren.mobileframe.util.SharedPreferencesUtil;
import com.lanmetor.icqhospital.common.Global;
import com.lanmetor.icqhospital.http.VersionInfoParser;
import com.lanmetor.icqhospital.model.VersionInfo;
import com.lanmetor.icqhospital.util.LogcatHelper;
import com.lanmetor.icqhospital.view.AlertDialog;
import com.lanmetor.icqhospital.view.UpdateVersionDialog;

public class SplashActivity extends BaseActivity
		implements Runnable
{
	/**
	 * Request code passed to requestPermissions; onRequestPermissionsResult acts only when the
	 * returned code equals it.
	 */
	private final int mPermissionWriteData = 0;
	private VersionInfo verInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// The activity itself is posted, so run fires on the UI thread after 2000 ms; onDestroy
		// removes it so a splash closed early never starts the request.
		findViewById(R.id.ivImg_activity_splash).postDelayed(this, 2000);
		initLog();
	}
	
	@Override
	protected void onDestroy()
	{
		findViewById(R.id.ivImg_activity_splash).removeCallbacks(this);
		super.onDestroy();
	}
	
	private void initLog()
	{
		LogcatHelper.getInstance(this).start();
	}
	
	private void toMainPage()
	{
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
	
	@Override
	public void run()
	{
		checkVersionUpdate();
	}
	
	private void checkVersionUpdate()
	{
		HttpRequest httpRequest = new HttpRequest(this);
		httpRequest.addParam("platform", "a00");
		httpRequest.post(Global.SERVICE_URL, Global.Operation.VersionUpdate, new HttpRequest.OnCallbackListener()
		{
			@Override
			public void onCallback(String response, int errorCode, String error)
			{
				// Only a parser result of 2 leads to the update prompt; a failed request or any
				// other result goes straight to the main page.
				if (doDefaultCallback(response, errorCode, error))
				{
					VersionInfoParser parser = new VersionInfoParser(response);
					if (doDefaultParser(parser) == 2)
					{
						verInfo = parser.data.data;
						showUpdateDialog();
						return;
					}
				}
				toMainPage();
			}
		});
	}
	
	private void showDownApkDialog()
	{
		// Below Android M the permission is granted at install time, so the runtime check applies
		// only from M upward; otherwise a request is made and a grant calls this method again.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M
				|| ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
		{
			UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(this);
			updateVersionDialog.setOnCancelListener(new UpdateVersionDialog.OnCancelListener()
			{
				@Override
				public void onCancel()
				{
					toMainPage();
				}
			});
			updateVersionDialog.doUpdate(verInfo.url, false);
		}
		else
		{
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, mPermissionWriteData);
		}
	}
	
	/**
	 * 显示新版本更新的提示框
	 * 
	 */
	private void showUpdateDialog()
	{
		try
		{
			SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
			// The latest code is cached before the comparison, so it is stored even when no dialog
			// follows.
			sharedPreferencesUtil.cacheData(SharedPreferencesUtil.Key.New_Version_Code, verInfo.lastVerCode);
			PackageInfo pi = App.getInstance().getPackageInfo();
			if (pi.versionCode < verInfo.lastVerCode)
			{
				AlertDialog dialog = new AlertDialog(this);
				dialog.setTitle("版本更新");
				dialog.setMessage(Html.fromHtml(verInfo.describe));
				dialog.setPositiveButton("立即更新", new AlertDialog.OnDialogClickListener()
				{
					@Override
					public void onClick(AlertDialog dialog)
					{
						dialog.dismiss();
						showDownApkDialog();
					}
				});
				// Example: installed code 5, lowest 5 and latest 7 give a dialog whose second
				// button exits; installed 6 gives a postpone button that opens the main page;
				// installed 7 shows no dialog.
				if (pi.versionCode <= verInfo.lowestVerCode)
				{
					dialog.setNegativeButton("退出程序", new AlertDialog.OnDialogClickListener()
					{
						@Override
						public void onClick(AlertDialog dialog)
						{
							dialog.dismiss();
							finish();
						}
					});
				}
				else
				{
					dialog.setNegativeButton("下次更新", new AlertDialog.OnDialogClickListener()
					{
						@Override
						public void onClick(AlertDialog dialog)
						{
							dialog.dismiss();
							toMainPage();
						}
					});
				}
				dialog.show();
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		toMainPage();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == mPermissionWriteData)
		{
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				showDownApkDialog();
			}
			else
			{
				Toast.makeText(this, "您拒绝了权限，更新不能正常进行", Toast.LENGTH_LONG).show();
				toMainPage();
			}
		}
	}
}
