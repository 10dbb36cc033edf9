package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The "member_login" section of the buttons config. Each getter returns an empty list for a key the
 * file lacks.
 */
public class MemberLogin {
    private List<ButtonBean> accessory_button;
    private List<ButtonBean> third_party_button;

    public List<ButtonBean> getAccessory_button() {
        return accessory_button == null ? new ArrayList<>() : accessory_button;
    }

    public List<ButtonBean> getThird_party_button() {
        return third_party_button == null ? new ArrayList<>() : third_party_button;
    }
}
