/*
 * Builds one reward row as a BaseField: the constructor looks up the reward text and status image
 * in getView() after super(context), and callers set them through the setters.
 */
package item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.form.BaseField;

import res.Ids;
import res.Layouts;

/**
 * A reward row of the mission detail: what it takes, and an image of the reward's state.
 */
public class MissionRewardItemView extends BaseField {
    private final TextView rewardText;
    private final ImageView statusImage;

    public MissionRewardItemView(Context context) {
        super(context);
        rewardText = getView().findViewById(Ids.missionRewardText);
        statusImage = getView().findViewById(Ids.missionRewardStatusImage);
    }

    /**
     * Returns this so it can be chained, unlike setStatusImage.
     */
    public MissionRewardItemView setRewardText(CharSequence text) {
        rewardText.setText(text);
        return this;
    }

    public void setStatusImage(int imageResId) {
        statusImage.setImageResource(imageResId);
    }

    /**
     * The listener goes on the whole row, not only the text or the image.
     */
    public void setOnRewardClickListener(View.OnClickListener listener) {
        getView().setOnClickListener(listener);
    }

    @Override
    public String getErrorMsg() {
        // No error message, so the row never reports one as a field.
        return null;
    }

    @Override
    public int getLayoutId() {
        return Layouts.missionRewardItem;
    }
}
