/*
 * Builds a toolbar in code as a RelativeLayout with four child areas: a left container, a badge
 * text at the right edge, a right container placed just left of the badge, and a centered
 * container. Every constructor runs initView, which sets the padding, a default background when
 * none was given, and the layout rules that tie the areas together. Subclasses fill the protected
 * containers, and callers drive the badge through setBadgeText and setBadgeTextVisibility.
 */
package com.ixvovo.mmrmbase.widget;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.ViewIds;

public class RootListToolbar extends RelativeLayout {

    /**
     * The badge anchors the right side, because mRightItems is laid out to its left.
     */
    protected TextView mBadge;
    protected LinearLayout mLeftItems;
    protected LinearLayout mRightItems;
    protected RelativeLayout mCenterItem;


    public RootListToolbar(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public RootListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public RootListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public TextView getBadge() {
        return mBadge;
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {


        int padding = getResources().getDimensionPixelSize(MmrmBaseDrawableIds.toolbarPadding);
        int marginM = getResources().getDimensionPixelSize(MmrmBaseDrawableIds.spacingM);

        setPadding(padding, 0, padding, 0);

        // The super constructor applies any background from XML attributes or a style before
        // initView runs, so that background is kept. Only a missing one gets the configured filter
        // bar color.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorRes("common_filter_bar_background")));
        }

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);

        //left*******start
        mLeftItems = new LinearLayout(getContext());
        mLeftItems.setGravity(Gravity.CENTER_VERTICAL);
        mLeftItems.setOrientation(LinearLayout.HORIZONTAL);
        mLeftItems.setId(ViewIds.leftItems);

        mLeftItems.setLayoutParams(leftParams);
        //left*******end

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        //right********start
        mBadge = new TextView(getContext());
        mBadge.setTextColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorRes("fixed_white")));
        // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(MmrmBaseDrawableIds.badgeTextSize));
        mBadge.setId(ViewIds.badge);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setLayoutParams(rightParams);
        //right********end

        RelativeLayout.LayoutParams rightEndParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With alignWithParent, the LEFT_OF rule falls back to the parent's right edge when the
        // badge is GONE. The right items then stay at the right side.
        rightEndParams.alignWithParent = true;
        rightEndParams.addRule(RelativeLayout.LEFT_OF, mBadge.getId());
        rightEndParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // This margin separates the right items from the badge, and it still applies when the
        // badge is gone.
        rightEndParams.rightMargin = marginM;

        mRightItems = new LinearLayout(getContext());
        mRightItems.setGravity(Gravity.CENTER_VERTICAL);
        mRightItems.setOrientation(LinearLayout.HORIZONTAL);
        mRightItems.setId(ViewIds.rightItems);
        mRightItems.setLayoutParams(rightEndParams);


        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The center item is centered in the whole toolbar, not between the side containers, so
        // wide content can overlap them.
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        mCenterItem = new RelativeLayout(getContext());
        mCenterItem.setId(ViewIds.centerItem);
        mCenterItem.setLayoutParams(centerParams);


        // Children draw in the order they are added, so mCenterItem, added last, draws on top
        // wherever the areas overlap.
        addView(mLeftItems);
        addView(mBadge);
        addView(mRightItems);
        addView(mCenterItem);
    }


    public void setBadgeText(String badgeText) {
        mBadge.setText(badgeText);
        // Empty or null text removes the background, so an empty badge shows no tinted background.
        // Any other text gets a newly created tinted background on each call.
        if (TextUtils.isEmpty(badgeText)) {
            mBadge.setBackground(null);
        } else {
            mBadge.setBackground(DrawableFactory.getInstance().createTintedBackgroundDrawable());
        }
    }

    /**
     * GONE is used rather than INVISIBLE so the right items fall back to the parent's edge through
     * alignWithParent.
     */
    public void setBadgeTextVisibility(boolean show) {
        if (show) {
            mBadge.setVisibility(VISIBLE);
        } else {
            mBadge.setVisibility(GONE);
        }
    }
}
