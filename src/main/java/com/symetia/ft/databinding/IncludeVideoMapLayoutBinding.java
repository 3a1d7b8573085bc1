/*
 * Binds the video map layout, which holds a MapFrameLayout, a nested ConstraintLayout and two text
 * views. inflate creates the tree from the layout resource and passes its root to bind. bind finds
 * each child by id and either returns a holder with final references to them or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.view.MapFrameLayout;

/**
 * getRoot returns the ConstraintLayout passed to bind. The other views are reached through the
 * public fields.
 */
public final class IncludeVideoMapLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout includeMap;

    /**
     * A project view type bound by id. Its lookup result is cast to MapFrameLayout, so the view
     * under R.id.map_layout must be that type or a subtype of it.
     */
    @NonNull
    public final MapFrameLayout mapLayout;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView9;

    private IncludeVideoMapLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout includeMap, @NonNull MapFrameLayout mapLayout,
            @NonNull TextView textView10, @NonNull TextView textView9) {
        this.rootView = rootView;
        this.includeMap = includeMap;
        this.mapLayout = mapLayout;
        this.textView10 = textView10;
        this.textView9 = textView9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeVideoMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeVideoMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout root. The explicit addView
        // below is the only path that attaches it.
        View root = inflater.inflate(R.layout.include_video_map_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that contains the four ids below a ConstraintLayout root.
     */
    @NonNull
    public static IncludeVideoMapLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its field name.
        String missingId;
        missingId: {
            missingId = "includeMap";
            ConstraintLayout includeMap = rootView.findViewById(R.id.include_map);
            if (includeMap == null) {
                break missingId;
            }

            missingId = "mapLayout";
            // findViewById is generic, so the cast happens at this assignment and throws
            // ClassCastException if the view found is not a MapFrameLayout.
            MapFrameLayout mapLayout = rootView.findViewById(R.id.map_layout);
            if (mapLayout == null) {
                break missingId;
            }

            missingId = "textView10";
            TextView textView10 = rootView.findViewById(R.id.textView10);
            if (textView10 == null) {
                break missingId;
            }

            missingId = "textView9";
            TextView textView9 = rootView.findViewById(R.id.textView9);
            if (textView9 == null) {
                break missingId;
            }

            // Reached only when all four lookups are non-null. The root cast fails if the layout
            // root is not a ConstraintLayout.
            return new IncludeVideoMapLayoutBinding((ConstraintLayout) rootView, includeMap,
                    mapLayout, textView10, textView9);
        }
        // For example, a tree without textView9 gives the message "Missing required view with ID:
        // textView9".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
