/*
 * Tracks whether the app holds the camera permission and checks whether a scanned string is a
 * valid URL, publishing each outcome through LiveData for a screen to observe. Permission outcomes
 * are wrapped in SingleEvent so each one is handled once. permissionGranted remembers the last
 * state seen, so onPermissionChanged can tell a grant from a revoke. requestCameraPermission and
 * onRequestPermissionsResult are paired by the same request code.
 */
package com.ixvovo.lakaffaapp.viewmodel

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.webkit.URLUtil
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.ixvovo.mmrmbase.model.local.SingleEvent

class CameraPermissionVM @JvmOverloads constructor(application: Application) :
    BaseViewModel(application) {


    /**
     * Last permission state seen by onPermissionChanged; it starts false, so the first call while
     * permission is held counts as a new grant.
     */
    private var permissionGranted = false
    private val permissionResult= MutableLiveData<SingleEvent<Boolean>?>()


    private val cameraPermission= MutableLiveData<Boolean>()
    private val validUrl= MutableLiveData<String?>()


    private val invalidUrlEvent= MutableLiveData<SingleEvent<Boolean>?>()

    val isPermissionGranted: LiveData<Boolean>
        get() = cameraPermission

    val isPermissionResult: LiveData<SingleEvent<Boolean>?>
        get() = permissionResult

    val isInvalidUrlEvent: LiveData<SingleEvent<Boolean>?>
        get() = invalidUrlEvent

    val isUrlValid: LiveData<String?>
        get() = validUrl

    /**
     * Re-read from the system on every access, so it reflects changes made in settings while the
     * screen was away.
     */
    private val hasCameraPermission: Boolean
        get() =
            (ContextCompat.checkSelfPermission(
                getApplication<Application>(),
                Manifest.permission.CAMERA
            ) ==
                    PackageManager.PERMISSION_GRANTED)

    /**
     * A valid URL is posted as the value; an invalid one raises a one-shot event instead, set
     * directly, so this branch must run on the main thread.
     */
    fun checkUrl(url: String?) {
        if (URLUtil.isValidUrl(url)) {
            validUrl.postValue(url)
        } else {
            invalidUrlEvent.value= SingleEvent(true)
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>?,
        grantResults: IntArray?
    ) {
        // grantResults is not read; the outcome comes from the live permission check, and other
        // request codes are ignored.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            if (hasCameraPermission) {
                permissionResult.value= (SingleEvent(true))
            } else {
                permissionResult.value= (SingleEvent(false))
            }
        }
    }

    fun requestCameraPermission(activity: Activity?) {
        ActivityCompat.requestPermissions(
            activity!!,
            arrayOf(Manifest.permission.CAMERA),
            MY_PERMISSIONS_REQUEST_CAMERA
        )
    }

    fun onPermissionChanged() {
        val nowHasPermission = hasCameraPermission
        val originHasPermission = permissionGranted
        permissionGranted = nowHasPermission
        // Example: stored false and now granted posts a true event; stored true and now denied
        // posts false; no change only refreshes isPermissionGranted.
        if (!originHasPermission && nowHasPermission) {
            permissionResult.postValue(SingleEvent(true))
            notifyGranted()
        } else if (originHasPermission && !nowHasPermission) {
            permissionResult.postValue(SingleEvent(false))
            notifyDenied()
        } else {
            notifyGranted()
        }
    }

    fun notifyGranted() {
        if (hasCameraPermission) {
            cameraPermission.value = true
        }
    }

    fun notifyDenied() {
        if (hasCameraPermission) {
            cameraPermission.value = false
        }
    }

    companion object {
        private const val MY_PERMISSIONS_REQUEST_CAMERA = 10
    }
}
