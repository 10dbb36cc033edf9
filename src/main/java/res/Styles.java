package res;

/**
 * Style ids of the setting module's dialogs. They are not final, so any code may reassign them.
 */
public abstract class Styles {
    public static int member_void_dialog = R.style.MemberVoidDialog;
}
