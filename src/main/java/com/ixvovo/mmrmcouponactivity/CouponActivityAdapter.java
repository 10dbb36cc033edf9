/*
 * Binds a list of coupon activity records to RecyclerView rows in one of two layouts, a compact
 * row for ViewModeEnum.LIST and a larger card for ViewModeEnum.BIG_LIST, plus a footer row with a
 * progress bar. Every content row shares the single view type held in contentViewType, so
 * setViewHolder inflates and themes one layout per holder and bindItemView fills it with a
 * record's images, texts, mask and optional countdown. Each countdown timer is kept both on its
 * holder and in an adapter-wide list, so rebinding can cancel a holder's old timer and
 * cancelCountdowns can stop them all. Row and footer-text taps are forwarded to a
 * CouponActionListener when one is set.
 */
package com.ixvovo.mmrmcouponactivity;

import stream.ListStream;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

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
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityCountdownTimeParser;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The data list, context and footer handling come from RecyclerViewBaseAdapter; this subclass
 * supplies the content view type, the holders and the per-record binding.
 */
public class CouponActivityAdapter extends RecyclerViewBaseAdapter
{
    /**
     * Handed to each record's getFooterText together with buttonTexts. addStatusTexts merges
     * entries into it, while setPointInfoMap swaps in the caller's map object, after which later
     * merges write into that caller-owned map.
     */
    private Map statusTexts = new HashMap<>();
    /**
     * Second map handed to getFooterText; addButtonTexts merges into it and
     * setExternalPointInfoMap replaces it by reference, with the same sharing as statusTexts.
     */
    private Map           buttonTexts     = new HashMap<>();
    /**
     * Drives only the footer progress bar: true hides it, false shows it, applied whenever the
     * footer is next bound.
     */
    private boolean       footerLoadFinished;
    /**
     * Optional; while it is null every card and footer-text tap is ignored.
     */
    private CouponActionListener actionListener;
    /**
     * Every timer started by bindItemView is added here and removed again when its holder is
     * rebound, so cancelCountdowns can reach timers of rows that are on screen or recycled but not
     * yet rebound.
     */
    private List<CountDownTimer> countdownTimers = new ArrayList<>();
    /**
     * 設定要看的style
     */
    private int           contentViewType;
    /**
     * Read only in setViewHolder, so it affects holders created after it is set; holders that
     * already exist keep the visibility they were given.
     */
    private boolean        labelVisible;

    /**
     * contentViewType starts at 0 and labelVisible at false until their setters are called.
     */
    public CouponActivityAdapter(Context context)
    {
        super(context);

    }

    /**
     * Tap on the whole compact card; forwards to onActionClick.
     */
    private void onSmallCardClicked(CouponActivityData couponData, View view)
    {
        if (actionListener != null)
        {
            actionListener.onActionClick(couponData);
        }
    }

    /**
     * Tap on the compact card's footer text; forwards to onCouponClick.
     */
    private void onSmallActionClicked(CouponActivityData couponData, View view)
    {
        if (actionListener != null)
        {
            actionListener.onCouponClick(couponData);
        }
    }

    /**
     * Tap on the whole large card; forwards to onActionClick, matching the compact card.
     */
    private void onLargeCardClicked(CouponActivityData couponData, View view)
    {
        if (actionListener != null)
        {
            actionListener.onActionClick(couponData);
        }
    }

    /**
     * Tap on the large card's footer text; forwards to onCouponClick.
     */
    private void onLargeActionClicked(CouponActivityData couponData, View view)
    {
        if (actionListener != null)
        {
            actionListener.onCouponClick(couponData);
        }
    }

    /**
     * Cancels each tracked timer so no onTick keeps writing to views. The list keeps its entries
     * afterwards; a later rebind of a holder removes that holder's old timer from it.
     */
    public void cancelCountdowns()
    {
        ListStream.stream(countdownTimers).forEach(CountDownTimer::cancel);
    }

