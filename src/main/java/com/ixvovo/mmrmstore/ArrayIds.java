/*
 * Exposes the image and string array resource ids that StoreResourceChecker hands to its base
 * checker.
 */
package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.R;

public abstract class ArrayIds {

    public static int imageResourceArrayId = R.array.image_resource;
    public static int stringResourceArrayId = R.array.string_resource;

}
