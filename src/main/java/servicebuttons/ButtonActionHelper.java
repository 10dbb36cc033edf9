package servicebuttons;

import android.content.Context;

import app.ui.util.TaskListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.MoreButtonPopupMenu;

import java.util.List;

import res.Strings;

/**
 * Runs the action of a service home button. Main and bottom buttons share one numbering: 1 asks the
 * listener to open the FAQ, 2 opens the term list, and the common ids 97 (web view), 98 (browser)
 * and 99 (sub list) work as on every button family. Other ids do nothing.
 */
public abstract class ButtonActionHelper extends BaseButtonIdManager {

    public static final int BUTTON_ID_FAQ = 1;
    public static final int BUTTON_ID_TERMS = 2;

    /**
     * Receives the FAQ request and the load state of web view and browser buttons, whose target is
     * loaded from the config first.
     */
    public interface ButtonActionListener {
        void onFAQClick();

        void onStartLoad();

        void onFinishLoad();
    }

    public static void handleMainButton(Context context, ButtonBean bean, ButtonActionListener listener) {
        handle(context, bean, listener);
    }

    public static void handleBottomButton(Context context, ButtonBean bean, ButtonActionListener listener) {
        handle(context, bean, listener);
    }

    private static void handle(Context context, ButtonBean bean, ButtonActionListener listener) {
        TaskListener taskListener = new TaskListener() {
            @Override
            public void onStart() {
                listener.onStartLoad();
            }

            @Override
            public void onFinish() {
                listener.onFinishLoad();
            }
        };
        switch (bean.getButton_id()) {
            case BUTTON_ID_FAQ:
                listener.onFAQClick();
                break;
            case BUTTON_ID_TERMS:
                ARouter.getInstance().build(context.getString(Strings.route_service_term_list)).navigation(context);
                break;
            case BUTTON_ID_WEB_VIEW:
                openWebView(context, bean, taskListener);
                break;
            case BUTTON_ID_BROWSER:
                openBrowser(context, bean, taskListener);
                break;
            case BUTTON_ID_SUB_LIST:
                List<ButtonBean> subButtons = bean.getSub_buttons();
                new MoreButtonPopupMenu(context)
                        .setLinkBeanList(subButtons)
                        .setOnPopMenuClickListener(position -> handle(context, subButtons.get(position), listener))
                        .build()
                        .show();
                break;
        }
    }
}
