package com.ixvovo.mmrmmember.model.local;

import java.util.HashMap;
import java.util.Map;

/**
 * The verify data of a Facebook account: its access token, as {"facebook_token": "..."}.
 */
public class FacebookVerifyData {
    private String facebookToken;

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public Map<String, Object> getVerifyDataMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("facebook_token", facebookToken);
        return map;
    }
}
