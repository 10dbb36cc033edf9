package servicebuttons;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids shown in the service home's bottom bar: FAQ (1), terms (2) and the common ids 97, 98
 * and 99.
 */
public abstract class BottomButtonIds {
    private final static Set<Integer> buttonIds = new HashSet<>(Arrays.asList(
            ButtonActionHelper.BUTTON_ID_FAQ, ButtonActionHelper.BUTTON_ID_TERMS, 97, 98, 99));

    public static Set<Integer> getButtonIdList() {
        return buttonIds;
    }
}
