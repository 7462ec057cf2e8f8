/*
 * Supplies the home screen's grid of function modules from a fixed, built-in list, not from caller
 * data. The constructor hands the list from createItems to the base adapter. findHolderView looks
 * up the icon and name views in each row inflated from the layout named by getLayoutResid, and
 * setHolderView fills them from a ModulItem.
 */
package com.lanmetor.icqhospital.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetor.icqhospital.R;
import com.lanmetor.icqhospital.model.ModulItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能模块
 */
public class HomeModulItemAdapter extends SimpleBaseAdapter<ModulItem, HomeModulItemAdapter.HolderView> {

    public HomeModulItemAdapter(Context cxt) {
        super(cxt, createItems());
    }

    /**
     * 固定的首页功能模块，模块的编码、图标和名称一一对应
     */
    private static List<ModulItem> createItems() {
        // Insertion order is display order, so the codes run 0, 1, 6, 2, 4, 5, 3, 7. Codes 0, 1
        // and 6 match the numeric endings of the HTML5_NEWS, HTML5_NOTICE and HTML5_INFORMATION
        // paths in Global.
        List<ModulItem> listData = new ArrayList<>();

        listData.add(new ModulItem(0, R.mipmap.home_modul_icon00, "学校要闻"));
        listData.add(new ModulItem(1, R.mipmap.home_modul_icon01, "通知公告"));
        listData.add(new ModulItem(6, R.mipmap.home_modul_icon06, "论坛讲座"));

        listData.add(new ModulItem(2, R.mipmap.home_modul_icon02, "迎新引导"));
        listData.add(new ModulItem(4, R.mipmap.home_modul_icon04, "移动OA"));
        listData.add(new ModulItem(5, R.mipmap.home_modul_icon05, "一卡通"));

        listData.add(new ModulItem(3, R.mipmap.home_modul_icon03, "轻新课堂"));
        listData.add(new ModulItem(7, R.mipmap.home_modul_icon07, "公物报修"));

        return listData;
    }

    @Override
    public HolderView findHolderView(View convertView, int position) {
        // A new holder is made on each call. If either id is absent from the row layout, its field
        // stays null and setHolderView then fails on it.
        HolderView holer = new HolderView();

        holer.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon_fragment_home_modul_layout);
        holer.tvName = (TextView) convertView.findViewById(R.id.tvName_fragment_home_modul_layout);

        return holer;
    }

    @Override
    public void setHolderView(HolderView holderView, ModulItem objItem, int position) {
        holderView.ivIcon.setImageResource(objItem.itemIcon);
        holderView.tvName.setText(objItem.itemName);
    }

    @Override
    public int getLayoutResid(int position) {
        return R.layout.fragment_home_modul_layout;
    }

    public final class HolderView {
        public ImageView ivIcon;
        public TextView tvName;
    }

}
