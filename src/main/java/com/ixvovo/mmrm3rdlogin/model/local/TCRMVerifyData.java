package com.ixvovo.mmrm3rdlogin.model.local;

import java.util.HashMap;
import java.util.Map;

/**
 * Verify data that ThirdPartyLogin sends to the backend as "verify_data".
 */
public class TCRMVerifyData {
    private Map<String, Object> verifyDataMap = new HashMap<>();

    public Map<String, Object> getVerifyDataMap() {
        return verifyDataMap;
    }
}
