/*
 * Renders a coupon's rule items and status from the info part of the envelope in the
 * activity-shared CouponViewModel. Views are bound and the envelope observed after the base
 * onViewCreated creates the provider, and each non-null envelope goes to renderDetail. The info's
 * mission code decides the lower section: empty shows a status label and possibly an icon URL,
 * non-empty shows a pretty-printed JSON label.
 */
package app.ui.coupon;

import achievement.model.AchievementEnvelope;
import achievement.model.StringPair;

import viewmodel.CouponViewModel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public class CouponRulesFragment extends ViewModelFragment {
    private TextView itemsHeaderView;
    private TextView itemsView;
    private TextView statusView;
    private TextView detailView;

    private CouponViewModel viewModel;

    private void bindViews(View view) {
        itemsHeaderView = (TextView)view.findViewById(ViewIds.couponRulesLblItems);
        itemsView = (TextView)view.findViewById(ViewIds.couponRulesItems);
        statusView = (TextView)view.findViewById(ViewIds.couponRulesLblStatus);
        detailView = (TextView)view.findViewById(ViewIds.couponRules);
    }

    private void observeViewModel() {
        viewModel = (CouponViewModel)viewModelProvider.get(CouponViewModel.class);
        viewModel.getEnvelope().observe(getViewLifecycleOwner(), t -> updateDetail((AchievementEnvelope) t));
    }

    private void updateDetail(AchievementEnvelope envelope) {
        // A null envelope is ignored, leaving the last rendered values on screen.
        if (envelope != null) {
            renderDetail(envelope);
        }
    }

    private void renderDetail(AchievementEnvelope envelope) {
        StringBuilder itemsStringBuilder = new StringBuilder();
        // Same one-line-per-pair format as the items screen, but read from getInfo rather than
        // getDetail. No pairs hides the list and its header.
        for (StringPair stringPair : envelope.getInfo().getItems()) {
            itemsStringBuilder.append(String.format("%s：%s", stringPair.getPrimary(), stringPair.getSecondary()));
            itemsStringBuilder.append("\n");
        }
        if (itemsStringBuilder.length() == 0) {
            itemsHeaderView.setVisibility(View.GONE);
            itemsView.setVisibility(View.GONE);
        } else {
            itemsView.setText(itemsStringBuilder.toString());
        }

        if (TextUtils.isEmpty(envelope.getInfo().getMissionCode())) {
            // With no icon URL only the status changes, and detailView keeps whatever text it
            // already had.
            if (envelope.getInfo().hasIconUrl()) {
                statusView.setText(StringIds.coupon_lbl_value_can_add);
                detailView.setText(envelope.getInfo().getIconUrl());
            } else {
                statusView.setText(StringIds.coupon_lbl_value_useless);
            }
        } else {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            // The label is treated as JSON text: parsed, then re-serialized with indentation.
            // Unparseable text throws from the parser and is not caught here.
            JsonElement jsonTree = new com.google.gson.JsonParser().parse(envelope.getInfo().getLabel());
            detailView.setText(gson.toJson(jsonTree));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.coupon_rules_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        observeViewModel();
    }
}
