package com.ixvovo.mmrmbase.model.local;

/**
 * One button of a CommonPopupMenu: its title and the URL of its image.
 */
public class CommonSettingButton {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
