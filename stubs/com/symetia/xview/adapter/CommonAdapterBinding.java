// Stand-in for the vendor adapter library (not served): a ListView adapter over a list that
// inflates each row from a data-binding layout, reuses recycled rows, and leaves filling a row to
// the subclass's convert.
package com.symetia.xview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class CommonAdapterBinding<T, B extends ViewDataBinding> extends BaseAdapter {
    protected Context context;
    private List<T> mDatas;
    private final int mLayoutId;

    /** Keeps datas by reference: changes to the list show after notifyDataSetChanged. */
    public CommonAdapterBinding(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    public void setDatas(List<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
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
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBinding<B> holder;
        if (convertView == null) {
            B binding = DataBindingUtil.inflate(LayoutInflater.from(context), mLayoutId, parent, false);
            holder = new ViewHolderBinding<>(binding);
            convertView = binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBinding<B>) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    public abstract void convert(ViewHolderBinding<B> holder, T item, int position);
}
