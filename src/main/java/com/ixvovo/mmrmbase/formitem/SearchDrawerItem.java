/*
 * Builds one row of a search filter drawer and configures it into one of five modes: a plain
 * clickable row, a row backed by a multi-select option drawer, a two-level wheel picker, a date
 * picker, or a strip of view-mode icons. Each mode setter records its constant in mItemViewType
 * and wires the row's click behaviour. In picker and date mode, a tap toggles an expandable panel
 * under the row. The fluent setters for title, content, badge and icon return the item, so calls
 * can be chained after construction.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import ui.ViewHelper;

import app.ui.form.BaseField;

import collection.IntKeyMap;

import stream.ListStream;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.widget.SearchOptionDrawer;
import com.ixvovo.wmaformview.formitem.drawer.ExpandableLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SearchDrawerItem extends BaseField
{
    /**
     * Values stored in mItemViewType, each set by its matching mode setter.
     */
    public static final int SINGLE_SELECTION	= 1;
    public static final int MULTIPLE_SELECTION  = 2;
    public static final int PICKER              = 3;
    public static final int DATE_PICKER         = 4;
    public static final int VIEW_MODE           = 5;

    protected ConstraintLayout mWholeLayout;

    protected TextView mTitle;

    protected TextView mBadge;

    protected TextView mContent;

    protected LinearLayout mViewModeContainer;

    protected ImageView mNextIcon;

    protected View mBottomLine;

    protected ExpandableLayout mPickerExpandalbleLayout;

    protected NumberPicker mOption1Picker;

    protected NumberPicker mOption2Picker;

    protected DatePicker mDatePicker;

    protected LinearLayout mOptionPickerContainer;

    private Context mContext;

    /**
     * One of the constants above, or 0 until a mode setter has run.
     */
    private int mItemViewType;

    /**
     * Created only by setMultipleSelection and null otherwise, so getSearchOptionDrawer returns
     * null in every other mode.
     */
    private SearchOptionDrawer mSearchOptionDrawer;

    /**
     * Second-level labels indexed by first-level wheel position; rebuilt by each setPickerData
     * call.
     */
    private String[][] optionArrays;

    /**
     * Current wheel positions passed to OnPickerSelectListener; a change of the first wheel resets
     * option2Index to 0.
     */
    private int option1Index = 0;
    private int option2Index = 0;

    /**
     * Option id of the highlighted view-mode icon; mViewModeMap maps each option id to its
     * ImageView.
     */
    private int mViewModeSelectedId = 0;
    private IntKeyMap mViewModeMap = new IntKeyMap();

    public SearchDrawerItem(Context context) {
        super(context);
        this.mContext = context;
        // defineView must run before initView, because initView reads the views that defineView
        // binds.
        defineView();
        initView();
    }

    public SearchDrawerItem(Context context, String tag) {
        super(context, tag);
        this.mContext = context;
        defineView();
        initView();
    }

    private String[] convertListToArray(List<String> list)
    {
        // The presized array lets toArray fill it in place rather than allocating another one.
        String[] array = new String[list.size()];
        return list.toArray(array);
    }

    private void initView()
    {
        // The panel starts collapsed, so picker and date panels appear only after the row is
        // tapped, and the badge stays hidden until setBadgeVisibility(true).
        mPickerExpandalbleLayout.collapse();
        mBottomLine.setBackgroundColor(AppConfigManager.getInstance().getColor("common_filter_field_separate_line"));
        mWholeLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_filter_field_background"));
        mTitle.setTextColor(AppConfigManager.getInstance().getColor("common_filter_field_main_text"));
        mContent.setTextColor(AppConfigManager.getInstance().getColor("common_filter_field_second_text"));
        ViewHelper.hide(mBadge);
        mNextIcon.setImageResource(AppConfigManager.getInstance().getDrawableId("btn_listcore_indicatorright_std_n"));

    }

    protected void defineView() {
        mTitle = (TextView)getView().findViewById(ViewIds.title);
        mViewModeContainer = (LinearLayout) getView().findViewById(ViewIds.viewModeContainer);
        mContent = (TextView)getView().findViewById(ViewIds.content);
        mBadge = (TextView)getView().findViewById(ViewIds.badge);
        mNextIcon = (ImageView)getView().findViewById(ViewIds.nextIcon);
        mBottomLine = getView().findViewById(ViewIds.bottomLine);
        mWholeLayout = (ConstraintLayout) getView().findViewById(ViewIds.wholeLayout);
        mPickerExpandalbleLayout = (ExpandableLayout) getView().findViewById(ViewIds.pickerExpandableLayout);
        mDatePicker = (DatePicker)getView().findViewById(ViewIds.datePicker);
        mOptionPickerContainer = (LinearLayout)getView().findViewById(ViewIds.optionPickerContainer);
        mOption1Picker = (NumberPicker)getView().findViewById(ViewIds.option1Picker);
        mOption2Picker = (NumberPicker)getView().findViewById(ViewIds.option2Picker);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public int getItemViewType()
    {
        return mItemViewType;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.searchDrawerItem;
    }

    public SearchOptionDrawer getSearchOptionDrawer()
    {
        return mSearchOptionDrawer;
    }

    public SearchDrawerItem setBackgroundColor(int colorResId) {
        mWholeLayout.setBackgroundColor(colorResId);
        return this;
    }

    public SearchDrawerItem setBadgeNumber(int number)
    {
        mBadge.setText(String.valueOf(number));
        return this;
    }

    public SearchDrawerItem setBadgeTextColor(int colorId)
    {
        mBadge.setTextColor(colorId);
        return this;
    }

    public SearchDrawerItem setBadgeTextSize(int sizeId)
    {
        // A sizeId of 0 means no dimension resource, and the current size is kept. Otherwise the
        // resource is resolved to pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        if (sizeId != 0)
        {
            mBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeId));
        }
        return this;
    }

    public SearchDrawerItem setBadgeVisibility(boolean visibility)
    {
        if (visibility)
        {
            mBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            mBadge.setVisibility(View.GONE);
        }
        return this;
    }

    public SearchDrawerItem setContentTextColor(int colorId)
    {
        mContent.setTextColor(colorId);
        return this;
    }

    public SearchDrawerItem setContent(int stringId)
    {
        mContent.setText(stringId);
        return this;
    }

    public SearchDrawerItem setContent(String text)
    {
        mContent.setText(text);
        return this;
    }

    public SearchDrawerItem setContentTextSize(int sizeId)
    {
        // Same rule as setBadgeTextSize: 0 keeps the current size, and any other id is applied in
        // pixels.
        if (sizeId != 0)
        {
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeId));
        }
        return this;
    }

    public void setDataPickerData(Calendar minDate,
                                  Calendar maxDate,
                                  Calendar initDate,
                                  OnDatePickerSelectListener listener)
    {
        mItemViewType = DATE_PICKER;
        mDatePicker.setVisibility(View.VISIBLE);
        // The formatter is shared with the change callback, so the row text always uses one
        // pattern: a four-digit year, a two-digit month and a two-digit day, separated by slashes.
        // initDate must be non-null, while minDate and maxDate are optional.
        final SimpleDateFormat f    = new SimpleDateFormat("yyyy/MM/dd");
        mContent.setText(f.format(initDate.getTime()));

        if (minDate != null)
        {
            mDatePicker.setMinDate(minDate.getTime().getTime());
        }

        if (maxDate != null)
        {
            mDatePicker.setMaxDate(maxDate.getTime().getTime());
        }

        // Calendar.MONTH and DatePicker's monthOfYear are both zero-based, so January reaches the
        // listener as 0. Each change rewrites the row text from a fresh Calendar set to midnight
        // of the chosen day.
        mDatePicker.init(initDate.get(Calendar.YEAR), initDate.get(Calendar.MONTH), initDate.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            final Calendar c = Calendar.getInstance();
            c.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
            mContent.setText(f.format(c.getTime()));
            if (listener != null)
            {
                listener.onDatePickerChange(year, monthOfYear, dayOfMonth);
            }
        });

        // Tapping the row only toggles the panel; unlike picker mode, it leaves the next icon's
        // selected state unchanged.
        mWholeLayout.setOnClickListener(view -> {
            if (mPickerExpandalbleLayout.isExpanded())
            {
                mPickerExpandalbleLayout.collapse();
            }
            else
            {
                mPickerExpandalbleLayout.expand();
            }
        });
    }

    public SearchDrawerItem setExpandableLayoutUpdateListener(ExpandableLayout.OnExpansionUpdateListener listener)
    {
        mPickerExpandalbleLayout.setOnExpansionUpdateListener(listener);
        return this;
    }

    public void setMultipleSelection(String title,
                                     List<SearchOption> options,
                                     List<SearchOption> selectedOptions,
                                     SearchOptionDrawer.SearchOptionDrawerButtonClickListener clickListener)
    {
        mItemViewType = MULTIPLE_SELECTION;
        // The button labels come from string keys resolved through AppConfigManager, and the
        // drawer receives both the full option list and the selected list.
        mSearchOptionDrawer = new SearchOptionDrawer(mContext,
                title,
                mContext.getString(AppConfigManager.getInstance().getStringId("g_cancel")),
                mContext.getString(AppConfigManager.getInstance().getStringId("g_ok")),
                mContext.getString(AppConfigManager.getInstance().getStringId("g_deselectall")),
                mContext.getString(AppConfigManager.getInstance().getStringId("g_selectall")))
                .setOptionInfoList(options, selectedOptions)
                .setSearchOptionDrawerButtonClickListener(clickListener);

        // Preselection is then applied by option id, so entries in selectedOptions are matched
        // through getOption_id rather than by object.
        List<Integer> ids = ListStream.of(selectedOptions)
                .map(input -> input.getOption_id())
                .toList();
        mSearchOptionDrawer.select(ids);
    }

    public SearchDrawerItem setNextIconDrawable(int resId)
    {
        mNextIcon.setImageResource(resId);
        return this;
    }

    public SearchDrawerItem setNextIconVisibility(boolean visibility)
    {
        if (visibility)
        {
            mNextIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            mNextIcon.setVisibility(View.GONE);
        }
        return this;
    }

    public SearchDrawerItem setOnClickListener(View.OnClickListener listener) {
        mWholeLayout.setOnClickListener(listener);
        return  this;
    }

    public void setOptionDrawerButtonWatcher(SearchOptionDrawer.SearchOptionDrawerButtonWatcher watcher)
    {
        // Does nothing unless setMultipleSelection has already created the drawer, so it must be
        // called after that.
        if (mSearchOptionDrawer != null)
        {
            mSearchOptionDrawer.setButtonWatcher(watcher);
        }
    }

    public void setPickerData(List<String> options1,
                              List<List<String>> options2,
                              OnPickerSelectListener listener)
    {
        mItemViewType = PICKER;
        mOptionPickerContainer.setVisibility(View.VISIBLE);
        // true when no second-level option exists at all
        boolean option2All = ListStream.of(options2).flatMap(subOptions -> ListStream.of(subOptions)).count() == 0;

        // An empty options1 leaves both wheels unconfigured, and only the expand toggle below is
        // installed. options2 must hold at least options1.size() lists, because each one is read
        // by index.
        if (!options1.isEmpty())
        {
            optionArrays   = new String[options1.size()][];
            for (int i = 0; i < options1.size(); ++i)
            {
                optionArrays[i]    = convertListToArray(options2.get(i));
            }
            // Wheel text and divider colours use the same configured colour keys as the row's
            // title and separator line.
            Utility.setNumberPickerTextColor(mOption1Picker, ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_filter_field_main_text")));
            Utility.setNumberPickerDividerColor(mOption1Picker, ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_filter_field_separate_line")));
            Utility.setNumberPickerTextColor(mOption2Picker, ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_filter_field_main_text")));
            Utility.setNumberPickerDividerColor(mOption2Picker, ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_filter_field_separate_line")));
            mOption1Picker.setDisplayedValues(convertListToArray(options1));
            // The minimum stays at the default 0, so wheel positions equal list indexes; for
            // example, three entries in options1 give positions 0 to 2.
            mOption1Picker.setMaxValue(options1.size()-1);
            mOption1Picker.setWrapSelectorWheel(false);
            // Moving the first wheel resets the second to position 0, but refills it only when the
            // new group has a non-null first label. Example: with groups [[a1,a2],[b1]], a move to
            // position 1 sets the second wheel's max to 0 and shows b1. An empty group leaves the
            // previous labels on screen while option2Index reports 0.
            mOption1Picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                option1Index = newVal;
                option2Index = 0;
                if (!option2All && optionArrays[newVal].length > 0 && optionArrays[newVal][0] != null)
                {
                    mOption2Picker.setWrapSelectorWheel(false);
                    // The displayed values are cleared before the max changes, so during the
                    // switch the wheel never has more positions than labels for NumberPicker to
                    // index into.
                    mOption2Picker.setDisplayedValues(null);
                    mOption2Picker.setMaxValue(optionArrays[option1Index].length - 1);
                    mOption2Picker.setDisplayedValues(optionArrays[option1Index]);
                    mOption2Picker.setValue(0);
                }
                listener.onPickerSelect(option1Index, option2Index);
            });
            // option2All is true when every inner list is empty; in that case the second wheel is
            // hidden and gets no listener. The initial fill uses option1Index, which setPickerData
            // does not reset.
            if (!option2All)
            {
                if (optionArrays[option1Index].length > 0)
                {
                    mOption2Picker.setMaxValue(optionArrays[option1Index].length-1);
                    mOption2Picker.setDisplayedValues(optionArrays[option1Index]);
                }
                mOption2Picker.setWrapSelectorWheel(false);
                mOption2Picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    option2Index = newVal;
                    listener.onPickerSelect(option1Index, option2Index);
                });
            }
            else
            {
                mOption2Picker.setVisibility(View.GONE);
            }
        }

        // The next icon's selected state follows whether the panel is expanded.
        mWholeLayout.setOnClickListener(view -> {
            if (mPickerExpandalbleLayout.isExpanded())
            {
                mNextIcon.setSelected(false);
                mPickerExpandalbleLayout.collapse();
            }
            else
            {
                mPickerExpandalbleLayout.expand();
                mNextIcon.setSelected(true);
            }
        });
    }

    public void setSingleSelection(View.OnClickListener listener)
    {
        // In plain mode the row forwards taps to the given listener, which replaces any toggle
        // installed by an earlier mode setter.
        mItemViewType = SINGLE_SELECTION;
        setOnClickListener(listener);
    }

    public SearchDrawerItem setTitleTextColor(int colorId)
    {
        mTitle.setTextColor(colorId);
        return this;
    }

    public SearchDrawerItem setTitle(int stringId)
    {
        mTitle.setText(stringId);
        return this;
    }

    public SearchDrawerItem setTitle(String text)
    {
        mTitle.setText(text);
        return this;
    }

    public SearchDrawerItem setTitleTextSize(int sizeId)
    {
        if (sizeId != 0)
        {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeId));
        }
        return this;
    }

    public void setViewMode(List<SearchOption> searchOptionList, SearchOption defaultOption, final OnSwitchClickListener listener)
    {
        mItemViewType = VIEW_MODE;
        // The next icon is hidden, and one icon per option is appended to mViewModeContainer. The
        // container is not cleared first, so each call adds another set of icons.
        setNextIconVisibility(false);

        ListStream.of(searchOptionList).forEachIndexed((integer, option) -> {
            int iconWidth = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.viewIdD);
            int paddingRight = mContent.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.resIdF);
            // Icons are square, sized by one dimension resource, with a right margin taken from a
            // second resource.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconWidth, iconWidth);
            lp.setMargins(0, 0, paddingRight, 0);
            ImageView icon = new ImageView(mContext);
            icon.setLayoutParams(lp);
            mViewModeMap.put(option.getOption_id(), icon);
            mViewModeContainer.addView(icon);
            // The selected state is added before the empty state set, which matches any state; in
            // the reverse order the normal image would show even when the icon is selected.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(mContext, searchOptionList.get(integer).getImage().getSelectedResId(mContext)));
            stateListDrawable.addState(new int[]{  }, ContextCompat.getDrawable(mContext, searchOptionList.get(integer).getImage().getNormalResId(mContext)));
            icon.setImageDrawable(stateListDrawable);
            // A tap moves the highlight by option id, but the listener receives the option's list
            // position.
            icon.setOnClickListener(v -> {
                setViewModeSelection(option.getOption_id());
                if (listener != null)
                {
                    listener.onClick(integer);
                }
            });

            // The default is matched by option id, so defaultOption must be non-null. If no id
            // matches, no icon starts selected and mViewModeSelectedId keeps its previous value.
            if (option.getOption_id() == defaultOption.getOption_id())
            {
                icon.setSelected(true);
                mViewModeSelectedId = option.getOption_id();
            }
        });
    }

    public void setViewModeSelection(int optionId)
    {
        // The previous icon is deselected before the new one is selected, so these calls keep at
        // most one icon highlighted. An unknown id still replaces mViewModeSelectedId and leaves
        // nothing highlighted. The initial value 0 finds an icon only if some option has id 0.
        ImageView iconSelected = (ImageView) mViewModeMap.get(mViewModeSelectedId);
        if (iconSelected != null)
        {
            iconSelected.setSelected(false);
        }
        mViewModeSelectedId = optionId;
        iconSelected = (ImageView) mViewModeMap.get(mViewModeSelectedId);
        if (iconSelected != null)
        {
            iconSelected.setSelected(true);
        }
    }

    public interface OnDatePickerSelectListener
    {
        /**
         * monthOfYear is zero-based, exactly as DatePicker delivers it.
         */
        void onDatePickerChange(int year, int monthOfYear, int dayOfMonth);
    }

    public interface OnPickerSelectListener
    {
        /**
         * Zero-based positions of the two wheels; the second is 0 when its wheel is hidden or has
         * just been reset.
         */
        void onPickerSelect(int option1ChooseIndex, int option2ChooseIndex);
    }

    public interface OnSwitchClickListener
    {
        /**
         * position is the option's index in the list passed to setViewMode, not its option id.
         */
        void onClick(int position);
    }

}
