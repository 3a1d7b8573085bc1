/*
 * Builds a blocking consent dialog with decline and agree buttons and a line of two clickable
 * links. Declining kills the app process. Agreeing calls the listener registered through
 * setOnAgreeListener and then dismisses the dialog. The links open the server protocol and privacy
 * policy screens, and the back key finishes the host activity instead of just closing the dialog.
 */
package com.symetia.ft.login.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.symetia.ft.R;
import com.symetia.ft.utils.FtUtils;

public class PrivacyDialogFragment extends DialogFragment {

    /**
     * Stays null until setOnAgreeListener is called; while null, the agree button does nothing.
     */
    AgreePrivacyListener mAgreePrivacyListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Applies the app's language before onCreateDialog inflates the layout and reads strings,
        // so the dialog text follows that setting.
        FtUtils.INSTANCE.changeLanguage(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_argreement_dialog, null);
        View tvAgreementNotused = view.findViewById(R.id.btn_agreement_notused);
        // Declining ends the whole process, not just the dialog or activity.
        tvAgreementNotused.setOnClickListener((View v) -> {
            android.os.Process.killProcess(android.os.Process.myPid());
        });
        View tvAgreementAgree = view.findViewById(R.id.btn_agreement_agree);
        tvAgreementAgree.setOnClickListener((View v) -> {
            // Dismissal sits inside the null check, so without a listener the dialog stays open
            // after tapping agree.
            if (mAgreePrivacyListener != null) {
                mAgreePrivacyListener.onAgree();
                dismiss();
            }
        });

        TextView tvUserAgreementBottom = view.findViewById(R.id.tv_user_agreement_bottom);
        SpannableString serverProtocolSpan = SpannableString.valueOf(getString(R.string.login_server_protocol));
        // The span covers the whole protocol string, from 0 to its length, so any tap on that text
        // opens the protocol screen.
        serverProtocolSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(getActivity(), ServerProtocolActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super keeps the default link styling such as the underline, and only the colour
                // is forced to blue.
                ds.setColor(Color.BLUE);
            }
        }, 0, serverProtocolSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacySpan = SpannableString.valueOf(getString(R.string.login_privacy));
        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
            }
        }, 0, privacySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appended in order protocol link, connector text, privacy link; the two spans keep their
        // own click targets within the one TextView.
        tvUserAgreementBottom.append(serverProtocolSpan);
        tvUserAgreementBottom.append(getString(R.string.login_user_agreement_and));
        tvUserAgreementBottom.append(privacySpan);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        tvUserAgreementBottom.setMovementMethod(LinkMovementMethod.getInstance());

        Dialog dialog = new Dialog(getContext(), R.style.dialog);
        // Outside taps cannot dismiss the dialog, and the back key is handled by the key listener
        // below, so only the two buttons close it normally.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The size is derived from the screen: a 1080 by 1920 pixel display gives a dialog of 864
        // by 960 pixels.
        params.width = screenWidth * 4 / 5;
        params.height = screenHeight * 1 / 2;
        dialog.getWindow().setAttributes(params);
        dialog.setOnKeyListener((DialogInterface dialog1, int keyCode, KeyEvent event) -> {
            // Reacting only on ACTION_UP handles one back press once, and returning true consumes
            // it so the dialog's default cancel on back does not also run.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                //关闭当前页面
                getActivity().finish();
                return true;
            }
            return false;
        });

        return dialog;
    }

    public void setOnAgreeListener(AgreePrivacyListener agreePrivacyListener) {
        mAgreePrivacyListener = agreePrivacyListener;
    }

    public interface AgreePrivacyListener {
        void onAgree();
    }
}
