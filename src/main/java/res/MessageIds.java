package res;

/**
 * Array resource ids for dialog item lists. They are not final, so any code may reassign them.
 */
public abstract class MessageIds {
    public static int delete_options = R.array.delete_options;
}
