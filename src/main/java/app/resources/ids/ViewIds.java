/*
 * Holds int view identifiers: five fixed integer literals and five copied from the base library's
 * R.id for the parts of the push notification view.
 */
package app.resources.ids;

public abstract class ViewIds {
    public static int viewId7f0900aa = 2131296426;
    public static int viewId7f0900ab = 2131296427;
    public static int viewId7f090130 = 2131296560;
    public static int viewId7f0904e3 = 2131297507;
    public static int viewId7f0904e5 = 2131297509;
    /**
     * These five resolve from the library R class when this class is initialised.
     */
    public static int notificationIconContainer = com.ixvovo.mmrmbase.R.id.push_notification_icon_container;
    public static int notificationIcon = com.ixvovo.mmrmbase.R.id.push_notification_icon;
    public static int notificationTitle = com.ixvovo.mmrmbase.R.id.push_notification_title;
    public static int notificationBody = com.ixvovo.mmrmbase.R.id.push_notification_body;
    public static int notificationImage = com.ixvovo.mmrmbase.R.id.push_notification_image;
}
