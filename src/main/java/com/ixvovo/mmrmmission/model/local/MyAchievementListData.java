package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;

/**
 * One badge of the member's achievements: its list image and title, and the hash code of the
 * achievement it shows, by which a tap finds that achievement again.
 */
public class MyAchievementListData {
    private final String imageUrl;
    private final String title;
    private final int hashCode;

    public MyAchievementListData(MyAchievementBean achievement) {
        this.imageUrl = achievement.getList_image().getUrl();
        this.title = achievement.getTitle();
        this.hashCode = achievement.hashCode();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getHashCode() {
        return hashCode;
    }
}
