/*
 * Shared parent for the app's screens. It locks portrait, registers each activity with the
 * framework's App list on create and removes it on destroy, and offers helpers for the common
 * title bar, a single modal spinner dialog and a two-stage check of server replies. Callers pass
 * an HTTP callback's arguments to doDefaultCallback and, only if it returns true, feed a parser to
 * doDefaultParser. Its result of 0, 1 or 2 tells them whether to stop, accept a bare success or
 * read the payload. Both checks show their own toasts on failure, so callers just return.
 */
package com.lanmetor.icqhospital;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selraren.mobileframe.App;
import com.lanmetor.icqhospital.http.BaseParser;

import java.net.HttpURLConnection;

public class BaseActivity extends Activity {
    protected final String TAG = getClass().getSimpleName();
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        App.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showProgressDialog(CharSequence message) {
        showProgressDialog(null, message);
    }

    public void showProgressDialog(String title, CharSequence message) {
        // Dismissing first means repeated calls never leave an older, now unreferenced dialog on
        // screen; the dialog is not cancelable, so every request path must call
        // dismissProgressDialog in its callback.
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title-bar views are looked up in the current content view, so these helpers only
        // work after setContentView with a layout that includes the common title bar.
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle_common_title);
        tvTitle.setText(title);
        tvTitle.requestFocus();
        tvTitle.performClick();
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setDefaultBackListener() {
        findViewById(R.id.ivBack_common_title).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    public void setMoreText(CharSequence more) {
        TextView tvMore = (TextView) findViewById(R.id.tvMore_common_title);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(more);
    }

    public void setMoreText(int moreId) {
        setMoreText(getString(moreId));
    }

    public void setMoreIcon(int moreId) {
        ImageView ivMore = (ImageView) findViewById(R.id.ivMore_common_title);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(moreId);
    }

    public boolean doDefaultCallback(String data, int statusCode, String errorMsg) {
        return doDefaultCallback(this, data, statusCode, errorMsg);
    }

    public static boolean doDefaultCallback(Context context, String data, int statusCode,
            String errorMsg) {
        boolean flag = false;
        // Success needs both HTTP 200 and a non-empty body; for example, 200 with an empty body
        // falls through to the errorMsg or unknown-error toast and returns false.
        if (statusCode == HttpURLConnection.HTTP_OK && !TextUtils.isEmpty(data)) {
            flag = true;
        } else if (statusCode == -1) { // timeout
            Toast.makeText(context, R.string.timeout, Toast.LENGTH_SHORT).show();
        } else if (statusCode == -2) { // network error
            Toast.makeText(context, R.string.network_breaks, Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(errorMsg)) {
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.unknow_error, Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    public int doDefaultParser(BaseParser<?> parser) {
        return doDefaultParser(this, parser);
    }

    public static int doDefaultParser(Context context, BaseParser<?> parser) {
        int status = 0;
        if (parser.data != null) {
            if (parser.data.resultCode == 200) {
                // For example, resultCode 200 with a null payload gives 1 and with a payload gives
                // 2; any other code, or a null parser.data, gives 0 after a toast.
                status = parser.data.data != null ? 2 : 1;
            } else {
                if (!TextUtils.isEmpty(parser.data.resultMsg)) {
                    Toast.makeText(context, parser.data.resultMsg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.unknow_error, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, R.string.unknow_error, Toast.LENGTH_SHORT).show();
        }
        return status;
    }
}
