/*
 * Builds a filter drawer that slides in from the end edge of the current activity and gathers the
 * user's choices into one JSON object. The constructor inflates a DrawerLayout and moves the
 * activity's first content child inside it. setData supplies a SearchModel. build then creates the
 * header, a top divider and one SearchDrawerItem per model item, and wires each item by item_id to
 * a multiple-selection, single-selection, area-picker, date-picker or view-mode handler. Those
 * handlers all write into the shared mResultData, keyed by search_key or by option request keys.
 * The OK button checks the query date range and then passes the JSON string and the view-mode id
 * to the listener; clearData must run before any second build.
 */
package com.ixvovo.mmrmbase.widget;

import com.annimon.stream.Stream;

import config.AppConfigManager;

import form.FormAdapter;

import app.ui.form.DividerField;

import com.ixvovo.wmaformview.formitem.drawer.DrawerTitleItem;
import com.ixvovo.wmaformview.formitem.drawer.ExpandableLayout;

import helper.AmountHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.SearchDrawerItem;
import com.ixvovo.mmrmbase.helper.BaseModuleEventHelper;
import com.ixvovo.mmrmbase.helper.StatusBarHelper;
import com.ixvovo.mmrmbase.model.local.ResultData;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.wmaformview.FormView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchDrawer {
    /**
     * Must be an Activity, because the constructor casts it to inflate the layout and to find
     * android.R.id.content.
     */
    Context mContext;
    private DrawerLayout mDrawerLayout;
    private ViewGroup mRootView;
    private RelativeLayout drawerView;
    private View contentView;
    private FormView mItemFormView;
    private FormAdapter mItemAdapter;
    private SearchModel mSearchModel;
    private List<SearchDrawerItem> mItemViewList = new ArrayList<>();
    private DrawerTitleItem mDrawerTitleItem;
    /**
     * Accumulated request parameters. Values are date strings, single option ids or keys, or JSON
     * arrays of ids or keys. clearData replaces this object.
     */
    JsonObject mResultData = new JsonObject();
    SearchDrawerButtonClickListener mClickListener;
    /**
     * Optional SimpleDateFormat pattern for date items; when it is empty,
     * AmountHelper.getDateFormat is used instead.
     */
    private String mDataFormatPattern;
    /**
     * View-mode id reported through onViewModeChange when OK is accepted.
     */
    private int mViewModeId;
    /**
     * Item id last passed to openOptionDrawer; closing the drawer does not reset it.
     */
    private int mSearchOptionDrawerItemId;
    /**
     * True after openOptionDrawer and false after openDrawer. In option-only mode, the option
     * drawer buttons close the whole drawer and report just that item.
     */
    boolean mIsOnlySearchOptionDrawer;
    /**
     * True while an option sub-drawer is shown; the header Cancel and OK buttons still close the
     * drawer but skip listener callbacks while it is set.
     */
    boolean mIsSearchOptionDrawerVisible;

    /**
     * The activity's content view must already be set, because initDrawerView re-parents child 0
     * of the content frame.
     */
    public SearchDrawer(Context context) {
        this.mContext = context;

        // Passing -1 selects the default LayoutIds.searchDrawerLayout.
        withDrawerLayout(-1);
        initDrawerView();
    }

    /**
     * Inflates without attaching (attachToRoot is false). Attaching the layout and adding its
     * children happen in initDrawerView.
     */
    public SearchDrawer withDrawerLayout(int res) {
        if (res != -1) {
            mDrawerLayout = (DrawerLayout) ((Activity) mContext).
                    getLayoutInflater().inflate(res, mRootView, false);
        } else {
            mDrawerLayout = (DrawerLayout) ((Activity) mContext).
                    getLayoutInflater().inflate(LayoutIds.searchDrawerLayout,
                            mRootView, false);
        }
        return this;
    }

    private void initDrawerView() {
        //設定 Drawer 內容
        drawerView = new RelativeLayout(mContext);
        // Clickable and focusable, so touches on the open drawer are consumed here and do not
        // reach the content underneath.
        drawerView.setClickable(true);
        drawerView.setFocusable(true);

        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // END gravity marks this child as the drawer; openDrawerFromEnd, closeDrawerFromEnd and
        // isDrawerOpen all query GravityCompat.END to match it.
        params.gravity = GravityCompat.END;
        drawerView.setLayoutParams(params);
        drawerView.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_background_background")));
        mItemFormView = new FormView(mContext);
        mItemFormView.setOrientation(LinearLayout.VERTICAL);
        mItemAdapter = new FormAdapter();
        mItemFormView.setAdapter(mItemAdapter);
        // The form view holds the header, divider and items. build later stacks option sub-drawer
        // views over it as siblings.
        drawerView.addView(mItemFormView);

        //ViewGroup for activity
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setFocusableInTouchMode(false);
        // Re-parenting order matters: the content child is removed first so it has no parent when
        // re-added. It goes in at index 0 as the main content, and drawerView goes in at index 1
        // as the sliding panel.
        mRootView = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
        contentView = mRootView.getChildAt(0);
        mRootView.removeView(contentView);
        mRootView.addView(mDrawerLayout);
        mDrawerLayout.addView(contentView, 0);
        mDrawerLayout.addView(drawerView, 1);
    }

    /**
     * Only stores the model; nothing is created until build reads it.
     */
    public SearchDrawer setData(SearchModel searchModel) {
        this.mSearchModel = searchModel;
        return this;
    }

    /**
     * Walks the model items in order and appends exactly one SearchDrawerItem per item to
     * mItemViewList, even when no case matches. As a result, list index equals model index, and
     * openOptionDrawer depends on that.
     */
    private void initItem() {
        Stream.of(mSearchModel.getItems()).forEachIndexed((index, searchItemBean) -> {
            final SearchDrawerItem drawerItem = new SearchDrawerItem(mContext)
                    .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_field_background")))
                    .setTitle(searchItemBean.getTitle(mContext))
                    .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_field_main_text")))
                    .setTitleTextSize(MmrmBaseDrawableIds.viewIdC)
                    .setContent(searchItemBean.getText(mContext))
                    .setContentTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_field_second_text")))
                    .setContentTextSize(MmrmBaseDrawableIds.viewIdC);

            switch (searchItemBean.getItem_id()) {
                case SearchItemBean.SEARCH_ITEM_BRAND:
                case SearchItemBean.SEARCH_ITEM_CATEGORY:
                case SearchItemBean.SEARCH_ITEM_EXCHANGE:
                    // The option drawer is titled with the model's title, not the item's own
                    // title.
                    setMultipleSelectionItem(mSearchModel.getTitle(mContext), drawerItem, searchItemBean);
                    break;
                case SearchItemBean.SEARCH_ITEM_CHAPTER:
                    // Chapter items write nothing into mResultData. A tap closes the drawer, logs
                    // the event and hands the item to onItemClick.
                    drawerItem.setSingleSelection(v -> {
                        closeDrawer();
                        BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, searchItemBean);

                        if (mClickListener != null) {
                            mClickListener.onItemClick(searchItemBean);
                        }
                    });
                    break;
                case SearchItemBean.SEARCH_ITEM_AREA:
                    setPickerItem(drawerItem, searchItemBean);
                    break;

                case SearchItemBean.SEARCH_ITEM_DATE:
                case SearchItemBean.SEARCH_ITEM_START_DATE:
                case SearchItemBean.SEARCH_ITEM_END_DATE:
                    setDatePickerItem(drawerItem, searchItemBean);
                    break;

                case SearchItemBean.SEARCH_ITEM_VIEW_MODE:
                    setViewModeItem(drawerItem, searchItemBean);
                    break;
            }
            addDrawerItem(drawerItem);
        });
    }

    /**
     * Puts the initial date into mResultData right away, so OK carries a value even if the picker
     * is never opened. Each later pick overwrites the same search_key.
     */
    @SuppressLint("SimpleDateFormat")
    private void setDatePickerItem(SearchDrawerItem drawerItem, SearchItemBean searchItemBean) {
        DateFormat dateFormat;
        // An invalid pattern makes SimpleDateFormat throw, and the catch falls back to the default
        // app date format.
        if (!TextUtils.isEmpty(mDataFormatPattern)) {
            try {
                dateFormat = new SimpleDateFormat(mDataFormatPattern);
            } catch (Exception e) {
                dateFormat = AmountHelper.getDateFormat(mContext);
            }
        } else {
            dateFormat = AmountHelper.getDateFormat(mContext);
        }

        String date = dateFormat.format(searchItemBean.getDate().getCalendar().getTime());
        mResultData.addProperty(searchItemBean.getSearch_key(), date);

        Calendar minDate = null;
        Calendar maxDate = null;
        // Missing bounds stay null and are passed to the picker as they are.
        if (searchItemBean.getMin_date() != null) {
            minDate = searchItemBean.getMin_date().getCalendar();
        }

        if (searchItemBean.getMax_date() != null) {
            maxDate = searchItemBean.getMax_date().getCalendar();
        }

        drawerItem.setDataPickerData(minDate, maxDate, searchItemBean.getDate().getCalendar(), (year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // End dates are stored at 23:59:59 and all other dates at 00:00:00, so a range whose
            // start and end fall on the same day covers that whole day.
            if (searchItemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_END_DATE) {
                calendar.set(year, month, dayOfMonth, 23, 59, 59);
            } else {
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
            }

            String dateString;
            // Same pattern-or-fallback choice as above, repeated on every pick.
            if (!TextUtils.isEmpty(mDataFormatPattern)) {
                try {
                    dateString = new SimpleDateFormat(mDataFormatPattern).format(calendar.getTime());
                } catch (Exception e) {
                    dateString = AmountHelper.getDateFormat(mContext).format(calendar.getTime());
                }
            } else {
                dateString = AmountHelper.getDateFormat(mContext).format(calendar.getTime());
            }

            mResultData.addProperty(searchItemBean.getSearch_key(), dateString);
        });

        // The click event is logged only when the picker finishes expanding, not when it
        // collapses.
        drawerItem.setExpandableLayoutUpdateListener((expansionFraction, state) -> {
            if (state == ExpandableLayout.EXPANDED) {
                BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, searchItemBean);
            }
        });
    }

    /**
     * Pre-selected options set the badge. For example, 3 of 5 selected shows badge 3 and empty
     * content, while 5 of 5 keeps the default text with no badge.
     */
    private void setMultipleSelectionItem(String name, SearchDrawerItem drawerItem, SearchItemBean searchItemBean) {
        String zeroSelectContent = searchItemBean.getText(mContext);
        if (!searchItemBean.getSelected_options().isEmpty()) {
            List<SearchOption> selectedOptionList = searchItemBean.getSelected_options();
            if (selectedOptionList.size() != searchItemBean.getOptions().size()) {
                drawerItem.setBadgeVisibility(true);
                drawerItem.setBadgeNumber(selectedOptionList.size());
                drawerItem.setContent("");
            }

            // Selected options that have a request key are grouped and written under their own
            // keys; the rest go under the item's search_key. For example, A and B with key k1 plus
            // C with no key give k1:[A,B] and search_key:[C].
            Stream.of(selectedOptionList)
                    .filter(searchOption -> !TextUtils.isEmpty(searchOption.getOption_request_key()))
                    .groupBy(SearchOption::getOption_request_key)
                    .forEach(entry -> setMultipleSelectionResultData(entry.getValue(), entry.getKey()));

            List<SearchOption> optionsWithoutRequestKey = Stream.of(selectedOptionList)
                    .filter(searchOption -> TextUtils.isEmpty(searchOption.getOption_request_key()))
                    .toList();
            setMultipleSelectionResultData(optionsWithoutRequestKey, searchItemBean.getSearch_key());
        }

        // Setting the visible flag before show() makes the header buttons skip their callbacks
        // while the sub-drawer is up.
        drawerItem.setOnClickListener(v -> {
            BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, searchItemBean);
            mIsSearchOptionDrawerVisible = true;
            drawerItem.getSearchOptionDrawer().show();
        });

        drawerItem.setMultipleSelection(name,
                searchItemBean.getOptions(),
                searchItemBean.getSelected_options(),
                new SearchOptionDrawer.SearchOptionDrawerButtonClickListener() {
                    @Override
                    public void onNegativeClick() {
                        // In option-only mode there is no main drawer to return to, so Cancel
                        // closes everything.
                        mIsSearchOptionDrawerVisible = false;
                        if (mIsOnlySearchOptionDrawer) {
                            closeDrawer();
                        }
                    }

                    @Override
                    public void onPositiveClick(List<Integer> selectedOptionIds) {
                        // Choosing every option is shown the same way as the initial state: no
                        // badge and the default text.
                        if (selectedOptionIds.size() == searchItemBean.getOptions().size()) {
                            drawerItem.setBadgeVisibility(false);
                            drawerItem.setContent(zeroSelectContent);
                        } else {
                            drawerItem.setBadgeVisibility(true);
                            drawerItem.setBadgeNumber(selectedOptionIds.size());
                            drawerItem.setContent("");
                        }

                        mIsSearchOptionDrawerVisible = false;

                        //先重置所有selectedOptionId
                        mResultData.remove(searchItemBean.getSearch_key());
                        Stream.of(searchItemBean.getOptions())
                                .map(SearchOption::getOption_request_key).distinct()
                                .forEach(mResultData::remove);

                        // Every selected id is mapped back to its SearchOption; findFirst().get()
                        // requires that each id exists among the item's options.
                        Stream.of(selectedOptionIds)
                                .map(selectedOptionId ->
                                        Stream.of(searchItemBean.getOptions())
                                                .filter(searchOption -> searchOption.getOption_id() == selectedOptionId)
                                                .findFirst().get())
                                .filter(searchOption -> !TextUtils.isEmpty(searchOption.getOption_request_key()))
                                .groupBy(SearchOption::getOption_request_key)
                                .forEach(entry -> setMultipleSelectionResultData(entry.getValue(), entry.getKey()));
                        List<SearchOption> selectedOptions = Stream.of(selectedOptionIds)
                                .map(selectedOptionId ->
                                        Stream.of(searchItemBean.getOptions())
                                        .filter(searchOption -> searchOption.getOption_id() == selectedOptionId)
                                        .findFirst().get())
                                .filter(searchOption -> TextUtils.isEmpty(searchOption.getOption_request_key()))
                                .toList();

                        setMultipleSelectionResultData(selectedOptions, searchItemBean.getSearch_key());

                        // Option-only mode reports just this item's search_key to onOkClick, so
                        // mClickListener must be set. If nothing was written under that key, Gson
                        // adds it as JSON null.
                        if (mIsOnlySearchOptionDrawer) {
                            JsonObject data = new JsonObject();
                            data.add(searchItemBean.getSearch_key(), mResultData.get(searchItemBean.getSearch_key()));
                            mClickListener.onOkClick(new Gson().toJson(data));
                            closeDrawer();
                        }
                    }
                });

        // These watcher callbacks only log events. mResultData changes only in onPositiveClick.
        drawerItem.setOptionDrawerButtonWatcher(new SearchOptionDrawer.SearchOptionDrawerButtonWatcher() {
            @Override
            public void onSelectAllClick() {
                BaseModuleEventHelper.getInstance().searchDrawerSelectAllOptions(mContext, searchItemBean);
            }

            @Override
            public void onDeselectAll() {
                BaseModuleEventHelper.getInstance().searchDrawerDeselectAllOptions(mContext, searchItemBean);
            }

            @Override
            public void onOptionSelect(int optionId) {
                Stream.of(searchItemBean.getOptions())
                        .filter(searchOption -> searchOption.getOption_id() == optionId).findFirst()
                        .ifPresent(option -> BaseModuleEventHelper.getInstance().searchDrawerSelectOption(mContext, searchItemBean, option));
            }
        });
    }

    /**
     * The first option's option_type decides the encoding for the whole list: type 1 gives an
     * array of ids, such as [4,7], and any other type gives an array of option_key strings. An
     * empty list writes nothing and leaves any existing key in place.
     */
    final void setMultipleSelectionResultData(List<SearchOption> optionList, String searchKey) {
        if (!optionList.isEmpty()) {
            JsonElement selectedOptions;
            if (optionList.get(0).getOption_type() == 1) {
                List<Integer> selectedOptionIdList = Stream.of(optionList)
                        .map(SearchOption::getOption_id)
                        .toList();
                // The list is serialized with Gson and parsed back to get a JsonElement that
                // JsonObject.add accepts.
                selectedOptions = new JsonParser().parse(new Gson().toJson(selectedOptionIdList));
            } else {
                List<String> selectedOptionKeyList = Stream.of(optionList)
                        .map(SearchOption::getOption_key)
                        .toList();
                selectedOptions = new JsonParser().parse(new Gson().toJson(selectedOptionKeyList));
            }
            mResultData.add(searchKey, selectedOptions);
        }
    }

    /**
     * Sets up a two-column picker: the left column lists the options' titles, and each right
     * column lists that option's sub_options titles.
     */
    private void setPickerItem(final SearchDrawerItem drawerItem, final SearchItemBean searchItemBean) {
        final String zeroSelectContent = searchItemBean.getText(mContext);
        drawerItem.setNextIconDrawable(AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"));

        final List<String> pItemList = Stream.of(searchItemBean.getOptions())
                .map(SearchOption::getOption_title).toList();

        final List<List<String>> cItemList = Stream.of(searchItemBean.getOptions())
                .map(searchOption ->
                        Stream.of(searchOption.getSub_options())
                                .map(SearchOption::getOption_title).toList())
                .toList();

        // True when no option has any sub option; in that case the right-column value is ignored
        // completely.
        boolean emptyData = Stream.of(cItemList)
                .flatMap(Stream::of)
                .count() == 0;

        drawerItem.setPickerData(pItemList, cItemList, (optionLPosition, optionRPosition) -> {
            final SearchOption searchOption = searchItemBean.getOptions().get(optionLPosition);
            String mRequestKey;
            // An option's own request key takes precedence over the item's search_key.
            if (TextUtils.isEmpty(searchOption.getOption_request_key())) {
                mRequestKey = searchItemBean.getSearch_key();
            } else {
                //如果有 option_request_key 優先使用option_request_key
                mRequestKey = searchOption.getOption_request_key();
            }

            String labelName = "";

            // A type 1 option always writes its id under search_key, even when mRequestKey
            // differs.
            if (searchOption.getOption_type() == 1) {
                labelName += pItemList.get(optionLPosition);
                //設定主項目
                mResultData.addProperty(searchItemBean.getSearch_key(), searchOption.getOption_id());
            } else {
                String option_key = searchOption.getOption_key();
                // An empty option_key removes the key, so no filter is applied, and leaves the
                // label empty.
                if (TextUtils.isEmpty(option_key)) {
                    mResultData.remove(mRequestKey);
                } else {
                    labelName += pItemList.get(optionLPosition);
                    mResultData.addProperty(mRequestKey, option_key);
                }
            }

            // A sub option uses only its own request key, with no fallback to search_key. Labels
            // are joined with no separator, so parent "A" and child "B" show as "AB".
            if (!emptyData && !searchOption.getSub_options().isEmpty()) {
                //設定子項目
                final SearchOption secondSearchOption = searchOption.getSub_options().get(optionRPosition);
                String second_request_key = secondSearchOption.getOption_request_key();
                if (secondSearchOption.getOption_type() == 1) {
                    labelName += cItemList.get(optionLPosition).get(optionRPosition);
                    mResultData.addProperty(second_request_key, secondSearchOption.getOption_id());
                } else {
                    String option_key = secondSearchOption.getOption_key();
                    if (TextUtils.isEmpty(option_key)) {
                        mResultData.remove(second_request_key);
                    } else {
                        labelName += cItemList.get(optionLPosition).get(optionRPosition);
                        mResultData.addProperty(second_request_key, option_key);
                    }
                }
            }

            // An empty label means no filter was chosen, so the default text is restored.
            if (TextUtils.isEmpty(labelName)) {
                drawerItem.setContent(zeroSelectContent);
            } else {
                drawerItem.setContent(labelName);
            }
        });

        drawerItem.setExpandableLayoutUpdateListener((expansionFraction, state) -> {
            if (state == ExpandableLayout.EXPANDED) {
                BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, searchItemBean);
            }
        });
    }

    /**
     * getSelected_option must not be null. Later picks only update mViewModeId, which is reported
     * when OK is accepted.
     */
    private void setViewModeItem(final SearchDrawerItem drawerItem, final SearchItemBean searchItemBean) {
        mViewModeId = searchItemBean.getSelected_option().getOption_id();
        drawerItem.setViewMode(searchItemBean.getOptions(), searchItemBean.getSelected_option(), position -> {
            mViewModeId = searchItemBean.getOptions().get(position).getOption_id();
        });
    }

    /**
     * openOptionDrawer looks items up by model index, so items appended here before build shift
     * that lookup.
     */
    public SearchDrawer addDrawerItem(SearchDrawerItem drawerItem) {
        mItemViewList.add(drawerItem);
        return this;
    }

    /**
     * Detaches the option sub-drawer views that build added and empties the adapter, including the
     * header and divider. It also starts a new result object; mSearchModel, mViewModeId and both
     * flags are kept.
     */
    public SearchDrawer clearData() {
        Stream.of(mItemViewList)
                .forEach(drawerItem -> {
                    if (drawerItem.getItemViewType() == SearchDrawerItem.MULTIPLE_SELECTION) {
                        drawerView.removeView(drawerItem.getSearchOptionDrawer().getView());
                    }
                });
        mItemViewList.clear();
        mItemAdapter.clearItems();
        mResultData = new JsonObject();
        return this;
    }

    /**
     * A null listener is ignored.
     */
    public SearchDrawer addDrawerListener(DrawerLayout.DrawerListener listener) {
        if (listener != null && mDrawerLayout != null) {
            mDrawerLayout.addDrawerListener(listener);
        }
        return this;
    }

    public SearchDrawer setDrawerButtonClickListener(SearchDrawerButtonClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    /**
     * Header and divider are both inserted at position 0, so the divider ends up first and the
     * header second. Items follow after initItem runs.
     */
    public SearchDrawer build() {
        mDrawerTitleItem = new DrawerTitleItem(mContext,
                mSearchModel.getTitle(mContext),
                mSearchModel.getCancelButtonTitle(mContext),
                mSearchModel.getOkButtonTitle(mContext));
        mDrawerTitleItem.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_header_background")));
        mDrawerTitleItem.setTitleTextSize(MmrmBaseDrawableIds.resIdU);
        mDrawerTitleItem.setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_header_title_text")));
        mDrawerTitleItem.setCancelTextSize(MmrmBaseDrawableIds.viewIdC);
        mDrawerTitleItem.setCancelTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_header_btn_text")));
        mDrawerTitleItem.setOkTextSize(MmrmBaseDrawableIds.viewIdC);
        mDrawerTitleItem.setOkTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_filter_header_btn_text")));
        mDrawerTitleItem.setOnCancelClickListener(v -> {
            // Cancel always closes the drawer, but onCancelClick fires only when no option
            // sub-drawer is showing.
            closeDrawer();
            if (mClickListener != null && !mIsSearchOptionDrawerVisible) {
                mClickListener.onCancelClick();
            }
        });
        mDrawerTitleItem.setOnOkClickListener(v -> {
            // Reads the collected values as ResultData just to pull out the two query date-time
            // strings.
            ResultData requestParam = new Gson().fromJson(mResultData.toString(), ResultData.class);
            String start = requestParam.getQuery_start_datetime();
            String end = requestParam.getQuery_end_datetime();

            // OK is accepted when either date is empty, or when both are set and isWithinOneYear
            // passes. Otherwise a dialog is shown, the drawer stays open and nothing is reported.
            if ((!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && isWithinOneYear(start, end)) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                closeDrawer();
                if (mClickListener != null && !mIsSearchOptionDrawerVisible) {
                    // onOkClick runs before onViewModeChange.
                    mClickListener.onOkClick(mResultData.toString());
                    mClickListener.onViewModeChange(mViewModeId);
                }
            } else {
                Utility.showCommonDialog(mContext, mContext.getString(AppConfigManager.getInstance().getStringResId("g_a_search_invalidmsg")), null);
            }
        });

        mItemAdapter.insertItem(0, mDrawerTitleItem);

        DividerField divider = new DividerField(mContext);
        divider.setColor(AppConfigManager.getInstance().getColor("common_filter_header_background"));
        // Height 0 hides the divider unless the branch below sets a top inset.
        divider.setHeight(0);
        mItemAdapter.insertItem(0, divider);

        // On API 35 and above, a positive top inset becomes the divider height, which pushes the
        // header below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            int insetsTop = StatusBarHelper.getInsetsTop(mContext);
            if (insetsTop > 0) {
                divider.setHeight(insetsTop);
            }
        }

        initItem();

        for (SearchDrawerItem item : mItemViewList) {
            // Sub-drawer views are added after the form view, so the RelativeLayout draws them on
            // top of it.
            if (item.getItemViewType() == SearchDrawerItem.MULTIPLE_SELECTION) {
                //加入選項抽屜的 View
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                );
                drawerView.addView(item.getSearchOptionDrawer().getView(), params);
            }
            mItemAdapter.addItem(item);
        }
        // Changes to the adapter appear only after this refresh.
        mItemAdapter.refresh();
        return this;
    }

    public void openDrawer() {
        // Resetting the flag means the option drawer buttons return to the full drawer instead of
        // closing it.
        mIsOnlySearchOptionDrawer = false;
        openDrawerFromEnd();
    }

    public void closeDrawer() {
        closeDrawerFromEnd();
    }

    /**
     * Finds the first model item with this id and uses the same index in mItemViewList. Only
     * multiple-selection items open; any other id does nothing.
     */
    public void openOptionDrawer(int searchItemId) {
        Stream.of(mSearchModel.getItems())
                .findIndexed((index, searchItemBean) -> searchItemBean.getItem_id() == searchItemId)
                .ifPresent(indexedValue -> {
                    SearchDrawerItem item = mItemViewList.get(indexedValue.getFirst());
                    if (item.getItemViewType() == SearchDrawerItem.MULTIPLE_SELECTION) {
                        mIsOnlySearchOptionDrawer = true;
                        mSearchOptionDrawerItemId = searchItemId;
                        item.getSearchOptionDrawer().show();
                        openDrawerFromEnd();
                    }
                });
    }

    private void openDrawerFromEnd() {
        if (mDrawerLayout != null) {
            // Skipping the call when the drawer is already open makes repeated opens harmless.
            boolean isOpenFromEnd = mDrawerLayout.isDrawerOpen(GravityCompat.END);
            // 如果抽屉已经打开，则不处理
            if (!isOpenFromEnd) {
                mDrawerLayout.openDrawer(GravityCompat.END);
            }
        }
    }

    private void closeDrawerFromEnd() {
        if (mDrawerLayout != null) {
            // Closing is likewise skipped when the drawer is already closed.
            boolean isOpenFromEnd = mDrawerLayout.isDrawerOpen(GravityCompat.END);
            // 如果抽屉已经在关闭状态，则不处理
            if (isOpenFromEnd) {
                mDrawerLayout.closeDrawer(GravityCompat.END);
            }
        }
    }

    public boolean isDrawerOpen() {
        if (mDrawerLayout != null) {
            return mDrawerLayout.isDrawerOpen(GravityCompat.END);
        }
        return false;
    }

    public boolean isOnlySearchOptionDrawer() {
        return this.mIsOnlySearchOptionDrawer;
    }

    /**
     * Still returns the last id after the drawer has closed.
     */
    public int getVisibleSearchOptionDrawerItemId() {
        return this.mSearchOptionDrawerItemId;
    }

    /**
     * Updates the first VIEW_MODE item if there is one. Called before build, the value is
     * overwritten by setViewModeItem from the model's selected option.
     */
    public SearchDrawer setViewMode(int viewMode) {
        mViewModeId = viewMode;

        Stream.of(mItemViewList)
                .filter(drawerItem -> drawerItem.getItemViewType() == SearchDrawerItem.VIEW_MODE)
                .findFirst()
                .ifPresent(drawerItem -> drawerItem.setViewModeSelection(viewMode));
        return this;
    }

    public interface SearchDrawerButtonClickListener {
        void onCancelClick();

        void onItemClick(SearchItemBean searchItemBean);

        /**
         * Receives the full mResultData JSON, or only one search_key in option-only mode.
         */
        void onOkClick(String semiResultData);

        void onViewModeChange(int viewModeId);
    }

    /**
     * Uses a fixed pattern, independent of mDataFormatPattern. Returns true unless the end is
     * strictly after start plus one year, so an end exactly one year later passes, and so does an
     * end before the start. Unparseable input returns false, which makes OK show the dialog.
     */
    public boolean isWithinOneYear(String startDate, String endDate) {
        boolean isSuccess = false;
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date date1 = sdf.parse(startDate);
            Date date2 = sdf.parse(endDate);

            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            c.add(Calendar.YEAR, 1);

            // True means the end is beyond one year; the result is inverted on return.
            isSuccess = date2.after(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return !isSuccess;
    }
}
