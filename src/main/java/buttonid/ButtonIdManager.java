package buttonid;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids shown on the setting home screen. Starts with the common ids 97, 98 and 99; the app
 * adds its own ids through addCustomButtonId, and those are routed to the interceptor with route
 * code 10.
 */
public abstract class ButtonIdManager extends BaseButtonIdManager {
    private final static Set<Integer> buttonIds = new HashSet<>(Arrays.asList(
            BUTTON_ID_WEB_VIEW, BUTTON_ID_BROWSER, BUTTON_ID_SUB_LIST));

    /**
     * Returns the shared mutable set itself, not a copy.
     */
    public static Set<Integer> getButtonIdList() {
        return buttonIds;
    }

    public static void addCustomButtonId(int buttonId) {
        buttonIds.add(buttonId);
    }
}
