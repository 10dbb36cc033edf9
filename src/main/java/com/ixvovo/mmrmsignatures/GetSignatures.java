/*
 * Loads the checksignatures native library when the class initializes, and declares four static
 * native methods that each take an object and an input string and return a string.
 */
package com.ixvovo.mmrmsignatures;

public abstract class GetSignatures {
  static {
    System.loadLibrary("checksignatures");
  }

  public static native String getParamsSignatures (Object object, String input);
  public static native String getBodySignatures (Object object, String input);
  public static native String getTaberOrderKey (Object object, String input);
  public static native String getTaberOrderIv (Object object, String input);
}
