package com.ixvovo.mmrmbase;

// Style resource ids
public abstract class StyleIds {

  /**
   * Style resource ids as plain, non-final int fields. Each value must match the app's resources.
   */
  public static int styleFirst = 2131951919;
  public static int styleSecond = 2131951934;

  /**
   * Dialog styles looked up by name.
   */
  public static int commonDialog = R.style.commonDialog;
  public static int formDialogTheme = R.style.formDialogTheme;
  public static int fullBarcodeTheme = R.style.fullBarcodeTheme;
  public static int popupDialog = R.style.popupDialog;

}
