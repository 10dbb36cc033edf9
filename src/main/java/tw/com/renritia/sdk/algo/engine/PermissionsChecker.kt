/*
 * Finds which permissions from a fixed list the app's own package has not been granted, using the
 * package manager of the application context. Call lacksPermissions first, because it rebuilds the
 * list that getPermissions returns.
 */
package tw.com.renritia.sdk.algo.engine

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/**
 * 權限檢測類
 */
class PermissionsChecker(context: Context) {
    private val mContext: Context?

    /**
     * 需要申請的權限
     */
    private val permissionsToAskFor = ArrayList<String>()

    init {
        this.mContext = context.applicationContext
    }

    fun getPermissions() : List<String> {
        // This returns the live list, so a later lacksPermissions call changes what an earlier
        // caller holds.
        return permissionsToAskFor
    }

    /**
     * 判斷是否缺少權限
     */
    fun lackPermission(permission: String?): Boolean {
        // A null permission throws at the !! check, and a missing context counts the permission as
        // lacking.
        return mContext?.let { context ->
            mContext.packageManager.checkPermission(
                permission!!, mContext.packageName
            ) != PackageManager.PERMISSION_GRANTED
        } ?: true
    }

    /**
     * 權限檢測
     */
    fun lacksPermissions(): Boolean {
        // Clearing first makes the list show only this check's results.
        permissionsToAskFor.clear()
        for (permission in PERMISSIONS) {
            if (lackPermission(permission)) {
                permissionsToAskFor.add(permission)
            }
        }
        return permissionsToAskFor.isNotEmpty()
    }

    companion object {

        // 所有權限
        private val PERMISSIONS = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.INTERNET
        )
    }

}
