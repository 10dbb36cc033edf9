package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Loading state a view model posts: 0 when nothing is loading, 1 while something is.
 */
public class ViewStateEnum {
    public static final int IDLE = 0;
    public static final int LOADING = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IDLE, LOADING})
    public @interface ViewStateEnumDef {}
}
