/*
 * Holds one row of the point detail list, either a section header or a point entry, with fields
 * filled by setters. Getters turn null strings into "" and a null meta list into an empty list, so
 * callers need no null checks. getDatetimeCalendar parses the stored date time using a pattern
 * taken from resources.
 */
package com.ixvovo.mmrmpoint.model.local;

import config.AppConfigManager;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyPointDetailData {

    //section header view type
    public static final int VIEW_TYPE_SECTION_HEADER = 10;

    //point list view type
    public static final int VIEW_TYPE_POINT_DATA = 12;

    @IntDef({VIEW_TYPE_SECTION_HEADER, VIEW_TYPE_POINT_DATA})
    public @interface PointDetailListViewTypeDef {
    }

    /**
     * Defaults to 0, which matches neither view type constant, until setViewType is called.
     */
    private @PointDetailListViewTypeDef
    int viewType;

    /**
     * 點數項目id
     */
    private String id;

    /**
     * 點數項目標題
     */
    private String title;

    /**
     * 點數項目數量文字
     */
    private String amount;

    /**
     * 點數項目日期時間
     */
    private String datetime;

    /**
     * 額外資訊
     */
    private List<KeyValueBean> meta;

    public void setViewType(@PointDetailListViewTypeDef int viewType) {
        this.viewType = viewType;
    }

    @Nullable
    public String getId() {
        return id == null ? "" : id;
    }

    @Nullable
    public String getTitle() {
        return title == null ? "" : title;
    }

    @Nullable
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    @Nullable
    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    /**
     * Builds a SimpleDateFormat in the default locale from the point_datetimeformat string and
     * parses getDatetime into a calendar that starts at the current time. If parsing fails,
     * including for a null or empty date time, the exception is swallowed and the current time is
     * returned.
     */
    @Nullable
    public Calendar getDatetimeCalendar(@NonNull Context context) {
        // 設定日期時間格式
        DateFormat df = new SimpleDateFormat(context.getString(AppConfigManager.getInstance().getStringResId("point_datetimeformat")));
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(df.parse(getDatetime()));
        } catch (ParseException e) {

        }

        return calendar;
    }

    /**
     * A null list yields a new empty list on each call, so items added to it are not kept.
     */
    @Nullable
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public int getViewType() {
        return viewType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }
}
