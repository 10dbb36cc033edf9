package util;

public abstract class StringUtil {

    /**
     * True for null or "". Text of only spaces is not empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
