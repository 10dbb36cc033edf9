package com.ixvovo.mmrmbase.widget;

import collection.IntKeyMap;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.model.local.SwitchButtonBean;

/**
 * 兩選項切換Button。
 */
public class SwitchButton extends LinearLayout
{

    /**
     * Maps each option id to its ImageView.
     */
    private IntKeyMap mOptionViewMap;
    private SwitchButtonClickListener mClickListener;
    /**
     * Stays 0 until an option is chosen by a click or by setSelected.
     */
    private int mSelectedId;

    /**
     * Instantiates a new Switch button.
     *
     * @param context the context
     */
    public SwitchButton(Context context) {
        super(context);

        mOptionViewMap = new IntKeyMap();
    }

    /**
     * Instantiates a new Switch button.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        mOptionViewMap = new IntKeyMap();
    }

    /**
     * Instantiates a new Switch button.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mOptionViewMap = new IntKeyMap();
    }

    /**
     * Add option to button.
     *
     * @param switchButtonBean switch button bean
     */
    public void addOption(SwitchButtonBean switchButtonBean) {
        int padding = getResources().getDimensionPixelSize(MmrmBaseDrawableIds.switchButtonPadding);
        StateListDrawable state = new StateListDrawable();
        // A StateListDrawable uses the first state that matches. The empty state matches
        // everything, so it must be added after the selected state.
        state.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(getContext(), switchButtonBean.getImageSelectedRes()));
        state.addState(new int[]{}, ContextCompat.getDrawable(getContext(), switchButtonBean.getImageUnselectedRes()));
        ImageView item = new ImageView(getContext());
        item.setPadding(padding, padding, padding, padding);
        item.setImageDrawable(state);
        item.setOnClickListener(view -> {
            // Tapping the option that is already selected changes nothing and does not call the
            // listener.
            if(view.isSelected())
            {
                return;
            }

            View selectView = (View) mOptionViewMap.get(mSelectedId);
            if(selectView != null)
            {
                selectView.setSelected(false);
            }
            view.setSelected(true);
            mSelectedId = switchButtonBean.getId();
            if(mClickListener != null)
            {
                mClickListener.onItemClick(switchButtonBean.getId());
            }
        });
        addView(item);
        // If an id is added twice, both views stay in the layout but the map keeps only the later
        // one.
        mOptionViewMap.put(switchButtonBean.getId(), item);
    }

    /**
     * Gets seleted view id.
     *
     * @return the seleted view id
     */
    public int getSeletedViewId()
    {
        return mSelectedId;
    }

    /**
     * Set selected.
     *
     * @param id button id
     */
    public void setSelected(int id)
    {
        // This overloads View.setSelected(boolean) by taking an id. It never calls the click
        // listener. For an unknown id, the previous view is deselected, no view is selected, and
        // the id is still stored.
        if(mSelectedId == id)
        {
            return;
        }

        ImageView lastSelectedView = (ImageView) mOptionViewMap.get(mSelectedId);
        if(lastSelectedView != null)
        {
            lastSelectedView.setSelected(false);
        }

        ImageView selectedView = (ImageView) mOptionViewMap.get(id);
        if(selectedView != null)
        {
            selectedView.setSelected(true);
        }

        mSelectedId = id;
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setSwitchButtonClickListener(SwitchButtonClickListener listener)
    {
        mClickListener = listener;
    }

    /**
     * Callback when button was clicked.
     */
    public interface SwitchButtonClickListener
    {
        /**
         * On item click.
         *
         * @param id the selected item id
         */
        void onItemClick(int id);
    }
}
