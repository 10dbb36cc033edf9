package com.ixvovo.mmrmmember;

/**
 * Ids of the member module's resource arrays, read by MemberResourceChecker.
 */

public abstract class MemberArrayIds {

    /**
     * Plain static ints that are not final, so they are not compile-time constants.
     */
    public static int firstId = R.array.member_image_resource;
    public static int secondId = R.array.member_string_resource;
    public static int imageResourceArray = firstId;
    public static int stringResourceArray = secondId;

}
