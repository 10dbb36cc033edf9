/*
 * Gathers the R.id values of the level screen's views in static fields, so the module refers to
 * them through this class.
 */
package levelres;

import com.ixvovo.mmrmbase.R;

/**
 * View ids of the level module's layout.
 */
public abstract class Ids {
    public static int endDatetimeText = R.id.level_end_datetime_text;
    public static int nextLevelForm = R.id.level_next_level_form;
    public static int renewForm = R.id.level_renew_form;
    public static int upgradeText = R.id.level_upgrade_text;
    public static int renewText = R.id.level_renew_text;
}
