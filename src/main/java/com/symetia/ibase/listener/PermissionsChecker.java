/*
 * Runs a runtime permission check: doCheck stores the context, permission list and listener, then
 * on API 23 and up either reports access at once or asks the system for the missing permissions,
 * while below API 23 it reports access directly. The host activity must forward its permission
 * result to onRequestPermissionsResult, which checks the permissions again and calls the same
 * listener. The stored fields belong to one instance, so the object that started the check must be
 * the one that receives the result.
 */
package com.symetia.ibase.listener;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionsChecker {

    public  static PermissionsChecker permissionsChecker;
    private PermissionCheckListener permissionCheckListener;
    /**
     * Request code passed to requestPermissions; the result callback does not compare against it.
     */
    public static final int REQUEST_CODE = 0x000f;
    private Context mContext;
    private String[] permission;
    int  checkCount=2;
    /**
     * Returns the static field when it is set, otherwise a fresh instance on each call.
     */
    public static PermissionsChecker getInstance() {
        if (null!=permissionsChecker)
            return permissionsChecker;
        return new PermissionsChecker();
    }
    public interface PermissionCheckListener {
        void permissionAccess();

        void permissionDenied();
    }

    public void doCheck( Context mContext,String[] permission, PermissionCheckListener permissionCheckListener) {
        this.permissionCheckListener = permissionCheckListener;
        this.permission=permission;
        this.mContext=mContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    check();
        }else {
            this.permissionCheckListener.permissionAccess();
        }
    }

    /**
     * Needs doCheck to have run first, since it uses the stored context and listener. It ignores
     * requestCode and the individual grantResults values and instead queries again whether each
     * requested permission is granted. An empty result array is reported as access.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
         if (grantResults.length > 0) {
                if ( checkAllPermissionGranted(mContext,permissions)) {
                    permissionCheckListener.permissionAccess();
                } else {
                    permissionCheckListener.permissionDenied();
                }
        }else {
             permissionCheckListener.permissionAccess();
         }
    }

    @TargetApi(23)
    private void check( ) {
        if ( checkAllPermissionGranted(mContext,permission)) {
            permissionCheckListener.permissionAccess();
        } else {
            requestAllPermission(mContext,permission);
        }
    }

    /**
     * Stops at the first permission not granted; an empty array yields true.
     */
    private boolean checkAllPermissionGranted( Context contextObject,String[] permission) {
            for (String permissionString:permission){
                if (ActivityCompat.checkSelfPermission( contextObject, permissionString) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        return true;
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException; the outcome arrives
     * later through the activity's permission result callback.
     */
    private void requestAllPermission(Context contextObject,String[] permission) {
        ActivityCompat.requestPermissions((Activity) contextObject,permission, REQUEST_CODE);

    }


    private boolean checkshouldShowRequestPermissionRationale(Context contextObject,String[] permission) {
        // 检测是否有权限申请被拒绝过
        for (String requirePermission : permission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, requirePermission)) {
                return true;
            }
        }
            return false;
    }
}
