/*
 * Lists terms passed in as a JSON array as check rows and keeps the done button disabled until
 * adapter.isValid() reports true. Checking a row's box marks that row valid. Tapping a row opens
 * the term screen with read type 122 under request code 12, and a RESULT_OK reply marks that row
 * read and re-evaluates the done button. Done records the member's term check and closes. The back
 * press is ignored and the nav back button is hidden, so done is the exit this screen provides.
 */
package com.ixvovo.mmrmbase;

import stream.ListStream;

import app.drawables.DrawableFactory;
import form.FormAdapter;
import app.ui.form.CheckItem;
import app.ui.util.WebContentLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import config.AppConfigManager;
import ui.ViewHelper;
import timber.log.Timber;

@Route(path = "/base/TermsUpdateActivity")
public class TermsUpdateActivity extends BaseActivity {

    protected TextView doneButton;
    protected FormView formView;
    /**
     * Stays empty when the intent carries no list, which gives a form with no rows.
     */
    private List terms = new ArrayList();
    private FormAdapter adapter;
    /**
     * The row whose term screen was opened last; the result handler marks this row read.
     */
    private CheckItem pendingFormItem;

    @Override
    protected int getContentView() {
        return R.layout.activity_terms_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run before setupNav, which disables doneButton; bindAdapter runs last
        // because each row's listener uses the adapter and the done button.
        bindViews();
        loadTerms();
        setupNav();
        bindAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK counts; cancelling the term screen leaves the row
        // unread.
        if (requestCode == 12 && pendingFormItem != null && resultCode == RESULT_OK) {
            pendingFormItem.setRead(true);
            // Logs the adapter's current empty-field message before recomputing the done state.
            Timber.d(Utility.getFormEmptyErrorMessage(adapter));
            setDoneEnabled(adapter.isValid());
        }
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    protected void bindViews() {
        doneButton = findViewById(R.id.terms_update_done_button);
        formView = findViewById(R.id.terms_update_form_view);
    }

    private CheckItem createTermRow(TermBean t) {
        int imagePadding = mContext.getResources().getDimensionPixelSize(R.dimen.form_item_padding_vertical);
        int insetStart = mContext.getResources().getDimensionPixelSize(R.dimen.form_item_padding_horizontal);


        // Every row starts invalid, with error text naming its term.
        CheckItem item = new CheckItem(mContext)
                .setTitle(t.getTitle())
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_form_entry_second_text")))
                .setTextSizes(R.dimen.form_item_text_size_primary, R.dimen.form_item_text_size_secondary)
                .setBackground(DrawableFactory.getInstance().createRoundedRectangleAltDrawable())
                .setSecondaryBackground(DrawableFactory.getInstance().createRoundedRectangleAltDrawable())
                .setStyle(0)
                .setIndicator(ContextCompat.getDrawable(mContext, AppConfigManager.getInstance().getDrawableRes("btn_listcore_indicatorright_std_n")))
                .setCheckDrawable(DrawableFactory.getInstance().createCheckmarkDrawable())
                .setPadding(insetStart, imagePadding, insetStart, imagePadding)
                .setErrorText(Utility.getTermUncheckErrorText(mContext, t.getTitle()))
                .setValid(false);

        // Validity follows the box, and then the done button is recomputed from the adapter.
        item.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
            onTermCheckedChanged(item, buttonView, isChecked);
            setDoneEnabled(adapter.isValid());
        });
        // Tapping the row itself, not the box, opens the term.
        item.getItemView().setOnClickListener(v -> openTermDetail(item, t, v));

        return item;
    }

    private static void onTermCheckedChanged(CheckItem item, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            item.setValid(true);
        } else {
            item.setValid(false);
        }
    }

    private void loadTerms() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String termListString = getIntent()
                    .getExtras()
                    .getString("terms_update_term_list");

            if (!TextUtils.isEmpty(termListString)) {
                Timber.d(termListString);
                terms = WebContentLoader.parseList(termListString, TermBean.class);
            }
        }
    }

    private void openTermDetail(CheckItem formItem, TermBean t, View v) {
        pendingFormItem = formItem;

        // The cast requires mContext to be an Activity, so that the result comes back to
        // onActivityResult with request code 12.
        ARouter.getInstance().build(getString(R.string.route_term))
                .withString("term_term", new Gson().toJson(t))
                .withInt("term_read_type", 122)
                .navigation((Activity) mContext, 12);
    }

    private void setupNav() {
        setNavTitleText(AppConfigManager.getInstance().getText("termsupdate_title"));
        setNavBackVisibility(false);
        setDoneEnabled(false);

        // Looks the button up again into a local that shadows the field; the same id yields the
        // view bound in bindViews.
        TextView doneButton = findViewById(R.id.terms_update_done_button);
        ViewHelper.applyButtonStyle(doneButton);
        doneButton.setText(AppConfigManager.getInstance().getText("termsupdate_b_done"));
        doneButton.setOnClickListener(this::onDoneClick);
    }

    private void bindAdapter() {
        adapter = new FormAdapter();

        // Rows are added in the order of the parsed list before the adapter is attached.
        ListStream.of(terms)
                .forEach(term -> addTermRow((TermBean) term));

        formView.setAdapter(adapter);
    }

    private void addTermRow(TermBean term) {
        adapter.addItem(createTermRow(term));
    }

    private void onDoneClick(View v) {
        acceptTerms();
    }

    private void setDoneEnabled(boolean enabled) {
        doneButton.setEnabled(enabled);
    }

    protected void acceptTerms() {
        // Records the term check and closes without setting a result.
        MemberHelper.updateMemberTermCheck(mContext);
        finish();
    }
}
