/*
 * Supplies the reward module's array ids, reflected string id fields and log tag to the base
 * resource checker. The string check rule returns false for every name.
 */
package com.ixvovo.mmrmreward.helper;

import rewardres.ArrayIds;
import rewardres.StringIds;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

public class RewardResourceChecker extends BaseResourceChecker {

    @Override
    protected int getImageResourceArrayId() {
        return ArrayIds.imageArrayId;
    }

    @Override
    protected int getStringResourceArrayId() {
        return ArrayIds.stringArrayId;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // getFields returns only public fields, including inherited public ones, and is read on
        // each call.
        return StringIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String name) {
        return false;
    }

    @Override
    protected String getTag() {
        return "Reward";
    }
}
