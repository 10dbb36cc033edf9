/*
 * Holds one mission's detail fields as strings, with its items kept as JSON text rather than as a
 * list. String getters never return null, turning unset fields into empty strings, and setItems
 * and setItemsJson both write the same itemsJson field, so whichever runs last wins.
 */
package achievement.model;

import java.util.List;

import app.ui.util.WebContentLoader;

public class MissionDetail {

    private String missionId;
    private String status;
    private String title;
    private String iconUrl;
    private String description;
    private String itemsJson;
    private String startDate;

    public String getStatus() {
        return (status == null) ? "" : status;
    }

    /**
     * Parses itemsJson again on every call, so each call yields a new list built from the current
     * text.
     */
    public List<StringPair> getItems() {
        return WebContentLoader.parseList(getItemsJson(), StringPair.class);
    }

    public String getTitle() {
        return (title == null) ? "" : title;
    }

    public String getIconUrl() {
        return (iconUrl == null) ? "" : iconUrl;
    }

    public String getDescription() {
        return (description == null) ? "" : description;
    }

    public String getStartDate() {
        return (startDate == null) ? "" : startDate;
    }

    public String getItemsJson() {
        return (itemsJson == null) ? "" : itemsJson;
    }

    public String getMissionId() {
        return (missionId == null) ? "" : missionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Serializes the raw list with Gson with HTML escaping turned off, so characters such as < and
     * & are stored literally instead of as unicode escapes.
     */
    public void setItems(List items) {
        itemsJson =
                new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(items);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setItemsJson(String itemsJson) {
        this.itemsJson = itemsJson;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }
}
