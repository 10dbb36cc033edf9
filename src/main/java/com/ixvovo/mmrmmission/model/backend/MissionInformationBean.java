/*
 * Carries a mission's descriptive data from the backend: title, texts, meta entries, schedule,
 * images and per-milestone summaries. Getters for strings, lists and images return empty values in
 * place of null fields, so callers can read and iterate without null checks. The two calendar
 * methods parse the stored start and end text with the date format that AmountHelper supplies for
 * a Context. getMissionTaskAmount totals the task amounts of every milestone summary.
 */
package com.ixvovo.mmrmmission.model.backend;

import helper.AmountHelper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MissionInformationBean {
    private int mission_id;

    private String title;

    private String description;

    private List<KeyValueBean> meta;

    /**
     * The schedule bounds are kept as raw text; use the calendar methods to get dates that can be
     * compared.
     */
    private String start_datetime;

    private String end_datetime;

    private String status;

    private FeatureImage feature_image;

    private List<FeatureImage> images;

    private String content;

    private List<MilestoneSummaryInfoBean> milestone_summary_info;

    /**
     * Sums getTask_amount over every summary. With no summaries or a null list the loop never runs
     * and the result is 0; summaries with amounts 2 and 3 give 5.
     */
    public int getMissionTaskAmount() {
        int amount = 0;
        for (MilestoneSummaryInfoBean milestoneSummaryInfoBean : getMilestone_summary_info()) {
            amount += milestoneSummaryInfoBean.getTask_amount();
        }
        return amount;
    }

    /**
     * Starts from Calendar.getInstance, which holds the current time, and overwrites it only when
     * the text is non-empty and parses. An empty or malformed end time therefore yields the
     * current time, and the parse error is only printed.
     */
    public Calendar getEndDatetimeCalendar(Context mContext) {
        Calendar endDatetime = Calendar.getInstance();
        if (!TextUtils.isEmpty(getEnd_datetime())) {
            try {
                endDatetime.setTime(AmountHelper.getDateFormat(mContext).parse(getEnd_datetime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return endDatetime;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<FeatureImage> getImages() {
        // A null list gives a new empty list on each call that is not stored back, so adding to it
        // does not change this bean. getMeta and getMilestone_summary_info behave the same way.
        return images == null ? new ArrayList<>() : images;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<MilestoneSummaryInfoBean> getMilestone_summary_info() {
        return milestone_summary_info == null ? new ArrayList<>() : milestone_summary_info;
    }

    public int getMission_id() {
        return mission_id;
    }

    /**
     * Mirrors getEndDatetimeCalendar for the start time: it returns the current time unless the
     * text is non-empty and parses.
     */
    public Calendar getStartDatetimeCalendar(Context mContext) {
        Calendar startDatetime = Calendar.getInstance();
        if (!TextUtils.isEmpty(getStart_datetime())) {
            try {
                startDatetime.setTime(AmountHelper.getDateFormat(mContext).parse(getStart_datetime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return startDatetime;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }



    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setMilestone_summary_info(List<MilestoneSummaryInfoBean> milestone_summary_info) {
        this.milestone_summary_info = milestone_summary_info;
    }

    public void setMission_id(int mission_id) {
        this.mission_id = mission_id;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
