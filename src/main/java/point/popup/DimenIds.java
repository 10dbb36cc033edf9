/*
 * Mutable static int ids that the popups pass to calls expecting dimension resource ids.
 */
package point.popup;

public abstract class DimenIds {

    public static int dimenHeaderPadding = 2131165332;
    /**
     * ExpiringPointPopup converts this to pixels and uses it as the divider height after each
     * expiring row and before the remaining-points row.
     */
    public static int dimenHeaderHeight = 2131165331;
    public static int dimenFooterHeight = 2131165459;
    public static int dimenListPadding = 2131165462;
    public static int dimenTextSizeSmall = 2131166044;
    public static int dimenIconSize = 2131166030;
    public static int dimenButtonHeight = 2131166070;
    /**
     * ExpiringPointPopup converts this to pixels and uses it as the height of the divider under
     * the list's header row.
     */
    public static int dimenRowSpacing = 2131165338;
}
