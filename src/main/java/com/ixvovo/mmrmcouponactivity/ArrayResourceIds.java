/*
 * Holds two array resource ids in public static ints that the static block sets when the class
 * loads.
 */
package com.ixvovo.mmrmcouponactivity;

public abstract class ArrayResourceIds {
  public static int imageResourceArray;
  public static int stringResourceArray;

  static {
    imageResourceArray = 2130903052;
    stringResourceArray = 2130903053;
  }
}
