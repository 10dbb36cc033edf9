/*
 * Holds one completed achievement: list and detail images, a title, and the completion time as
 * text, with getters that replace null with empty values. getCompleteDatetimeCalendar parses the
 * time using the application Context from BaseMyApplication, so callers don't pass a Context.
 */
package com.ixvovo.mmrmmission.model.backend;

import helper.AmountHelper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.util.Calendar;

import timber.log.Timber;

public class MyAchievementBean {
    private FeatureImage list_image;

    private FeatureImage detail_image;

    private String title;

    private String complete_datetime;

    public Calendar getCompleteDatetimeCalendar() {
        // Unlike the mission beans, this method does no emptiness check first. Any exception from
        // getting the format or from parsing is caught and logged at debug level through Timber,
        // and the calendar then keeps the current time.
        Calendar completeDatetime = Calendar.getInstance();
        try {
            completeDatetime.setTime(AmountHelper.getDateFormat(BaseMyApplication.getContext()).parse(getComplete_datetime()));
        } catch (Exception e) {
            Timber.d(e);
        }
        return completeDatetime;
    }

    public String getComplete_datetime() {
        return complete_datetime == null ? "" : complete_datetime;
    }

    public FeatureImage getDetail_image() {
        return detail_image == null ? new FeatureImage() : detail_image;
    }

    public FeatureImage getList_image() {
        return list_image == null ? new FeatureImage() : list_image;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setComplete_datetime(String complete_datetime) {
        this.complete_datetime = complete_datetime;
    }

    public void setDetail_image(FeatureImage detail_image) {
        this.detail_image = detail_image;
    }

    public void setList_image(FeatureImage list_image) {
        this.list_image = list_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
