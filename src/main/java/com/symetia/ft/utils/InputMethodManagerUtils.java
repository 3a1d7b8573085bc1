/*
 * Shows or hides the soft keyboard through the system InputMethodManager.
 */
package com.symetia.ft.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class InputMethodManagerUtils {
    /**
     * 关闭系统软键盘
     *
     * @param mContext
     */
    public static void closeInputMethod(Context mContext, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.isActive();
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED; the view must be
        // attached for its window token to name a window.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 打开系统软键盘
     */
    public static void openInputMethod(Context context, EditText editText) {
        // A view that is not focusable in touch mode refuses requestFocus, and showSoftInput needs
        // the view to have focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The 200 ms delay lets focus settle before the keyboard is requested. run() executes on
        // the Timer's own thread, so the cursor move is posted back to the view's UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(editText, 0);
                editText.post(() -> {
                    // Puts the cursor after the last character.
                    editText.setSelection(editText.getText().length());
                });
            }
        }, 200);
    }

    /**
     * 打开系统软键盘
     */
    public static void openInputMethod(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // Toggles, so it hides the keyboard if it is already showing rather than only opening it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