    @Override
    protected int getContentItemViewType(int position)
    {
        // With an empty data list every content position reports 0; otherwise all positions report
        // the same contentViewType, so compact and large rows never appear together.
        if (getDataList().isEmpty())
        {
            return 0;
        }
        return contentViewType;
    }

    /**
     * Fills a holder for one record. The two branches are separate ifs, so a viewType equal to
     * neither LIST nor BIG_LIST leaves the holder untouched, and the viewType must match the
     * holder's class or the cast throws.
     */
    public void bindItemView(RecyclerView.ViewHolder holder, CouponActivityData couponData, int viewType)
    {
        if (viewType == ViewModeEnum.LIST)
        {
            SmallCouponViewHolder smallCouponViewHolder = (SmallCouponViewHolder) holder;
            ImageHelper.loadImageWithCorner(mContext, smallCouponViewHolder.ticketImage.getImageView(), couponData.getActivityImageUrl());
            ImageHelper.loadImage(mContext, smallCouponViewHolder.ticketDescription.getIcon(), couponData.getBrandImageUrl());
            smallCouponViewHolder.ticketDescription.setLabelText(couponData.getBrandTitle());
            smallCouponViewHolder.ticketDescription.setTitleText(couponData.getActivityTitle());
            // Clears the key-value view first so a recycled holder starts empty before the new
            // record's duration list is set; buildKeyValue must come after setKeyValueDataList to
            // render it.
            smallCouponViewHolder.ticketDescription.getKeyValueView().clear();
            smallCouponViewHolder.ticketDescription.setKeyValueDataList(couponData.getDurationKeyValue(mContext));
            smallCouponViewHolder.ticketDescription.buildKeyValue();
            // getFooterText receives both text maps, so they should be filled before rows are
            // bound.
            smallCouponViewHolder.footerText.setText(
                    couponData.getFooterText(mContext, statusTexts, buttonTexts));
            // A recycled holder may still run the timer of the record it showed before. It is
            // cancelled and dropped from countdownTimers first; otherwise its onTick would keep
            // overwriting this row's countdownText with the old record's time.
            if (smallCouponViewHolder.countDownTimer != null)
            {
                smallCouponViewHolder.countDownTimer.cancel();
                countdownTimers.remove(smallCouponViewHolder.countDownTimer);
                smallCouponViewHolder.countDownTimer = null;
            }
            if (couponData.isNeedCountdownTimer(mContext))
            {
                smallCouponViewHolder.countdownText.setVisibility(View.VISIBLE);
                // Counts down from the record's remaining milliseconds, ticking every 1000 ms.
                CountDownTimer countDownTimer = new CountDownTimer(couponData.getCountdownMillis(mContext), 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        // Whole seconds left, truncated: 90500 ms left becomes 90, which is the
                        // value handed to the parser.
                        int    millis = (int) (millisUntilFinished / 1000);
                        String text   = CouponActivityCountdownTimeParser.getTime(mContext, millis);
                        smallCouponViewHolder.countdownText.setText(text);
                    }

                    @Override
                    public void onFinish()
                    {
                        // reach the end
                        String text = CouponActivityCountdownTimeParser.getTime(mContext, 0);
                        smallCouponViewHolder.countdownText.setText(text);
                    }
                };
                // Stored on the holder and in the list right after start, so the next bind or
                // cancelCountdowns can stop it.
                countDownTimer.start();
                countdownTimers.add(countDownTimer);
                smallCouponViewHolder.countDownTimer = countDownTimer;
            }
            else
            {
                // No countdown for this record, so the text is hidden; any old timer was already
                // cancelled above.
                smallCouponViewHolder.countdownText.setVisibility(View.GONE);
            }

            // ticket mask 配置
            if (couponData.isNeedTicketImageMask())
            {
                // A masked record shows the mask colour and its status name over the ticket image.
                smallCouponViewHolder.ticketImage.setMaskColor(
                        ContextCompat
                                .getColor(mContext, ColorResourceIds.maskColor));
                smallCouponViewHolder.ticketImage.setMaskText(couponData.getStatusName(mContext));
            }
            else
            {
                // Both colour and text are reset so a recycled holder does not keep a previous
                // record's mask.
                smallCouponViewHolder.ticketImage.clearMaskColor();
                smallCouponViewHolder.ticketImage.setMaskText("");
            }

            // container click handler
            smallCouponViewHolder.container.setOnClickListener(
                    view -> onSmallCardClicked(couponData, view));

            // footer text click handler
            smallCouponViewHolder.footerText.setOnClickListener(
                    view -> onSmallActionClicked(couponData, view));

        }
        // Same data as the compact branch, but the activity image is rounded only on its top
        // corners and the brand image goes to a separate round ImageView instead of the
        // description's icon.
        if (viewType == ViewModeEnum.BIG_LIST)
        {
            LargeCouponViewHolder largeCouponViewHolder = (LargeCouponViewHolder) holder;
            ImageHelper
                    .loadImageWithCorner(mContext, largeCouponViewHolder.ticketImage.getImageView(), couponData.getActivityImageUrl(),
                                         RoundedCornersTransformation.CornerType.TOP);
            ImageHelper.loadRoundImage(mContext, largeCouponViewHolder.imageView, couponData.getBrandImageUrl(), true);
            largeCouponViewHolder.ticketDescription.setLabelText(couponData.getBrandTitle());
            largeCouponViewHolder.ticketDescription.setTitleText(couponData.getActivityTitle());
            largeCouponViewHolder.ticketDescription.getKeyValueView().clear();
            largeCouponViewHolder.ticketDescription.setKeyValueDataList(couponData.getDurationKeyValue(mContext));
            largeCouponViewHolder.ticketDescription.buildKeyValue();
            largeCouponViewHolder.footerText.setText(
                    couponData.getFooterText(mContext, statusTexts, buttonTexts));

            // ticket mask 配置
            if (couponData.isNeedTicketImageMask())
            {
                largeCouponViewHolder.ticketImage.setMaskColor(
                        ContextCompat
                                .getColor(mContext, ColorResourceIds.maskColor));
                largeCouponViewHolder.ticketImage.setMaskText(couponData.getStatusName(mContext));
            }
            else
            {
                largeCouponViewHolder.ticketImage.clearMaskColor();
                largeCouponViewHolder.ticketImage.setMaskText("");
            }

            // Same cancel-then-restart sequence as the compact branch, for the same recycling
            // reason.
            if (largeCouponViewHolder.countDownTimer != null)
            {
                largeCouponViewHolder.countDownTimer.cancel();
                countdownTimers.remove(largeCouponViewHolder.countDownTimer);
                largeCouponViewHolder.countDownTimer = null;
            }
            if (couponData.isNeedCountdownTimer(mContext))
            {
                largeCouponViewHolder.countdownText.setVisibility(View.VISIBLE);
                CountDownTimer countDownTimer = new CountDownTimer(couponData.getCountdownMillis(mContext), 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        // Truncated to whole seconds exactly as in the compact branch.
                        int    millis = (int) (millisUntilFinished / 1000);
                        String text   = CouponActivityCountdownTimeParser.getTime(mContext, millis);
                        largeCouponViewHolder.countdownText.setText(text);
                    }

                    @Override
                    public void onFinish()
                    {
                        // reach the end
                        String text = CouponActivityCountdownTimeParser.getTime(mContext, 0);
                        largeCouponViewHolder.countdownText.setText(text);
                    }
                };
                countDownTimer.start();
                countdownTimers.add(countDownTimer);
                largeCouponViewHolder.countDownTimer = countDownTimer;
            }
            else
            {
                largeCouponViewHolder.countdownText.setVisibility(View.GONE);
            }

