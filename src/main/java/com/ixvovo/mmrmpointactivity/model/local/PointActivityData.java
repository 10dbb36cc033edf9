/*
 * Holds one point activity's data as plain strings and lists, filled either from a backend
 * information bean or through setters, and turns that data into display text and timing decisions.
 * Most getters replace null with "" or a new empty list, but the timing methods and
 * getListItemFooterText read the raw fields. getCountdownMillis and isActivityStart each parse a
 * stored datetime and the server datetime with AmountHelper's date format, and
 * isNeedCountdownTimer combines both with a configured limit. The bean constructor never sets the
 * brand image, brand title or system datetime, so those stay null until their setters run.
 */
package com.ixvovo.mmrmpointactivity.model.local;

import config.AppConfigManager;

import helper.AmountHelper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.pointactivity.ObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PointActivityData {

    private int activityId;
    private int brandId;
    private String activityImageUrl;
    private String activityTitle;
    private String activityStatus;
    private String activityRedeemType;
    private String activityEndDatetime;
    private String activityStartDatetime;
    private List<KeyValueBean> meta;
    private String activityContent;
    private List<ObtainPointBean> activityObtainPointList;

    private String brandImageUrl;
    private String brandTitle;
    /**
     * Server time, used as "now" by every timing method; until it is set, getCountdownMillis
     * returns 0 and isActivityStart returns false.
     */
    private String systemDatetime;

    public PointActivityData() {

    }

    /**
     * The feature image is dereferenced without a check, so a bean whose getFeature_image()
     * returns null makes this constructor throw NullPointerException.
     */
    public PointActivityData(PointActivityInformationBean bean) {
        activityId = bean.getPoint_activity_id();
        brandId = bean.getBrand_id();
        activityImageUrl = bean.getFeature_image().getUrl();
        activityTitle = bean.getTitle();
        activityStatus = bean.getStatus();
        activityRedeemType = bean.getRedeem_type();
        activityEndDatetime = bean.getEnd_datetime();
        activityStartDatetime = bean.getStart_datetime();
        meta = bean.getMeta();
        activityContent = bean.getContent();
        activityObtainPointList = bean.getObtain_points();
    }

    public String getActivityContent() {
        return activityContent == null ? "" : activityContent;
    }

    public String getActivityEndDatetime() {
        return activityEndDatetime == null ? "" : activityEndDatetime;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityImageUrl() {
        return activityImageUrl == null ? "" : activityImageUrl;
    }

    public List<ObtainPointBean> getActivityObtainPointList() {
        // When the field is null, each call returns a new empty list that is not stored, so adding
        // to it does not change this object.
        return activityObtainPointList == null ? new ArrayList<ObtainPointBean>() : activityObtainPointList;
    }

    public String getActivityRedeemType() {
        return activityRedeemType == null ? "" : activityRedeemType;
    }

    public String getActivityStartDatetime() {
        return activityStartDatetime == null ? "" : activityStartDatetime;
    }

    public String getActivityStatus() {
        return activityStatus == null ? "" : activityStatus;
    }

    public String getActivityTitle() {
        return activityTitle == null ? "" : activityTitle;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandTitle() {
        return brandTitle == null ? "" : brandTitle;
    }

    /**
     * The result is in milliseconds: the end time minus the server time. For
     * example, end 12:00:10 and server 12:00:00 give 10000. The result is negative once the end
     * has passed. It is 0 when either raw field is null or fails to parse, because parse throws
     * and the catch swallows it.
     */
    public long getCountdownMillis(Context context) {
        try {
            Calendar endCalendar = Calendar.getInstance();
            Calendar systemCalendar = Calendar.getInstance();
            endCalendar.setTime(AmountHelper.getDateFormat(context).parse(activityEndDatetime));
            systemCalendar.setTime(AmountHelper.getDateFormat(context).parse(systemDatetime));
            return endCalendar.getTimeInMillis() - systemCalendar.getTimeInMillis();
        } catch (Exception exception) {
            return 0;
        }
    }

    /**
     * Always returns a list with exactly one entry. Its key is the redeem-duration label, and its
     * value is the duration template filled with the start and end times. Each time goes through
     * Utility.getDisplayDateFromResponse with the pattern from "pointactivity_datetimeformat". A
     * null start or end reaches that helper as "" because the getters are used.
     */
    public List<KeyValueBean> getDurationKeyValue(Context context) {
        List<KeyValueBean> beanList = new ArrayList<KeyValueBean>();
        SimpleDateFormat format = new SimpleDateFormat(context.getString(
                AppConfigManager.getInstance().getStringResId("pointactivity_datetimeformat")));
        String durationValue = context.getString(
                AppConfigManager.getInstance().getStringResId("pointactivitylist_redeemdurationvalue"),
                Utility.getDisplayDateFromResponse(context, getActivityStartDatetime(), format),
                Utility.getDisplayDateFromResponse(context, getActivityEndDatetime(), format));
        KeyValueBean bean = new KeyValueBean();
        bean.setKey(context.getString(
                AppConfigManager.getInstance().getStringResId("pointactivitylist_redeemdurationkey")));
        bean.setValue(durationValue);
        beanList.add(bean);
        return beanList;
    }

    /**
     * Switches on the raw field, not the getter, so the redeem type must be set before calling: a
     * switch on a null String throws NullPointerException. Only "free" and "redeem_code" map to a
     * label.
     */
    public String getListItemFooterText(Context context) {
        String footerKey = "";
        switch (activityRedeemType) {
            case "free":
                footerKey = "pointactivitylist_free";
                break;
            case "redeem_code":
                footerKey = "pointactivitylist_redeemcode";
                break;
            default:
                return "";
        }
        return context.getString(AppConfigManager.getInstance().getStringResId(footerKey));
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    /**
     * Uses the getter, so a null status becomes "" and falls to default. Only "unopened" and
     * "closed" get a label, and every other status, "opening" included, returns "".
     */
    public String getStatusName(Context context) {
        String statusKey = "";
        switch (getActivityStatus()) {
            case "unopened":
                statusKey = "pointactivitylist_unopened";
                break;
            case "closed":
                statusKey = "pointactivitylist_closed";
                break;
            default:
                return "";
        }
        return context.getString(AppConfigManager.getInstance().getStringResId(statusKey));
    }

    public String getSystemDatetime() {
        return systemDatetime == null ? "" : systemDatetime;
    }

    /**
     * The comparison is strict: a server time equal to the start gives false. A null or unparsable
     * start or server datetime also gives false through the catch.
     */
    public boolean isActivityStart(Context context) {
        try {
            Calendar startCalendar = Calendar.getInstance();
            Calendar systemCalendar = Calendar.getInstance();
            startCalendar.setTime(AmountHelper.getDateFormat(context).parse(activityStartDatetime));
            systemCalendar.setTime(AmountHelper.getDateFormat(context).parse(systemDatetime));
            return systemCalendar.getTimeInMillis() > startCalendar.getTimeInMillis();
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * The && short-circuits, so isActivityStart runs only when the countdown is positive. Integer
     * division truncates: 90500 ms becomes 90 s, which with a limit of 3600 gives true once the
     * activity has started. A countdown of exactly the limit in seconds gives false.
     */
    public boolean isNeedCountdownTimer(Context context) {
        long countdownMillis = getCountdownMillis(context);
        return countdownMillis > 0 && isActivityStart(context)
                && countdownMillis / 1000
                < AppConfigManager.getInstance().getConfig().getPointActivityCountdownLimit();
    }

    /**
     * Any status other than exactly "opening", null included, asks for the mask, because
     * TextUtils.equals(null, "opening") is false.
     */
    public boolean isNeedTicketImageMask() {
        return !TextUtils.equals(activityStatus, "opening");
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setActivityEndDatetime(String activityEndDatetime) {
        this.activityEndDatetime = activityEndDatetime;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    public void setActivityObtainPointList(List<ObtainPointBean> activityObtainPointList) {
        this.activityObtainPointList = activityObtainPointList;
    }

    public void setActivityRedeemType(String activityRedeemType) {
        this.activityRedeemType = activityRedeemType;
    }

    public void setActivityStartDatetime(String activityStartDatetime) {
        this.activityStartDatetime = activityStartDatetime;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    /**
     * Must be set before the timing methods are used, since the bean constructor does not fill it.
     */
    public void setSystemDatetime(String systemDatetime) {
        this.systemDatetime = systemDatetime;
    }
}
