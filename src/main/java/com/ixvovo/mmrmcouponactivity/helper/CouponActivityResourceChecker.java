/*
 * Supplies the coupon-activity module's specifics to BaseResourceChecker: the array resource ids
 * that list its string and image resources, a rule for which string names belong to it, the public
 * fields of StringResourceIds to compare with, and the tag "Coupon Activity".
 */
package com.ixvovo.mmrmcouponactivity.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmcouponactivity.ArrayResourceIds;
import com.ixvovo.mmrmcouponactivity.StringResourceIds;

import java.lang.reflect.Field;

/**
 * 檢查優惠券活動項目需要的XML資源
 */
public class CouponActivityResourceChecker extends BaseResourceChecker {
    /**
     * 定義String類型的資源
     */

    @Override
    protected int getStringResourceArrayId() {
        return ArrayResourceIds.stringResourceArray;
    }

    /**
     * 定義String類型資源的檢查規則, 基本上就是開頭就行
     */
    @Override
    protected boolean stringResourceCheckRule(String resourceName) {
        // The prefix test is case-sensitive, so "couponactivitylist_free" passes while a name
        // starting with "Coupon" does not.
        return resourceName.startsWith("coupon");
    }

    /**
     * 定義String類型所有的欄位
     */
    @Override
    protected Field[] getStringResourceFields() {
        return StringResourceIds.class.getFields();
    }

    /**
     * 定義圖片類型的資源
     */
    @Override
    protected int getImageResourceArrayId() {
        return ArrayResourceIds.imageResourceArray;
    }

    @Override
    protected String getTag() {
        return "Coupon Activity";
    }
}
