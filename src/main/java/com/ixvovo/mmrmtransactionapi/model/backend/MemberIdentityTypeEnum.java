package com.ixvovo.mmrmtransactionapi.model.backend;

/**
 * The kinds of member identity a transaction query may carry; the type-def marks such a parameter
 * for lint only.
 */
public class MemberIdentityTypeEnum {

    public @interface MemberIdentityType {
    }
}
