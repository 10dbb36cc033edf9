/*
 * Keeps one fixed set of login button ids, 2 plus the base web-view, browser and sub-list ids,
 * returned by a static getter.
 */
package member.button;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class LoginButtonIdManager extends BaseButtonIdManager {
private final static Set buttonIds = new HashSet(Arrays.asList(2,
        BUTTON_ID_WEB_VIEW, BUTTON_ID_BROWSER, BUTTON_ID_SUB_LIST));

    public static Set getButtonIdList() {
        return buttonIds;
    }
}
