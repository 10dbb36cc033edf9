/*
 * Lists a coupon's item pairs and status notes and pretty-prints a JSON payload, all taken from
 * the detail part of the envelope in the activity-shared CouponViewModel. The base onViewCreated
 * builds the provider, then views are bound and the envelope observed, with each non-null value
 * passed to renderDetail.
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
import res.ViewIds;

public class CouponItemsFragment extends ViewModelFragment {
    private TextView notesLabelView;
    private TextView notesView;
    private TextView itemsLabelView;
    private TextView itemsView;
    private TextView jsonView;

    private CouponViewModel viewModel;

    private void bindViews(View view) {
        notesLabelView = (TextView)view.findViewById(ViewIds.couponItemsNotesLabel);
        notesView = (TextView)view.findViewById(ViewIds.couponItemsNotes);
        itemsLabelView = (TextView)view.findViewById(ViewIds.couponItemsLabel);
        itemsView = (TextView)view.findViewById(ViewIds.couponItems);
        jsonView = (TextView)view.findViewById(ViewIds.couponJson);
    }

    private void observeViewModel() {
        viewModel = (CouponViewModel)viewModelProvider.get(CouponViewModel.class);
        viewModel.getEnvelope().observe(getViewLifecycleOwner(), t -> updateDetail((AchievementEnvelope) t));
    }

    private void updateDetail(AchievementEnvelope envelope) {
        if (envelope != null) {
            renderDetail(envelope);
        }
    }

    private void renderDetail(AchievementEnvelope envelope) {
        StringBuilder itemsStringBuilder = new StringBuilder();
        for (StringPair stringPair : envelope.getDetail().getItems()) {
            // Each pair becomes one line of primary, full-width colon, secondary. A pair ("a",
            // "b") adds "a：b" plus a newline, and a null part prints as null.
            itemsStringBuilder.append(String.format("%s：%s", stringPair.getPrimary(), stringPair.getSecondary()));
            itemsStringBuilder.append("\n");
        }
        // Zero pairs leave the builder empty, which hides both the list and its label.
        if (itemsStringBuilder.length() == 0) {
            itemsLabelView.setVisibility(View.GONE);
            itemsView.setVisibility(View.GONE);
        } else {
            itemsView.setText(itemsStringBuilder.toString());
        }

        // Notes come from the detail's status text. A null or empty value hides the notes and
        // their label.
        if (TextUtils.isEmpty(envelope.getDetail().getStatus())) {
            notesLabelView.setVisibility(View.GONE);
            notesView.setVisibility(View.GONE);
        } else {
            notesView.setText(envelope.getDetail().getStatus());
        }

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // The start date field is parsed as JSON text and re-serialized with indentation, so
        // {"a":1} becomes a multi-line object. Malformed text makes the parser throw a Gson
        // exception, which is not caught here.
        JsonElement jsonTree = new com.google.gson.JsonParser().parse(envelope.getDetail().getStartDate());
        jsonView.setText(gson.toJson(jsonTree));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.coupon_items_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        observeViewModel();
    }
}
