/*
 * Builds a list toolbar with a view-mode switch button on the left and a tappable filter text on
 * the right, and passes their clicks to one listener. initView creates both controls, adds them to
 * the inherited left and right containers and sends filter-text and badge taps to the same
 * callback. setSwitchButtonGroupType then fills the switch button with one of three option sets
 * and picks the starting option. The filter setters, getFilterText and the switch setters use
 * views made in initView, so they only work after it has run.
 */
package com.ixvovo.mmrmbase.widget;

import stream.ListStream;

import config.AppConfigManager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.model.local.SwitchButtonBean;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能開關與視圖切換 Toolbar
 */
public class BasicListToolbar extends RootListToolbar {


    public static final int SWITCH_BUTTON_GROUP_MAP = 201;
    public static final int SWITCH_BUTTON_GROUP_LIST = 202;
    public static final int SWITCH_BUTTON_GROUP_CUSTOM = 203;

    @IntDef({SWITCH_BUTTON_GROUP_MAP, SWITCH_BUTTON_GROUP_LIST, SWITCH_BUTTON_GROUP_CUSTOM})
    public @interface SwitchButtonGroupDef {
    }

    /**
     * Receives forwarded clicks: the id of the switch option that was tapped, and taps on either
     * the filter text or the badge.
     */
    public interface BasicListToolbarButtonClickListener {
        void onSwitchButtonClick(int id);

        void onFilterButtonClick();
    }

    /**
     * May be null; every click handler checks it first, so clicks that arrive before
     * setClickListener are dropped.
     */
    private BasicListToolbarButtonClickListener mClickListener;

    protected TextView mFilterText;

    protected SwitchButton mSwitchButton;

    public BasicListToolbar(Context context) {
        super(context);
    }

    public BasicListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mFilterText only exists once initView has run, so this setter and the ones below need
     * initView to come first.
     */
    public void setFilterTextTitle(int resId) {
        mFilterText.setText(resId);
    }

    public void setFilterTextTitle(String resStr) {
        mFilterText.setText(resStr);
    }

    public TextView getFilterText() {
        return mFilterText;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);
        // One item-spacing size in pixels is used as the filter text's top and bottom padding; its
        // left and right padding stay 0.
        int padding = getResources().getDimensionPixelSize(MmrmBaseDrawableIds.itemSpacing);
        mSwitchButton = new SwitchButton(getContext());
        mSwitchButton.setSwitchButtonClickListener(id -> {
            if (mClickListener != null) {
                mClickListener.onSwitchButtonClick(id);
            }
        });
        mFilterText = new TextView(getContext());
        mFilterText.setPadding(0, padding, 0, padding);
        mFilterText.setTextColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorRes("common_filter_bar_btn_text")));
        // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX so
        // that it is not scaled a second time.
        mFilterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(MmrmBaseDrawableIds.commonTextSize));
        mFilterText.setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.onFilterButtonClick();
            }
        });
        // The badge fires the same callback as the filter text, so tapping either one reaches
        // onFilterButtonClick.
        mBadge.setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.onFilterButtonClick();
            }
        });

        // The switch button goes in the left container and the filter text in the right one.
        mLeftItems.addView(mSwitchButton);
        mRightItems.addView(mFilterText);
    }

    //region setter
    public void setClickListener(BasicListToolbarButtonClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden filter text gives up its space in the right
     * container.
     */
    public void setFilterTextButtonVisibility(boolean isVisible) {
        if (isVisible) {
            mFilterText.setVisibility(View.VISIBLE);
        } else {
            mFilterText.setVisibility(View.GONE);
        }
    }

    public void setSwitchButtonSelected(@ViewModeEnum.ViewTypeDef int id) {
        mSwitchButton.setSelected(id);
    }

    public void setSwitchButtonGroupType(@SwitchButtonGroupDef int groupType) {
        // Passes an empty list, which the MAP and LIST groups ignore; only the CUSTOM group reads
        // the list.
        setSwitchButtonGroupType(groupType, new ArrayList<>());

    }

    public void setSwitchButtonGroupType(@SwitchButtonGroupDef int groupType, List<SwitchButtonBean> otherBeanList) {

        // The plain LIST option, with selected and unselected icons from the app config, is built
        // first because both the MAP and LIST groups reuse it.
        SwitchButtonBean listSwitchButton = new SwitchButtonBean(ViewModeEnum.LIST);
        listSwitchButton.setImageSelectedRes(AppConfigManager.getInstance().getDrawableRes("btn_filter_view_list_h"));
        listSwitchButton.setImageUnselectedRes(AppConfigManager.getInstance().getDrawableRes("btn_filter_view_list_n"));
        switch (groupType) {
            // CUSTOM adds the given beans in list order and selects the first one, so
            // otherBeanList must hold at least one bean here.
            case SWITCH_BUTTON_GROUP_CUSTOM:
                ListStream.fromList(otherBeanList).forEach(it -> mSwitchButton.addOption(it));
                mSwitchButton.setSelected(otherBeanList.get(0).getId());
                break;
            // MAP gives the options LIST then MAP, with LIST selected.
            case SWITCH_BUTTON_GROUP_MAP:
                SwitchButtonBean mapSwitchButton = new SwitchButtonBean(ViewModeEnum.MAP);
                mapSwitchButton.setImageSelectedRes(AppConfigManager.getInstance().getDrawableRes("btn_filter_view_map_h"));
                mapSwitchButton.setImageUnselectedRes(AppConfigManager.getInstance().getDrawableRes("btn_filter_view_map_n"));
                mSwitchButton.addOption(listSwitchButton);
                mSwitchButton.addOption(mapSwitchButton);
                mSwitchButton.setSelected(listSwitchButton.getId());

                break;
            // LIST gives the options BIG_LIST then LIST, with BIG_LIST selected; a groupType that
            // matches none of the three cases adds nothing.
            case SWITCH_BUTTON_GROUP_LIST:
                SwitchButtonBean listBigSwitchButton = new SwitchButtonBean(ViewModeEnum.BIG_LIST);
                listBigSwitchButton.setImageSelectedRes(AppConfigManager.getInstance().getDrawableRes("btn_filter_view_big_h"));
                listBigSwitchButton.setImageUnselectedRes(AppConfigManager.getInstance().getDrawableRes("btn_filter_view_big_n"));
                mSwitchButton.addOption(listBigSwitchButton);
                mSwitchButton.addOption(listSwitchButton);
                mSwitchButton.setSelected(listBigSwitchButton.getId());
                break;
        }
    }
    //endregion

}
