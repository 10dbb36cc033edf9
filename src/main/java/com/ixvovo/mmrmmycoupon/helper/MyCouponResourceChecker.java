/*
 * Gives the base resource checker its coupon-module settings: the image and string resource arrays
 * to check, the rule for which string names belong to this module, a log tag, and the string id
 * fields read by reflection.
 */
package com.ixvovo.mmrmmycoupon.helper;

import resources.ResourceArrayIds;
import resources.ResourceStringIds;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

public class MyCouponResourceChecker extends BaseResourceChecker {
  @Override
  protected int getImageResourceArrayId() {
    return ResourceArrayIds.mycoupon_image_resource_list;
  }

  @Override
  protected int getStringResourceArrayId() {
    return ResourceArrayIds.mycoupon_string_resource_list;
  }

  @Override
  protected boolean stringResourceCheckRule(String name) {
    // The prefix match is case-sensitive. For example, "mycoupon_title" and "couponcode_hint"
    // pass, while "coupon_title" and "MyCoupon_x" do not.
    return name.startsWith("mycoupon") || name.startsWith("couponcode_");
  }

  @Override
  protected String getTag() {
    return "My Coupon";
  }

  @Override
  protected Field[] getStringResourceFields() {
    return ResourceStringIds.class.getFields();
  }
}
