/*
 * Holds raw integer view ids for the form and image views of the service home and term list
 * screens.
 */
package com.ixvovo.mmrmservice;

public abstract class ViewIdResources {
    public static int bottomButtonsFormView     = 2131297351;
    public static int mainButtonsFormView       = 2131297352;
    public static int backgroundImageView       = 2131297354;
    public static int termListFormView  = 2131297355;
}
