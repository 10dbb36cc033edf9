/*
 * Groups int constants for string references. The first ten are fixed integer literals. The rest
 * copy values from the base library's R class, which covers push channel ids and names and icon
 * names. These fields are static but not final, so code that reads them gets whatever value is
 * stored at that moment.
 */
package app.resources.ids;

public abstract class StringIds {
    /**
     * Literal values are compiled in as they stand and do not follow changes to generated R
     * values.
     */
    public static int stringId7f120023 = 2131886115;
    public static int stringId7f1201fa = 2131886586;
    public static int stringId7f120231 = 2131886641;
    public static int stringId7f120232 = 2131886642;
    public static int stringId7f120412 = 2131887122;
    public static int stringId7f120413 = 2131887123;
    public static int stringId7f12047e = 2131887230;
    public static int stringId7f12047f = 2131887231;
    public static int stringId7f120486 = 2131887238;
    public static int stringId7f120531 = 2131887409;
    /**
     * Copied from R.string of the base library when this class is initialised.
     */
    public static int defaultChannelId = com.ixvovo.mmrmbase.R.string.push_default_channel_id;
    public static int publicMessageChannelId = com.ixvovo.mmrmbase.R.string.push_public_message_channel_id;
    public static int publicMessageChannelName = com.ixvovo.mmrmbase.R.string.push_public_message_channel_name;
    public static int memberMessageChannelId = com.ixvovo.mmrmbase.R.string.push_member_message_channel_id;
    public static int memberMessageChannelName = com.ixvovo.mmrmbase.R.string.push_member_message_channel_name;
    public static int memberNotificationChannelId = com.ixvovo.mmrmbase.R.string.push_member_notification_channel_id;
    public static int memberNotificationChannelName = com.ixvovo.mmrmbase.R.string.push_member_notification_channel_name;
    public static int largeIconName = com.ixvovo.mmrmbase.R.string.push_large_icon_name;
    public static int smallIconName = com.ixvovo.mmrmbase.R.string.push_small_icon_name;
    public static int notificationIconName = com.ixvovo.mmrmbase.R.string.push_notification_icon_name;
}
