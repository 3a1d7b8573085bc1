/*
 * Base ListView adapter where subclasses supply only convert. Counting, indexing and row recycling
 * all work on mDatas, which is the list passed to the constructor or the last one given to
 * setDatas. getView gets a ViewHolder, either new or taken from a recycled row's tag, then lets
 * convert fill it for the item at that position. Item ids are plain positions.
 */
package com.symetia.ft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter that inflates one item layout per row and hands each row to {@link #convert}.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Swapping the list does not refresh the ListView; the caller still has to call
     * notifyDataSetChanged.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item, int position);
}
