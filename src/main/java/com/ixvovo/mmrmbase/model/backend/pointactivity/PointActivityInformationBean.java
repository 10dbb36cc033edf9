package com.ixvovo.mmrmbase.model.backend.pointactivity;

import com.ixvovo.mmrmbase.model.backend.ActivityInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A point activity: how it is redeemed ("redeem_code", "free"), its period, status and the points
 * it gives.
 */
public class PointActivityInformationBean extends ActivityInformationBean {
    private int point_activity_id;
    private List<ObtainPointBean> obtain_points;

    public int getPoint_activity_id() {
        return point_activity_id;
    }

    public List<ObtainPointBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }
}
