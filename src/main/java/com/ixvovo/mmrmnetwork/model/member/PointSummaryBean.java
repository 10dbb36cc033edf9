/*
 * Holds the list of the member's point balances.
 */
package com.ixvovo.mmrmnetwork.model.member;

import java.util.List;

/**
 * The member's current points.
 */
public class PointSummaryBean {
    private List<CurrentPointSummaryBean> current_point;

    /**
     * Returns null, not an empty list, when the answer has no current_point.
     */
    public List<CurrentPointSummaryBean> getCurrent_point() {
        return current_point;
    }
}
