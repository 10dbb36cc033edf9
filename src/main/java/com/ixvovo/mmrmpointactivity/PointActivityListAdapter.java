/*
 * Displays point activities in a RecyclerView in one of two layouts: a compact ticket row for
 * ViewModeEnum.LIST and a large ticket card. setContentViewType chooses the layout for all rows at
 * once. setViewHolder inflates a layout and applies styling that is fixed per holder, including
 * whether brand labels show, and bindItemData fills each holder from a PointActivityData. Rows
 * that need a countdown get a one-second CountDownTimer, stored both in the countdown view's tag
 * and in countdownTimers. This lets rebinding a recycled holder cancel its old timer first, and
 * lets cancelCountdownTimers stop the rest. Clicks on the action area and footer text go to an
 * optional ActivityActionListener.
 */
package com.ixvovo.mmrmpointactivity;

import stream.ListStream;

import app.drawables.DrawableFactory;

import config.AppConfigManager;

import app.ui.util.ScreenUtils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmpointactivity.helper.PointActivityCountdownTimeParser;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PointActivityListAdapter extends RecyclerViewBaseAdapter {

    /**
     * Holds the timers started during binding. A rebind cancels and removes the holder's previous
     * timer. cancelCountdownTimers stops all of them.
     */
    private List<CountDownTimer> countdownTimers = new ArrayList<>();
    /**
     * View type returned for every content row; it is 0 until setContentViewType is called.
     */
    private int contentViewType;
    /**
     * Read when the footer is bound: true hides its progress bar. The setter does not refresh the
     * list, so a change shows only at the next footer bind.
     */
    private boolean footerLoadComplete = false;
    /**
     * Read only in setViewHolder, so a change affects holders created after it, not ones already
     * built.
     */
    private boolean showBrandLabel;
    /**
     * Optional; when it is null, clicks do nothing.
     */
    private ActivityActionListener actionListener;

    public PointActivityListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty list reports 0. Otherwise every content row shares contentViewType, so all rows
        // switch layout together.
        if (getDataList().isEmpty())
            return 0;

        return contentViewType;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType) {
        // Items in the data list must be PointActivityData, or this cast throws.
        bindItemData(holder, (PointActivityData) data, viewType);
    }

    /**
     * Fills a holder that setViewHolder created for the same view type; view types other than LIST
     * and BIG_LIST bind nothing. Because RecyclerView reuses holders, the mask and countdown
     * branches set both their on and off states, and the click listeners are reassigned. As a
     * result, a reused holder does not keep the previous item's mask, countdown or click target.
     */
    public void bindItemData(RecyclerView.ViewHolder recyclerHolder, PointActivityData data, int viewType) {
        if (viewType == ViewModeEnum.LIST) {
            // This cast holds because setViewHolder creates an ActivityTicketViewHolder only for
            // LIST.
            ActivityTicketViewHolder holder = (ActivityTicketViewHolder) recyclerHolder;
            ImageHelper.loadImageWithCorner(mContext, holder.ticketImage.getImageView(), data.getActivityImageUrl());
            ImageHelper.loadImage(mContext, holder.ticketDescription.getIcon(), data.getBrandImageUrl());
            holder.ticketDescription.setLabelText(data.getBrandTitle());
            holder.ticketDescription.setTitleText(data.getActivityTitle());
            holder.ticketDescription.getKeyValueView().clear();
            holder.ticketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
            holder.ticketDescription.buildKeyValue();
            holder.footerText.setText(data.getListItemFooterText(mContext));

            //countdown time
            cancelHolderTimer(holder.countdownText);
            // Any timer left on this holder from an earlier bind was cancelled just above. Without
            // that step, the old timer would keep writing the previous item's countdown into this
            // reused view.
            if (data.isNeedCountdownTimer(mContext)) {
                holder.countdownText.setVisibility(View.VISIBLE);
                // Counts down from getCountdownMillis with a tick every 1000 ms, so the text
                // changes about once per second.
                CountDownTimer countDownTimer = new CountDownTimer(data.getCountdownMillis(mContext), 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Milliseconds are truncated to whole seconds, so 90,500 ms left shows as
                        // 90 seconds.
                        int seconds = (int) (millisUntilFinished / 1000);
                        holder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, seconds));
                    }

                    public void onFinish() {
                        // The last tick comes while time is still left, so onFinish sets the final
                        // 0 display.
                        holder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, 0));
                    }
                };

                // The timer is kept in countdownTimers for cancelCountdownTimers, and in the
                // view's tag so that the next bind of this holder can find and cancel it.
                countDownTimer.start();
                countdownTimers.add(countDownTimer);
                holder.countdownText.setTag(countDownTimer);
            } else {
                // Hidden for items without a countdown; the cancel above has already stopped any
                // timer from the previous item.
                holder.countdownText.setVisibility(View.GONE);
            }

            //status
            if (data.isNeedTicketImageMask()) {
                // Items that need a mask get the mask color, with their status name drawn over the
                // ticket image.
                holder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, PointActivityColorIds.maskColorId));
                holder.ticketImage.setMaskText(data.getStatusName(mContext));
            } else {
                // Both the mask color and the mask text are cleared, so a reused holder drops the
                // previous item's mask.
                holder.ticketImage.clearMaskColor();
                holder.ticketImage.setMaskText("");
            }

            //button event
            holder.actionArea.setOnClickListener(view -> onPrimaryActionClick(data, view));
            // In the compact layout, the action area triggers the primary action and the footer
            // text triggers the secondary one.
            holder.footerText.setOnClickListener(view -> onSecondaryActionClick(data, view));
        }

        if (viewType == ViewModeEnum.BIG_LIST) {
            ActivityLargeTicketViewHolder holder = (ActivityLargeTicketViewHolder) recyclerHolder;
            // In the large layout, the image load passes CornerType.TOP for its corners, and the
            // brand icon goes through loadRoundImage.
            ImageHelper.loadImageWithCorner(mContext, holder.ticketImage.getImageView(), data.getActivityImageUrl(), RoundedCornersTransformation.CornerType.TOP);
            ImageHelper.loadRoundImage(mContext, holder.brandIcon, data.getBrandImageUrl(), true);
            holder.ticketDescription.setLabelText(data.getBrandTitle());
            holder.ticketDescription.setTitleText(data.getActivityTitle());
            holder.ticketDescription.getKeyValueView().clear();
            holder.ticketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
            holder.ticketDescription.buildKeyValue();
            holder.footerText.setText(data.getListItemFooterText(mContext));

            //status
            if (data.isNeedTicketImageMask()) {
                holder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, PointActivityColorIds.maskColorId));
                holder.ticketImage.setMaskText(data.getStatusName(mContext));
            } else {
                holder.ticketImage.clearMaskColor();
                holder.ticketImage.setMaskText("");
            }

            //countdown time
            cancelHolderTimer(holder.countdownText);
            // Same countdown handling as the compact layout: the old timer is cancelled just
            // above, and the new one is tracked in both the list and the tag.
            if (data.isNeedCountdownTimer(mContext)) {
                holder.countdownText.setVisibility(View.VISIBLE);
                CountDownTimer countDownTimer = new CountDownTimer(data.getCountdownMillis(mContext), 1000) {
                    public void onTick(long millisUntilFinished) {
                        int seconds = (int) (millisUntilFinished / 1000);
                        holder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, seconds));
                    }

                    public void onFinish() {
                        holder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, 0));
                    }
                };

                countDownTimer.start();
                countdownTimers.add(countDownTimer);
                holder.countdownText.setTag(countDownTimer);
            } else {
                holder.countdownText.setVisibility(View.GONE);
            }

            // These handlers route to the same primary and secondary listener calls as the compact
            // layout.
            holder.actionArea.setOnClickListener(view -> onPrimaryFooterClick(data, view));
            holder.footerText.setOnClickListener(view -> onSecondaryFooterClick(data, view));
        }
    }

    /**
     * Cancels the timer stored in the view's tag, removes it from countdownTimers and clears the
     * tag; a view with no timer tag is left alone.
     */
    private void cancelHolderTimer(TextView countdownText) {
        Object tag = countdownText.getTag();
        if (tag instanceof CountDownTimer) {
            ((CountDownTimer) tag).cancel();
            countdownTimers.remove(tag);
            // Clearing the tag keeps a later call from cancelling or removing the same timer
            // again.
            countdownText.setTag(null);
        }
    }

    public void setShowBrandLabel(boolean showBrandLabel) {
        this.showBrandLabel = showBrandLabel;
    }

    public void setFooterLoadComplete(boolean footerLoadComplete) {
        this.footerLoadComplete = footerLoadComplete;
    }

    public void setActionListener(ActivityActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private void onPrimaryActionClick(PointActivityData data, View view) {
        if (actionListener != null) {
            actionListener.onPrimaryAction(data);
        }
    }

    private void onSecondaryActionClick(PointActivityData data, View view) {
        if (actionListener != null) {
            actionListener.onSecondaryAction(data);
        }
    }

    /**
     * Both click paths forward the item to the listener only when one is set; the footer variants
     * make the same calls as the action variants.
     */
    private void onPrimaryFooterClick(PointActivityData data, View view) {
        if (actionListener != null) {
            actionListener.onPrimaryAction(data);
        }
    }

    private void onSecondaryFooterClick(PointActivityData data, View view) {
        if (actionListener != null) {
            actionListener.onSecondaryAction(data);
        }
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // Only the progress bar changes at bind; the footer text was hidden once, at creation.
        if (footerLoadComplete) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // Relies on the base adapter creating a FooterViewHolder. Its text is hidden so that only
        // the progress bar can show.
        FooterViewHolder footerViewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        footerViewHolder.mFooterText.setVisibility(View.GONE);

        return footerViewHolder;
    }

    public void setContentViewType(int contentViewType) {
        this.contentViewType = contentViewType;
        // A full refresh makes RecyclerView ask again for each row's view type and create holders
        // of the new type.
        notifyDataSetChanged();
    }

    /**
     * Cancels each timer still in countdownTimers. The timers stay in the list, and cancelling a
     * timer that has already finished or been cancelled has no effect.
     */
    public void cancelCountdownTimers() {
        ListStream.of(countdownTimers).forEach(timer -> timer.cancel());
    }

    /**
     * 設定UI Item
     */
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // LIST gets the compact ticket layout; any other view type, BIG_LIST included, gets the
        // large ticket layout.
        if (viewType == ViewModeEnum.LIST) {
            View view = LayoutInflater.from(mContext).inflate(LayoutResIds.titleLayout, parent, false);
            ActivityTicketViewHolder holder = new ActivityTicketViewHolder(view);
            holder.actionArea.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
            // Colors and drawables are looked up by name in AppConfigManager and applied once per
            // holder, because they do not depend on the item.
            holder.separatorLine.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_separate_line"));
            holder.countdownText.setTextColor(AppConfigManager.getInstance().getColor("common_countdown_text"));
            holder.countdownText.setBackgroundResource(AppConfigManager.getInstance().getDrawableResId("img_activity_countdown_time_n"));
            holder.countdownText.setCompoundDrawablesWithIntrinsicBounds(AppConfigManager.getInstance().getDrawableResId("img_activity_countdown_list_n"), 0, 0, 0);
            holder.footerText.setTextColor(AppConfigManager.getInstance().getColor("common_list_emphasize_text"));
            holder.ticketDescription.setLabelTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_brand_small_text")));
            holder.ticketDescription.setLabelTextSize(DimenResIds.dimenKeyValueTextSize);
            holder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_main_text")));
            holder.ticketDescription.setTitleTextSize(DimenResIds.dimenKeyValueTextSize);
            holder.ticketDescription.getKeyValueView().setSeparator(AppConfigManager.getInstance().getStringResId("g_colon"));
            holder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text")));
            holder.ticketDescription.setKeyValueTextSize(DimenResIds.dimenBorderWidth);
            holder.ticketDescription.getTitle().setMaxLines(1);
            holder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            holder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            holder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);

            // INVISIBLE, unlike GONE, keeps the space of the label and icon, so rows stay aligned
            // whether or not brand labels show.
            if (showBrandLabel) {
                holder.ticketDescription.getLabel().setVisibility(View.VISIBLE);
                holder.ticketDescription.getIcon().setVisibility(View.VISIBLE);
            } else {
                holder.ticketDescription.getLabel().setVisibility(View.INVISIBLE);
                holder.ticketDescription.getIcon().setVisibility(View.INVISIBLE);
            }

            holder.ticketImage.setMaskCorner(1, mContext.getResources().getDimensionPixelSize(DimenResIds.dimenSectionGap));
            holder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, PointActivityColorIds.maskTextColorId));
            holder.ticketImage.setMaskTextSize(DimenResIds.dimenIconSize);
            holder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

            return holder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(LayoutResIds.footerLayout, parent, false);
            ActivityLargeTicketViewHolder holder = new ActivityLargeTicketViewHolder(view);
            holder.actionArea.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
            holder.brandIcon.setBackgroundColor(AppConfigManager.getInstance().getColor("image_placeholder"));
            holder.countdownText.setTextColor(AppConfigManager.getInstance().getColor("common_countdown_text"));
            holder.countdownText.setBackgroundResource(AppConfigManager.getInstance().getDrawableResId("img_activity_countdown_big_n"));
            holder.countdownText.setCompoundDrawablesWithIntrinsicBounds(AppConfigManager.getInstance().getDrawableResId("img_activity_countdown_time_n"), 0, 0, 0);
            holder.separatorLine.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_separate_line"));
            holder.footerText.setTextColor(AppConfigManager.getInstance().getColor("common_list_emphasize_text"));
            // The description's own icon and label row is removed, since the large card shows the
            // brand through the separate brandIcon view.
            holder.ticketDescription.getIconLabelContainer().setVisibility(View.GONE);
            holder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_main_text")));
            holder.ticketDescription.setTitleTextSize(DimenResIds.dimenTextPadding);
            holder.ticketDescription.getKeyValueView().setSeparator(AppConfigManager.getInstance().getStringResId("g_colon"));
            holder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text")));
            holder.ticketDescription.setKeyValueTextSize(DimenResIds.dimenTitleSize);
            holder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            holder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);
            holder.ticketDescription.getTitle().setMaxLines(1);
            holder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);

            if (showBrandLabel) {
                // With brand labels on, the mask layout shows and the title width is fixed to the
                // screen width minus the spacing dimensions, with the list spacing counted twice.
                // For example, 1080 px minus 10, 20, 2 × 16 and 24 px gives 994 px. The Activity
                // cast means this path needs an Activity context.
                holder.ticketMaskLayout.setVisibility(View.VISIBLE);

                // 標題最長寬度 = 螢幕寬度 - 各項間距
                holder.ticketDescription.getTitle().getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext)
                        - mContext.getResources().getDimensionPixelSize(DimenResIds.dimenShadowHeight)
                        - mContext.getResources().getDimensionPixelSize(DimenResIds.dimenCardPadding)
                        - mContext.getResources().getDimensionPixelSize(DimenResIds.dimenListSpacing) * 2
                        - mContext.getResources().getDimensionPixelSize(DimenResIds.dimenPageMargin);
            } else {
                // Without brand labels, the mask layout is removed and the title keeps its
                // inflated width.
                holder.ticketMaskLayout.setVisibility(View.GONE);
            }


            holder.ticketImage.setMaskCorner(2, mContext.getResources().getDimensionPixelSize(DimenResIds.dimenSectionGap));
            holder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, PointActivityColorIds.maskTextColorId));
            holder.ticketImage.setMaskTextSize(DimenResIds.dimenIconSize);
            holder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

            return holder;
        }
    }

    /**
     * Views of the compact row, found once at creation and reused on each bind.
     */
    public static class ActivityTicketViewHolder extends RecyclerView.ViewHolder {
        private TicketImageView ticketImage;
        private TicketDescriptionView ticketDescription;
        private TextView footerText;
        private RelativeLayout actionArea;
        private TextView countdownText;
        private View separatorLine;

        public ActivityTicketViewHolder(View itemView) {
            super(itemView);

            ticketImage = itemView.findViewById(ViewResIds.viewEmptyState);
            ticketDescription = itemView.findViewById(ViewResIds.viewRetryButton);
            footerText = itemView.findViewById(ViewResIds.viewTabTitle);
            actionArea = itemView.findViewById(ViewResIds.viewSideMenu);
            countdownText = itemView.findViewById(ViewResIds.viewTabBadge);
            separatorLine = itemView.findViewById(ViewResIds.viewBadgeIcon);
        }
    }

    /**
     * Views of the large card. It shares the view ids of the compact row and adds the mask layout
     * and the brand icon.
     */
    public static class ActivityLargeTicketViewHolder extends RecyclerView.ViewHolder {
        private MaskableFrameLayout ticketMaskLayout;
        private TicketImageView ticketImage;
        private TicketDescriptionView ticketDescription;
        private ImageView brandIcon;
        private TextView footerText;
        private ConstraintLayout actionArea;
        private TextView countdownText;
        private View separatorLine;

        public ActivityLargeTicketViewHolder(View itemView) {
            super(itemView);

            ticketMaskLayout = itemView.findViewById(ViewResIds.viewTabIcon);
            ticketImage = itemView.findViewById(ViewResIds.viewEmptyState);
            ticketDescription = itemView.findViewById(ViewResIds.viewRetryButton);
            brandIcon = itemView.findViewById(ViewResIds.viewTabLabel);
            footerText = itemView.findViewById(ViewResIds.viewTabTitle);
            actionArea = itemView.findViewById(ViewResIds.viewSideMenu);
            countdownText = itemView.findViewById(ViewResIds.viewTabBadge);
            separatorLine = itemView.findViewById(ViewResIds.viewBadgeIcon);
        }
    }

    public interface ActivityAdapterCallback {

    }

    /**
     * Receives taps on a bound item: primary from the action area and secondary from the footer
     * text, in both layouts.
     */
    public interface ActivityActionListener {
        void onPrimaryAction(PointActivityData data);

        void onSecondaryAction(PointActivityData data);
    }
}
