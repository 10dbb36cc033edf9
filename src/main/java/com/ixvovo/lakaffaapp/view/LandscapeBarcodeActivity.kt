/*
 * Full-screen landscape screen that shows a payment barcode and a member barcode, both CODE_128,
 * with the card name, card number and member number, at maximum window brightness. The data
 * arrives as a serializable extra set by start. onCreate reads it before drawing, because
 * rendering dereferences it. A Handler-driven countdown redraws a minutes-and-seconds label every
 * second for two minutes and then closes the activity. onDestroy cancels the countdown so no tick
 * runs afterwards.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.lakaffaapp.app.R
import com.ixvovo.lakaffaapp.model.local.PayBarcodeData
import com.ixvovo.mmrmbase.BaseActivity
import kotlin.math.floor
import databinding.LandscapeBarcodeBinding
import app.ui.util.BarcodeBitmapFactory
import app.ui.util.ScreenUtils

class LandscapeBarcodeActivity : BaseActivity() {

    private var countdownHandler: Handler? = null
    private var countdownRunnable: Runnable? = null

    private lateinit var binding: LandscapeBarcodeBinding
    private var payData: PayBarcodeData? = null
    /**
     * Counts down from 120; tick shows the value and then subtracts one.
     */
    private var remainingSeconds: Double = 0.0

    override fun getContentView(): Int {
        return 0
    }

    override fun getContentViewWithViewBinding(): View {
        binding = LandscapeBarcodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindPayData()
        setMaxBrightness()
        startCountdown()
        renderBarcodes()
    }

    override fun onDestroy() {
        // Cancels the pending tick so it cannot touch binding or call finish after destruction.
        countdownRunnable?.let { countdownHandler?.removeCallbacks(it) }
        super.onDestroy()
    }

    private fun setMaxBrightness() {
        // A window brightness of 1 is full brightness and applies only while this window is shown.
        window.attributes = window.attributes.apply { screenBrightness = 1F }
    }

    private fun startCountdown() {

        remainingSeconds = 60.0 * 2

        // Removes any earlier pending tick so a repeated call does not leave two countdown chains
        // running at once.
        if (countdownHandler != null && countdownRunnable != null) {
            countdownHandler?.removeCallbacks(countdownRunnable!!)
        }

        countdownHandler = Handler()
        countdownRunnable = Runnable { tick(this) }
        countdownHandler?.post(countdownRunnable!!)
    }

    private fun renderBarcodes() {
        val barcodeEncoder = BarcodeBitmapFactory(mContext)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val height = ScreenUtils.getScreenHeight(this)
        // The widths are 55 mm and 30 mm converted to pixels for this display's density. The
        // screen height and a margin of 20% of the screen width (216 px on a 1080 px wide screen)
        // are passed to the encoder along with them.
        val payWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_MM,
                55F,
                displayMetrics
            ).toInt()
        val memberNumberWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_MM,
                30F,
                displayMetrics
            ).toInt()
        val width = ScreenUtils.getScreenWidth(this)

        // If encoding the pay barcode throws WriterException, the member barcode is not drawn
        // either, and the exception is only printed.
        try {
            binding.ivPayBarcode.setImageBitmap(
                barcodeEncoder.createBitmapWithMargin(
                    payData!!.payBarcode,
                    BarcodeFormat.CODE_128,
                    payWidth,
                    height,
                    (width * 0.2).toInt()
                )
            )
            binding.ivMemberBarcode.setImageBitmap(
                barcodeEncoder.createBitmapWithMargin(
                    payData!!.memberBarcode,
                    BarcodeFormat.CODE_128,
                    memberNumberWidth,
                    height,
                    (width * 0.2).toInt()
                )
            )
            binding.ivPayBarcode.requestLayout()
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    private fun bindPayData() {
        if (intent != null) {
            // Null when the extra is missing; renderBarcodes then fails on payData!!, so this
            // activity must be opened through start.
            payData = intent.getSerializableExtra(DATA) as PayBarcodeData?
            binding.tvCreditCardName.text = payData?.creditCardName
            binding.tvCreditCardNumber.text = payData?.creditCardNumber
            binding.tvMemberNumber.text = payData?.memberNumber
        }
    }

    companion object {

        private const val DATA = "PayData"

        private fun tick(activity: LandscapeBarcodeActivity) {
            if (activity.remainingSeconds > 0) {
                // Example: 120 seconds gives mins 2 and secs 0, and 119 gives 1 and 59. After the
                // label for 1 second is shown the value reaches 0, so the next tick finishes the
                // activity about 120 seconds after start.
                val mins = floor(activity.remainingSeconds / 60)
                val secs = activity.remainingSeconds - mins * 60
                activity.binding.tvCountdown.text = activity.getString(
                    R.string.bankcardlist_countdowntime,
                    mins.toInt(),
                    secs.toInt()
                )
                activity.remainingSeconds--
                activity.countdownHandler?.postDelayed(activity.countdownRunnable!!, 1000L)
            } else {
                activity.countdownHandler?.removeCallbacks(activity.countdownRunnable!!)
                activity.finish()
            }
        }

        fun start(context: Context, data: PayBarcodeData) {
            val intent = Intent(context, LandscapeBarcodeActivity::class.java).apply {
                putExtra(DATA, data)
            }
            context.startActivity(intent)
        }
    }
}
