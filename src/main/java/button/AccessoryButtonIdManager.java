package button;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the login screen's accessory buttons: 1 (register) and 2 (forgotten password), which
 * MemberButtonDispatcher.dispatchLoginButton handles, and 97, 98 and 99.
 */
public abstract class AccessoryButtonIdManager extends BaseButtonIdManager {
    private final static Set buttonIds = new HashSet(Arrays.asList(1, 2,
            BUTTON_ID_WEB_VIEW, BUTTON_ID_BROWSER, BUTTON_ID_SUB_LIST));

    public static Set getButtonIdList() {
        return buttonIds;
    }
}
