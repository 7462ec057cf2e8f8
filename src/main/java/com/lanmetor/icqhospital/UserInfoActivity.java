/*
 * Shows the logged-in user's profile read from Global.currentLoginUser: initView binds the ten
 * views, then showUserInfo copies each field into its TextView and loads the head image through
 * AQuery. mAQuery must exist before showUserInfo runs, which is why onCreate creates it between
 * the two calls. With no user logged in, the views keep their layout content.
 */
package com.lanmetor.icqhospital;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.lanmetor.icqhospital.common.Global;
import com.lanmetor.icqhospital.model.UserInfo;

public class UserInfoActivity extends BaseActivity
{
	private TextView mTvAccount;
	private TextView mTvTypeName;
	private TextView mTvAreaName;
	private ImageView mIvHead;
	private TextView mTvPhoneNum;
	private TextView mTvUserName;
	private TextView mTvEmail;
	private TextView mTvDepartment;
	private TextView mTvMajor;
	private TextView mTvGrade;
	private AQuery mAQuery;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		initView();
		mAQuery = new AQuery(this);
		showUserInfo();
	}
	
	private void initView()
	{
		setDefaultBackListener();
		setTitle("基本资料");
		mTvAccount = (TextView) findViewById(R.id.tvAccount_activity_userinfo);
		mTvTypeName = (TextView) findViewById(R.id.tvTypeName_activity_userinfo);
		mTvAreaName = (TextView) findViewById(R.id.tvAreaName_activity_userinfo);
		mIvHead = (ImageView) findViewById(R.id.ivHead_activity_userinfo);
		mTvPhoneNum = (TextView) findViewById(R.id.tvPhoneNum_activity_userinfo);
		mTvUserName = (TextView) findViewById(R.id.tvUserName_activity_userinfo);
		mTvEmail = (TextView) findViewById(R.id.tvEmail_activity_userinfo);
		mTvDepartment = (TextView) findViewById(R.id.tvDepartment_activity_userinfo);
		mTvMajor = (TextView) findViewById(R.id.tvMajor_activity_userinfo);
		mTvGrade = (TextView) findViewById(R.id.tvGrade_activity_userinfo);
	}
	
	private void showUserInfo()
	{
		UserInfo userInfo = Global.currentLoginUser();
		if (userInfo != null)
		{
			mTvAccount.setText(userInfo.account);
			mTvTypeName.setText(userInfo.typeName);
			mTvAreaName.setText(userInfo.areaName);
			// The concatenation turns a null headUrl into a non-null string. The two flags ask
			// AQuery to cache in memory and on file, 0 skips downscaling, and head_default is
			// shown as the fallback.
			mAQuery.id(mIvHead).image("" + userInfo.headUrl, true, true, 0, R.mipmap.head_default);
			mTvPhoneNum.setText(userInfo.phoneNum);
			mTvUserName.setText(userInfo.userName);
			mTvEmail.setText(userInfo.email);
			mTvDepartment.setText(userInfo.department);
			mTvMajor.setText(userInfo.major);
			mTvGrade.setText(userInfo.grade);
		}
	}
}
