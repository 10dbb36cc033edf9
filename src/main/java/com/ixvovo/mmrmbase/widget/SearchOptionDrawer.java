/*
 * Shows a drawer that lists search options as selectable form items inside a FormView, with a
 * title bar holding left and right buttons and a row of select-all and deselect-all buttons.
 * setOptionInfoList builds one SearchOptionDrawerItem per option, marks those in the current list
 * as selected and binds the adapter. Item taps, select-all and deselect-all keep mSelectedIdList
 * in step with the items and then show or hide the bulk buttons. show() snapshots the selection so
 * the left button can restore it, while the right button passes the live list to the click
 * listener. The drawer starts hidden, and setOptionInfoList must run before any path that calls
 * updateBtnMultiSelectLayout.
 */
package com.ixvovo.mmrmbase.widget;

import stream.IntRangeStream;

import stream.ListStream;

import config.AppConfigManager;

import form.FormAdapter;

import app.ui.form.BaseField;

import collection.IntKeyMap;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.formitem.SearchOptionDrawerItem;
import com.ixvovo.mmrmbase.helper.StatusBarHelper;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

/**
 * 選單選項List。
 */
public class SearchOptionDrawer extends BaseField
{

    protected TextView mBtnLeft;
    protected TextView mTvTitle;
    protected TextView mBtnRight;
    protected TextView mBtnDeselectAll;
    protected TextView mBtnSelectAll;
    protected RelativeLayout mBtnMultiselectLayout;
    protected FormView mFormView;

    protected LinearLayout mSearchOptionDrawerRootLayout;
    protected RelativeLayout mSearchDrawerOptionTitleLayout;
    protected View topPaddingView;
    /**
     * Optional observer; every call through it is guarded by a null check, so leaving it unset
     * only silences the callbacks.
     */
    private SearchOptionDrawerButtonWatcher mButtonWatcher;
    private FormAdapter mAdapter;
    private Context mContext;
    /**
     * Returned by getOptionInfoList, and its size is the total that updateBtnMultiSelectLayout
     * compares the selection count against.
     */
    private List<SearchOption> mOptionInfoList;
    /**
     * Maps option id to its SearchOptionDrawerItem; handleSelect consults it so that only ids with
     * a built item are recorded.
     */
    private IntKeyMap mItemMap = new IntKeyMap();
    /**
     * Copy of the selection taken in show(); the left button restores it and both buttons clear
     * it.
     */
    private List<Integer> tempSelectedIds = new ArrayList<>();
    /**
     * The live selection, returned as-is by getSelectedIds and passed directly to onPositiveClick,
     * so holders of it see later changes.
     */
    private List<Integer> mSelectedIdList = new ArrayList<>();


