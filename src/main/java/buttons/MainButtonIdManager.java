package buttons;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the member portal's main buttons: 1 (login), 2 (register) and 3 (Facebook login), which
 * MemberButtonDispatcher.dispatchPortalButton handles, and 97, 98 and 99.
 */
public abstract class MainButtonIdManager extends BaseButtonIdManager {
    private final static Set buttonIds = new HashSet(Arrays.asList(1, 2, 3,
            BUTTON_ID_WEB_VIEW, BUTTON_ID_BROWSER, BUTTON_ID_SUB_LIST));

    public static Set getButtonIdList() {
        return buttonIds;
    }
}
