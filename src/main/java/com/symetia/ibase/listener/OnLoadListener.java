/*
 * Callback pair a caller implements to show and hide a loading dialog.
 */
package com.symetia.ibase.listener;

public interface OnLoadListener {

    void showLoadDialog();

    void dismissLoadDialog();
}
