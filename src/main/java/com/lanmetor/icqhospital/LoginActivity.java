/*
 * Signs a user in against the service and caches the returned user. initView builds the help text
 * with a tappable, coloured link, and login validates the two fields, posts them and runs the
 * reply through BaseActivity's two checks. When the reply carries a user, the user and the
 * remember-password choice are stored, and BandPhoneActivity is started if the user has no phone
 * number. MainActivity starts this screen for a result and looks at the cached user afterwards, so
 * caching must happen before finish.
 */
package com.lanmetor.icqhospital;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selraren.mobileframe.http.HttpRequest;
import com.selraren.mobileframe.util.SharedPreferencesUtil;
import com.lanmetor.icqhospital.common.Global;
import com.lanmetor.icqhospital.http.UserInfoParser;
import com.lanmetor.icqhospital.model.UserInfo;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtAccount;
    private EditText mEtPassword;
    private CheckBox mChkBoxRememberPwd;
    private TextView mTvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        setDefaultBackListener();
        setTitle("登录");

        mEtAccount = (EditText) findViewById(R.id.etAccount_activity_login);
        mEtAccount.requestFocus();
        mEtPassword = (EditText) findViewById(R.id.etPwd_activity_login);
        mChkBoxRememberPwd = (CheckBox) findViewById(R.id.chkBoxRememberPwd_action_login);
        findViewById(R.id.btnLogin_action_login).setOnClickListener(this);

        mTvInfo = (TextView) findViewById(R.id.tvInfo_activity_login);
        String linkUrl = "portal.example";
        SpannableString spannableStr = new SpannableString("1、教职工的登录用户名为职工号，密码为身份证号码后六位。\n" +
                "2、学生初次登陆，需到学校信息门户" + linkUrl + "激活账号；账号激活后，登录用户名为学号，密码为身份证号码后六位。");
        int startPosition = spannableStr.toString().indexOf(linkUrl);
        int endPosition = startPosition + linkUrl.length();
        spannableStr.setSpan(new URLSpan("http://" + linkUrl), startPosition, endPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#45C9D5")), startPosition,
                endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvInfo.setText(spannableStr);
        // Without LinkMovementMethod the URLSpan would be drawn, but tapping it would not open the
        // link.
        mTvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin_action_login: // 登录
                login();
                break;

            default:
                break;
        }
    }

    private void login() {
        // Unlike the phone screen, neither field is trimmed, so spaces are sent as typed and a
        // field of only spaces passes the empty check.
        final String account = mEtAccount.getText().toString();
        final String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            // The fields' hints double as the messages shown for an empty field.
            Toast.makeText(this, mEtAccount.getHint(), Toast.LENGTH_SHORT).show();
            mEtAccount.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, mEtPassword.getHint(), Toast.LENGTH_SHORT).show();
            mEtPassword.requestFocus();
        } else {
            HttpRequest httpRequest = new HttpRequest(this);
            httpRequest.addParam("account", account);
            httpRequest.addParam("password", password);
            showProgressDialog("正在登录…");
            httpRequest.post(Global.SERVICE_URL, Global.Operation.Login, new HttpRequest.OnCallbackListener() {
                @Override
                public void onCallback(String data, int statusCode, String errorMsg) {
                    dismissProgressDialog();
                    if (!doDefaultCallback(data, statusCode, errorMsg)) return;
                    UserInfoParser parser = new UserInfoParser(data);
                    int status = doDefaultParser(parser);
                    if (status == 1) { // success without data
                        Toast.makeText(LoginActivity.this, R.string.unknow_error,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status 0 needs no handling here because doDefaultParser has already shown
                    // the error toast, and the screen stays open for another try.
                    if (status == 2) { // success with data
                        UserInfo userInfo = parser.data.data;
                        Global.cacheCurrentLoginUser(userInfo);
                        // MainActivity.onDestroy reads this flag and clears the cached user when
                        // it is false.
                        new SharedPreferencesUtil(LoginActivity.this).cacheData(
                                SharedPreferencesUtil.Key.Remember_Password,
                                mChkBoxRememberPwd.isChecked());
                        if (TextUtils.isEmpty(userInfo.phoneNum)) {
                            Toast.makeText(LoginActivity.this, "请绑定手机号", Toast.LENGTH_SHORT).show();
                            // Started before finish so the bind screen opens as this one closes;
                            // the user is already cached, so BandPhoneActivity can read its id and
                            // token.
                            Intent intent = new Intent(LoginActivity.this, BandPhoneActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                }
            });
        }
    }
}
