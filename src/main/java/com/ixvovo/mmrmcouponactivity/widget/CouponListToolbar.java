/*
 * Extends the list toolbar so its centre area shows point information. setPointList clears the
 * centre and shows nothing for an empty list. One item becomes a static highlighted text view, and
 * two or more go into an auto-starting vertical carousel. Clicking an item reports its id to the
 * registered listener. The carousel's repeat count comes from the XML counter attribute.
 */
package com.ixvovo.mmrmcouponactivity.widget;

import config.AppConfigManager;

import adapter.PointSwitcherAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.switcher.AutoSwitchView;
import com.switcher.builder.CarouselStrategyBuilder;
import com.switcher.builder.DirectionMode;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmcouponactivity.ViewResourceIds;
import com.ixvovo.mmrmcouponactivity.LayoutResourceIds;
import com.ixvovo.mmrmcouponactivity.StyleableIds;
import com.ixvovo.mmrmcouponactivity.model.local.AldeTiaDataBean;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.WebContentLoader;

public class CouponListToolbar extends BasicListToolbar {

    private AutoSwitchView pointTextSwitcher;
    private List<AldeTiaDataBean> pointList = new ArrayList<>();
    private PointSwitcherAdapter.OnAldeTiaClickListener aldeTiaClickListener;
    /**
     * Defaults to -1 when there are no attributes or the counter attribute is unset. The value is
     * passed unchanged to setRepeatCount.
     */
    private int repeatCount = -1;

    public CouponListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);
        RelativeLayout.LayoutParams centerViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centerViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The switcher is created once here and reused by every multi-item setPointList call. It
        // is not attached to the layout until then.
        pointTextSwitcher = new AutoSwitchView(getContext());
        if (attrs != null) {
            TypedArray attributes;
            // The attributes are read with defStyleAttr as the default style and recycled right
            // after the read.
            attributes = context.obtainStyledAttributes(attrs, StyleableIds.couponListToolbar, defStyleAttr, 0);
            repeatCount = attributes.getInt(StyleableIds.counter, -1);
            attributes.recycle();
        }
        pointTextSwitcher.setAutoStart(true);
        pointTextSwitcher.setRepeatCount(repeatCount);
        pointTextSwitcher.setLayoutParams(centerViewLayoutParams);
    }

    private View getSinglePointView() {
        // Inflating with a null root means the layout's own root layout parameters are not
        // applied.
        View singlePointView = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.resultActivityLayout, null, false);
        TextView tvSinglePoint = singlePointView.findViewById(ViewResourceIds.pointText);
        tvSinglePoint.setTextColor(AppConfigManager.getInstance().getColorValue("common_filter_bar_text_mid_entry_description"));
        tvSinglePoint.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"), 0);
        AldeTiaDataBean singlePointBean = pointList.get(0);
        String singlePointFormat;

        singlePointFormat = String.format(getResources().getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_pointunit")), singlePointBean.getPointName(), singlePointBean.getPointText());

        tvSinglePoint.setText(WebContentLoader.highlightText(
                ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorResId("common_filter_bar_text_mid_entry_emphasize")),
                singlePointBean.getPointText(),
                singlePointFormat,
                true
        ));
        // The lambda captures this bean, so a click reports this item's id even after pointList is
        // replaced.
        singlePointView.setOnClickListener(view -> onSinglePointClick(singlePointBean, view));
        return singlePointView;
    }

    private void onSinglePointClick(AldeTiaDataBean bean, View view) {
        // The listener is read at click time, so one set after this view was built still receives
        // clicks.
        if (aldeTiaClickListener != null) {
            aldeTiaClickListener.onPointClick(bean.getId());
        }
    }

    public AutoSwitchView getPointTextSwitcher() {
        return pointTextSwitcher;
    }

    public void setPointList(List<AldeTiaDataBean> data) {
        // Clearing first means an empty list leaves the centre area blank instead of showing old
        // items.
        mCenterItem.removeAllViews();
        pointList.clear();
        if (!data.isEmpty()) {
            pointList.addAll(data);
            if (pointList.size() == 1) {
                mCenterItem.addView(getSinglePointView());
            } else {
                // The adapter receives the caller's list, not the pointList copy. It gets the
                // listener as it is now, so a listener set later does not reach this carousel.
                PointSwitcherAdapter aldeTiaAdapter = new PointSwitcherAdapter(getContext(), data);
                aldeTiaAdapter.setOnAldeTiaClickListener(aldeTiaClickListener);
                pointTextSwitcher.setAdapter(aldeTiaAdapter);
                // Items slide from bottom to top over 500 ms, slowing down as they settle.
                pointTextSwitcher.setSwitchStrategy(new CarouselStrategyBuilder()
                        .setAnimDuration(500L)
                        .setInterpolator(new DecelerateInterpolator())
                        .setMode(DirectionMode.bottom2Top)
                        .build());
                mCenterItem.addView(pointTextSwitcher);
            }
        }
    }

    /**
     * For the carousel, call this before setPointList; for a single item, call it any time before
     * a click.
     */
    public void setAldeTiaClickListener(PointSwitcherAdapter.OnAldeTiaClickListener listener) {
        aldeTiaClickListener = listener;
    }
}
