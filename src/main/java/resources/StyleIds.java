package resources;

/**
 * Style resource ids. They are not final, so any code may reassign them.
 */
public abstract class StyleIds {
    public static int sheet_animation = R.style.sheet_animation;
}
