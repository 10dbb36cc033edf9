package com.ixvovo.mmrmmember;

/**
 * Ids of resource
 *
 */

public abstract class ResourceIds2 {

    /**
     * Plain static ints that are not final, so they are not compile-time constants.
     */
    public static int firstId = R.array.member_image_resource;
    public static int secondId = R.array.member_string_resource;
    public static int imageResourceArray = firstId;
    public static int stringResourceArray = secondId;

}
