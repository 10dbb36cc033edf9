/*
 * One coupon activity is bound to a ticket-style row. initView, run once from the constructor,
 * finds the views and applies configured colors plus the photo mask text style. onBind then fills
 * the image, title and redeem type name for each item. Any status other than "opening", null
 * included, gets a mask color over the photo. Only "unopened" and "closed" also set a mask label.
 */
package com.ixvovo.mmrmbrand.widget;

import config.AppConfigManager;

import res.ColorIds;
import res.DimenIds;
import res.ViewIds;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.widget.TicketImageView;

public class CouponActivityViewHolder extends BaseViewHolder<CouponActivityInformationBean, OnRecyclerItemClickListener> {
    LinearLayout mInfoLayout;
    TicketImageView mPhoto;
    TextView mTitle;
    TextView subTitle;

    public CouponActivityViewHolder(View itemView, OnRecyclerItemClickListener listener) {
        super(itemView, listener);
        initView();
    }

    private void initView() {
        mInfoLayout = itemView.findViewById(ViewIds.info_layout);
        mPhoto = itemView.findViewById(ViewIds.photo);
        mTitle = itemView.findViewById(ViewIds.title);
        subTitle = itemView.findViewById(ViewIds.sub_title);

        mInfoLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_background"));
        mTitle.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        subTitle.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        mPhoto.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPhoto.setMaskTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.mask_text_color));
        mPhoto.setMaskTextSize(DimenIds.mask_text_size);

        // The listener is checked once at construction; each click reports getAdapterPosition at
        // click time, so it follows the row after recycling or moves.
        if (getListener() != null) {
            itemView.setOnClickListener(view -> getListener().onItemClick(getAdapterPosition()));
        }
    }

    @Override
    public void onBind(CouponActivityInformationBean dataBean) {
        ImageHelper.loadImage(itemView.getContext(), mPhoto.getImageView(), dataBean.getFeature_image().getUrl());
        mTitle.setText(dataBean.getTitle());
        subTitle.setText(dataBean.getRedeemTypeName());
        // TextUtils.equals treats null as unequal to "opening", so a missing status is masked too.
        if (isNeedTicketImageMask(dataBean.getStatus())) {
            mPhoto.setMaskColor(ContextCompat.getColor(itemView.getContext(), ColorIds.mask_color));
            // Null is mapped to "" because switching on a null String throws NullPointerException.
            // Statuses other than the two cases keep whatever mask text the row already had.
            switch (dataBean.getStatus() != null ? dataBean.getStatus() : "") {
                case "unopened":
                    mPhoto.setMaskText(itemView.getContext().getString(AppConfigManager.getInstance().getStringResource("couponactivitylist_unopened")));
                    break;
                case "closed":
                    mPhoto.setMaskText(itemView.getContext().getString(AppConfigManager.getInstance().getStringResource("couponactivitylist_closed")));
                    break;
            }
        } else {
            // Both color and text are cleared so a recycled row that showed a mask earlier
            // displays plainly for an opening activity.
            mPhoto.clearMaskColor();
            mPhoto.setMaskText("");
        }
    }

    private boolean isNeedTicketImageMask(String status) {
        return !TextUtils.equals(status, "opening");
    }
}