            // container click handler
            largeCouponViewHolder.container.setOnClickListener(
                    view -> onLargeCardClicked(couponData, view));

            // footer text click handler
            largeCouponViewHolder.footerText.setOnClickListener(
                    view -> onLargeActionClicked(couponData, view));

        }
    }

    /**
     * Does not refresh the list; the value is picked up only by holders created afterwards.
     */
    public void setLabelVisible(boolean visible)
    {
        this.labelVisible = visible;
    }
    /**
     * Merges into whatever map buttonTexts currently points to; keys already present are
     * overwritten.
     */
    public void addButtonTexts(Map buttonTexts)
    {
        this.buttonTexts.putAll(buttonTexts);
    }

    /**
     * No notify call here; the footer reflects the new state when it is next bound.
     */
    public void setFooterLoadFinished(boolean footerLoadFinished)
    {
        this.footerLoadFinished = footerLoadFinished;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, Object item, int viewType)
    {
        // Every content item must be a CouponActivityData; any other type makes this cast throw.
        bindItemView(viewHolder, (CouponActivityData) item, viewType);
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        FooterViewHolder holder = (FooterViewHolder) viewHolder;
        if (footerLoadFinished)
        {
            holder.mProgressBar.setVisibility(View.GONE);
        }
        else
        {
            holder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType)
    {
        // Reuses the base footer holder and hides its text, leaving only the progress bar that
        // onBindFooterItemViewHolder toggles; the cast relies on the base returning a
        // FooterViewHolder.
        FooterViewHolder footerViewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        footerViewHolder.mFooterText.setVisibility(View.GONE);
        return footerViewHolder;
    }

    /**
     * Replaces statusTexts by reference, discarding entries added earlier through addStatusTexts;
     * pass a non-null map, since later merges and binds use it directly.
     */
    public void setPointInfoMap(Map pointInfoMap)
    {
        this.statusTexts = pointInfoMap;
    }

    /**
     * Replaces buttonTexts by reference, discarding entries added earlier through addButtonTexts;
     * pass a non-null map for the same reason.
     */
    public void setExternalPointInfoMap(Map externalPointInfoMap)
    {
        this.buttonTexts = externalPointInfoMap;
    }

    public void setActionListener(CouponActionListener listener)
    {
        actionListener = listener;
    }

    /**
     * Merges into whatever map statusTexts currently points to; keys already present are
     * overwritten.
     */
    public void addStatusTexts(Map statusTexts)
    {
        this.statusTexts.putAll(statusTexts);
    }

    public void setContentViewType(int type)
    {
        this.contentViewType = type;
        // Makes the RecyclerView ask for view types again, so existing rows are recreated or
        // rebound in the layout of the new type.
        notifyDataSetChanged();
    }



    /**
     * Creates and themes a holder once; all styling here is set only at creation, while
     * bindItemView sets per-record content. LIST gets the compact layout and any other type the
     * large one.
     */
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ViewModeEnum.LIST)
        {
            View itemView = LayoutInflater.from(mContext).inflate(LayoutResourceIds.smallCouponItem, parent, false);
            SmallCouponViewHolder smallCouponViewHolder = new SmallCouponViewHolder(itemView);
            smallCouponViewHolder.container.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
            smallCouponViewHolder.separatorLine.setBackgroundColor(AppConfigManager.getThemeConfig().getColorValue("common_list_separate_line"));
            smallCouponViewHolder.countdownText.setBackgroundResource(AppConfigManager.getThemeConfig().getDrawableResId("img_activity_countdown_list_n"));
            smallCouponViewHolder.countdownText.setCompoundDrawablesWithIntrinsicBounds(
                    AppConfigManager.getThemeConfig().getDrawableResId("img_activity_countdown_time_n"),
                    0, 0, 0);
            smallCouponViewHolder.countdownText.setTextColor(AppConfigManager.getThemeConfig().getColorValue("common_countdown_text"));
            smallCouponViewHolder.ticketDescription.setLabelTextColor(ContextCompat.getColor(mContext,AppConfigManager.getThemeConfig().getColorResId("common_brand_small_text")));
            smallCouponViewHolder.ticketDescription.setLabelTextSize(DimenResourceIds.keyValueTextSize);
            smallCouponViewHolder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext,AppConfigManager.getThemeConfig().getColorResId("common_list_main_text")));
            smallCouponViewHolder.ticketDescription.setTitleTextSize(DimenResourceIds.keyValueTextSize);
            smallCouponViewHolder.ticketDescription.getTitle().setMaxLines(1);
            smallCouponViewHolder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            smallCouponViewHolder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            smallCouponViewHolder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);
            smallCouponViewHolder.ticketDescription.getKeyValueView().setSeparator(AppConfigManager.getThemeConfig().getStringValue("g_colon"));
            smallCouponViewHolder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getThemeConfig().getColorResId("common_list_second_text")));
            smallCouponViewHolder.ticketDescription.setKeyValueTextSize(DimenResourceIds.paddingDefault);
            smallCouponViewHolder.footerText.setTextColor(AppConfigManager.getThemeConfig().getColorValue("common_list_emphasize_text"));
            // INVISIBLE keeps the label and icon's space, so hiding them does not shift the rest
            // of the compact layout.
            if (labelVisible)
            {
                smallCouponViewHolder.ticketDescription.getLabel().setVisibility(View.VISIBLE);
                smallCouponViewHolder.ticketDescription.getIcon().setVisibility(View.VISIBLE);
            }
            else
            {
                smallCouponViewHolder.ticketDescription.getLabel().setVisibility(View.INVISIBLE);
                smallCouponViewHolder.ticketDescription.getIcon().setVisibility(View.INVISIBLE);
            }




            smallCouponViewHolder.ticketImage
                    .setMaskCorner(1,
                                   mContext.getResources().getDimensionPixelSize(DimenResourceIds.maskCornerRadius));
            smallCouponViewHolder.ticketImage.setMaskTextColor(
                    ContextCompat.getColor(mContext, ColorResourceIds.maskTextColor));
            smallCouponViewHolder.ticketImage
                    .setMaskTextSize(DimenResourceIds.maskTextSize);
            smallCouponViewHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder = smallCouponViewHolder;


        }
        else
        {
            View itemView = LayoutInflater.from(mContext).inflate(LayoutResourceIds.largeCouponItem, parent, false);
            LargeCouponViewHolder largeCouponViewHolder = new LargeCouponViewHolder(itemView);
            largeCouponViewHolder.container.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
            // The large card hides the description's own icon and label row; its brand image is
            // bound to imageView instead.
            largeCouponViewHolder.ticketDescription.getIconLabelContainer().setVisibility(View.GONE);
            largeCouponViewHolder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getThemeConfig().getColorResId("common_list_main_text")));
            largeCouponViewHolder.ticketDescription.setTitleTextSize(DimenResourceIds.textSizeBody);
            largeCouponViewHolder.ticketDescription.getKeyValueView().setSeparator(AppConfigManager.getThemeConfig().getStringValue("g_colon"));
            largeCouponViewHolder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getThemeConfig().getColorResId("common_list_second_text")));
            largeCouponViewHolder.ticketDescription.setKeyValueTextSize(DimenResourceIds.largeKeyValueTextSize);
            largeCouponViewHolder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            largeCouponViewHolder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);
            largeCouponViewHolder.ticketDescription.getTitle().setMaxLines(1);
            largeCouponViewHolder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            largeCouponViewHolder.imageView.setBackgroundColor(AppConfigManager.getThemeConfig().getColorValue("image_placeholder"));
            largeCouponViewHolder.countdownText.setBackgroundResource(AppConfigManager.getThemeConfig().getDrawableResId("img_activity_countdown_big_n"));
            largeCouponViewHolder.countdownText.setCompoundDrawablesWithIntrinsicBounds(
                    AppConfigManager.getThemeConfig().getDrawableResId("img_activity_countdown_time_n"),
                    0, 0, 0);
            largeCouponViewHolder.countdownText.setTextColor(AppConfigManager.getThemeConfig().getColorValue("common_countdown_text"));
            largeCouponViewHolder.separatorLine.setBackgroundColor(AppConfigManager.getThemeConfig().getColorValue("common_list_separate_line"));
            largeCouponViewHolder.footerText.setTextColor(AppConfigManager.getThemeConfig().getColorValue("common_list_emphasize_text"));
            // When the brand frame is shown, the title width is fixed to screen width minus logo
            // size, large spacing, two card margins and title margin; for example 1080 - 120 - 48
            // - 2 * 32 - 24 = 824 px. mContext must be an Activity for this cast.
            if (labelVisible) {
                largeCouponViewHolder.maskFrame.setVisibility(View.VISIBLE);
                largeCouponViewHolder.ticketDescription.getTitle().getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext) - mContext.getResources().getDimensionPixelSize(DimenResourceIds.brandLogoSize) - mContext.getResources().getDimensionPixelSize(DimenResourceIds.spacingLarge) - mContext.getResources().getDimensionPixelSize(DimenResourceIds.cardMargin) * 2 - mContext.getResources().getDimensionPixelSize(DimenResourceIds.titleMargin);
            }
            else {
                // With the frame gone the title width is left as inflated.
                largeCouponViewHolder.maskFrame.setVisibility(View.GONE);


            }




            largeCouponViewHolder.ticketImage
                    .setMaskCorner(2,
                                   mContext.getResources().getDimensionPixelSize(DimenResourceIds.maskCornerRadius));
            largeCouponViewHolder.ticketImage.setMaskTextColor(
                    ContextCompat.getColor(mContext, ColorResourceIds.maskTextColor));
            largeCouponViewHolder.ticketImage
                    .setMaskTextSize(DimenResourceIds.maskTextSize);
            largeCouponViewHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder = largeCouponViewHolder;


        }
        return viewHolder;
    }

    public interface CouponAdapterMarker {}

    /**
     * Receives taps from both layouts: onActionClick for taps on the whole card and onCouponClick
     * for taps on the footer text.
     */
    public interface CouponActionListener
    {
        void onCouponClick(CouponActivityData couponData);

        void onActionClick(CouponActivityData couponData);
    }

    /**
     * Holds the compact row's views, looked up once at creation; countDownTimer is the timer bound
     * to the row, or null, so the next bind can cancel it.
     */
    public class SmallCouponViewHolder extends RecyclerView.ViewHolder {
        TicketImageView ticketImage;
        TicketDescriptionView ticketDescription;
        TextView footerText;
        TextView countdownText;
        RelativeLayout container;
        View separatorLine;
        CountDownTimer countDownTimer;

        public SmallCouponViewHolder(View itemView)
        {
            super(itemView);
            ticketImage = itemView.findViewById(ViewResourceIds.ticketImage);
            ticketDescription = itemView.findViewById(ViewResourceIds.ticketDescription);
            footerText = itemView.findViewById(ViewResourceIds.footerText);
            container = itemView.findViewById(ViewResourceIds.container);
            countdownText = itemView.findViewById(ViewResourceIds.countdownText);
            separatorLine = itemView.findViewById(ViewResourceIds.separatorLine);
        }
    }

    /**
     * Holds the large card's views; as in the compact holder, countDownTimer carries the running
     * timer from one bind to the next.
     */
    public static class LargeCouponViewHolder extends RecyclerView.ViewHolder {
        TicketImageView ticketImage;
        TicketDescriptionView ticketDescription;
        MaskableFrameLayout maskFrame;
        ImageView imageView;
        TextView footerText;
        ConstraintLayout container;
        TextView countdownText;
        View separatorLine;
        CountDownTimer countDownTimer;

        public LargeCouponViewHolder(View itemView)
        {
            super(itemView);
            ticketImage = itemView.findViewById(ViewResourceIds.ticketImage);
            ticketDescription = itemView.findViewById(ViewResourceIds.ticketDescription);
            maskFrame = itemView.findViewById(ViewResourceIds.maskFrame);
            imageView = itemView.findViewById(ViewResourceIds.brandImage);
            footerText = itemView.findViewById(ViewResourceIds.footerText);
            container = itemView.findViewById(ViewResourceIds.container);
            countdownText = itemView.findViewById(ViewResourceIds.countdownText);
            separatorLine = itemView.findViewById(ViewResourceIds.separatorLine);
        }
    }
}
