/*
 * Holds the layout ids that the list activity and its page fragment return from getContentView.
 */
package com.ixvovo.mmrmedm;

public abstract class EdmLayoutIds {
    public static int activityLayout = 2131492997;
    public static int itemLayout = 2131492998;
}
