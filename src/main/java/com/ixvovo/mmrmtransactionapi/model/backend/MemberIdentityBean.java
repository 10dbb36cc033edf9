/*
 * Holds a member identity type and identity value for a backend request. The two-argument
 * constructor AES-encrypts the identity through EncryptHelper using AppConfig's context, while
 * setIdentity stores its value exactly as given. Both getters return an empty string instead of
 * null.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.helper.EncryptHelper;

import apiconfig.AppConfig;

public class MemberIdentityBean {

    private String type;
    private String identity;

    public MemberIdentityBean() {
    }

    public MemberIdentityBean(@MemberIdentityTypeEnum.MemberIdentityType String type, String identity) {
        this.type = type;
        this.identity = EncryptHelper.encryptParamsAES(AppConfig.getContext(), identity);
    }

    public String getIdentity() {
        return identity == null ? "" : identity;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setType(@MemberIdentityTypeEnum.MemberIdentityType String type) {
        this.type = type;
    }
}
