/*
 * Renders one EDM entry as a card page. newInstance stores the entry as JSON in the arguments, and
 * onViewCreated finds the views, decodes the entry and binds its title, subtitle, brand and image.
 * In single-brand apps the brand row is hidden. Tapping the card logs a click event and opens the
 * entry's link block, while EdmLinkLoadListener shows and hides this fragment's progress dialog
 * around the load.
 */
package com.ixvovo.mmrmedm;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmedm.helper.EdmModuleEventHelper;
import com.ixvovo.mmrmedm.model.local.EdmListData;

public class EdmListItemFragment extends BaseFragment {

    private ConstraintLayout rootLayout;
    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout brandLayout;
    private ImageView brandImage;
    private TextView brandNameText;
    private ImageView edmImage;

    /**
     * Stays null when the arguments hold no JSON; then only the colours and background are applied
     * and no click listener is set.
     */
    private EdmListData edmData;

    public static EdmListItemFragment newInstance(EdmListData edmData) {
        Bundle bundle = new Bundle();
        // Stored as a JSON string in the arguments bundle, so the entry comes back when the
        // framework recreates the fragment.
        bundle.putString("edm_list_data", new Gson().toJson(edmData));
        EdmListItemFragment fragment = new EdmListItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadArguments() {
        if (getArguments() != null) {
            String jsonEdmData = getArguments().getString("edm_list_data");
            // TextUtils.isEmpty covers both a missing key and an empty string.
            if (!TextUtils.isEmpty(jsonEdmData)) {
                edmData = new Gson().fromJson(jsonEdmData, EdmListData.class);
            }
        }
    }

    @Override
    protected int getContentView() {
        return EdmLayoutIds.itemLayout;
    }

    /**
     * find views
     */
    protected void findViews() {
        rootLayout = (ConstraintLayout) getRootView().findViewById(EdmViewIds.rootLayoutView);
        titleText = (TextView) getRootView().findViewById(EdmViewIds.titleView);
        subtitleText = (TextView) getRootView().findViewById(EdmViewIds.subtitleView);
        brandLayout = (LinearLayout) getRootView().findViewById(EdmViewIds.brandLayoutView);
        brandImage = (ImageView) getRootView().findViewById(EdmViewIds.brandImageView);
        brandNameText = (TextView) getRootView().findViewById(EdmViewIds.brandNameView);
        edmImage = (ImageView) getRootView().findViewById(EdmViewIds.edmImageView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found and the arguments decoded before bindData reads both.
        findViews();
        loadArguments();
        bindData();
    }

    private void bindData() {
        rootLayout.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
        titleText.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        subtitleText.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        if (edmData != null) {
            titleText.setText(edmData.getEdmTitle());
            subtitleText.setText(edmData.getEdmSubtitle());
            // Single-brand apps hide the whole brand row; otherwise the brand name, colour, size
            // and image are set.
            if (AppConfigManager.getInstance().getAppSetting().isSingleBrand()) {
                brandLayout.setVisibility(View.GONE);
            } else {
                brandImage.setVisibility(View.VISIBLE);
                brandNameText.setText(edmData.getBrandName());
                brandNameText.setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_brand_small_text")));
                // The dimension is already in pixels, so it is applied as px to avoid scaling it a
                // second time.
                brandNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(EdmDimenIds.brandNameTextSizeDimen));

                ImageHelper.loadImage(mContext, brandImage, edmData.getBrandImageUrl());
            }

            ImageHelper.loadImage(mContext, edmImage, edmData.getEdmImageUrl());
            // The listener is set only when edmData exists, so onEdmClicked never sees a null
            // entry.
            rootLayout.setOnClickListener(this::onEdmClicked);
        }
    }

    private void onEdmClicked(View view) {
        EdmModuleEventHelper.getInstance().edmClickEdm(edmData);
        // Each tap makes a new listener tied to this fragment for that link load.
        LinkBlockHelper.linkBlock(mContext, edmData.getLinkBlockBean(), AppConfigManager.getInstance().getAppSetting().getEDMStyle(), new EdmLinkLoadListener(this));
    }

}
