/*
 * Binds the home page's top buttons, each an IndexButtonBean, into list rows through
 * SimpleBaseAdapter. Every row uses one layout. findHolderView caches the icon and name views once
 * per inflated row, and setHolderView fills them on each bind, loading the icon with AQuery from
 * the bean's icon URL.
 */
package com.lanmetor.icqhospital.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.lanmetor.icqhospital.R;
import com.lanmetor.icqhospital.model.HomeHeaderItemBean;

import java.util.List;

/**
 * 首页顶部按钮
 */
public class HomeHeaderAdapter extends SimpleBaseAdapter<HomeHeaderItemBean.IndexButtonBean, HomeHeaderAdapter.HolderView> {

    private AQuery mAquery;

    public HomeHeaderAdapter(Context cxt, List<HomeHeaderItemBean.IndexButtonBean> listData) {
        super(cxt, listData);
        mAquery = new AQuery(cxt);
    }

    @Override
    public HolderView findHolderView(View convertView, int position) {
        HolderView holer = new HolderView();

        holer.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon_fragment_home_modul_layout);
        holer.tvName = (TextView) convertView.findViewById(R.id.tvName_fragment_home_modul_layout);

        return holer;
    }

    @Override
    public void setHolderView(HolderView holderView, HomeHeaderItemBean.IndexButtonBean objItem, int position) {
        // This runs on every bind, including reused rows, so the image is requested again for the
        // new item, with AQuery's memory and file caches enabled by the true flags.
        mAquery.id(holderView.ivIcon).image(objItem.getIcon(), true, true);
        holderView.tvName.setText(objItem.getName());
    }

    @Override
    public int getLayoutResid(int position) {
        // Every position uses the same layout, so all recycled rows share one holder shape.
        return R.layout.fragment_home_modul_layout2;
    }

    public class HolderView {
        public ImageView ivIcon;
        public TextView tvName;
    }

}
