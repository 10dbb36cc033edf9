package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the mission module; cleared when the app config changes.
 */
public interface BaseMissionProvider extends IProvider {
    void clearMissionInfoCache();

    void clearMilestoneInfoCache();

    void clearTaskInfoCache();
}
