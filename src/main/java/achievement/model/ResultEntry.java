/*
 * Holds one result's code, name, image address and category, stamped with the local date and time
 * at construction. Getters return empty strings for null fields, and the two has- checks report
 * whether the image or the category text is non-empty.
 */
package achievement.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ResultEntry {
    private String code;
    private String name;
    private String category;
    private String imageUrl;
    private String createdAt;

    public ResultEntry(String code, String name, String imageUrl, String category) {
        this.code = code;
        this.name = name;
        this.imageUrl = imageUrl;
        this.category = category;

        // createdAt records when the object was built, not any time supplied by the caller,
        // formatted in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        createdAt = sdf.format(calendar.getTime());
    }

    public String getName() {
        return (name == null) ? "" : name;
    }

    public String getCategory() {
        return (category == null) ? "" : category;
    }

    public String getImageUrl() {
        return (imageUrl == null) ? "" : imageUrl;
    }

    public String getCreatedAt() {
        return (createdAt == null) ? "" : createdAt;
    }

    public String getCode() {
        return (code == null) ? "" : code;
    }

    public boolean hasImage() {
        return !TextUtils.isEmpty(getImageUrl());
    }

    public boolean hasCategory() {
        return !TextUtils.isEmpty(getCategory());
    }

}
