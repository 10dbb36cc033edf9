/*
 * Flattens an envelope into display-ready values: text fields from the detail and summary, the
 * rank, an icon flag, and two date strings built from the summary's start and end times. Each
 * string getter maps null to an empty string.
 */
package achievement.model;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import textresources.StringIds;

public class AchievementRecord {
    private int level;
    private String name;
    private String code;
    private String type;
    private String summary;
    private String dateText;
    private boolean enabled;
    private String label;

    public AchievementRecord(Context context, AchievementEnvelope envelope) {
        level = envelope.getRank();
        name = envelope.getDetail().getTitle();
        code = envelope.getDetail().getDescription();
        type = envelope.getDetail().getIconUrl();
        summary = envelope.getInfo().getMissionCode();
        enabled = envelope.getInfo().hasIconUrl();
        // The pattern uses the device's default locale and time zone, so a start time of 0 formats
        // as the epoch in that zone.
        DateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date d = new Date();
        d.setTime(envelope.getInfo().getStartMillis());
        dateText = fmt.format(d);
        // The end time is passed as the format argument to a string resource, so the resource
        // decides how the long is rendered.
        label = context.getString(StringIds.fmt_mission_date, envelope.getInfo().getEndMillis());
    }

    public String getLevel() {
        return (label == null) ? "" : label;
    }

    public String getName() {
        return (name == null) ? "" : name;
    }

    public int getCode() {
        return level;
    }

    public String getType() {
        return (type == null) ? "" : type;
    }

    public String getSummary() {
        return (code == null) ? "" : code;
    }

    public String getDateText() {
        return (dateText == null) ? "" : dateText;
    }

    public String getLabel() {
        return (summary == null) ? "" : summary;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
