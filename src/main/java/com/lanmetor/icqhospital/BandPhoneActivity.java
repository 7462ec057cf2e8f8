/*
 * Collects a phone number from the signed-in user and posts it to the service with the cached
 * user's id and token. The submit button first checks the input for emptiness and then against the
 * phone pattern, and only then calls submit. On a successful reply the cached login user gets the
 * new number, is cached again, and the screen closes. Back is intercepted and the title bar's back
 * icon is hidden, so a successful bind is the only path in this code that finishes the screen.
 */
package com.lanmetor.icqhospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selraren.mobileframe.http.HttpRequest;
import com.selraren.mobileframe.util.StringUtils;
import com.lanmetor.icqhospital.common.Global;
import com.lanmetor.icqhospital.http.SimpleParser;
import com.lanmetor.icqhospital.model.UserInfo;

public class BandPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandphone);
        initView();
    }

    private void initView() {
        // Hidden rather than wired to finish, in line with onBackPressed, so there is no way back
        // out of the screen without binding.
        findViewById(R.id.ivBack_common_title).setVisibility(View.INVISIBLE);
        setTitle("绑定手机号");
        mEtPhone = (EditText) findViewById(R.id.etPhone_activity_bandphone);
        findViewById(R.id.btnSubmit_activity_bandphone).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        Toast.makeText(this, "请绑定手机号", Toast.LENGTH_SHORT).show();
        mEtPhone.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit_activity_bandphone:// 提交
                // Trimmed so that a number padded with spaces still passes the pattern check and
                // is sent without them.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    mEtPhone.requestFocus();
                } else if (!StringUtils.regExpVerify(phone, com.selraren.mobileframe.common.Global.RegExp.PHONE)) {
                    Toast.makeText(this, "请输入有效的手机号", Toast.LENGTH_SHORT).show();
                    mEtPhone.requestFocus();
                } else {
                    submit(phone);
                }
                break;

            default:
                break;
        }
    }

    private void submit(final String phone) {
        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.addParam("phoneNum", phone);
        // Requires a cached login user; LoginActivity caches one before it starts this screen.
        httpRequest.addParam("userId", Global.currentLoginUser().userId);
        httpRequest.addHeader("security", Global.currentLoginUser().token);
        showProgressDialog(getString(R.string.loading));
        httpRequest.post(Global.SERVICE_URL, Global.Operation.BandPhone, new HttpRequest.OnCallbackListener() {
            @Override
            public void onCallback(String data, int statusCode, String errorMsg) {
                dismissProgressDialog();
                if (!doDefaultCallback(data, statusCode, errorMsg)) return;
                SimpleParser parser = new SimpleParser(data);
                int status = doDefaultParser(parser);
                // Status 0 means the reply was missing or its result code failed, and
                // doDefaultParser has already shown a toast; both 1 and 2 count as success because
                // no payload is read here.
                if (status == 0) {
                    return;
                }
                UserInfo userInfo = Global.currentLoginUser();
                userInfo.phoneNum = phone;
                Global.cacheCurrentLoginUser(userInfo);
                Toast.makeText(BandPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
