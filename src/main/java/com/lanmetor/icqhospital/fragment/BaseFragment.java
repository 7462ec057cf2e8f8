/*
 * Gives fragments shared helpers for a blocking progress dialog, the common title bar and default
 * request handling. The dialog helpers share one field, and each show first dismisses the current
 * dialog, so at most one dialog from this fragment is on screen. The title-bar helpers look up
 * fixed ids in the root view passed in, so that view must include the common title layout. The
 * callback helpers forward to BaseActivity's static handlers along with the host activity.
 */
package com.lanmetor.icqhospital.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetor.icqhospital.BaseActivity;
import com.lanmetor.icqhospital.R;
import com.lanmetor.icqhospital.http.BaseParser;

public class BaseFragment extends Fragment {
	
	/**
	 * Taken from the runtime class, so each subclass gets its own name rather than BaseFragment.
	 */
	protected final String TAG = this.getClass().getSimpleName();
	
	private ProgressDialog mProgressDialog;
	
    /**
     * 显示无标题的progressDialog
     */
    public void showProgressDialog(CharSequence msg) {
        showProgressDialog(null, msg);
    }
	
	/**
	 * 显示带标题的progressDialog
	 */
	public void showProgressDialog(String title, CharSequence msg) {
		// Dismissing first keeps an older dialog from being left on screen with no reference once
		// the field is replaced.
		dismissProgressDialog();
		
		mProgressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		mProgressDialog.setTitle(title);
		mProgressDialog.setMessage(msg);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so it stays until dismissProgressDialog is called. getActivity must be
        // non-null here, meaning the fragment must be attached.
        mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	
	/**
	 * 关闭progressDialog
	 */
	public void dismissProgressDialog() {
		if(mProgressDialog != null && mProgressDialog.isShowing())
			mProgressDialog.dismiss();
	}

    /**
     * 设置标准的标题
     *
     * @param v     fragment对应的根View
     * @param title 标题内容
     */
    public void setTitle(View v, CharSequence title) {
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle_common_title);
        tvTitle.setText(title);

        // After the text is set, the title takes focus, and performClick runs any click listener
        // set on it.
        tvTitle.requestFocus();
        tvTitle.performClick();
    }

    /**
     * 设置标准的标题
     *
     * @param v     fragment对应的根View
     * @param resId 标题内容的resId
     */
    public void setTitle(View v, int resId) {
        setTitle(v, getString(resId));
    }

    /**
     * 设置默认的返回按钮响应
     *
     * @param v        fragment对应的根View
     * @param activity fragment对应的activity
     */
    public void setDefaultBackListener(final View v, final Activity activity) {
        // The activity passed in is the one finished, which need not be the one getActivity
        // returns.
        v.findViewById(R.id.ivBack_common_title).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * 设置标题栏的右上角button
     *
     * @param v    fragment对应的根View
     * @param more 右上角文本
     */
    public void setMoreText(View v, CharSequence more) {
        TextView tvMore = (TextView) v.findViewById(R.id.tvMore_common_title);
        // This only shows the view; none of these helpers hides it again.
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(more);
    }

    /**
     * 设置标题栏的右上角button
     *
     * @param v      fragment对应的根View
     * @param moreId 右上角区域的文本的resId
     */
    public void setMoreText(View v, int moreId) {
        setMoreText(v, getString(moreId));
    }

    /**
     * 设置标题栏的右上角button
     *
     * @param v      fragment对应的根View
     * @param moreId 右上角区域的图标的resId
     */
    public void setMoreIcon(View v, int moreId) {
        ImageView ivMore = (ImageView) v.findViewById(R.id.ivMore_common_title);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(moreId);
    }

    /**
     * 请求数据默认的回调处理
     */
    public boolean doDefaultCallback(String data, int statusCode, String errorMsg) {
        return BaseActivity.doDefaultCallback(getActivity(), data, statusCode, errorMsg);
    }


    /**
     * 解析数据失败默认的回调处理
     *
     * @param parse 解析器
     */
    public int doDefaultParser(BaseParser<?> parse) {
        return BaseActivity.doDefaultParser(getActivity(), parse);
    }

}
