package button;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the point detail screen's bottom buttons: 1 (point information), which
 * ButtonActionHandler.handleButtonClick hands back to the screen, and 97, 98 and 99.
 */
public abstract class ButtonIds extends BaseButtonIdManager {
    private final static Set buttonIds = new HashSet(Arrays.asList(1,
            BUTTON_ID_WEB_VIEW, BUTTON_ID_BROWSER, BUTTON_ID_SUB_LIST));

    public static Set getButtonIdList() {
        return buttonIds;
    }
}
