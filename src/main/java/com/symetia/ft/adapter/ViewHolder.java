/*
 * Recycles rows for CommonAdapter. With no convertView, get inflates a new row and stores the
 * holder in that row's tag; otherwise it reads the holder back from the tag. This reuse only works
 * because a CommonAdapter uses a single item layout, and a recycled view must have come from this
 * class or the cast fails.
 */
package com.symetia.ft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for {@link CommonAdapter}: keeps the inflated row view and is stored in its tag so a
 * recycled row is reused.
 */
public class ViewHolder {
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }
}
