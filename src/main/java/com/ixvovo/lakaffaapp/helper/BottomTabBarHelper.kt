/*
 * Builds the bottom tab bar from the home main_button list in AppConfigManager's button settings,
 * adding one FunctionButton per entry to binding.container in list order. Each button takes its
 * title and normal image from its bean, uses a gray title color and shares the row width equally
 * with the others. A click hands the bean to HomeButtonIdManager.bottomButtonsItemClick together
 * with a MainButtonItemClickListener and a TaskListener that shows the activity's progress dialog
 * when a task starts and dismisses it when the task finishes.
 */
package com.ixvovo.lakaffaapp.helper

import stream.ListStream
import config.AppConfigManager
import android.app.Activity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.util.TaskListener
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.formitem.FunctionButton
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager
import res.R
import databinding.TabBarBinding

/**
 * 主頁一鍵功能Banner 建立 BottomTabBar
 */
object BottomTabBarHelper {

    /**
     * 設定 BottomTabBar
     *
     * @param activity      context
     * @param binding       view binding class
     */
    fun setTabBarButton(activity: Activity, binding: TabBarBinding) {
        // Buttons are added to the container without clearing it first, so the container should be
        // empty before this runs.
        ListStream.fromIterable(AppConfigManager.getInstance().buttonsSetting.home.main_button)
            .forEach { bean ->
                val button = FunctionButton(activity)
                button.setTitleText(bean.getTitle(activity))
                button.setNormalImage(bean.image.getNormalResId(activity))
                button.setTitleTextNormalColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.text_font_color_gray
                    )
                )
                // Width 0 with weight 1 splits the LinearLayout's width equally, so with four
                // configured buttons each one gets a quarter.
                val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.weight = 1f
                binding.container.addView(button.view, layoutParams)
                button.setOnclickListener { itemView ->
                    HomeButtonIdManager.bottomButtonsItemClick(
                        activity,
                        bean,
                        object :
                            HomeButtonIdManager.MainButtonItemClickListener {
                            override fun onPointDetailClick() {

                            }

                            override fun onMemberCardClick() {
                            }
                        },
                        object :
                            TaskListener {
                            // Precondition: activity is a BaseActivity; the cast is only evaluated
                            // when a task starts or finishes.
                            override fun onStart() {
                                (activity as BaseActivity).showProgressDialog()
                            }

                            override fun onFinish() {
                                (activity as BaseActivity).dismissProgressDialog()
                            }
                        })
                }
            }
    }
}
