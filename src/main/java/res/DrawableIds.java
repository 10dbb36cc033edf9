package res;

/**
 * Drawable resource ids. They are not final, so any code may reassign them.
 */
public abstract class DrawableIds {
    public static int divider = R.drawable.divider;
}
