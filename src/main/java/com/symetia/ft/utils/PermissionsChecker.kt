/*
 * Runs Android's runtime-permission flow for one permission at a time through a shared instance
 * and reports the outcome to a listener. doCheck stores the permission and listener, then either
 * grants at once on old API levels or calls check, which reports access, reports denial, or asks
 * the system. The system's answer arrives later, so the hosting Activity must forward its
 * onRequestPermissionsResult here; that call reads the listener left by the latest doCheck.
 */
package com.symetia.ft.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionsChecker {

    private var mRequestCode = -1
    private var mPermission: String? = null
    private var mPermissionCheckListener: PermissionCheckListener? = null

    interface PermissionCheckListener {
        fun permissionAccess(permission: String)
        fun permissionDenied()
    }

    companion object {
        const val REQUEST_CODE = 15
        /**
         * Created lazily on first read, so instance never returns null.
         */
        private var permissionsChecker: PermissionsChecker? = null
            get() {
                if (field == null) {
                    field = PermissionsChecker()
                }
                return field
            }

        val instance: PermissionsChecker
            @JvmName("instance") get() = permissionsChecker!!

        fun getInstance() = instance
    }

    init {
        // requestPermissions sends this code, so the Activity's result callback sees 15 for
        // requests made here.
        mRequestCode = REQUEST_CODE;
    }

    fun doCheck(
        context: Context,
        permission: String,
        permissionCheckListener: PermissionCheckListener
    ) {
        mPermissionCheckListener = permissionCheckListener
        mPermission = permission

        // Below API 23 permissions are granted at install time, so the listener is told access
        // without any runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            check(context)
        } else {
            mPermissionCheckListener?.permissionAccess(permission)
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (mPermissionCheckListener != null) {
            // Only the first entry is read, matching check, which requests exactly one permission;
            // an empty result array counts as denied.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionCheckListener?.permissionAccess(permissions[0])
            } else {
                mPermissionCheckListener?.permissionDenied()
            }
        }
    }

    private fun check(context: Context) {
        mPermission?.let {
            if (ContextCompat.checkSelfPermission(context, mPermission!!) == PackageManager.PERMISSION_GRANTED) {
                mPermissionCheckListener?.permissionAccess(mPermission!!)
            } else {
                // Precondition: when the permission isn't yet granted, context must be an Activity
                // or the cast throws ClassCastException. A true rationale result means the user
                // declined before, so denial is reported without showing the dialog again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        context as Activity,
                        mPermission!!
                    )
                ) {// early denied
                    mPermissionCheckListener?.permissionDenied();
                } else {// request permission
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(mPermission!!),
                        mRequestCode
                    );
                }
            }
        }
    }

}
