/*
 * Collects feedback text and posts it with the logged-in user's id to the service, closing the
 * screen once the reply is accepted.
 */
package com.lanmetor.icqhospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selraren.mobileframe.http.HttpRequest;
import com.lanmetor.icqhospital.common.Global;
import com.lanmetor.icqhospital.http.SimpleParser;

public class SuggestActivity extends BaseActivity
	implements View.OnClickListener
{
	private EditText mEtContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
		initView();
	}
	
	private void initView()
	{
		setDefaultBackListener();
		setTitle("意见反馈");
		mEtContent = (EditText) findViewById(R.id.etContent_activity_suggest);
		findViewById(R.id.btnSubmit_activity_suggest).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.btnSubmit_activity_suggest)
		{
			// Trimmed first, so input of only spaces counts as empty and the field's hint is shown
			// as a toast instead of sending.
			String content = mEtContent.getText().toString().trim();
			if (TextUtils.isEmpty(content))
			{
				Toast.makeText(this, mEtContent.getHint(), Toast.LENGTH_SHORT).show();
			}
			else
			{
				submit(content);
			}
		}
	}
	
	private void submit(String content)
	{
		HttpRequest httpRequest = new HttpRequest(this);
		httpRequest.addParam("userId", Global.currentLoginUser().userId);
		httpRequest.addParam("content", content);
		showProgressDialog(getString(R.string.loading));
		httpRequest.post(Global.SERVICE_URL, Global.Operation.Suggest, new HttpRequest.OnCallbackListener()
		{
			@Override
			public void onCallback(String response, int errorCode, String error)
			{
				// Dismissed before any result handling, so the progress dialog closes on failure
				// as well as on success.
				dismissProgressDialog();
				if (doDefaultCallback(response, errorCode, error))
				{
					SimpleParser parser = new SimpleParser(response);
					int code = doDefaultParser(parser);
					// Any nonzero result from doDefaultParser counts as success here; on 0 the
					// screen stays open with the text intact for another try.
					if (code != 0)
					{
						Toast.makeText(SuggestActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
			}
		});
	}
}
