/*
 * Fourteen fixed int values and seven fields taking dimension resource IDs from another package's
 * R class. Every field is public, static and not final, so any code can reassign it, and later
 * readers see the new value.
 */
package cynofen;

public abstract class DimenIds {
    public static int res_7f070082 = 2131165314;
    public static int res_7f070093 = 2131165331;
    public static int res_7f07009f = 2131165343;
    public static int res_7f070113 = 2131165459;
    public static int res_7f070268 = 2131165800;
    public static int res_7f070269 = 2131165801;
    public static int res_7f07026a = 2131165802;
    public static int res_7f07026c = 2131165804;
    public static int res_7f07026d = 2131165805;
    public static int res_7f070354 = 2131166036;
    public static int res_7f07035c = 2131166044;
    public static int res_7f070366 = 2131166054;
    public static int res_7f070367 = 2131166055;
    public static int res_7f070368 = 2131166056;
    /**
     * These named fields are read from the other R class when this class is first initialised, so
     * they carry that class's IDs rather than fixed numbers.
     */
    public static int keyValueTextSize = com.ixvovo.mmrmbase.R.dimen.mission_key_value_text_size;
    public static int dividerPadding = com.ixvovo.mmrmbase.R.dimen.mission_divider_padding;
    public static int rewardProgressPadding = com.ixvovo.mmrmbase.R.dimen.mission_reward_progress_padding;
    public static int taskImageSize = com.ixvovo.mmrmbase.R.dimen.mission_task_image_size;
    public static int maskTextSize = com.ixvovo.mmrmbase.R.dimen.mission_mask_text_size;
    public static int milestoneSpacing = com.ixvovo.mmrmbase.R.dimen.mission_milestone_spacing;
    public static int smallMargin = com.ixvovo.mmrmbase.R.dimen.mission_small_margin;
}
