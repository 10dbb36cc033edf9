/*
 * Mutable static int ids returned as popup layout ids, given either as literal numbers or taken
 * from the base module's R.layout.
 */
package point.popup;

public abstract class LayoutIds {
    
    public static int layoutPopupBase = 2131493214;
    /**
     * PointDetailPopup returns this one and the next as its header and content layouts.
     */
    public static int layoutDetailHeader = 2131493220;
    public static int layoutDetailContent = 2131493219;
    /**
     * ExpiringPointPopup returns these three as its header, content and footer layouts.
     */
    public static int layoutExpiringHeader = 2131493217;
    public static int layoutExpiringContent = 2131493215;
    public static int layoutExpiringFooter = 2131493216;
    public static int layoutRowA = 2131493028;
    public static int layoutRowB = 2131493209;
    public static int layoutRowC = 2131493210;
    public static int layoutRowD = 2131493211;
    public static int layoutRowE = 2131493212;
    public static int layoutRowF = 2131493213;
    public static int layoutRowK = 2131493218;
    public static int layoutRowN = 2131493286;

    /**
     * These entries copy ids from com.ixvovo.mmrmbase.R.layout, so they match that module's build
     * rather than fixed numbers.
     */
    public static int activityMyPoint = com.ixvovo.mmrmbase.R.layout.activity_my_point;
    public static int pointListRow = com.ixvovo.mmrmbase.R.layout.point_list_row;

    public static int activityMyPointDetail = com.ixvovo.mmrmbase.R.layout.activity_my_point_detail;
    public static int sectionHeaderRow = com.ixvovo.mmrmbase.R.layout.cms_section_header;
    public static int pointDetailRow = com.ixvovo.mmrmbase.R.layout.point_detail_row;
    public static int activityPointInformation = com.ixvovo.mmrmbase.R.layout.activity_point_information;
    public static int activityPointSearchResult = com.ixvovo.mmrmbase.R.layout.activity_point_search_result;
}
