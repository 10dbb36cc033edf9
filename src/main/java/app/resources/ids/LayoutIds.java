/*
 * Holds int constants for layout references used elsewhere.
 */
package app.resources.ids;

/**
 * One hard-coded literal and one library R lookup.
 */
public abstract class LayoutIds {
    public static int layoutId7f0c016f = 2131493231;
    public static int notificationLayout = com.ixvovo.mmrmbase.R.layout.push_notification;
}
