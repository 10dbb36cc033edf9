/*
 * Holds the level block of the member home as plain fields that callers set. The two name getters
 * turn null into an empty string, so callers never get null from them, and getLevelEndDatetime
 * formats the stored end date only when asked, using a pattern taken from app resources. The int
 * fields default to 0 and the booleans to false until they are set.
 */
package com.ixvovo.mmrmmember.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;

import java.text.SimpleDateFormat;

import config.AppConfigManager;

/**
 * The level block of the member home: the current and next level, the progress toward the next (or
 * renewed) level and the level type that tells which of these the header shows.
 */
public class MemberHomeLevelData {
    private int currentLevelId;
    private int nextLevelId;
    private String currentLevelName;
    private String nextLevelName;
    private boolean hideCurrentLevelEndDatetime;
    /**
     * Has a setter but no getter, so this class does not expose it.
     */
    private boolean hideNextLevelEndDatetime;
    /**
     * Kept in the form the response gives; only getLevelEndDatetime(Context) turns it into display
     * text.
     */
    private String levelEndDatetime;
    private LevelSummaryProgressBean newLevelProgressBean;
    private int levelType;

    public int getCurrentLevelId() {
        return currentLevelId;
    }

    public void setCurrentLevelId(int currentLevelId) {
        this.currentLevelId = currentLevelId;
    }

    public int getNextLevelId() {
        return nextLevelId;
    }

    public void setNextLevelId(int nextLevelId) {
        this.nextLevelId = nextLevelId;
    }

    public String getCurrentLevelName() {
        return currentLevelName == null ? "" : currentLevelName;
    }

    public void setCurrentLevelName(String currentLevelName) {
        this.currentLevelName = currentLevelName;
    }

    public String getNextLevelName() {
        return nextLevelName == null ? "" : nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public boolean isHideCurrentLevelEndDatetime() {
        return hideCurrentLevelEndDatetime;
    }

    public void setHideCurrentLevelEndDatetime(boolean hideCurrentLevelEndDatetime) {
        this.hideCurrentLevelEndDatetime = hideCurrentLevelEndDatetime;
    }

    public void setHideNextLevelEndDatetime(boolean hideNextLevelEndDatetime) {
        this.hideNextLevelEndDatetime = hideNextLevelEndDatetime;
    }

    public void setLevelEndDatetime(String levelEndDatetime) {
        this.levelEndDatetime = levelEndDatetime;
    }

    /**
     * The end date in the display format of the level end date information source.
     */
    public String getLevelEndDatetime(Context context) {
        // The pattern is the string resource whose name AppConfigManager maps to an id; a new
        // SimpleDateFormat is built on every call, and an invalid pattern makes its constructor
        // throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(AppConfigManager.getInstance().getStringId("g_info_levelenddate")));
        // Utility.getDisplayDateFromResponse handles the conversion, including an end date that is
        // null or cannot be parsed.
        return Utility.getDisplayDateFromResponse(context, levelEndDatetime, sdf);
    }

    public LevelSummaryProgressBean getNewLevelProgressBean() {
        return newLevelProgressBean;
    }

    public void setNewLevelProgressBean(LevelSummaryProgressBean newLevelProgressBean) {
        this.newLevelProgressBean = newLevelProgressBean;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }
}
