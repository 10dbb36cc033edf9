/*
 * Publishes two array resource ids from R as static fields that other code can read.
 */
package com.ixvovo.mmrmbase;

public abstract class ResourceIds {
    public static int baseImageResource = R.array.base_image_resource;
    public static int baseStringResource = R.array.base_string_resource;
}
