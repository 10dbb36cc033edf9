package com.ixvovo.mmrmbase;

// Style resource ids
public abstract class StyleIds {

  /**
   * Style resource ids as plain, non-final int fields. Each value must match the app's resources.
   */
  public static int styleFirst = 2131951919;
  public static int styleSecond = 2131951934;

}
