package app.storebutton;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the store detail's main buttons that StoreButtonHandler.handleButtonClick handles: 1 (call),
 * 2 (map), 3 (menu), 4 (booking), 5 (promotions), and 97, 98 and 99.
 */
public abstract class ButtonIdHelper extends BaseButtonIdManager {
    private final static Set buttonIds = new HashSet(Arrays.asList(1, 2, 3, 4, 5,
            97, 98, 99));
    public static Set getButtonIdList() {
        return buttonIds;
    }
}
