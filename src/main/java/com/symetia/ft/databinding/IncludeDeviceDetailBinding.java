/*
 * Wraps the views of the device detail layout in one object, so callers reach each child through a
 * typed field instead of repeated lookups. Either inflate overload builds the view tree from the
 * layout resource and hands its root to bind. bind finds every required child and stops at the
 * first one that is absent, throwing a NullPointerException that names it. bind can also be called
 * directly on a tree that already exists. Once built, the object holds only final references, so
 * it always points at the tree it was bound to and never searches that tree again.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

/**
 * Implements ViewBinding, whose single contract is getRoot. Instances come only from the static
 * factories because the constructor is private.
 */
public final class IncludeDeviceDetailBinding implements ViewBinding {

    /**
     * Top of the bound tree. bind casts the view it receives to this type, so the layout's root
     * element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each field name is the camel-case form of a view id, for example grouDriverName for
     * R.id.grou_driver_name. Renaming a field or an id therefore means changing both the field and
     * the lookup in bind.
     */
    @NonNull
    public final Group grouDriverName;

    @NonNull
    public final Group groupDeviceid;

    @NonNull
    public final Group groupMileage;

    @NonNull
    public final Group groupTime;

    /**
     * Found by id inside the root. If the root itself carries this id, findViewById returns the
     * root, so this field and rootView would then be the same object.
     */
    @NonNull
    public final ConstraintLayout includeDeviceDetail;

    @NonNull
    public final TextView previewDetailMileage;

    /**
     * The numbered TextViews have ids with no descriptive name. bind still requires each of them,
     * so removing one from the layout makes bind throw.
     */
    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    /**
     * Like every field here it is never null after construction, so callers can set text on it
     * without a null check.
     */
    @NonNull
    public final TextView tvPreviewDetailLocation;

    @NonNull
    public final TextView tvPreviewDetailName;

    @NonNull
    public final TextView tvPreviewDetailNameTitle;

    @NonNull
    public final TextView tvPreviewDetailSpeed;

    @NonNull
    public final TextView tvPreviewDetailTime;

    @NonNull
    public final TextView tvPreviewDeviceId;

    @NonNull
    public final TextView tvPreviewDriverName;

    @NonNull
    public final TextView tvPreviewDriverNameTitle;

