/*
 * Builds one task row as a BaseField. The constructor looks up four views in getView() after
 * super(context), and the setters fill them. Most setters return this for chaining. The image view
 * is handed out, so the caller loads the image into it.
 */
package item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.form.BaseField;

import com.ixvovo.mmrmbase.widget.TicketImageView;

import config.AppConfigManager;

import res.Ids;
import res.Layouts;

/**
 * A task row of the mission detail: image, title, description and "progress/complete".
 */
public class MissionTaskItemView extends BaseField {
    /**
     * Kept only so setProgress can resolve its format string.
     */
    private final Context context;
    private final TicketImageView ticketImageView;
    private final TextView titleText;
    private final TextView descriptionText;
    private final TextView progressText;

    public MissionTaskItemView(Context context) {
        super(context);
        this.context = context;
        ticketImageView = getView().findViewById(Ids.missionTaskImage);
        titleText = getView().findViewById(Ids.missionTaskTitle);
        descriptionText = getView().findViewById(Ids.missionTaskDescription);
        progressText = getView().findViewById(Ids.missionTaskProgress);
    }

    /**
     * Width and height are in pixels. The existing params are changed in place and set again so
     * the view is laid out with the new size.
     */
    public MissionTaskItemView setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = ticketImageView.getLayoutParams();
        params.width = width;
        params.height = height;
        ticketImageView.setLayoutParams(params);
        return this;
    }

    public MissionTaskItemView setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public MissionTaskItemView setDescription(String description) {
        descriptionText.setText(description);
        return this;
    }

    /**
     * The format is looked up by name in AppConfigManager, then progress and complete are passed
     * in that order. With a format such as "%1$d/%2$d", progress 3 and complete 5 give "3/5".
     */
    public MissionTaskItemView setProgress(int progress, int complete) {
        progressText.setText(context.getString(AppConfigManager.getInstance().getStringId("g_mission_progressformat"),
                progress, complete));
        return this;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        getView().setOnClickListener(listener);
    }

    /**
     * Exposes the image view so the caller can load the task image into it.
     */
    public TicketImageView getTicketImageView() {
        return ticketImageView;
    }

    @Override
    public String getErrorMsg() {
        // No error message, so the row never reports one as a field.
        return null;
    }

    @Override
    public int getLayoutId() {
        return Layouts.missionTaskItem;
    }
}
