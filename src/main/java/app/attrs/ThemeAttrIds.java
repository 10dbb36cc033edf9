/*
 * Holds three mode constants and an array of theme attribute resource ids.
 */
package app.attrs;

public abstract class ThemeAttrIds {

    public static int defaultValue = 0;
    public static int modeOne = 1;
    public static int modeTwo = 2;

    // Theme attribute resource ids
    public static int[] themeAttrIds = new int[]{2130968633, 2130969381, 2130969555};
}
