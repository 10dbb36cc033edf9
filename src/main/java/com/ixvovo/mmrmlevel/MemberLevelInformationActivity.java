/*
 * Shows a member's level status: the current level's end date, plus one progress bar per
 * requirement for reaching the next level and for renewing the current one. onCreate binds the
 * views, styles them from AppConfigManager, attaches two empty form adapters and then requests the
 * member summary. The success callback stores the level summary and fills the adapters with
 * ProgressView items, hiding a section whose progress list is empty. A list of pending request
 * tags ties the progress dialog to the request callbacks: onStart shows the dialog and adds a tag,
 * onRequestDone removes it, and the dialog closes once none remain.
 */
package com.ixvovo.mmrmlevel;

import stream.ListStream;

import app.drawables.DrawableFactory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ProgressView;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import form.FormAdapter;

import helper.AmountHelper;

import config.AppConfigManager;

import app.ui.util.WebContentLoader;

import levelres.Dimens;
import levelres.Ids;
import levelres.Layouts;


@Route(path = "/level/MemberLevelInformationActivity")
public class MemberLevelInformationActivity extends BaseActivity {

    private FormView nextLevelFormView;
    private FormView renewFormView;
    private TextView endDatetimeTextView, upgradeTextView, renewTextView;
    private FormAdapter nextLevelAdapter;
    private FormAdapter renewLevelAdapter;
    /**
     * Set in the summary request's success callback and read by showLevelProgress.
     */
    private LevelSummaryBean levelSummary;
    /**
     * May be null or empty, in which case showLevelProgress leaves the end-date text view
     * unchanged.
     */
    private String levelEndDatetime;
    // Tags of running requests; the progress dialog closes once this is empty.
    private List pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return Layouts.memberLevelInformation;
    }

    /**
     * Must run before applyTexts and initAdapters, which both use these views.
     */
    protected void bindViews() {
        endDatetimeTextView = findViewById(Ids.endDatetimeText);
        nextLevelFormView = findViewById(Ids.nextLevelForm);
        renewFormView = findViewById(Ids.renewForm);
        upgradeTextView = findViewById(Ids.upgradeText);
        renewTextView = findViewById(Ids.renewText);
    }

    /**
     * Builds one bar with maximum totalValue and progress totalPoint. type picks the title text,
     * and any type other than amount, frequency or single leaves the title unset. The callers pass
     * only those three types, so the switch never sees null.
     */
    private ProgressView createProgressView(
            String type,
            int totalValue,
            int totalPoint,
            String detailText) {

        // Padding comes from dimension resources and is applied to top and bottom only.
        int paddingTop = getResources().getDimensionPixelSize(Dimens.progressPaddingTop);
        int paddingBottom = getResources().getDimensionPixelSize(Dimens.progressPaddingBottom);

        ProgressView progressView = new ProgressView(mContext)
                .setProgressDrawable(DrawableFactory.getInstance().createProgressDrawable())
                .setPadding(0, paddingTop, 0, paddingBottom)
                .setProgressBarMaxValue(totalValue)
                .setProgressBarProgressValue(totalPoint)
                .setDetailText(detailText)
        ;

        switch (type) {
            case "amount":
                progressView.setTitleText(AppConfigManager.getInstance().getStringResId("levelinformation_amount"));
                break;
            case "frequency":
                progressView.setTitleText(AppConfigManager.getInstance().getStringResId("levelinformation_frequency"));
                break;
            case "single":
                progressView.setTitleText(AppConfigManager.getInstance().getStringResId("levelinformation_single"));
                break;
        }

        return progressView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        applyTexts();
        initAdapters();
        // Requested last, because its success callback fills the adapters created just before.
        requestMemberSummary();
    }

    private void initAdapters() {
        nextLevelAdapter = new FormAdapter();
        renewLevelAdapter = new FormAdapter();
        nextLevelFormView.setAdapter(nextLevelAdapter);
        renewFormView.setAdapter(renewLevelAdapter);
    }

    private void applyTexts() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("levelinformation_title"));
        endDatetimeTextView.setTextColor(AppConfigManager.getInstance().getColor("bar_text_second"));
        endDatetimeTextView.setBackgroundColor(AppConfigManager.getInstance().getColor("bar_background"));
        upgradeTextView.setTextColor(AppConfigManager.getInstance().getColor("background_text_second"));
        upgradeTextView.setText(AppConfigManager.getInstance().getStringResId("levelinformation_upgrade"));
        renewTextView.setTextColor(AppConfigManager.getInstance().getColor("background_text_second"));
        renewTextView.setText(AppConfigManager.getInstance().getStringResId("levelinformation_renew"));
        nextLevelFormView.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
        renewFormView.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
    }

    /**
     * Adds one bar to the next-level form for an entry whose type is amount, frequency or single;
     * any other type adds nothing. The requirement sets the bar's maximum and the amount sets its
     * progress, both converted with AmountHelper.toInt. The detail text fills the format string
     * for that type with the raw values, amount first and then requirement.
     */
    private void addNextLevelProgress(LevelSummaryProgressBean levelSummaryProgressBean) {
        int totalValue = AmountHelper.toInt(levelSummaryProgressBean.getRequirement());
        int totalPoint = AmountHelper.toInt(levelSummaryProgressBean.getAmount());

        if (TextUtils.equals(levelSummaryProgressBean.getType(), "amount")) {

            String detailText = getString(AppConfigManager.getInstance().getStringResId("levelinformation_amountformat"),
                    levelSummaryProgressBean.getAmount(),
                    levelSummaryProgressBean.getRequirement());

            nextLevelAdapter.addItem(createProgressView(
                    levelSummaryProgressBean.getType(),
                    totalValue,
                    totalPoint,
                    detailText));
        }

        if (TextUtils.equals(levelSummaryProgressBean.getType(), "frequency")) {
            String detailText = getString(AppConfigManager.getInstance().getStringResId("levelinformation_frequencyformat"),
                    levelSummaryProgressBean.getAmount(),
                    levelSummaryProgressBean.getRequirement());

            nextLevelAdapter.addItem(createProgressView(
                    levelSummaryProgressBean.getType(),
                    totalValue,
                    totalPoint,
                    detailText));
        }

        if (TextUtils.equals(levelSummaryProgressBean.getType(), "single")) {
            String detailText = getString(AppConfigManager.getInstance().getStringResId("levelinformation_singleformat"),
                    levelSummaryProgressBean.getAmount(),
                    levelSummaryProgressBean.getRequirement());

            nextLevelAdapter.addItem(createProgressView(
                    levelSummaryProgressBean.getType(),
                    totalValue,
                    totalPoint,
                    detailText));
        }
    }

    /**
     * Same as addNextLevelProgress, but the bar goes to the renewal form.
     */
    private void addRenewLevelProgress(LevelSummaryProgressBean levelSummaryProgressBean) {
        int totalValue = AmountHelper.toInt(levelSummaryProgressBean.getRequirement());
        int totalPoint = AmountHelper.toInt(levelSummaryProgressBean.getAmount());

        if (TextUtils.equals(levelSummaryProgressBean.getType(), "amount")) {

            String detailText = getString(AppConfigManager.getInstance().getStringResId("levelinformation_amountformat"),
                    levelSummaryProgressBean.getAmount(),
                    levelSummaryProgressBean.getRequirement());

            renewLevelAdapter.addItem(createProgressView(
                    levelSummaryProgressBean.getType(),
                    totalValue,
                    totalPoint,
                    detailText));
        }

        if (TextUtils.equals(levelSummaryProgressBean.getType(), "frequency")) {
            String detailText = getString(AppConfigManager.getInstance().getStringResId("levelinformation_frequencyformat"),
                    levelSummaryProgressBean.getAmount(),
                    levelSummaryProgressBean.getRequirement());

            renewLevelAdapter.addItem(createProgressView(
                    levelSummaryProgressBean.getType(),
                    totalValue,
                    totalPoint,
                    detailText));
        }

        if (TextUtils.equals(levelSummaryProgressBean.getType(), "single")) {
            String detailText = getString(AppConfigManager.getInstance().getStringResId("levelinformation_singleformat"),
                    levelSummaryProgressBean.getAmount(),
                    levelSummaryProgressBean.getRequirement());

            renewLevelAdapter.addItem(createProgressView(
                    levelSummaryProgressBean.getType(),
                    totalValue,
                    totalPoint,
                    detailText));
        }
    }

    private void requestMemberSummary() {
        // The helper's class name is the tag tracked in pendingRequests for this request.
        String classTag = MemberReflectHelper.getInstance().getClass().getName();
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onFailure(boolean isConnectError, String rtnCode, String rtnMsg) {
                // Only shows a failure dialog; closing the progress dialog is left to
                // onRequestDone.
                Utility.showRequestFailureDialog(mContext, isConnectError, rtnMsg);
            }

            @Override
            public void onRequestDone() {
                // remove drops one matching tag, so each onStart needs its own onRequestDone
                // before the dialog can close.
                pendingRequests.remove(classTag);
                dismissProgressIfDone();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(classTag);
            }

            @Override
            public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                // Stores the summary and end date before showLevelProgress reads them.
                levelSummary = memberSummaryResponse.getData().getLevel_summary();
                levelEndDatetime = levelSummary.getCurrent_level().getLevel_end_datetime();
                showLevelProgress();
            }
        });
    }

    /**
     * Fills the end-date line and both forms from levelSummary, which must already be set.
     */
    private void showLevelProgress() {
        List nextLevelProgress = levelSummary.getNext_level().getProgress();
        List renewLevelProgress = levelSummary.getRenew_level().getProgress();
        // TextUtils.isEmpty treats null and empty alike, so either one skips the end-date line.
        if (!TextUtils.isEmpty(levelEndDatetime)) {
            // The date is formatted with a pattern read from config, then put into the end-date
            // sentence and highlighted there in the important text color.
            String date = Utility.getDisplayDateFromResponse(mContext, levelEndDatetime,
                    new SimpleDateFormat(BaseMyApplication.getContext().getString(AppConfigManager.getInstance().getStringResId("levelinformation_enddatetimeformat"))));
            String text = getString(AppConfigManager.getInstance().getStringResId("levelinformation_enddatetime"), date);
            endDatetimeTextView.setText(WebContentLoader.highlightText(
                    ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("text_important")),
                    date, text, true));
        }
        // All items are added first, and the adapter is notified once afterwards. An empty list
        // hides both the heading and the form for that section.
        if (!nextLevelProgress.isEmpty()) {
            ListStream.of(nextLevelProgress).forEach(
                    value -> addNextLevelProgress((LevelSummaryProgressBean) value));
            nextLevelAdapter.notifyDataChanged();
        } else {
            upgradeTextView.setVisibility(View.GONE);
            nextLevelFormView.setVisibility(View.GONE);
        }
        if (!renewLevelProgress.isEmpty()) {
            ListStream.of(renewLevelProgress).forEach(
                    value -> addRenewLevelProgress((LevelSummaryProgressBean) value));
            renewLevelAdapter.notifyDataChanged();
        } else {
            renewTextView.setVisibility(View.GONE);
            renewFormView.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the dialog only when no tracked request is still pending.
     */
    private void dismissProgressIfDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
