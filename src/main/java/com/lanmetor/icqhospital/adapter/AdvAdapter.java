/*
 * Pages a ViewPager through a list of AdvInfo ads, one inflated view per ad, with each image
 * loaded by AQuery from the ad's image URL. The list is kept as given, so getCount follows it.
 * Each page's click passes its position to the listener set through setOnItemClickListener, which
 * AdvShowUtil sets before it hands the adapter to its ViewPager.
 */
package com.lanmetor.icqhospital.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.lanmetor.icqhospital.R;
import com.selraren.mobileframe.mobile.AdvInfo;

import java.util.List;

/**
 * 广告轮播的页面，每条广告一页
 */
public class AdvAdapter extends PagerAdapter {
    private Context mContext;
    private List<? extends AdvInfo> mListData;
    private OnItemClickListener mOnItemClickListener;
    private AQuery mAQuery;

    public AdvAdapter(Context context, List<? extends AdvInfo> listData) {
        mContext = context;
        // The list is not copied, and getCount calls size() on it, so a null list fails there.
        mListData = listData;
        mAQuery = new AQuery(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adv_item_layout, container, false);
        ImageView ivImg = (ImageView) v.findViewById(R.id.ivImg_adv_item_layout);
        // The two true flags are AQuery's memory-cache and file-cache switches for this image.
        mAQuery.id(ivImg).image(mListData.get(position).getImgUrl(), true, true);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so one set after the page was built still
                // receives the click.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view that instantiateItem added, so removing it undoes that add.
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
