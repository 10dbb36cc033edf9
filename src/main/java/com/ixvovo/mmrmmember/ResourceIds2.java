package com.ixvovo.mmrmmember;

/**
 * Ids of resource
 *
 */

public abstract class ResourceIds2 {

    /**
     * Plain static ints that are not final, so they are not compile-time constants.
     */
    public static int firstId = 2130903059;
    public static int secondId = 2130903060;
    public static int imageResourceArray = firstId;
    public static int stringResourceArray = secondId;

}
