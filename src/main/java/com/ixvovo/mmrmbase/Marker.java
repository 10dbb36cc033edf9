package com.ixvovo.mmrmbase;

/**
 * Has no methods. Implementing it only tags a type.
 */
public interface Marker {

  /**
   * 此 interface 作為 Marker 使用
   */

}
