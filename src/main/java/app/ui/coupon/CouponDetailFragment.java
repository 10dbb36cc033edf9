/*
 * Shows one coupon's details from the envelope held in the shared CouponViewModel. onCreateView
 * inflates the layout. onViewCreated first lets the base class build viewModelProvider, then binds
 * the text views and subscribes, so every later non-null envelope re-renders the screen. The
 * detail part of the envelope supplies name, code and description text, while the info part
 * supplies the date, status and value. Whether the info's mission code is empty picks between two
 * display modes.
 */
package app.ui.coupon;

import achievement.model.AchievementEnvelope;

import viewmodel.CouponViewModel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public class CouponDetailFragment extends ViewModelFragment {
    private TextView statusView;
    private TextView valueView;
    private TextView nameView;
    private TextView descView;
    private TextView codeView;
    private TextView dateView;
    private TextView remarkView;
    private TextView amountView;
    /**
     * Status text as inflated from the layout, captured in bindViews. A coupon with a mission code
     * restores it after an earlier render replaced it with the used label.
     */
    private CharSequence defaultStatusText;

    private CouponViewModel viewModel;

    private String formatAmount(long amount) {
        return getString(StringIds.coupon_detail_lbl_amount, amount);
    }

    private String formatDate(long date) {
        // Uses the device's default locale and time zone, so 0 millis formats as 1970/01/01
        // 00:00:00 when the zone is UTC.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date d = new Date();
        d.setTime(date);
        return dateFormat.format(d);
    }

    private void bindViews(View view) {
        statusView = (TextView)view.findViewById(ViewIds.couponDetailStatus);
        defaultStatusText = statusView.getText();
        valueView = (TextView)view.findViewById(ViewIds.couponDetailValue);
        nameView = (TextView)view.findViewById(ViewIds.couponDetailTxtName);
        codeView = (TextView)view.findViewById(ViewIds.couponDetailTxtCode);
        descView = (TextView)view.findViewById(ViewIds.couponDetailTxtDesc);
        dateView = (TextView)view.findViewById(ViewIds.couponDetailTxtDate);
        remarkView = (TextView)view.findViewById(ViewIds.couponDetailDlbRemark);
        amountView = (TextView)view.findViewById(ViewIds.couponDetailDlbAmount);
    }

    private void observeViewModel() {
        // viewModelProvider is only set in the base onViewCreated, so this must run after
        // super.onViewCreated. Because the provider is keyed to the host activity's store, all
        // coupon fragments in that activity observe the same CouponViewModel.
        viewModel = (CouponViewModel)viewModelProvider.get(CouponViewModel.class);
        viewModel.getEnvelope().observe(getViewLifecycleOwner(), t -> updateDetail((AchievementEnvelope) t));
    }

    private void updateDetail(AchievementEnvelope envelope) {
        if (envelope != null) {
            renderDetail(envelope);
        }
    }

    private void renderDetail(AchievementEnvelope envelope) {
        nameView.setText(envelope.getDetail().getMissionId());
        codeView.setText(envelope.getDetail().getTitle());
        descView.setText(envelope.getDetail().getDescription());
        dateView.setText(formatDate(envelope.getInfo().getStartMillis()));
        // A null or empty mission code hides remark and amount, shows the used status and picks
        // the value label from hasIconUrl. Otherwise both views are made visible again, since an
        // earlier envelope may have hidden them.
        if (TextUtils.isEmpty(envelope.getInfo().getMissionCode())) {
            remarkView.setVisibility(View.GONE);
            amountView.setVisibility(View.GONE);
            statusView.setText(StringIds.coupon_lbl_status_used);
            if (envelope.getInfo().hasIconUrl()) {
                valueView.setText(StringIds.coupon_lbl_value_can_add);
            } else {
                valueView.setText(StringIds.coupon_lbl_value_useless);
            }
        } else {
            remarkView.setVisibility(View.VISIBLE);
            amountView.setVisibility(View.VISIBLE);
            statusView.setText(defaultStatusText);
            valueView.setText(envelope.getInfo().getMissionCode());
            amountView.setText(formatAmount(envelope.getInfo().getEndMillis()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.coupon_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        observeViewModel();
    }
}
