package formitem;

/**
 * A form row that can be valid or not. FormAdapter counts a form as valid when every FormItem in
 * it is, and Utility.getFormEmptyErrorMessage joins their error messages.
 */
public interface FormItem {
    boolean isValid();

    /**
     * The error to show for this row, or "" while it is valid.
     */
    String getErrorMessage();
}
