/*
 * Declares an abstract class with no members.
 */
package com.ixvovo.mmrmedm;

public abstract class EdmEmptyMarker {
}
