// Stand-in for the vendor adapter library (not served): the row holder CommonAdapterBinding hands
// to convert — the row's root view and the data binding made for it.
package com.symetia.xview.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ViewHolderBinding<B extends ViewDataBinding> {
    private final B binding;

    public ViewHolderBinding(B binding) {
        this.binding = binding;
    }

    public View getConvertView() {
        return binding.getRoot();
    }
}
