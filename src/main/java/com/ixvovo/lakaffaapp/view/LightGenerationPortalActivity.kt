/*
 * Runs a guided camera screen that waits for a light to be detected and an id to be generated,
 * then opens LightGenerationARActivity. The surface view reports detection through a callback, and
 * the hint switches between the prepare and detected states. The view model publishes three
 * streams: camera permission, detected ids that go to the surface view, and the generated id that
 * shows the success hint and starts the AR screen. onStart and onStop start and stop the surface
 * view and the view model's portal together.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lakaffaapp.app.R
import com.ixvovo.lakaffaapp.viewmodel.LightGenerationViewModel
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.LoginChecker
import com.ixvovo.mmrmbase.common.Utility
import databinding.LightGenerationPortalBinding

@Route(path = "/app/LightGenerationPortalActivity")
class LightGenerationPortalActivity : BaseActivity() {

    companion object {

        fun launch(context: Context) {
            // Passes the portal's router path to LoginChecker.loginCheck instead of building an
            // Intent, so that call decides how navigation happens.
            LoginChecker.loginCheck(context, context.getString(R.string.router_light_generation_portal))
        }
    }

    private lateinit var binding: LightGenerationPortalBinding
    private lateinit var viewModel: LightGenerationViewModel

    private fun initLayout() {

    }

    private fun initView() {
        setNavTitleText(getString(R.string.ar_title))
        setNavBackVisibility(true)

        // With Z-order on top, the surface's window is drawn above the activity window, so views
        // that overlap it are covered.
        binding.surfaceView.setZOrderOnTop(true)
        // runOnUiThread posts the hint change to the main thread, because view updates must run
        // there. A true state shows the detected hint and a false state shows the prepare hint.
        binding.surfaceView.setOnDeviceDetected { state ->
            runOnUiThread {
                if (state) {
                    showDetectedHint()
                } else {
                    showPrepareHint()
                }
            }
        }
    }

    /**
     * The three hint methods each set the same three views together: 01 is prepare, 02 is detected
     * and 03 is success.
     */
    private fun showDetectedHint() {
        binding.guideImage.setImageResource(R.mipmap.img_ar_guide_no_02_n)
        binding.hintText.setText(R.string.ar_hint_detected)
        binding.guideIcon.setImageResource(R.mipmap.img_ar_guide_02_n)
    }

    private fun showPrepareHint() {
        binding.guideImage.setImageResource(R.mipmap.img_ar_guide_no_01_n)
        binding.hintText.setText(R.string.ar_hint_prepare)
        binding.guideIcon.setImageResource(R.mipmap.img_ar_guide_01_n)
    }

    private fun showSuccessHint() {
        binding.guideImage.setImageResource(R.mipmap.img_ar_guide_no_03_n)
        binding.hintText.setText(R.string.ar_hint_success)
        binding.guideIcon.setImageResource(R.mipmap.img_ar_guide_03_n)
    }

    private fun initViewModel() {
        viewModel = viewModelProvider[LightGenerationViewModel::class.java]
        observeDefaultLiveData(viewModel)

        viewModel.getCameraPermissionLiveData().observe(this) {
            // Only a denial is acted on; a granted value leaves the screen as it is.
            if (!it) {
                showCameraPermissionDialog()
            }
        }
        // Each generated id switches to the success hint and opens the AR screen with that id.
        viewModel.getGeneratedLightIdLiveData().observe(this) { lightID ->
            showSuccessHint()
            LightGenerationARActivity.start(mContext, lightID)
        }
        viewModel.getDetectedLightIdLiveData().observe(this) {
            binding.surfaceView?.updateLightId(it)
        }

        // Called after all three observers are attached, so the screen reacts to whatever the
        // portal publishes.
        viewModel.startPortal()
    }

    override fun getContentView(): Int = 0

    override fun getContentViewWithViewBinding(): View {
        binding = LightGenerationPortalBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView registers the detection callback before initViewModel starts the portal.
        initView()
        initLayout()
        initViewModel()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the grant outcome to the view model unchanged.
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        binding.surfaceView.start()
        // Paired with onStop: the surface view and the portal start here and stop there.
        viewModel.onPortalStart(this)
    }

    override fun onStop() {
        super.onStop()
        binding.surfaceView.stop()
        viewModel.onPortalStop()
    }

    private fun showCameraPermissionDialog() {
        Utility.showTwoButtonCommonDialog(
            mContext,
            getString(R.string.g_hint),
            getString(R.string.ar_a_camera),
            false,
            getString(R.string.g_setting),
            {
                val intent = Intent()
                // The "package" URI with this app's package name opens this app's own details page
                // in system Settings, where camera access can be granted.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", mContext.packageName, null)
                intent.data = uri
                mContext.startActivity(intent)
            },
            getString(R.string.g_cancel),
            {
                // CLEAR_TOP with SINGLE_TOP removes the activities above an existing home screen
                // and reuses that instance instead of creating a new one.
                ARouter.getInstance()
                    .build(getString(R.string.router_home_home))
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(mContext)
            }
        )
    }
}
