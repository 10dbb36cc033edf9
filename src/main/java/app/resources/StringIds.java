/*
 * Gives seven string resource ids from R ordinal names. The first four are common_title_* strings
 * and the last three are lanugage_* strings, all in reassignable static fields.
 */
package app.resources;

public abstract class StringIds {
    public static int stringOne = R.string.common_title_login;
    public static int stringTwo = R.string.common_title_setting;
    public static int stringThree = R.string.common_title_setting_language;
    public static int stringFour = R.string.common_title_setting_stylistic;
    public static int stringFive = R.string.lanugage_tradition_cnese;
    public static int stringSix = R.string.lanugage_simple_cnese;
    public static int stringSeven = R.string.lanugage_english;
}
