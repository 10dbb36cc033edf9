/*
 * Exposes one static field pointing at the styleSecond style resource.
 */
package com.ixvovo.mmrmmember;

public abstract class MemberResources {

    public static int cardDialogTheme = R.style.styleSecond;
}
