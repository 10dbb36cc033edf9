/*
 * Holds raw integer ids of two array resources as mutable static fields.
 */
package com.ixvovo.mmrmservice;

public abstract class ArrayResourceIds {
    public static int firstArrayId = 2130903077;
    public static int secondArrayId = 2130903078;
}
