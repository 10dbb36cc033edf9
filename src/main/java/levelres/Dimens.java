package levelres;

import com.ixvovo.mmrmbase.R;

/**
 * Dimension resource ids of the level module.
 */
public abstract class Dimens {
    public static int progressPaddingTop = R.dimen.level_progress_padding_top;
    public static int progressPaddingBottom = R.dimen.level_progress_padding_bottom;
}
