/*
 * Exposes one public static, non-final int resource id on an abstract holder class.
 */
package com.ixvovo.mmrmmember;

public abstract class ResourceIds {
    public static int placeholderImageRes = 2131231013;
}
