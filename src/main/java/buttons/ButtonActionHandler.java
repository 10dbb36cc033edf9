package buttons;

import android.content.Context;

import app.ui.util.TaskListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.MoreButtonPopupMenu;

import java.util.List;

import res.Strings;

/**
 * Runs the action of a setting home menu button. The common ids 97 (web view), 98 (browser) and
 * 99 (sub list) are handled here; every other id is one the app added through
 * ButtonIdManager.addCustomButtonId and goes to the intercept route with route code 10.
 */
public abstract class ButtonActionHandler extends BaseButtonIdManager {

    /**
     * Payment setting actions the setting home screen carries out itself.
     */
    public interface PaymentSettingListener {
        void onWalletSetting();

        void onTapPaySetting();
    }

    public static void handle(Context context, final ButtonBean bean, PaymentSettingListener paymentSettingListener, TaskListener taskListener) {
        switch (bean.getButton_id()) {
            case BUTTON_ID_WEB_VIEW:
                openWebView(context, bean, taskListener);
                break;
            case BUTTON_ID_BROWSER:
                openBrowser(context, bean, taskListener);
                break;
            case BUTTON_ID_SUB_LIST:
                // Picking a sub button runs it through this same method.
                List<ButtonBean> subButtons = bean.getSub_buttons();
                new MoreButtonPopupMenu(context)
                        .setLinkBeanList(subButtons)
                        .setOnPopMenuClickListener(position -> handle(context, subButtons.get(position), paymentSettingListener, taskListener))
                        .build()
                        .show();
                break;
            default:
                // The interceptor reads the id under the setting home key for route code 10.
                ARouter.getInstance()
                        .build(context.getString(Strings.route_intercept))
                        .withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 10)
                        .withInt("setting_home_main_button_id", bean.getButton_id())
                        .navigation();
                break;
        }
    }
}
