/*
 * Binds the video channel layout: a horizontal scroll view, the linear container inside it, a
 * nested ConstraintLayout and two text views. inflate builds the tree from the layout resource and
 * hands the root to bind. bind looks up all five children in order and fails with a
 * NullPointerException naming the first one it cannot find. The holder it returns keeps final
 * references to those views, so callers can add or remove children in llChannel without searching
 * the tree again.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

/**
 * Exposes the bound views as public final fields, while the root stays private behind getRoot.
 */
public final class IncludeVideoChannelLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The scroll view found under R.id.hsv_channel. Its id must resolve to a HorizontalScrollView
     * or the typed lookup throws ClassCastException.
     */
    @NonNull
    public final HorizontalScrollView hsvChannel;

    /**
     * Looked up by id like the other children. If the root view itself has this id, findViewById
     * returns the root, and includeChannel is then the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout includeChannel;

    /**
     * The LinearLayout bound from R.id.ll_channel. Any views a caller adds to it live in the tree
     * that this binding refers to.
     */
    @NonNull
    public final LinearLayout llChannel;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    private IncludeVideoChannelLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalScrollView hsvChannel, @NonNull ConstraintLayout includeChannel,
            @NonNull LinearLayout llChannel, @NonNull TextView textView7, @NonNull TextView textView8) {
        this.rootView = rootView;
        this.hsvChannel = hsvChannel;
        this.includeChannel = includeChannel;
        this.llChannel = llChannel;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeVideoChannelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeVideoChannelLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and is added to parent only when
        // attachToParent is true. A null parent with attachToParent set to true throws at addView.
        View root = inflater.inflate(R.layout.include_video_channel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can be called on an already inflated tree. Every lookup searches the subtree below rootView,
     * including rootView itself.
     */
    @NonNull
    public static IncludeVideoChannelLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its field name.
        String missingId;
        missingId: {
            missingId = "hsvChannel";
            HorizontalScrollView hsvChannel = rootView.findViewById(R.id.hsv_channel);
            if (hsvChannel == null) {
                break missingId;
            }

            missingId = "includeChannel";
            // Reached only when hsv_channel was found. Until the constructor runs, missingId
            // always names the lookup currently being tried.
            ConstraintLayout includeChannel = rootView.findViewById(R.id.include_channel);
            if (includeChannel == null) {
                break missingId;
            }

            missingId = "llChannel";
            LinearLayout llChannel = rootView.findViewById(R.id.ll_channel);
            if (llChannel == null) {
                break missingId;
            }

            missingId = "textView7";
            TextView textView7 = rootView.findViewById(R.id.textView7);
            if (textView7 == null) {
                break missingId;
            }

            missingId = "textView8";
            TextView textView8 = rootView.findViewById(R.id.textView8);
            if (textView8 == null) {
                break missingId;
            }

            // All five lookups have succeeded here. The cast to ConstraintLayout is the last point
            // at which bind can fail.
            return new IncludeVideoChannelLayoutBinding((ConstraintLayout) rootView, hsvChannel,
                    includeChannel, llChannel, textView7, textView8);
        }
        // Each break lands here. For example, if textView8 is the only view absent, the message
        // ends with "textView8".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
