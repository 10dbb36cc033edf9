package textresources;

/**
 * String resource ids. They are not final, so any code may reassign them.
 */
public abstract class StringIds {
    public static int fmt_mission_date = R.string.fmt_mission_date;
}
