/*
 * Shows an AR scene for one LightID taken from the launching intent, and leaves the AR session to
 * LightGenerationViewModel. onCreate wires the close button, reads the id, then sets up the view
 * model with the scene view and that id, so the id must be read first. Pause, resume, stop and
 * destroy each go to the matching view-model AR call.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixvovo.lakaffaapp.viewmodel.LightGenerationViewModel
import com.ixvovo.mmrmbase.BaseActivity
import tw.com.renritia.sdk.scanner.LightID
import databinding.LightGenerationArBinding

@Route(path = "/app/LightGenerationARActivity")
class LightGenerationARActivity : BaseActivity() {

    companion object {

        /**
         * Stores the LightID under the same "light_id" key that readLightId reads back, so the two
         * strings must stay in sync.
         */
        fun start(context: Context, lightID: LightID) {
            val intent = Intent(context, LightGenerationARActivity::class.java)
            intent.putExtra("light_id", lightID)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: LightGenerationArBinding
    private lateinit var viewModel: LightGenerationViewModel

    private lateinit var lightId: LightID

    private fun readLightId() {
        // The !! throws if the extra is missing, so the activity works only when it is opened with
        // an id, as start does.
        lightId = intent.getParcelableExtra("light_id", LightID::class.java)!!
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    /**
     * Returns 0 because the view comes from getContentViewWithViewBinding rather than from a
     * layout resource.
     */
    override fun getContentView(): Int = 0

    override fun getContentViewWithViewBinding(): View {
        binding = LightGenerationArBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickListeners()
        readLightId()
        initViewModel()
    }

    override fun onDestroy() {
        viewModel.onArDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onArPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onArResume()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onArStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Adds the keep-screen-on flag on every focus change, whether focus is gained or lost;
        // hasFocus is never checked.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun initViewModel() {
        viewModel = viewModelProvider[LightGenerationViewModel::class.java]
        observeDefaultLiveData(viewModel)
        viewModel.setUpAr(this, binding.arSceneView, lightId)
    }
}
