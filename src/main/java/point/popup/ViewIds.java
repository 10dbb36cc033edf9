/*
 * Mutable static int ids that the popups pass to findViewById, given either as literal numbers or
 * taken from the base module's R.id. Several ids are shared: both popups use titleId and
 * subtitleId, although each looks them up under its own root layout.
 */
package point.popup;

public abstract class ViewIds {

    /**
     * ExpiringPointPopup applies its themed header background to the RelativeLayout found with
     * this id.
     */
    public static int headerLayoutId = 2131296717;
    public static int titleId = 2131296785;
    /**
     * ExpiringPointPopup shows its summary text in this view, while PointDetailPopup shows its
     * subtitle here. Both apply the header text colour.
     */
    public static int subtitleId = 2131296780;
    /**
     * PointDetailPopup's FormView, which holds the adapter containing the key-value view.
     */
    public static int formViewId = 2131296568;
    public static int popupItemLa = 2131296391;
    public static int popupItemLw = 2131297171;
    /**
     * PointDetailPopup's header RelativeLayout, which receives the detail header background.
     */
    public static int headerContainer = 2131297185;
    public static int popupItemO = 2131297577;
    /**
     * ExpiringPointPopup writes the raw totalPoints string here, commas included.
     */
    public static int totalPointsId = 2131296744;
    public static int popupItemLx = 2131297172;
    public static int popupItemJ = 2131297289;
    public static int popupItemLy = 2131297173;
    public static int popupItemLb = 2131296397;
    public static int popupItemI = 2131297188;
    public static int popupItemE = 2131297184;
    public static int popupItemM = 2131297437;
    public static int popupItemK = 2131297310;
    public static int popupItemLr = 2131296883;
    /**
     * ExpiringPointPopup's FormView, which receives the adapter built by bindData.
     */
    public static int listViewId = 2131296566;
    public static int popupItemLt = 2131297056;
    public static int popupItemLe = 2131296635;
    public static int popupItemLq = 2131296835;
    public static int popupItemB = 2131297179;
    public static int popupItemLg = 2131296714;
    public static int popupItemG = 2131297186;
    public static int popupItemLh = 2131296715;
    /**
     * ExpiringPointPopup shows the unit string in the header through this view.
     */
    public static int valueId = 2131296781;
    public static int popupItemA = 2131297177;
    public static int popupItemD = 2131297182;
    public static int popupItemN = 2131297507;
    /**
     * ExpiringPointPopup shows the unit next to the footer total through this view.
     */
    public static int totalUnitId = 2131296745;
    /**
     * ExpiringPointPopup's footer RelativeLayout, which receives the expiring footer background.
     */
    public static int totalLayoutId = 2131296716;
    /**
     * ExpiringPointPopup's footer label, whose text comes from the configured total string.
     */
    public static int totalLabelId = 2131296746;
    public static int popupItemC = 2131297180;
    public static int popupItemLz = 2131297176;
    public static int popupItemLf = 2131296713;
    public static int popupItemLs = 2131296885;
    public static int popupItemLv = 2131297132;
    public static int popupItemLu = 2131297096;
    public static int popupItemH = 2131297187;
    public static int popupItemL = 2131297407;

    /**
     * The my-point list and the views of one of its rows.
     */
    public static int myPointList = com.ixvovo.mmrmbase.R.id.my_point_list;
    /**
     * These values come from com.ixvovo.mmrmbase.R.id, so they follow that module's ids rather
     * than fixed numbers.
     */
    public static int indicatorImage = com.ixvovo.mmrmbase.R.id.point_list_indicator;
    public static int pointImage = com.ixvovo.mmrmbase.R.id.point_list_image;
    public static int pointTitle = com.ixvovo.mmrmbase.R.id.point_list_title;
    public static int pointValue = com.ixvovo.mmrmbase.R.id.point_list_value;
    public static int pointUnit = com.ixvovo.mmrmbase.R.id.point_list_unit;
    public static int pointDescription = com.ixvovo.mmrmbase.R.id.point_list_description;
    public static int itemLayout = com.ixvovo.mmrmbase.R.id.point_list_item_layout;
    public static int pointContainer = com.ixvovo.mmrmbase.R.id.point_list_container;

    /**
     * The point detail screen, its history rows, the point information and search result screens.
     */
    public static int pointHeader = com.ixvovo.mmrmbase.R.id.point_detail_header;
    /**
     * Like the group above, every id from here to the end of the class is read from the base
     * module's R.id.
     */
    public static int appBar = com.ixvovo.mmrmbase.R.id.point_detail_app_bar;
    public static int pointAmount = com.ixvovo.mmrmbase.R.id.point_detail_amount;
    public static int expiringPointLayout = com.ixvovo.mmrmbase.R.id.point_detail_expiring_layout;
    public static int expiringPoint = com.ixvovo.mmrmbase.R.id.point_detail_expiring;
    public static int pointDuration = com.ixvovo.mmrmbase.R.id.point_detail_duration;
    public static int swipeRefresh = com.ixvovo.mmrmbase.R.id.point_detail_refresh;
    public static int pointHistoryList = com.ixvovo.mmrmbase.R.id.point_detail_history_list;
    public static int bottomFormView = com.ixvovo.mmrmbase.R.id.point_detail_bottom_form;
    public static int detailImage = com.ixvovo.mmrmbase.R.id.point_detail_row_image;
    public static int detailTitle = com.ixvovo.mmrmbase.R.id.point_detail_row_title;
    public static int detailAmount = com.ixvovo.mmrmbase.R.id.point_detail_row_amount;
    public static int detailKeyValues = com.ixvovo.mmrmbase.R.id.point_detail_row_key_values;
    public static int pointFormView = com.ixvovo.mmrmbase.R.id.point_info_form;
    public static int pointWebView = com.ixvovo.mmrmbase.R.id.point_info_web;
    public static int pointContentLayout = com.ixvovo.mmrmbase.R.id.point_info_content;
    public static int pointScrollView = com.ixvovo.mmrmbase.R.id.point_info_scroll;
    public static int searchResultList = com.ixvovo.mmrmbase.R.id.point_search_result_list;
    public static int searchResultRefresh = com.ixvovo.mmrmbase.R.id.point_search_result_refresh;
}
