package com.ixvovo.mmrmpointactivity;

 /**
  * activityDetailLayout is the activity's content view. The detail, points and html layouts are
  * inflated as sections for the content container.
  */
 public  abstract class LayoutResIds {

    public static int activityDetailLayout = R.layout.activity_detail_layout;
    public static int itemLayout = R.layout.item_layout;
    public static int headerLayout = R.layout.header_layout;
    public static int footerLayout = R.layout.footer_layout;
    public static int htmlLayout = R.layout.html_layout;
    public static int pointsLayout = R.layout.points_layout;
    public static int detailLayout = R.layout.detail_layout;

    public static int titleLayout = R.layout.title_layout;


}
