package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What one redeem gave the member, as the key/value lines shown on the result screen.
 */
public class RedeemPointActivityBean {
    private List<KeyValueBean> meta;

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
