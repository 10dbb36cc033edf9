package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * View mode ids of list screens, shared by the toolbar switch button and the search drawer: 102
 * map, 103 big list (cards), 104 list.
 */
public class ViewModeEnum {
    public static final int MAP = 102;
    public static final int BIG_LIST = 103;
    public static final int LIST = 104;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MAP, BIG_LIST, LIST})
    public @interface ViewTypeDef {}
}
