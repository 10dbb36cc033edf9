package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The "member_portal" section of the buttons config. Each getter returns an empty list for a key the
 * file lacks.
 */
public class MemberPortal {
    private List<ButtonBean> main_button;
    private List<ButtonBean> third_party_button;

    public List<ButtonBean> getMain_button() {
        return main_button == null ? new ArrayList<>() : main_button;
    }

    public List<ButtonBean> getThird_party_button() {
        return third_party_button == null ? new ArrayList<>() : third_party_button;
    }
}
