/*
 * Holds one mutable string resource slot, the member token label.
 */
package com.ixvovo.mmrmmember;

public abstract class MemberStringIds {
    public static int titleString = R.string.string_classify_member_token_label;
}
