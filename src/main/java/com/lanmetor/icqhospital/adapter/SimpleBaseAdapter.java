/*
 * Base for list adapters that keep the caller's list and a holder per row. getView inflates the
 * layout from getLayoutResid only when no row is recycled, builds the holder with findHolderView
 * and stores it as the view tag. Every call then binds the item through setHolderView, and
 * subclasses supply these three methods.
 */
package com.lanmetor.icqhospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的列表适配器，直接使用传入的list，list改变后调用notifyDataSetChanged即可
 *
 * @param <T> 数据类型
 * @param <H> HolderView类型
 */
public abstract class SimpleBaseAdapter<T, H> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mListData;

    public SimpleBaseAdapter(Context cxt, List<T> listData) {
        mContext = cxt;
        mListData = listData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public T getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResid(position), parent, false);
            holderView = findHolderView(convertView, position);
            convertView.setTag(holderView);
        } else {
            // The tag was set when this row was first inflated in the branch above, so it is of
            // type H.
            holderView = (H) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so setHolderView must set every field it
        // shows to clear the previous item.
        setHolderView(holderView, getItem(position), position);
        return convertView;
    }

    public abstract H findHolderView(View convertView, int position);

    public abstract void setHolderView(H holderView, T objItem, int position);

    public abstract int getLayoutResid(int position);
}
