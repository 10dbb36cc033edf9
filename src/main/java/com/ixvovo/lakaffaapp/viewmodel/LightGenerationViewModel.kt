/*
 * Drives two screens from one view model. The portal side registers this instance as the shared
 * LiG scanner's status and result listener, starts scanning once camera permission is granted, and
 * publishes every detected light ID, plus a generated one when the same device id repeats. The AR
 * side builds the scene controller, passes it the member number from the cached profile, and
 * forwards lifecycle calls to it. startPortal must run before onPortalStart so that results reach
 * this instance, and onCleared detaches the listeners only when startPortal ran.
 */
package com.ixvovo.lakaffaapp.viewmodel

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.google.ar.sceneform.ArSceneView
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper
import com.ixvovo.mmrmbase.helper.MemberReflectHelper
import com.ixvovo.mmrmbase.model.local.AlertMessage
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean
import com.lakaffaapp.app.R
import tw.com.renritia.sdk.scanner.LiGScanner
import tw.com.renritia.sdk.scanner.LightID
import tw.com.renritia.sdk.scanner.ScannerResultListener
import tw.com.renritia.sdk.scanner.ScannerStatusListener

/**
 * The light-generation screens: the portal scans for a light ID with the LiG scanner (camera
 * permission first), the AR screen runs the light's scene and game through
 * LightGenerationARSceneViewController and reports the game's result as an alert.
 */
class LightGenerationViewModel(application: Application) : BaseViewModel(application),
    ScannerStatusListener, ScannerResultListener, LightGenerationARSceneViewController.GameResultListener {

    /**
     * Set to false when the scanner reports a missing permission, and to the current grant state
     * after each camera permission request.
     */
    private val cameraPermission = MutableLiveData<Boolean>()
    /**
     * Receives the first ID of every non-empty scanner result, whether or not it repeats.
     */
    private val detectedLightId = MutableLiveData<LightID>()
    /**
     * Set only after the scanner has been stopped in the same step, so observers get one confirmed
     * light per scanning run.
     */
    private val generatedLightId = MutableLiveData<LightID>()

    /** The light ID of the previous scanner result: a light read twice in a row is generated. */
    private var lastDeviceId: Long? = null
    /**
     * Null until setUpAr runs; before then the AR lifecycle calls do nothing.
     */
    private var controller: LightGenerationARSceneViewController? = null
    /** Set by startPortal: only the portal's view model listens to the shared scanner. */
    private var scanning = false

    fun getCameraPermissionLiveData(): LiveData<Boolean> = cameraPermission

    fun getDetectedLightIdLiveData(): LiveData<LightID> = detectedLightId

    fun getGeneratedLightIdLiveData(): LiveData<LightID> = generatedLightId

    /**
     * Checked fresh on each read, so it reflects a grant made while the screen was in the
     * background.
     */
    private val hasCameraPermission: Boolean
        get() = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * Initialises the singleton scanner only when it reports not being initialised, then points
     * both of its listeners at this instance, replacing any listeners set earlier.
     */
    fun startPortal() {
        val scanner = LiGScanner.INSTANCE
        if (!scanner.isInitialized) {
            val app = getApplication<Application>()
            scanner.initialize(app, app.getString(R.string.lig_access_token))
        }
        scanner.setStatusListener(this)
        scanner.setResultListener(this)
        scanning = true
    }

    /** Starts scanning when the camera may be used, else asks for it. */
    fun onPortalStart(activity: Activity) {
        // Cleared so that a light seen before the screen stopped is not counted as the first of a
        // pair when scanning resumes.
        lastDeviceId = null
        if (hasCameraPermission) {
            LiGScanner.INSTANCE.start()
        } else {
            // The activity receives the answer and must pass it to onRequestPermissionsResult,
            // which checks the same request code.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    fun onPortalStop() {
        LiGScanner.INSTANCE.stop()
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CAMERA) {
            // Uses the live permission check rather than grantResults, so a denied or cancelled
            // request reads as false.
            cameraPermission.value = hasCameraPermission
            if (hasCameraPermission) {
                LiGScanner.INSTANCE.start()
            }
        }
    }

    override fun onScannerStatus(status: ScannerStatusListener.Status) {
        // Other statuses are ignored.
        if (status == ScannerStatusListener.Status.LACK_CAMERA_PERMISSION) {
            cameraPermission.value = false
        }
    }

    override fun onScannerResult(lightIDs: Array<LightID>) {
        // Only the first ID of a result counts; an empty array changes nothing, not even
        // lastDeviceId.
        val lightId = lightIDs.firstOrNull() ?: return
        detectedLightId.value = lightId
        // Example: results with device ids 5 then 5 generate a light, but 5, 7, 5 never do,
        // because only the previous result is compared. The first result after a reset is compared
        // against null and so never matches.
        if (lightId.deviceId == lastDeviceId) {
            LiGScanner.INSTANCE.stop()
            generatedLightId.value = lightId
        }
        // Updated after the comparison, so the next result is checked against this one.
        lastDeviceId = lightId.deviceId
    }

    fun setUpAr(activity: AppCompatActivity, sceneView: ArSceneView, lightId: LightID) {
        val arController = LightGenerationARSceneViewController(activity, sceneView, lightId, this)
        controller = arController
        // The member number arrives asynchronously, so the controller may already be running
        // before it is set. On failure the server's message is shown and the number stays unset.
        MemberReflectHelper.getInstance().getMemberProfileCache(activity, object : BaseMemberReflectHelper.GetMemberProfileListener {
            override fun onStart() {}

            override fun onSuccess(memberProfileDataBean: MemberProfileDataBean) {
                arController.setMemberNo(memberProfileDataBean.member_no)
            }

            override fun onFailure(isRepeat: Boolean, returnCode: String?, returnMsg: String?) {
                postAlert(AlertMessage("", returnMsg))
            }

            override fun onRequestDone() {}
        })
    }

    fun onArResume() {
        controller?.resume()
    }

    fun onArPause() {
        controller?.pause()
    }

    fun onArStop() {
    }

    fun onArDestroy() {
        controller?.destroy()
    }

    /**
     * For example, a count of 3 with a total of 5 shows "3 / 5" under the ar_title heading.
     */
    override fun onProgress(count: Int, total: Int) {
        postAlert(AlertMessage(getApplication<Application>().getString(R.string.ar_title), "$count / $total"))
    }

    override fun onAction(action: String?) {
        // Null or empty actions are dropped without an alert.
        if (!action.isNullOrEmpty()) {
            postAlert(AlertMessage(getApplication<Application>().getString(R.string.ar_title), action))
        }
    }

    override fun onCleared() {
        // Removes the listeners so the singleton scanner stops calling back into a cleared
        // instance. The scanner itself is not stopped here.
        if (scanning) {
            val scanner = LiGScanner.INSTANCE
            scanner.setStatusListener(null)
            scanner.setResultListener(null)
        }
        super.onCleared()
    }

    companion object {
        private const val REQUEST_CAMERA = 11
    }
}
