/*
 * Holds one coupon activity for the list screen and derives the text and flags that screen shows.
 * The second constructor copies fields from a CouponActivityInformationBean; brand title and
 * image, content, coupon ids and the system time are left unset and can only come from setters.
 * Getters turn null into "" or an empty list, but the countdown, start, footer and mask methods
 * read the raw fields. getCountdownMillis, isActivityStart and isNeedCountdownTimer compare
 * against the stored system time rather than the device clock, so setSystemDatetime must be called
 * before them.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

import config.AppConfigManager;

import helper.AmountHelper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CouponActivityData {

    private String activityContent;
    /**
     * The constructor never fills this list; only the voucher id list is copied from the backend
     * bean.
     */
    private List<Integer> activityCouponIdList;
    private String activityEndDatetime;//CouponActivityInformationBean.getEnd_datetime()
    private int activityId;
    private String activityImageUrl;//CouponActivityInformationBean.getFeature_image().getUrl()
    private String activityRedeemType;//CouponActivityInformationBean.getRedeem_type()
    private String activityStartDatetime;//CouponActivityInformationBean.getStart_datetime()
    private String activityStatus;//CouponActivityInformationBean.getStatus()
    private String activityTitle;//CouponActivityInformationBean.getTitle()
    private List<Integer> activityVoucherIdList;//CouponActivityInformationBean.getVoucher_ids()

    private String brandImageUrl;
    private String brandTitle;

    private int brandId;//CouponActivityInformationBean.getBrand_id()
    private List<KeyValueBean> meta;//CouponActivityInformationBean.getMeta()
    private List<PointConditionBean> pointCondition;//CouponActivityInformationBean.getPoint_condition()
    private List<PointConditionBean> externalPointCondition;//CouponActivityInformationBean.getExternal_point_condition()

    /**
     * Reference "now" as a date string, parsed with AmountHelper.getDateFormat; the countdown and
     * start checks compare against it instead of the device clock.
     */
    private String systemDatetime;

    public CouponActivityData() {
        super();
    }

    /**
     * 使用活動資料初始化
     */
    public CouponActivityData(int activityId, CouponActivityInformationBean data) {
        // Only activityId comes from the caller; every other field set here is read from data, so
        // a null data throws right after activityId is assigned.
        this.activityId = activityId;

        this.brandId = data.getBrand_id();
        this.activityImageUrl = data.getFeature_image().getUrl();
        this.activityTitle = data.getTitle();
        this.activityStatus = data.getStatus();
        this.activityRedeemType = data.getRedeem_type();
        this.activityEndDatetime = data.getEnd_datetime();
        this.activityStartDatetime = data.getStart_datetime();
        this.meta = data.getMeta();
        this.pointCondition = data.getPoint_condition();
        this.externalPointCondition = data.getExternal_point_condition();
        this.activityVoucherIdList = data.getVoucher_ids();
    }

    /**
     * Each String getter returns "" and each list getter a new empty ArrayList in place of null;
     * that list is not stored, so adding to it leaves this object unchanged.
     */
    public String getActivityContent() {
        return activityContent == null ? "" : activityContent;
    }

    public List<Integer> getActivityCouponIdList() {
        return activityCouponIdList == null ? new ArrayList<>() : activityCouponIdList;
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

    public List<Integer> getActivityVoucherIdList() {
        return activityVoucherIdList == null ? new ArrayList<>() : activityVoucherIdList;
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
     * Returns end time minus system time in milliseconds, e.g. end 12:00:00 and system 11:58:20
     * give 100000; the result is negative once the end has passed. Any exception while parsing the
     * raw strings is swallowed and 0 is returned, the same value as no time left.
     */
    public long getCountdownMillis(Context context) {
        try {
            Calendar endCalendar = Calendar.getInstance();
            Calendar systemCalendar = Calendar.getInstance();
            endCalendar.setTime(AmountHelper.getDateFormat(context).parse(activityEndDatetime));
            systemCalendar.setTime(AmountHelper.getDateFormat(context).parse(systemDatetime));
            return endCalendar.getTimeInMillis() - systemCalendar.getTimeInMillis();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 取得活動的redeem duration的interactive cell的key value資料
     */
    public List<KeyValueBean> getDurationKeyValue(Context context) {
        List<KeyValueBean> duration = new ArrayList<>();
        // The display pattern is read from the configured string resource
        // couponactivity_datetimeformat, and both dates are formatted with it.
        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(AppConfigManager.getInstance().getStringResId("couponactivity_datetimeformat")));
        // The getters are used here, so a missing start or end reaches Utility as "" rather than
        // null.
        String start = Utility.getDisplayDateFromResponse(context, getActivityStartDatetime(), sdf);
        String end = Utility.getDisplayDateFromResponse(context, getActivityEndDatetime(), sdf);
        KeyValueBean value = new KeyValueBean();
        value.setKey(context.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_redeemdurationkey")));
        // The value resource is a format string filled with start and then end, giving a single
        // key/value row in the returned list.
        value.setValue(context.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_redeemdurationvalue"), start, end));
        duration.add(value);
        return duration;
    }

    public List<PointConditionBean> getExternalPointCondition() {
        return externalPointCondition == null ? new ArrayList<>() : externalPointCondition;
    }

    /**
     * 依照不同的兌換方式取得活動的footer text
     *
     * @param context                   context
     * @param pointInformationBeanMap   點數資訊(用於顯示換贈點數前面的文字)
     * @param externalPointInformationBeanMap 第三方點數資訊(用於顯示換贈點數前面的文字)
     * @return 消費活動列表畫面footer顯示的文字
     */
    public String getFooterText(Context context, Map<Integer, PointInformationResponseBean> pointInformationBeanMap, Map<Integer, PointInformationResponseBean> externalPointInformationBeanMap) {
        // A switch on a String needs activityRedeemType to be non-null, or it throws
        // NullPointerException; any redeem type other than the three cases falls through to "".
        switch (activityRedeemType) {
            case "free":
                return context.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_free"));
            case "redeem_code":
                return context.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_redeemcode"));
            // The point case reads pointCondition and externalPointCondition directly, so both
            // lists and both maps must be non-null here; two empty lists give "".
            case "point":
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < pointCondition.size(); i++) {
                    // A condition whose point id has no entry in the map is skipped, and " / " is
                    // added only when text already holds an entry, so there is no leading
                    // separator. Example: known point A with amount 100 and external point B with
                    // amount 50 give "<footer for A,100> / <footer for B,50>".
                    PointInformationResponseBean pointInformationBean = pointInformationBeanMap.get(pointCondition.get(i).getPoint_id());
                    if (pointInformationBean != null) {
                        if (text.length() > 0) {
                            text.append(" / ");
                        }
                        text.append(context.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_footerpoint"), pointInformationBean.getTitle(), pointCondition.get(i).getAmount()));
                    }
                }
                // External conditions are looked up only in the external map and are appended
                // after every internal one.
                for (int i = 0; i < externalPointCondition.size(); i++) {
                    PointInformationResponseBean pointInformationBean = externalPointInformationBeanMap.get(externalPointCondition.get(i).getPoint_id());
                    if (pointInformationBean != null) {
                        if (text.length() > 0) {
                            text.append(" / ");
                        }
                        text.append(context.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_footerpoint"), pointInformationBean.getTitle(), externalPointCondition.get(i).getAmount()));
                    }
                }
                return text.toString();
        }
        return "";
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<PointConditionBean> getPointCondition() {
        return pointCondition == null ? new ArrayList<>() : pointCondition;
    }

    /**
     * 取得不同status對應的顯示文字
     *
     * @return 顯示的文字
     */
    public String getStatusName(Context context) {
        // Only "closed" and "unopened" have text; every other status, null included, gives "".
        switch (getActivityStatus()) {
            case "closed":
                return context.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_closed"));
            case "unopened":
                return context.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_unopened"));
        }
        return "";
    }

    public String getSystemDatetime() {
        return systemDatetime == null ? "" : systemDatetime;
    }

    /**
     * 活動是否開始了
     * 目前狀態不是也不代表活動的開始跟結束時間是否有到，假如開始時間晚於系統時間代表沒開始
     *
     * @return true 超過, false 還沒開始
     */
    public boolean isActivityStart(Context context) {
        // True only when the system time is strictly later than the start; equal times, or an
        // exception while parsing either raw string, give false.
        try {
            Calendar startCalendar = Calendar.getInstance();
            Calendar systemCalendar = Calendar.getInstance();
            startCalendar.setTime(AmountHelper.getDateFormat(context).parse(activityStartDatetime));
            systemCalendar.setTime(AmountHelper.getDateFormat(context).parse(systemDatetime));
            return (systemCalendar.getTimeInMillis() > startCalendar.getTimeInMillis());
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isNeedCountdownTimer(Context context) {
        long countdownMillis = getCountdownMillis(context);
        // True only when time remains, the activity has started, and the whole seconds left are
        // under the configured limit. Integer division truncates, so with a limit of 3600 a
        // remaining 3600999 ms gives 3600 and false, while 1800000 ms gives 1800 and true. The
        // dates are parsed again in each of the two calls.
        return countdownMillis > 0 && isActivityStart(context) && countdownMillis / 1000 < AppConfigManager.getInstance().getConfig().getCouponActivityCountdownLimit();
    }

    /**
     * 是否需要遮罩 (狀態不是opening時都是true)
     *      true:需要遮罩
     *      false: 不需要遮罩
     */
    public boolean isNeedTicketImageMask() {
        // This reads the raw field, and TextUtils.equals accepts null, so a null status gives
        // true, as does any value other than exactly "opening".
        String status = activityStatus;
        return !TextUtils.equals(status, "opening");
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setActivityCouponIdList(List<Integer> activityCouponIdList) {
        this.activityCouponIdList = activityCouponIdList;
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

    public void setActivityVoucherIdList(List<Integer> activityVoucherIdList) {
        this.activityVoucherIdList = activityVoucherIdList;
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

    public void setExternalPointCondition(List<PointConditionBean> externalPointCondition) {
        this.externalPointCondition = externalPointCondition;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setPointCondition(List<PointConditionBean> pointCondition) {
        this.pointCondition = pointCondition;
    }

    /**
     * 設定現在的系統時間來計算活動的結束時間是否超過目前時間
     */
    public void setSystemDatetime(String systemDatetime) {
        // Expected in the same format as the start and end strings, since all three are parsed
        // with AmountHelper.getDateFormat.
        this.systemDatetime = systemDatetime;
    }

}
