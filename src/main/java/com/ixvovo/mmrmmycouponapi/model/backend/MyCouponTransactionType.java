package com.ixvovo.mmrmmycouponapi.model.backend;

/**
 * The coupon transaction types a query may name; the type-def marks such a parameter for lint only.
 */
public class MyCouponTransactionType {

    public @interface MyCouponTransactionTypeDef {
    }
}
