package com.ixvovo.mmrmbase.formitem;

/**
 * Extra format check of a form item's input, run after the item's own checks pass.
 */
public interface FormItemFormatValidator {

    /**
     * True when the input has a valid format.
     */
    boolean formatValidate(String input);

    /**
     * The error shown when formatValidate fails.
     */
    String validationErrorMessage();
}
