/*
 * Lays out a horizontal bar that stretches across the row, followed by a label sized to its text.
 * Both colours are read from AppConfigManager once, in the constructor. updateProgress is the only
 * method that moves the bar.
 */
package com.ixvovo.mmrmmission.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import config.AppConfigManager;

/**
 * A task's progress: a bar and a text. The text follows the bar ("progress/max") unless set
 * apart with setTextChangeWithProgress(false), after which setProgressText gives it.
 */
public class MissionProgressView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView progressText;
    private boolean textChangeWithProgress = true;

    public MissionProgressView(Context context) {
        this(context, null);
    }

    public MissionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Passing null attrs together with progressBarStyleHorizontal as the default style
        // attribute gives a determinate horizontal bar instead of the default spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                AppConfigManager.getInstance().getColorId("mission_progress_completed_tint"))));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                AppConfigManager.getInstance().getColorId("mission_progress_progress_background_tint"))));
        // Width 0 with weight 1 gives the bar all the width the wrap-content label leaves free.
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        progressText = new TextView(context);
        progressText.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_second_text"));
        addView(progressText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The flag is only read by updateProgress, so changing it leaves the current label text as it
     * is.
     */
    public void setTextChangeWithProgress(boolean textChangeWithProgress) {
        this.textChangeWithProgress = textChangeWithProgress;
    }

    public void updateProgress(int progress, int max) {
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, if the old max is 100 and the call is updateProgress(150, 200), the bar keeps
        // 150. In the other order the progress would be clamped to 100.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        if (textChangeWithProgress) {
            // For example, updateProgress(3, 5) writes "3/5".
            progressText.setText(progress + "/" + max);
        }
    }

    public void setProgressText(String text) {
        progressText.setText(text);
    }
}
