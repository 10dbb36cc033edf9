package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the redeem types of the running coupon activities; it carries no parameters.
 */
public class BriefCouponActivityBody extends BaseParameterBody<Object> {

    public BriefCouponActivityBody() {
    }
}
