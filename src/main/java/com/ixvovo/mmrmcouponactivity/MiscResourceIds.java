package com.ixvovo.mmrmcouponactivity;

/**
 * Ids are static but not final, so they are read at run time and never inlined.
 */
public abstract class MiscResourceIds {
  public static int miscId7f03000c;
  public static int miscId7f03000d;

  static {
    miscId7f03000c = 2130903052;
    miscId7f03000d = 2130903053;
  }
}
