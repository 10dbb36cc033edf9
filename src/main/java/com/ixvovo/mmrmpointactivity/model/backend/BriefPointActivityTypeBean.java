package com.ixvovo.mmrmpointactivity.model.backend;

/**
 * One redeem type ("free", "redeem_code") of the running point activities.
 */
public class BriefPointActivityTypeBean {
    private String redeem_type;

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }
}
