package com.ixvovo.mmrmpointapi.model.backend;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The value_type filter of the point history: every change, only increases or only decreases.
 */
public class PointValueTypeEnum {
    public static final String ALL = "all";
    public static final String INCREASE = "increase";
    public static final String DECREASE = "decrease";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ALL, INCREASE, DECREASE})
    public @interface PointValueTypeEnumDef {}
}