    /**
     * Instantiates a new Search option drawer.
     *
     * @param context       the context
     * @param title         the drawer title
     * @param leftBtnTitle  the left button title
     * @param rightBtnTitle the right button title
     * @param allOffTitle   the all off button title
     * @param allOnTitle    the all on button title
     */
    public SearchOptionDrawer(Context context, String title, String leftBtnTitle, String rightBtnTitle, String allOffTitle, String allOnTitle)
    {
        super(context);

        mContext = context;

        // Must run before any styling below, since it fills the view fields these calls
        // dereference.
        defineView();

        mAdapter = new FormAdapter();

        mSearchOptionDrawerRootLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_filter_background_background"));
        mSearchDrawerOptionTitleLayout.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_header_background")));
        mTvTitle.setText(title);
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_header_title_text")));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.filterHeaderTitleTextSize));
        mBtnLeft.setText(leftBtnTitle);
        mBtnLeft.setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_header_btn_text")));
        mBtnLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.filterHeaderButtonTextSize));
        mBtnRight.setText(rightBtnTitle);
        mBtnRight.setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_header_btn_text")));
        mBtnRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.filterHeaderButtonTextSize));

        mBtnDeselectAll.setText(allOffTitle);
        mBtnDeselectAll.setTextColor(AppConfigManager.getInstance().getColor("common_filter_btn_btn_text"));
        mBtnSelectAll.setText(allOnTitle);
        mBtnSelectAll.setTextColor(AppConfigManager.getInstance().getColor("common_filter_btn_btn_text"));

        mBtnSelectAll.setOnClickListener(view -> selectAll());
        mBtnDeselectAll.setOnClickListener(view -> deselectAll());

        // On API 35 (VANILLA_ICE_CREAM) and above the drawer reserves room for the system bars
        // itself: a header-coloured view as tall as the top inset, and bottom padding equal to the
        // bottom inset.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
        {
            int insetsTop = StatusBarHelper.getInsetsTop(mContext);
            topPaddingView.setBackgroundColor(AppConfigManager.getInstance().getColor("common_filter_header_background"));
            topPaddingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, insetsTop));
            int insetsBottom = StatusBarHelper.getInsetsBottom(mContext);
            mSearchOptionDrawerRootLayout.setPadding(0, 0, 0, insetsBottom);
        }

        // The drawer starts invisible; callers reveal it with show().
        hide();
    }

    /**
     * Builds one item per search option in list order and appends it to the adapter; nothing
     * already in the adapter is removed here. Options whose image has a non-empty normal name get
     * an icon, and initOptions decides which items start selected.
     */
    private void createSelectItem(List<SearchOption> searchOptions, List<SearchOption> initOptions)
    {
        ListStream.of(searchOptions)
                .forEach(searchOption -> {
                    SearchOptionDrawerItem searchOptionDrawerItem =
                            new SearchOptionDrawerItem(mContext, searchOption.getOption_id(), searchOption.getOption_title());
                    if(!TextUtils.isEmpty(searchOption.getImage().getNormal()))
                    {
                            // A non-zero resource id means the name resolves to a bundled
                            // drawable; otherwise the same string is used as an image URL.
                            if(searchOption.getImage().getNormalResId(mContext) != 0)
                            {
                                searchOptionDrawerItem.setIconDrawable(searchOption.getImage().getNormalResId(mContext));
                            }
                            else
                            {
                                searchOptionDrawerItem.setIconImageUrl(searchOption.getImage().getNormal());
                            }
                    }
                    // The watcher hears only selections, not deselections; after either, the id
                    // list and the bulk buttons are brought up to date.
                    searchOptionDrawerItem.setOnSelectListener((id, isSelected) -> {
                        if(isSelected && mButtonWatcher != null)
                        {
                            mButtonWatcher.onOptionSelect(id);
                        }
                        handleSelect(id, isSelected);
                        updateBtnMultiSelectLayout();
                    });

                    // Preselects the item when any initial option shares its id; e.g. options 1,
                    // 2, 3 with initOptions [2] leave only item 2 selected and add 2 to
                    // mSelectedIdList. The list is not cleared first, so entries already in it
                    // stay.
                    ListStream.of(initOptions)
                            .filter(initOption -> initOption.getOption_id() == searchOptionDrawerItem.getId())
                            .findFirst()
                            .ifPresent(initOption -> {
                                searchOptionDrawerItem.setIsSelected(true);
                                mSelectedIdList.add(searchOptionDrawerItem.getId());
                            });

                    mItemMap.put(searchOption.getOption_id(), searchOptionDrawerItem);

                    mAdapter.addItem(searchOptionDrawerItem);
                });
    }

    /**
     * Deselect all.
     */
    private void deselectAll()
    {
        if(mButtonWatcher != null)
        {
            mButtonWatcher.onDeselectAll();
        }
        // With nothing selected only select-all is shown, set directly here instead of through
        // updateBtnMultiSelectLayout, so mOptionInfoList is not read.
        showBtnSelectAll(true);
        showBtnDeselectAll(false);
        mSelectedIdList.clear();
        // Walks adapter positions 0 to getItemCount() minus one and casts each item to
        // SearchOptionDrawerItem, so the adapter must hold only those items.
        IntRangeStream.range(0, mAdapter.getItemCount())
                .forEach(index -> ((SearchOptionDrawerItem) mAdapter.getItems().get(index)).setIsSelected(false));

    }

    /**
     * Keeps mSelectedIdList in step with one item's new state. Because id is an Integer,
     * remove(id) resolves to List.remove(Object) and drops that value, not the element at index
     * id.
     */
    private void handleSelect(Integer id, boolean isSelected)
    {
        if(isSelected)
        {
            SearchOptionDrawerItem searchOptionDrawerItem = (SearchOptionDrawerItem) mItemMap.get(id);
            // An id with no entry in mItemMap is ignored, so only ids of built items are recorded.
            if(searchOptionDrawerItem != null)
            {
                mSelectedIdList.add(id);
            }
        }
        else
        {
            mSelectedIdList.remove(id);
        }
    }

    @Override
    public String getErrorMsg() {
        // No validation message is ever produced for this field.
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.searchOptionDrawer;
    }

    /**
     * Looks up every child view from the inflated layout; the constructor relies on all of these
     * fields being set.
     */
    protected void defineView() {
        mSearchOptionDrawerRootLayout = getView().findViewById(ViewIds.searchOptionDrawerRootLayout);
        mSearchDrawerOptionTitleLayout = getView().findViewById(ViewIds.searchDrawerOptionTitleLayout);
        mBtnLeft = getView().findViewById(ViewIds.btnLeft);
        mTvTitle = getView().findViewById(ViewIds.tvTitle);
        mBtnRight = getView().findViewById(ViewIds.btnRight);
        mBtnDeselectAll = getView().findViewById(ViewIds.btnDeselectAll);
        mBtnSelectAll = getView().findViewById(ViewIds.btnSelectAll);
        mBtnMultiselectLayout = getView().findViewById(ViewIds.btnMultiselectLayout);
        mFormView = getView().findViewById(ViewIds.formView);
        topPaddingView = getView().findViewById(ViewIds.topPaddingView);
    }

    /**
     * Gets option info list.
     *
     * @return the option info list
     */
    public List<SearchOption> getOptionInfoList() {
        return mOptionInfoList;
    }

    /**
     * Gets selected ids.
     *
     * @return the selected ids
     */
    public List<Integer> getSelectedIds() {
        return mSelectedIdList;
    }

    /**
     * Hide.
     */
    public void hide() {
        getView().setVisibility(View.GONE);
    }

    /**
     * Select.
     *
     * @param ids the ids
     */
    public void select(List<Integer> ids) {
        // Resets every item, then selects those whose id appears in ids; e.g. ids [4, 7] over
        // items 3, 4, 5 leave only item 4 selected. This method itself does not write
        // mSelectedIdList, so callers that need it to match set it first, as the left button does.
        IntRangeStream.range(0,mAdapter.getItemCount())
                .forEach(position -> {
                    SearchOptionDrawerItem currentItem = (SearchOptionDrawerItem) mAdapter.getItems().get(position);
                    currentItem.setIsSelected(false);
                    for(Integer id : ids)
                    {
                        if(id.equals(currentItem.getId()))
                        {
                            currentItem.setIsSelected(true);
                            break;
                        }
                    }
                });
        updateBtnMultiSelectLayout();
    }

    /**
     * Sets button watcher.
     *
     * @param mButtonWatcher the button watcher
     */
    public void setButtonWatcher(SearchOptionDrawerButtonWatcher mButtonWatcher) {
        this.mButtonWatcher = mButtonWatcher;
    }

    /**
     * Sets option info list.
     *
     * @param searchOptionList the search option list
     * @param currentOptionList the current option list
     * @return this drawer
     */
    public SearchOptionDrawer setOptionInfoList(List<SearchOption> searchOptionList, List<SearchOption> currentOptionList) {
        // Stored before updateBtnMultiSelectLayout runs below, because that method reads its size.
        mOptionInfoList = searchOptionList;
        createSelectItem(searchOptionList, currentOptionList);
        mFormView.setAdapter(mAdapter);
        updateBtnMultiSelectLayout();
        return this;
    }

    /**
     * Sets search option drawer button click listener.
     *
     * @param listener the search option drawer button click listener
     * @return this drawer
     */
    public SearchOptionDrawer setSearchOptionDrawerButtonClickListener(SearchOptionDrawerButtonClickListener listener) {
        // Confirm: hides the drawer, drops the show() snapshot and passes the live selection list,
        // not a copy.
        mBtnRight.setOnClickListener(v -> {
            hide();
            tempSelectedIds.clear();
            listener.onPositiveClick(mSelectedIdList);
        });
        // Cancel: replaces the selection with the snapshot from show(), redraws the items to match
        // through select, then notifies the listener. If show() was never called the snapshot is
        // empty, so the selection is cleared.
        mBtnLeft.setOnClickListener(v -> {
            hide();
            mSelectedIdList.clear();
            mSelectedIdList.addAll(tempSelectedIds);
            tempSelectedIds.clear();
            select(mSelectedIdList);
            listener.onNegativeClick();
        });
        return this;
    }

    /**
     * Select all, 全選的按鈕觸發事件
     */
    private void selectAll()
    {

        if(mButtonWatcher != null)
        {
            mButtonWatcher.onSelectAllClick();
        }

        // Clearing first keeps ids from being listed twice when some were already selected; e.g. 2
        // of 4 selected becomes exactly the 4 item ids in adapter order.
        mSelectedIdList.clear();

        IntRangeStream.range(0, mAdapter.getItemCount())
                .forEach(index -> {
                    ((SearchOptionDrawerItem) mAdapter.getItems().get(index)).setIsSelected(true);
                    mSelectedIdList.add(((SearchOptionDrawerItem) mAdapter.getItems().get(index)).getId());
                });

        updateBtnMultiSelectLayout();
    }

    /**
     * Show.
     */
    public void show() {
        getView().setVisibility(View.VISIBLE);
        // Snapshot of the selection at open time, which the left button uses to undo changes made
        // while the drawer was visible.
        tempSelectedIds.clear();
        tempSelectedIds.addAll(mSelectedIdList);
    }

    /**
     * Show btn deselect all.
     *
     * @param opt true means show
     */
    public void showBtnDeselectAll(boolean opt) {
        mBtnDeselectAll.setVisibility(opt ? View.VISIBLE : View.GONE);
    }

    /**
     * Show btn select all.
     *
     * @param opt true means show
     */
    public void showBtnSelectAll(boolean opt) {
        mBtnSelectAll.setVisibility(opt ? View.VISIBLE : View.GONE);
    }

    private void updateBtnMultiSelectLayout() {
        // Picks the bulk buttons from the counts: with 5 options, 5 selected shows only
        // deselect-all, 0 shows only select-all, and 2 shows both. An empty option list with
        // nothing selected hits the first branch, so only deselect-all shows.
        if (mOptionInfoList.size() == mSelectedIdList.size()) {
            showBtnSelectAll(false);
            showBtnDeselectAll(true);
        } else if (mSelectedIdList.size() == 0) {
            showBtnSelectAll(true);
            showBtnDeselectAll(false);
        } else {
            showBtnSelectAll(true);
            showBtnDeselectAll(true);
        }
    }

    /**
     * Listener when left button or right button are clicked.
     */
    public interface SearchOptionDrawerButtonClickListener
    {

        /**
         * On positive click;
         *
         * @param ids the ids
         */
        void onPositiveClick(List<Integer> ids);

        /**
         * On negative click.
         */
        void onNegativeClick();
    }

    /**
     * Watch the select events and button events.
     */
    public interface SearchOptionDrawerButtonWatcher
    {

        /**
         * On option select.
         *
         * @param id the id
         */
        void onOptionSelect(int id);

        /**
         * On select all click.
         */
        void onSelectAllClick();

        /**
         * On deselect all click.
         */
        void onDeselectAll();
    }

}
