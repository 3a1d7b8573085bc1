/*
 * Builds a new bound view each time the dialog is created, filling it from fields held on the
 * fragment. As a result, setTitle, setContent and hideCancelBtn only affect a dialog created after
 * they are called. Both button handlers read mClickListener when tapped, so a listener set after
 * show() still applies. Both handlers also call dismiss() whether or not a listener is present.
 */
package com.symetia.ft;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.symetia.ft.databinding.FragmentCommonBinding;

/**
 * Title/content dialog with confirm and cancel buttons. Title, content and the hidden cancel button
 * may be set before show(); the listener is read when a button is tapped, and either button closes
 * the dialog after calling it.
 */
public class CommonDialogFragment extends DialogFragment {

    private String title = "";
    private String content = "";
    private boolean cancelHidden = false;
    /**
     * Written by both setClickListener and setDialogClickListener, so whichever is called last
     * wins; null is allowed and means the buttons only close the dialog.
     */
    private MyDialogClickListener mClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentCommonBinding binding = FragmentCommonBinding.inflate(LayoutInflater.from(getContext()));
        binding.textTitle.setText(title);
        binding.textContent.setText(content);
        // Nothing sets cancelHidden back to false, so once hideCancelBtn has been called, every
        // later dialog from this fragment hides the button.
        if (cancelHidden) binding.btnCancel.setVisibility(View.GONE);
        // The listener runs before dismiss(), so onConfirm still sees the dialog open; an
        // exception thrown from it would skip the dismiss.
        binding.btnConfirm.setOnClickListener((View v) -> {
            if (mClickListener != null) mClickListener.onConfirm();
            dismiss();
        });
        binding.btnCancel.setOnClickListener((View v) -> {
            if (mClickListener != null) mClickListener.onCancel();
            dismiss();
        });
        Dialog dialog = new Dialog(getContext(), R.style.dialog);
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void hideCancelBtn() {
        cancelHidden = true;
    }

    public void setClickListener(MyDialogClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setDialogClickListener(MyDialogClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface MyDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
