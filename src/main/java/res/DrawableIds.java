package res;

/**
 * Drawable resource ids. They are not final, so any code may reassign them.
 */
public abstract class DrawableIds {
    public static int divider = R.drawable.divider;
    public static int distanceTextBackground = R.drawable.brand_distance_text_background;
}
