/*
 * Adapts a caller-supplied list of HotService entries into rows showing a remote icon and a name.
 * It uses the same holder hooks as the home module adapter, but loads images from a URL.
 */
package com.lanmetor.icqhospital.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.lanmetor.icqhospital.R;
import com.lanmetor.icqhospital.model.HotService;

import java.util.List;

public class HotServicesAdapter extends SimpleBaseAdapter<HotService, HotServicesAdapter.HolderView> {

    private AQuery mAquery;

    public HotServicesAdapter(Context cxt, List<HotService> listData) {
        super(cxt, listData);
        // One AQuery per adapter, bound to the given context, serves the image request of every
        // row.
        mAquery = new AQuery(cxt);
    }

    @Override
    public HolderView findHolderView(View convertView, int position) {
        HolderView holer = new HolderView();

        holer.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon_adapter_hot_services);
        holer.tvName = (TextView) convertView.findViewById(R.id.tvName_adapter_hot_services);

        return holer;
    }

    @Override
    public void setHolderView(HolderView holderView, HotService objItem, int position) {
        // Loads the icon URL into the image view with both memory and file caching on, so a
        // repeated icon reuses the downloaded image.
        mAquery.id(holderView.ivIcon).image(objItem.icon, true, true);
        holderView.tvName.setText(objItem.name);
    }

    @Override
    public int getLayoutResid(int position) {
        return R.layout.adapter_hot_service;
    }

    public class HolderView {
        public ImageView ivIcon;
        public TextView tvName;
    }

}
