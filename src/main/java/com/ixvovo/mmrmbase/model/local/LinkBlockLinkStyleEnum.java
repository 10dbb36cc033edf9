package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How LinkBlockHelper lets the user pick one of several links: 1 alert dialog, 2 popup menu,
 * 3 full-screen modal.
 */
public class LinkBlockLinkStyleEnum {
    public static final int ALERT = 1;
    public static final int POPUP = 2;
    public static final int MODAL = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ALERT, POPUP, MODAL})
    public @interface LinkBlockLinkStyleEnumDef {}
}
