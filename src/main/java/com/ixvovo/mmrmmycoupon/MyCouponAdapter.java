/*
 * Binds MyCouponData items into coupon list rows for a RecyclerView. createCouponViewHolder
 * inflates and styles each row once. onBindData then passes each item through bindItem to
 * bindCouponView, which sets the picture, the status mask, the transfer badge, the brand label and
 * the key-value lines. buildKeyValueList and getStatusText derive a row's text from the coupon's
 * status and type. The flags set through the setters are read at bind time, so a change shows only
 * on rows bound afterwards. The footer row shows a spinner until setEndOfList(true) switches it to
 * an end-of-list message.
 */
package com.ixvovo.mmrmmycoupon;

import config.AppConfigManager;

import res.AppColorRes;
import res.DimenRes;
import res.IdRes;
import res.LayoutIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerViewBaseAdapter {
    /**
     * When false, both coupon types hide the brand icon-label container and center the description
     * vertically.
     */
    private boolean showBrandLabel;
    /**
     * Read only by the footer binding, where true swaps the loading spinner for the end-of-list
     * text.
     */
    private boolean endOfList;
    /**
     * May stay null, in which case notifyCouponClick ignores clicks.
     */
    private OnCouponClickListener clickListener;
    /**
     * Checked together with each coupon's isCouponFromTransferred flag, and the top-right give
     * icon shows only when both are true.
     */
    private boolean showTransferIcon;

    public MyCouponAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Object data, int position) {
        // The cast is unchecked, so any item bound here that is not a MyCouponData throws
        // ClassCastException.
        this.bindItem(holder, (MyCouponData) data, position);
    }

    private static void applyMaskedBitmap(CouponViewHolder holder, Bitmap bitmap) {
        // The loaded bitmap is drawn through the list's right-edge mask drawable, matching the
        // left mask set on maskFrame when the holder is created.
        holder.ticketImage.setImageBitmap(bitmap, AppConfigManager.getInstance().getDrawableId("img_mycoupon_list_mask_right"));
    }

    private void notifyCouponClick(MyCouponData data, View view) {
        if (clickListener != null) {
            clickListener.onCouponClick(data);
        }
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // Both branches set the visibility of both views, because a footer holder can be rebound
        // after endOfList changes and must not keep its old state.
        if (endOfList) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
            footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setText(AppConfigManager.getInstance().getStringId("mycouponlist_footer"));
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.itemMyCoupon, parent, false);
        CouponViewHolder viewHolder = new CouponViewHolder(view);

        // Styling here runs once per holder, not once per bind. Each view is null-checked because
        // findViewById returns null when the layout lacks that id.
        if (viewHolder.ticketImage != null) {
            viewHolder.ticketImage.setBackgroundColor(AppConfigManager.getInstance().getColor("image_placeholder"));
            viewHolder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, AppColorRes.couponMaskText));
            viewHolder.ticketImage.setMaskTextSize(DimenRes.maskTextSize);
            viewHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The give icon is loaded here but starts hidden, and bindCouponView toggles its
            // visibility for each coupon.
            viewHolder.ticketImage.setTopRightIconImageRes(AppConfigManager.getInstance().getDrawableId("img_mycoupon_tag_give_n"));
            viewHolder.ticketImage.getTopRightIconImageView().setVisibility(View.GONE);
        }
        if (viewHolder.ticketDescription != null) {
            viewHolder.ticketDescription.setBackgroundResource(AppConfigManager.getInstance().getColorId("common_list_background"));
            viewHolder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);
            viewHolder.ticketDescription.setLabelTextColor(ContextCompat.getColor(mContext,
                    AppConfigManager.getInstance().getColorId("common_brand_small_text")));
            viewHolder.ticketDescription.setLabelTextSize(DimenRes.itemTextSize);
            viewHolder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_list_main_text")));
            viewHolder.ticketDescription.setTitleTextSize(DimenRes.itemTextSize);
            viewHolder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext,
                    AppConfigManager.getInstance().getColorId("common_list_second_text")));
            viewHolder.ticketDescription.setKeyValueTextSize(DimenRes.keyValueTextSize);
            // Titles are kept to one line ending in an ellipsis, so a long title shows only its
            // beginning.
            viewHolder.ticketDescription.getTitle().setMaxLines(1);
            viewHolder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
        }
        if (viewHolder.maskFrame != null) {
            viewHolder.maskFrame.setMask(AppConfigManager.getInstance().getDrawableId("img_mycoupon_list_mask_left"));
        }
        return viewHolder;
    }

    /**
     * Maps backend status strings to localized labels. Any status not listed, including
     * "available", yields an empty string. The String switch needs a non-null status.
     */
    public String getStatusText(String couponStatus) {
        switch (couponStatus) {
            case "redeemed":
                return mContext.getString(AppConfigManager.getInstance().getStringId("mycouponlist_used"));
            case "notyet":
                return mContext.getString(AppConfigManager.getInstance().getStringId("mycouponlist_unopened"));
            case "expired":
                return mContext.getString(AppConfigManager.getInstance().getStringId("mycouponlist_expired"));
            case "obsolete":
                return mContext.getString(AppConfigManager.getInstance().getStringId("mycouponlist_invalid"));
            case "transferred":
                return mContext.getString(AppConfigManager.getInstance().getStringId("mycouponlist_transferred"));
        }
        return "";
    }

    public void bindItem(RecyclerView.ViewHolder holder, MyCouponData coupon, int position) {
        bindCouponView(holder, coupon, position);
    }

    public void bindCouponView(RecyclerView.ViewHolder holder, MyCouponData coupon, int position) {
        final CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        if (couponViewHolder.ticketImage != null) {
            // The placeholder is set first so a recycled row does not show the previous coupon's
            // picture while the new one loads.
            couponViewHolder.ticketImage.setImageResource(AppConfigManager.getInstance().getDrawableId("img_common_placeholder_pic_n"));
            final String imageUrl = coupon.getCouponImageUrl();
            // Storing the URL on the holder lets the async callback detect recycling. For example,
            // if the holder is rebound from URL A to URL B before A finishes loading, A's callback
            // finds B stored and drops its bitmap.
            couponViewHolder.boundImageUrl = imageUrl;
            ImageHelper.loadImageBitmap(mContext, imageUrl, bitmap -> {
                if (TextUtils.equals(imageUrl, couponViewHolder.boundImageUrl)) {
                    applyMaskedBitmap(couponViewHolder, bitmap);
                }
            });
            // Any status other than "available" tints the image with the mask color and overlays
            // the getStatusText label, so "expired" shows the expired label. The else branch
            // clears both so a reused row does not keep an old mask.
            if (!TextUtils.equals(coupon.getCouponStatus(), "available")) {
                couponViewHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, AppColorRes.couponMask));
                couponViewHolder.ticketImage.setMaskText(getStatusText(coupon.getCouponStatus()));
            } else {
                couponViewHolder.ticketImage.clearMaskColor();
                couponViewHolder.ticketImage.setMaskText("");
            }

            if (coupon.isCouponFromTransferred() && showTransferIcon) {
                couponViewHolder.ticketImage.getTopRightIconImageView().setVisibility(View.VISIBLE);
            } else {
                couponViewHolder.ticketImage.getTopRightIconImageView().setVisibility(View.GONE);
            }
        }
        if (couponViewHolder.ticketDescription != null) {
            // Type 1 shows the brand icon and name only for a single-brand coupon. Type 2 shows
            // the container without loading an icon or setting the label here. Other types leave
            // the container's visibility and the gravity as the holder last had them.
            switch (coupon.getCouponType()) {
                case 1:
                    if (showBrandLabel) {
                        if (coupon.isSingleBrand()) {
                            ImageHelper.loadImage(mContext, couponViewHolder.ticketDescription.getIcon(), coupon.getBrandImageUrl());
                            couponViewHolder.ticketDescription.setLabelText(coupon.getBrandName());
                            couponViewHolder.ticketDescription.getIconLabelContainer().setVisibility(View.VISIBLE);
                        } else {
                            couponViewHolder.ticketDescription.getIconLabelContainer().setVisibility(View.GONE);
                            couponViewHolder.ticketDescription.setGravity(Gravity.CENTER_VERTICAL);
                        }
                    } else {
                        couponViewHolder.ticketDescription.getIconLabelContainer().setVisibility(View.GONE);
                        couponViewHolder.ticketDescription.setGravity(Gravity.CENTER_VERTICAL);
                    }
                    break;
                case 2:
                    if (showBrandLabel) {
                        couponViewHolder.ticketDescription.getIconLabelContainer().setVisibility(View.VISIBLE);
                    } else {
                        couponViewHolder.ticketDescription.getIconLabelContainer().setVisibility(View.GONE);
                        couponViewHolder.ticketDescription.setGravity(Gravity.CENTER_VERTICAL);
                    }
                    break;
            }
            couponViewHolder.ticketDescription.setTitleText(coupon.getTitle());
            // The key-value view is cleared before the new list is set, so lines from the previous
            // binding do not remain. buildKeyValue then renders the list.
            couponViewHolder.ticketDescription.getKeyValueView().clear();
            couponViewHolder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            couponViewHolder.ticketDescription.setKeyValueDataList(buildKeyValueList(coupon));
            couponViewHolder.ticketDescription.buildKeyValue();
        }
        if (couponViewHolder.container != null) {
            // The lambda captures this binding's coupon and replaces any listener from an earlier
            // binding of the same holder.
            couponViewHolder.container.setOnClickListener(v -> notifyCouponClick(coupon, v));
        }
    }

    /**
     * Lines are built in a fixed order: the transfer account (only for "transferred"), then the
     * duration (always), then the usage info. A type 1 "available" coupon valid at all brands
     * gives two entries, the duration and then the all-brands text formatted with getCouponAmount.
     * A transferred type 2 coupon gives the transfer account and then the duration. Only keys are
     * set on each bean.
     */
    public List buildKeyValueList(MyCouponData myCoupon) {
        List keyValueList = new ArrayList();
        if (TextUtils.equals(myCoupon.getCouponStatus(), "transferred")) {
            KeyValueBean bean = new KeyValueBean();
            bean.setKey(mContext.getString(AppConfigManager.getInstance().getStringId("mycouponlist_transferredaccount"), myCoupon.getTransferAccount()));
            keyValueList.add(bean);
        }
        KeyValueBean dueDateBean = new KeyValueBean();
        dueDateBean.setKey(myCoupon.getDuration());
        keyValueList.add(dueDateBean);
        // Usage info is only listed for type 1 coupons that can still be used
        if (myCoupon.getCouponType() == 1) {
            if (TextUtils.equals(myCoupon.getCouponStatus(), "available") || TextUtils.equals(myCoupon.getCouponStatus(), "notyet")) {
                KeyValueBean policyBean = new KeyValueBean();
                if (myCoupon.isAll_brands_avaliable()) {
                    policyBean.setKey(mContext.getString(AppConfigManager.getInstance().getStringId("mycouponlist_usageinfoallbrands"), myCoupon.getCouponAmount()));
                } else {
                    policyBean.setKey(mContext.getString(AppConfigManager.getInstance().getStringId("mycouponlist_usageinfo"), myCoupon.getUsableStoreAmount(), myCoupon.getCouponAmount()));
                }
                keyValueList.add(policyBean);
            }
        }
        return keyValueList;
    }

    public interface OnCouponClickListener {
        void onCouponClick(MyCouponData coupon);
    }

    /**
     * Views are looked up once per holder. boundImageUrl is written and read only by
     * bindCouponView's image-load check.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public TicketImageView ticketImage;
        public TicketDescriptionView ticketDescription;
        public MaskableFrameLayout maskFrame;
        private String boundImageUrl;

        public CouponViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.couponContainer);
            ticketImage = itemView.findViewById(IdRes.couponImage);
            ticketDescription = itemView.findViewById(IdRes.couponDescription);
            maskFrame = itemView.findViewById(IdRes.couponMaskFrame);
        }
    }

    public void setShowBrandLabel(boolean showBrandLabel) {
        this.showBrandLabel = showBrandLabel;
    }

    public void setEndOfList(boolean endOfList) {
        this.endOfList = endOfList;
    }

    public void setClickListener(OnCouponClickListener listener) {
        clickListener = listener;
    }

    public void setShowTransferIcon(boolean show) {
        showTransferIcon = show;
    }
}
