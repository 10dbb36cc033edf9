/*
 * Scans codes with the camera to open a table order URL, with camera permission tracked by
 * CameraPermissionVM. onCreate builds the scanner before the view model so that the permission
 * observers find it set, and then requests the permission. A granted state starts the scanner and
 * a denied one stops it; onResume asks the view model to re-check, and onPause reports denied. A
 * detected code stops the scanner and goes to checkUrl. A valid result is opened by
 * OrderTableHelper, and an invalid event shows a dialog whose callback calls notifyGranted.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovo.lakaffaapp.helper.OrderTableHelper
import com.ixvovo.lakaffaapp.viewmodel.CameraPermissionVM
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.common.Utility
import com.ixvovo.wmabarcodescanner.BarcodeCameraScanner
import databinding.ActivityTableOrderBinding
import resources.R
import scan.BarcodeCallback
import scan.ScanScope
import stream.ListStream
import kotlin.math.min

@Route(path = "/app/TableOrderActivity")
class TableOrderActivity : BaseActivity() {

    private lateinit var binding: ActivityTableOrderBinding
    private var barcodeScanner: BarcodeCameraScanner? = null
    private lateinit var viewModel: CameraPermissionVM

    override fun getContentViewWithViewBinding(): View? {
        binding = ActivityTableOrderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initNavTitle()
        initScanner()
        initViewModel()
    }

    private fun initNavTitle() {
        setNavTitleText(R.string.table_order_title)
    }

    private fun initViewModel() {
        viewModel = viewModelProvider[CameraPermissionVM::class.java]
        observeDefaultLiveData(viewModel)
        viewModel.isPermissionGranted.observe(this@TableOrderActivity) {
            // A null value changes nothing.
            it?.let { isGranted ->
                if (isGranted) {
                    barcodeScanner?.startScanner()
                } else {
                    barcodeScanner?.stopScanner()
                }
            }
        }
        viewModel.isPermissionResult.observe(this) {
            if (!it!!.contentIfNotHandled) {
                Utility.showTwoButtonCommonDialog(mContext, getString(R.string.camera_permission_title),
                    getString(R.string.camera_permission_message), false,
                    getString(R.string.go_to_settings), { openAppSettings() },
                    getString(R.string.cancel), {
                        // Cancel leaves through the route named by the cancel_route_path string;
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of that screen and
                        // removes the activities above it.
                        ARouter.getInstance().build(getString(R.string.cancel_route_path))
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(mContext)
                    })
            }
        }
        viewModel.isUrlValid.observe(this) {
            OrderTableHelper.openUrl(mContext, it)
        }
        viewModel.isInvalidUrlEvent.observe(this) {
            if (it!!.contentIfNotHandled) {
                Utility.showCommonDialog(mContext, getString(R.string.invalid_url_message)) {
                    viewModel.notifyGranted()
                }
            }
        }
        viewModel.requestCameraPermission(this)
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Opens the system settings page for this app's own package, where the user can grant the
        // camera permission.
        intent.data = Uri.fromParts("package", mContext.packageName, null)
        mContext.startActivity(intent)
    }

    private fun initScanner() {
        barcodeScanner = BarcodeCameraScanner(mContext, binding.scannerContainer)
        barcodeScanner?.setScopeDelegate { width, height ->
            buildScanRect(width, height)
        }

        // 調整掃描畫面放大倍率
        barcodeScanner?.setZoomRatio(0.5f)
        barcodeScanner?.setBarcodeCallback(object : BarcodeCallback {
            override fun onBarcodesDetected(result: List<String>) {
                // Only the first code of a batch is used, and the scanner is stopped before
                // validation so that it does not keep scanning while checkUrl runs.
                ListStream.of(result).distinct().findFirst().ifPresent {
                    barcodeScanner?.stopScanner()
                    viewModel.checkUrl(it)
                }
            }

            override fun onFailure() {}
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel.onPermissionChanged()
    }

    override fun onPause() {
        super.onPause()
        // Pausing reports denied to the view model, and onResume then has it re-evaluate through
        // onPermissionChanged.
        viewModel.notifyDenied()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The layout comes from getContentViewWithViewBinding, so no layout resource id is returned
     * here.
     */
    override fun getContentView() = 0

    private fun buildScanRect(width: Int, height: Int): ScanScope {
        // For a 1080 x 1920 preview: w = 756, the centre is (540, 960) and the offset is 288,
        // giving ScanScope(162, 294, 918, 1050). That is a square whose side is 0.7 of the shorter
        // edge, raised by 15% of the height.
        val w = (min(height, width) * 0.7).toInt()
        val centerX = width / 2
        val centerY = height / 2
        val offset = height * 0.15
        return ScanScope(
            centerX - (w / 2),
            (centerY - (w / 2) - offset).toInt(),
            centerX + (w / 2),
            (centerY + (w / 2) - offset).toInt()
        )
    }

}
