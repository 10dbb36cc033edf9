package com.ixvovo.mmrmbase.model.local;

/**
 * A message a view model asks its screen to show, with an optional title.
 */
public class AlertMessage {

    private String title;
    private String message;

    public AlertMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
