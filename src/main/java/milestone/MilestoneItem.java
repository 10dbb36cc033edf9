/*
 * Builds one milestone row as a BaseField. The constructor looks up the title, description,
 * progress text and lock image in getView() after super(context). The void setters fill these
 * views, and a click is passed to the app's own no-argument listener.
 */
package milestone;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.form.BaseField;

import config.AppConfigManager;

import res.Ids;
import res.Layouts;

/**
 * A milestone of the overview: title, state, "progress/complete", and a lock while it waits for
 * the previous milestone.
 */
public class MilestoneItem extends BaseField {
    /**
     * Kept only so setProgress can resolve its format string.
     */
    private final Context context;
    private final TextView titleText;
    private final TextView descriptionText;
    private final TextView progressText;
    private final ImageView lockImage;

    public MilestoneItem(Context context) {
        super(context);
        this.context = context;
        titleText = getView().findViewById(Ids.milestoneItemTitle);
        descriptionText = getView().findViewById(Ids.milestoneItemDescription);
        progressText = getView().findViewById(Ids.milestoneItemProgress);
        lockImage = getView().findViewById(Ids.milestoneItemLock);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setDescription(String description) {
        descriptionText.setText(description);
    }

    public void setLocked(boolean locked) {
        // GONE rather than INVISIBLE, so an unlocked row frees the space of the lock image.
        lockImage.setVisibility(locked ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public void setProgress(int progress, int complete) {
        // Uses the same format key as the mission task rows: progress then complete, so 3 and 5
        // with a format like "%1$d/%2$d" show "3/5".
        progressText.setText(context.getString(AppConfigManager.getInstance().getStringId("g_mission_progressformat"),
                progress, complete));
    }

    public void setOnClickListener(OnClickListener listener) {
        // The listener must not be null, or a tap throws; calling this again replaces the previous
        // listener.
        getView().setOnClickListener(v -> listener.onClick());
    }

    public interface OnClickListener {
        void onClick();
    }

    @Override
    public String getErrorMsg() {
        // No error message, so the row never reports one as a field.
        return null;
    }

    @Override
    public int getLayoutId() {
        return Layouts.milestoneItem;
    }
}
