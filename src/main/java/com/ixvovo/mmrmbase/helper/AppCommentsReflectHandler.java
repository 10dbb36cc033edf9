/*
 * Implements the rating handler with the Play in-app review API: it asks for a ReviewInfo and,
 * only when that request succeeds, launches the review flow on the given context. The other hooks
 * report comments as disabled, return an empty keyword list and pass any level check.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 反射作出調整
 */
public class AppCommentsReflectHandler extends BaseAppCommentsHandler {
    @Override
    public void showComments(Context context) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        // Both steps are asynchronous: launchReviewFlow runs only inside the completion listener
        // of requestReviewFlow, and the context must be an Activity by then because it is cast for
        // the launch.
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow((Activity) context, reviewInfo).addOnCompleteListener(launchTask -> {
                    // Nothing to do once the flow has finished.
                });
            } else {
                // There was some problem, continue regardless of the result.
                ((ReviewException) task.getException()).getErrorCode();
            }
        });
    }

    @Override
    public boolean allowComments() {
        // showComments does not read this value itself.
        return false;
    }

    @Override
    public List<String> getPointKeywords() {
        return new ArrayList<>();
    }

    @Override
    public boolean memberLevelCheck(int level) {
        return true;
    }
}
