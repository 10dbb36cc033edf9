/*
 * Shows the list of registration terms. onCreate sets up the floating button helper, binds the
 * list view, sets the title and requests brief terms of type register, showing a progress dialog
 * while it waits. The response listener picks the register entry and calls showTerms, which fills
 * the list with one titled entry and one spacer per term. Tapping an entry routes to the term
 * detail screen and passes the term as JSON.
 */
package com.ixvovo.mmrmservice;

import stream.ListStream;

import config.AppConfigManager;

import form.FormAdapter;

import app.ui.form.DividerField;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import term.api.TermApi;

@Route(path = "/service/ServiceTermListActivity")
public class ServiceTermListActivity extends BaseActivity {

    // //// Private Variables //////
    private FloatingButtonHelper floatingButtonHelper;
    /**
     * Created together with the activity, so the listener holds this activity from construction
     * and is reused for each request.
     */
    private RequestCallback termsResponseListener = new TermBriefResponseListener(this);

    // //// Private Views //////
    private FormView termListFormView;

    private void initFloatingButton() {
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void setupTitle() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("serviceterms_title"));
    }

    /**
     * The route path is read from a string resource. The term is serialized with Gson under
     * term_term, and the read type is passed as the fixed value 133.
     */
    private void onTermClick(TermBean term, View view) {
        ARouter.getInstance().build(getString(StringResourceIds.termDetailRoute))
                .withString("term_term", new Gson().toJson(term))
                .withInt("term_read_type", 133)
                .navigation(mContext);
    }

    private void addTermItem(FormAdapter formAdapter, int itemSpacing, TermBean term) {
        DetailItem termItem = new DetailItem(mContext)
                .setTitleText(term.getTitle())
                .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_entry_second_text")))
                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_entry_background")))
                .setRightImage(AppConfigManager.getInstance().getImageResId("btn_listcore_indicatorright_std_n"))
                .setOnClickListener(view -> onTermClick(term, view));
        formAdapter.addItem(termItem);

        DividerField dividerField = new DividerField(mContext)
                .setSpacerHeight(itemSpacing);
        formAdapter.addItem(dividerField);
    }

    private void loadTermList() {
        BriefTermBody.Params term = new BriefTermBody.Params();
        // The request asks only for the register type, the same type TermBriefResponseListener
        // filters for in the response.
        term.setType(new ArrayList<String>() {{
            add("register");
        }});

        BriefTermBody request = new BriefTermBody(term);

        // Shown before the call; the listener's onRequestDone dismisses it.
        showProgressDialog();
        TermApi.getInstance().fetchBriefTerm(request, new ApiSubscriber(mContext, termsResponseListener));
    }

    /**
     * An empty list sets no new adapter, so the list view keeps whatever it showed before.
     * Otherwise the spacing is read once and shared by every term item.
     */
    final void showTerms(List<TermBean> terms) {
        if (!terms.isEmpty()) {
            int itemSpacing = getResources().getDimensionPixelSize(DimenResourceIds.termListItemSpacing);
            FormAdapter formAdapter = new FormAdapter();

            ListStream.of(terms)
                    .forEach(term -> addTermItem(formAdapter, itemSpacing, term));

            termListFormView.setAdapter(formAdapter);
        }
    }

    // //// Overriding Methods //////
    @Override
    protected int getContentView() {
        return LayoutResourceIds.serviceTermListLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews runs before loadTermList, so termListFormView is already set when a response
        // reaches showTerms.
        initFloatingButton();
        bindViews();
        setupTitle();
        loadTermList();
    }

    protected void bindViews() {
        termListFormView = findViewById(ViewIdResources.termListFormView);
    }
}
