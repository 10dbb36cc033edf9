/*
 * Groups view id resources from the base module's R class in static int fields, so the point
 * activity screen finds its views through names defined here. findViews looks up the activity's
 * own views, and setupViews looks up the ones inside the inflated sections.
 */
package com.ixvovo.mmrmpointactivity;

import com.ixvovo.mmrmbase.R;

 public  abstract class ViewResIds {
    public static int viewHeaderLabel = R.id.view_header_label;
    public static int viewHeaderIcon = R.id.view_header_icon;
    public static int viewHeaderBadge = R.id.view_header_badge;
    public static int viewFooterLabel = R.id.view_footer_label;

    public static int viewFooterIcon = R.id.view_footer_icon;
    public static int viewFooterBadge = R.id.view_footer_badge;
    public static int viewSideMenu = R.id.view_side_menu;
    /**
     * Its click runs navigateBack, which performs the back press.
     */
    public static int backButtonView = R.id.backButtonView;
    public static int viewShareButton = R.id.view_share_button;
    public static int viewDividerLine = R.id.view_divider_line;
    public static int viewRetryButton = R.id.view_retry_button;
    public static int viewEmptyState = R.id.view_empty_state;



    /**
     * titleTextView and descriptionFormView are looked up in detailLayout, pointsFormView and
     * pointsTextView in pointsLayout, and htmlWebView in htmlLayout; the other ids in this group
     * are found in findViews.
     */
    public static int brandLogoView = R.id.brandLogoView;
    public static int contentContainerView = R.id.contentContainerView;
    public static int htmlWebView = R.id.htmlWebView;
    public static int coverImageView = R.id.coverImageView;
    public static int descriptionFormView = R.id.descriptionFormView;
    public static int navBarView = R.id.navBarView;
    public static int pointsFormView = R.id.pointsFormView;
    public static int pointsTextView = R.id.pointsTextView;
    public static int scrollContainerView = R.id.scrollContainerView;
    public static int titleTextView = R.id.titleTextView;
    public static int actionButtonView = R.id.actionButtonView;



    public static int viewMessageLabel = R.id.view_message_label;

    /**
     * The masked brand logo container, hidden in single-brand mode.
     */
    public static int brandContainerView = R.id.brandContainerView;

    public static int viewBadgeIcon = R.id.view_badge_icon;

    /**
     * The toolbar whose alpha follows the scroll over the cover image.
     */
    public static int toolbarView = R.id.toolbarView;

    public static int viewTabLabel = R.id.view_tab_label;
    public static int viewTabIcon = R.id.view_tab_icon;
    public static int viewTabBadge = R.id.view_tab_badge;
    public static int viewTabDivider = R.id.view_tab_divider;
    public static int viewTabContainer = R.id.view_tab_container;
    public static int viewTabIndicator = R.id.view_tab_indicator;
    public static int viewTabTitle = R.id.view_tab_title;
    public static int viewTabSubtitle = R.id.view_tab_subtitle;
    public static int viewTabCount = R.id.view_tab_count;
    public static int viewTabHint = R.id.view_tab_hint;
    public static int viewTabAction = R.id.view_tab_action;
}