    /**
     * Called only from bind, after every lookup has succeeded, so each argument is already known
     * to be non-null when it is stored.
     */
    private IncludeDeviceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group grouDriverName,
            @NonNull Group groupDeviceid, @NonNull Group groupMileage, @NonNull Group groupTime,
            @NonNull ConstraintLayout includeDeviceDetail, @NonNull TextView previewDetailMileage,
            @NonNull TextView textView15, @NonNull TextView textView17, @NonNull TextView textView19,
            @NonNull TextView textView21, @NonNull TextView textView23, @NonNull TextView textView7,
            @NonNull TextView textView8, @NonNull TextView tvPreviewDetailLocation,
            @NonNull TextView tvPreviewDetailName, @NonNull TextView tvPreviewDetailNameTitle,
            @NonNull TextView tvPreviewDetailSpeed, @NonNull TextView tvPreviewDetailTime,
            @NonNull TextView tvPreviewDeviceId, @NonNull TextView tvPreviewDriverName,
            @NonNull TextView tvPreviewDriverNameTitle) {
        this.rootView = rootView;
        this.grouDriverName = grouDriverName;
        this.groupDeviceid = groupDeviceid;
        this.groupMileage = groupMileage;
        this.groupTime = groupTime;
        this.includeDeviceDetail = includeDeviceDetail;
        this.previewDetailMileage = previewDetailMileage;
        this.textView15 = textView15;
        this.textView17 = textView17;
        this.textView19 = textView19;
        this.textView21 = textView21;
        this.textView23 = textView23;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.tvPreviewDetailLocation = tvPreviewDetailLocation;
        this.tvPreviewDetailName = tvPreviewDetailName;
        this.tvPreviewDetailNameTitle = tvPreviewDetailNameTitle;
        this.tvPreviewDetailSpeed = tvPreviewDetailSpeed;
        this.tvPreviewDetailTime = tvPreviewDetailTime;
        this.tvPreviewDeviceId = tvPreviewDeviceId;
        this.tvPreviewDriverName = tvPreviewDriverName;
        this.tvPreviewDriverNameTitle = tvPreviewDriverNameTitle;
    }

    /**
     * Returns the same view that was passed to bind, which is what a caller adds to a container or
     * hands to setContentView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout parameters are not resolved against any container and
     * the returned tree is detached.
     */
    @NonNull
    public static IncludeDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the layout root itself
        // rather than the parent. Attaching, when requested, happens separately below.
        View root = inflater.inflate(R.layout.include_device_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the expected ids, not only a view that inflate has just
     * produced.
     */
    @NonNull
    public static IncludeDeviceDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its field name.
        String missingId;
        // The labeled block lets any failed lookup jump straight to the throw, which skips the
        // constructor call.
        missingId: {
            // missingId is set before each lookup, so after a break it already names the view that
            // was not found.
            missingId = "grouDriverName";
            Group grouDriverName = rootView.findViewById(R.id.grou_driver_name);
            if (grouDriverName == null) {
                break missingId;
            }

            missingId = "groupDeviceid";
            Group groupDeviceid = rootView.findViewById(R.id.group_deviceid);
            if (groupDeviceid == null) {
                break missingId;
            }

            missingId = "groupMileage";
            Group groupMileage = rootView.findViewById(R.id.group_mileage);
            if (groupMileage == null) {
                break missingId;
            }

            missingId = "groupTime";
            Group groupTime = rootView.findViewById(R.id.group_time);
            if (groupTime == null) {
                break missingId;
            }

            missingId = "includeDeviceDetail";
            ConstraintLayout includeDeviceDetail = rootView.findViewById(R.id.include_device_detail);
            if (includeDeviceDetail == null) {
                break missingId;
            }

            missingId = "previewDetailMileage";
            // Each lookup runs only if every earlier one succeeded. If grou_driver_name is absent,
            // none of the later ids are searched at all.
            TextView previewDetailMileage = rootView.findViewById(R.id.preview_detail_mileage);
            if (previewDetailMileage == null) {
                break missingId;
            }

            missingId = "textView15";
            TextView textView15 = rootView.findViewById(R.id.textView15);
            if (textView15 == null) {
                break missingId;
            }

            missingId = "textView17";
            TextView textView17 = rootView.findViewById(R.id.textView17);
            if (textView17 == null) {
                break missingId;
            }

            missingId = "textView19";
            TextView textView19 = rootView.findViewById(R.id.textView19);
            if (textView19 == null) {
                break missingId;
            }

            missingId = "textView21";
            TextView textView21 = rootView.findViewById(R.id.textView21);
            if (textView21 == null) {
                break missingId;
            }

            missingId = "textView23";
            TextView textView23 = rootView.findViewById(R.id.textView23);
            if (textView23 == null) {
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

            missingId = "tvPreviewDetailLocation";
            TextView tvPreviewDetailLocation = rootView.findViewById(R.id.tv_preview_detail_location);
            if (tvPreviewDetailLocation == null) {
                break missingId;
            }

            missingId = "tvPreviewDetailName";
            TextView tvPreviewDetailName = rootView.findViewById(R.id.tv_preview_detail_name);
            if (tvPreviewDetailName == null) {
                break missingId;
            }

            missingId = "tvPreviewDetailNameTitle";
            TextView tvPreviewDetailNameTitle = rootView.findViewById(R.id.tv_preview_detail_name_title);
            if (tvPreviewDetailNameTitle == null) {
                break missingId;
            }

            missingId = "tvPreviewDetailSpeed";
            TextView tvPreviewDetailSpeed = rootView.findViewById(R.id.tv_preview_detail_speed);
            if (tvPreviewDetailSpeed == null) {
                break missingId;
            }

            missingId = "tvPreviewDetailTime";
            TextView tvPreviewDetailTime = rootView.findViewById(R.id.tv_preview_detail_time);
            if (tvPreviewDetailTime == null) {
                break missingId;
            }

            missingId = "tvPreviewDeviceId";
            TextView tvPreviewDeviceId = rootView.findViewById(R.id.tv_preview_device_id);
            if (tvPreviewDeviceId == null) {
                break missingId;
            }

            missingId = "tvPreviewDriverName";
            TextView tvPreviewDriverName = rootView.findViewById(R.id.tv_preview_driver_name);
            if (tvPreviewDriverName == null) {
                break missingId;
            }

            missingId = "tvPreviewDriverNameTitle";
            TextView tvPreviewDriverNameTitle = rootView.findViewById(R.id.tv_preview_driver_name_title);
            if (tvPreviewDriverNameTitle == null) {
                break missingId;
            }

            // This cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // every child was found.
            return new IncludeDeviceDetailBinding((ConstraintLayout) rootView, grouDriverName,
                    groupDeviceid, groupMileage, groupTime, includeDeviceDetail,
                    previewDetailMileage, textView15, textView17, textView19, textView21, textView23,
                    textView7, textView8, tvPreviewDetailLocation, tvPreviewDetailName,
                    tvPreviewDetailNameTitle, tvPreviewDetailSpeed, tvPreviewDetailTime,
                    tvPreviewDeviceId, tvPreviewDriverName, tvPreviewDriverNameTitle);
        }
        // Reached only through a break. For example, if tv_preview_detail_time is absent,
        // missingId holds "tvPreviewDetailTime" and the message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
