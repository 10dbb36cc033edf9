package com.ixvovo.mmrmbase.model.backend.mission;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Task types a task query can ask for: the referral tasks and tasks of a third party.
 */
public class TaskInformationTaskTypeEnum {
    public static final String REFEREE = "referee";
    public static final String REFEREE_FIRST_PURCHASE = "referee_first_purchase";
    public static final String REFERRER = "referrer";
    public static final String REFERRER_FIRST_PURCHASE = "referrer_first_purchase";
    public static final String THIRD_PARTY = "3rdparty";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({REFEREE, REFEREE_FIRST_PURCHASE, REFERRER, REFERRER_FIRST_PURCHASE, THIRD_PARTY})
    public @interface TaskInformationTaskTypeDef {}
}
