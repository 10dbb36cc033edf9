/*
 * Holds a mission's summary: a code, a label, an icon address, items stored as JSON text, and
 * start and end times. String getters map null to an empty string, and setItems overwrites the
 * same text that setItemsJson sets.
 */
package achievement.model;

import android.text.TextUtils;

import java.util.List;

import app.ui.util.WebContentLoader;

public class MissionSummary {
    private String missionCode;
    private String itemsJson;
    private String iconUrl;
    private String label;
    private long startMillis;
    private long endMillis;

    /**
     * Both time fields stay 0 until their setters run.
     */
    public long getEndMillis() {
        return endMillis;
    }

    public String getIconUrl() {
        return (iconUrl == null) ? "" : iconUrl;
    }

    public List<StringPair> getItems() {
        return WebContentLoader.parseList(getItemsJson(), StringPair.class);
    }

    public long getStartMillis() {
        return startMillis;
    }

    public String getLabel() {
        return (label == null) ? "" : label;
    }

    public String getMissionCode() {
        return (missionCode == null) ? "" : missionCode;
    }

    public String getItemsJson() {
        return (itemsJson == null) ? "" : itemsJson;
    }

    /**
     * True only for a non-empty address, since getIconUrl already turns null into an empty string
     * before the check.
     */
    public boolean hasIconUrl() {
        return !TextUtils.isEmpty(getIconUrl());
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Gson with HTML escaping disabled writes the list as JSON text, replacing any previous
     * itemsJson.
     */
    public void setItems(List items) {
        itemsJson =
                new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(items);
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMissionCode(String missionCode) {
        this.missionCode = missionCode;
    }

    public void setItemsJson(String itemsJson) {
        this.itemsJson = itemsJson;
    }
}
