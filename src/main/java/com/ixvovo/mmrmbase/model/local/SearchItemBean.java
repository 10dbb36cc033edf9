/*
 * Describes one search-filter entry. item_id picks its kind from the SEARCH_ITEM_* constants, and
 * the entry carries a list of options, the selected option or options, date bounds, and a date
 * picker type from the DATA_PICKER_TYPE_* constants. text and title can be read raw or resolved
 * through ResourceHelper with a Context. The date, options, search key and selection getters
 * substitute new empty objects for null. max_date, min_date, option_id and date_picker_type are
 * returned as stored and may be null.
 */
package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchItemBean
{
    public static final int SEARCH_ITEM_BRAND = 1;
    public static final int SEARCH_ITEM_CATEGORY = 2;
    public static final int SEARCH_ITEM_EXCHANGE = 3;
    public static final int SEARCH_ITEM_CHAPTER = 4;
    public static final int SEARCH_ITEM_AREA = 5;
    public static final int SEARCH_ITEM_DATE = 6;
    public static final int SEARCH_ITEM_VIEW_MODE = 7;
    public static final int SEARCH_ITEM_START_DATE = 8;
    public static final int SEARCH_ITEM_END_DATE = 9;
    /**
     * Picker types are a separate numbering held in date_picker_type, not in item_id.
     */
    public static final int DATA_PICKER_TYPE_DATA = 0;
    public static final int DATA_PICKER_TYPE_TIME = 1;
    public static final int DATA_PICKER_TYPE_DATATIME = 2;

    private DateOption date;
    private DateOption max_date;
    private DateOption min_date;
    private Integer date_picker_type;
    /**
     * Primitive, so an unset entry has item_id 0, which matches none of the SEARCH_ITEM_*
     * constants.
     */
    private int item_id;
    private Integer option_id;
    private List<SearchOption> options;
    private String search_key;
    private SearchOption selected_option;
    private List<SearchOption> selected_options;
    private String text;
    private String title;

    public String getText(Context context)
    {
        // The raw text is handed to ResourceHelper.getString together with the Context; the title
        // overload below works the same way.
        return ResourceHelper.getString(context, text);
    }

    public String getTitle(Context context)
    {
        return ResourceHelper.getString(context, title);
    }

    /**
     * Returns the raw field, which may be null, unlike the Context overloads.
     */
    public String getText()
    {
        return text;
    }

    public String getTitle()
    {
        return title;
    }


    public DateOption getDate()
    {
        // When the field is null, a new DateOption is built on each call and not stored, so
        // changes to it only persist after setDate.
        return date == null ? new DateOption() : date;
    }

    public Integer getDate_picker_type()
    {
        return date_picker_type;
    }

    public int getItem_id()
    {
        return item_id;
    }

    public DateOption getMax_date()
    {
        return max_date;
    }

    public DateOption getMin_date()
    {
        return min_date;
    }

    public Integer getOption_id()
    {
        return option_id;
    }

    public List<SearchOption> getOptions()
    {
        return options == null ? new ArrayList<>() : options;
    }

    public String getSearch_key()
    {
        return search_key == null ? "" : search_key;
    }

    public SearchOption getSelected_option()
    {
        // The fallback SearchOption is not stored, so any selection must be saved through
        // setSelected_option.
        return selected_option == null ? new SearchOption() : selected_option;
    }

    public List<SearchOption> getSelected_options()
    {
        // The fallback list is not the field, so adding to it changes nothing; setSelected_options
        // is needed for that.
        return selected_options == null ? new ArrayList<>() : selected_options;
    }

    public void setDate(DateOption date)
    {
        this.date = date;
    }

    public void setDate_picker_type(Integer date_picker_type)
    {
        this.date_picker_type = date_picker_type;
    }

    public void setItem_id(int item_id)
    {
        this.item_id = item_id;
    }

    public void setMax_date(DateOption max_date)
    {
        this.max_date = max_date;
    }

    public void setMin_date(DateOption min_date)
    {
        this.min_date = min_date;
    }

    public void setOption_id(Integer option_id)
    {
        this.option_id = option_id;
    }

    public void setOptions(List<SearchOption> options)
    {
        this.options = options;
    }

    public void setSearch_key(String search_key)
    {
        this.search_key = search_key;
    }

    public void setSelected_option(SearchOption selected_option)
    {
        this.selected_option = selected_option;
    }

    public void setSelected_options(List<SearchOption> selected_options)
    {
        this.selected_options = selected_options;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
