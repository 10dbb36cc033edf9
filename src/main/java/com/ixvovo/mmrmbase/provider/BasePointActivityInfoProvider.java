package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;

import java.util.List;

/**
 * ARouter provider for point activities: loads the activities of some brands and names their
 * redeem types.
 */
public interface BasePointActivityInfoProvider extends IProvider {
    void getPointActivityInformation(List<Integer> brandIdList, PointActivityInfoDataCallback callback);

    String getRedeemTypeName(String redeemType);
}
