/*
 * Wraps a horizontal ProgressBar that fills the view's width, with tints taken from configured
 * colours. setProgress sets the maximum and the current value from a count and an amount.
 */
package com.ixvovo.mmrmmission.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import config.AppConfigManager;

/**
 * A bar of how many of a milestone's rewards the member has reached.
 */
public class MissionDetailMilestoneProgressView extends FrameLayout {
    private final ProgressBar progressBar;

    public MissionDetailMilestoneProgressView(Context context) {
        this(context, null);
    }

    public MissionDetailMilestoneProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style attribute is needed so the bar draws as a filled track rather than
        // a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                AppConfigManager.getInstance().getColorId("mission_progress_completed_tint"))));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                AppConfigManager.getInstance().getColorId("mission_progress_progress_background_tint"))));
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPaddingTop(int padding) {
        // Changes only the top padding and keeps the other three sides as they are.
        setPadding(getPaddingLeft(), padding, getPaddingRight(), getPaddingBottom());
    }

    public void setPaddingBottom(int padding) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
    }

    /** count of amount reached, e.g. 1 of 3 rewards. */
    public void setProgress(int count, int amount) {
        // The maximum is set before the progress because ProgressBar clamps the progress to the
        // current maximum. For example, 150 of 200 set the other way round against the default
        // maximum of 100 would be clamped to 100 and stay there. An amount of 0 leaves the bar
        // empty.
        progressBar.setMax(amount);
        progressBar.setProgress(count);
    }
}
