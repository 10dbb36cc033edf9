package button;

import android.content.Context;

import app.ui.util.TaskListener;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

/**
 * Runs the action of a point detail bottom button. Id 1 (point information) is the screen's own
 * action, handed back through pointInformationAction; the common ids 97 (web view), 98 (browser)
 * and 99 (sub list) run as buttons.ButtonActionHandler runs them.
 */
public abstract class ButtonActionHandler extends BaseButtonIdManager {

    public static void handleButtonClick(Context context, final ButtonBean bean, Runnable pointInformationAction, TaskListener taskListener) {
        if (bean.getButton_id() == 1) {
            pointInformationAction.run();
        } else {
            buttons.ButtonActionHandler.handle(context, bean, null, taskListener);
        }
    }
}
