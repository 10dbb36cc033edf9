package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.List;
import java.util.Map;

/**
 * ARouter provider for coupon activities: loads the activities of some brands and names their
 * redeem types; point conditions are named from the main and third-party point maps.
 */
public interface BaseCouponActivityInfoProvider extends IProvider {
    void getCouponActivityInformation(List<Integer> brandIdList, CouponActivityInfoDataCallback dataCallback);

    String getRedeemTypeName(String redeemType, List<RedeemPointConditionData> redeemPointConditionDataList,
                             Map<Integer, PointInformationResponseBean> mainPointInfoMap,
                             Map<Integer, PointInformationResponseBean> thirdPartyPointInfoMap);
}
