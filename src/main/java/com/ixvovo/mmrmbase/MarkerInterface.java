/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package com.ixvovo.mmrmbase;

public interface MarkerInterface {
}
