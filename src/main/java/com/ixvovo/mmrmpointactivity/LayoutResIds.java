/*
 * Groups layout resource ids from the base module's R class; the detail screen uses
 * activityDetailLayout as its content view and inflates detailLayout, pointsLayout and htmlLayout
 * as the sections it hands to its content container.
 */
package com.ixvovo.mmrmpointactivity;

import com.ixvovo.mmrmbase.R;

 public  abstract class LayoutResIds {

    public static int activityDetailLayout = R.layout.pointactivity_activity_detail_layout;
    public static int itemLayout = R.layout.pointactivity_item_layout;
    public static int headerLayout = R.layout.pointactivity_header_layout;
    public static int footerLayout = R.layout.pointactivity_footer_layout;
    public static int htmlLayout = R.layout.pointactivity_html_layout;
    public static int pointsLayout = R.layout.pointactivity_points_layout;
    public static int detailLayout = R.layout.pointactivity_detail_layout;

    public static int titleLayout = R.layout.pointactivity_title_layout;


}
