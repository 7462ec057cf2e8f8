/*
 * Drives an ad carousel. showAdvData fills the RadioGroup with one inflated dot per ad and gives
 * the ViewPager a new AdvAdapter over the same list. The page-change callback registered in the
 * constructor then checks the dot at the selected position. The click listener must be set before
 * showAdvData, since it is passed to the adapter only when that adapter is built.
 */
package com.lanmetor.icqhospital.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanmetor.icqhospital.R;
import com.lanmetor.icqhospital.adapter.AdvAdapter;
import com.selraren.mobileframe.mobile.AdvInfo;

import java.util.List;

/**
 * 广告轮播：ViewPager显示广告，RadioGroup里的点标出当前页
 */
public class AdvShowUtil extends ViewPager.SimpleOnPageChangeListener {
    private Context mContext;
    private ViewPager mViewPager;
    private RadioGroup mRadioGroup;
    private AdvAdapter.OnItemClickListener mOnItemClickListener;

    public AdvShowUtil(Context context, ViewPager viewPager, RadioGroup radioGroup) {
        mContext = context;
        mViewPager = viewPager;
        mRadioGroup = radioGroup;
        mViewPager.addOnPageChangeListener(this);
    }

    public void setOnItemClickListener(AdvAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void showAdvData(List<? extends AdvInfo> listData) {
        mRadioGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < listData.size(); i++) {
            // Inflating into the group attaches each dot, so child i is the dot for page i.
            inflater.inflate(R.layout.adv_point_layout, mRadioGroup);
        }
        AdvAdapter adapter = new AdvAdapter(mContext, listData);
        adapter.setOnItemClickListener(mOnItemClickListener);
        mViewPager.setAdapter(adapter);
        // Setting an adapter does not report the current page, so the dot is checked by hand here;
        // for example, page 0 checks the first dot.
        onPageSelected(mViewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Skips a page index with no dot, as when the list is empty and the group has no children.
        if (position < mRadioGroup.getChildCount()) {
            ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
        }
    }
}
