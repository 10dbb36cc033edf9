/*
 * Supplies view IDs for findViewById as public static ints. Most are fixed integers set in a
 * static initializer. The trailing group copies IDs from the base module's R.id, and a few of
 * those point at the same ID under different names. CouponRedeemResultActivity looks up its eleven
 * content views through the fixed IDs, and on API 35 and higher its status bar holder through
 * statusBarId.
 */
package com.ixvovo.mmrmcouponactivity;

public abstract class ViewResourceIds {
  public static int viewId7f090063;
  public static int viewId7f090067;
  public static int viewId7f09006a;
  public static int viewId7f09006b;
  public static int viewId7f09006c;
  public static int viewId7f09006d;
  public static int viewId7f09006e;
  /**
   * headerImageId through formViewId, together with titleTextId and descriptionTextId below, are
   * the IDs bindViews looks up. If one doesn't match the inflated layout, findViewById returns
   * null and the later theming calls on that view fail.
   */
  public static int headerImageId;
  public static int backTextId;
  public static int myCouponTextId;
  public static int useCouponTextId;
  public static int tabRightImageId;
  public static int tabMidImageId;
  /**
   * The three tab image IDs find the views that receive click listeners; the text views beside
   * them only get labels and icons.
   */
  public static int tabLeftImageId;
  public static int formViewId;
  /**
   * The status bar view is found by statusBarId; bannerImageId is a separate id, 2131296357.
   */
  public static int statusBarId;
  public static int metaListId;
  public static int bannerImageId;
  public static int titleTextId;
  public static int descriptionTextId;
  public static int viewId7f090409;
  public static int viewId7f09043e;
  public static int viewId7f09049d;
  public static int viewId7f0904da;
  public static int viewId7f0904dc;
  public static int viewId7f0904e3;
  public static int viewId7f090064;
  /**
   * The content layout is bound through this id, 2131296412; metaListId, 2131296358, is a
   * different value.
   */
  public static int resultContentLayoutId;
  public static int viewId7f0900c4;
  public static int viewId7f090135;
  public static int viewId7f090143;
  public static int viewId7f090144;
  public static int viewId7f090145;
  public static int viewId7f090146;
  public static int viewId7f090148;
  public static int viewId7f09014f;
  public static int viewId7f090150;
  public static int viewId7f090151;
  public static int viewId7f090152;
  public static int viewId7f090153;
  public static int viewId7f090154;
  public static int viewId7f090155;
  public static int viewId7f090156;
  public static int viewId7f090157;
  public static int viewId7f090162;
  public static int viewId7f090163;
  public static int viewId7f090164;
  public static int viewId7f090165;
  public static int viewId7f09019b;
  public static int viewId7f090211;
  public static int viewId7f090212;
  public static int viewId7f09032e;
  public static int viewId7f090393;
  public static int viewId7f09039f;
  public static int viewId7f0903a4;

  static {
    // Runs once at class initialization. The values are plain integers rather than references to a
    // generated R class, so they have to match the IDs in the packaged layout.
    viewId7f090063 = 2131296355;
    viewId7f090067 = 2131296359;
    viewId7f09006a = 2131296362;
    viewId7f09006b = 2131296363;
    viewId7f09006c = 2131296364;
    viewId7f09006d = 2131296365;
    viewId7f09006e = 2131296366;
    // Tab image and label IDs are assigned out of declaration order; each field still gets exactly
    // one value.
    headerImageId = 2131297236;
    backTextId = 2131297276;
    myCouponTextId = 2131297275;
    useCouponTextId = 2131297274;
    tabRightImageId = 2131297239;
    tabMidImageId = 2131297240;
    tabLeftImageId = 2131297237;
    formViewId = 2131297233;
    // The activity reads this inside initStaturBarAndNavigationBar's API 35 branch, so below that
    // level the view is never looked up there.
    statusBarId = 2131297407;
    metaListId = 2131296358;
    bannerImageId = 2131296357;
    titleTextId = 2131297235;
    descriptionTextId = 2131297234;
    viewId7f090409 = 2131297289;
    viewId7f09043e = 2131297342;
    viewId7f09049d = 2131297437;
    viewId7f0904da = 2131297498;
    viewId7f0904dc = 2131297500;
    viewId7f0904e3 = 2131297507;
    viewId7f090064 = 2131296356;
    // bindViews casts the view found by this ID to ConstraintLayout and paints its background from
    // the theme config.
    resultContentLayoutId = 2131296412;
    viewId7f0900c4 = 2131296452;
    viewId7f090135 = 2131296565;
    viewId7f090143 = 2131296579;
    viewId7f090144 = 2131296580;
    viewId7f090145 = 2131296581;
    viewId7f090146 = 2131296582;
    viewId7f090148 = 2131296584;
    viewId7f09014f = 2131296591;
    viewId7f090150 = 2131296592;
    viewId7f090151 = 2131296593;
    viewId7f090152 = 2131296594;
    viewId7f090153 = 2131296595;
    viewId7f090154 = 2131296596;
    viewId7f090155 = 2131296597;
    viewId7f090156 = 2131296598;
    viewId7f090157 = 2131296599;
    viewId7f090162 = 2131296610;
    viewId7f090163 = 2131296611;
    viewId7f090164 = 2131296612;
    viewId7f090165 = 2131296613;
    viewId7f09019b = 2131296667;
    viewId7f090211 = 2131296785;
    viewId7f090212 = 2131296786;
    viewId7f09032e = 2131297070;
    viewId7f090393 = 2131297171;
    viewId7f09039f = 2131297183;
    viewId7f0903a4 = 2131297188;
  }
    /**
     * Base-module IDs are initialized after the static block in textual order. They follow that
     * module's R.id, so they track its resources instead of fixed numbers.
     */
    public static int pointText = com.ixvovo.mmrmbase.R.id.pointText;
    public static int ticketImage = com.ixvovo.mmrmbase.R.id.ticketImage;
    public static int ticketDescription = com.ixvovo.mmrmbase.R.id.ticketDescription;
    public static int footerText = com.ixvovo.mmrmbase.R.id.footerText;
    public static int container = com.ixvovo.mmrmbase.R.id.container;
    public static int countdownText = com.ixvovo.mmrmbase.R.id.countdownText;
    public static int separatorLine = com.ixvovo.mmrmbase.R.id.separatorLine;
    public static int maskFrame = com.ixvovo.mmrmbase.R.id.maskFrame;
    public static int brandImage = com.ixvovo.mmrmbase.R.id.brandImage;
    /**
     * Reads R.id.formView; the redeem result screen finds its FormView through formViewId instead.
     */
    public static int formView = com.ixvovo.mmrmbase.R.id.formView;
    public static int containerLayout = com.ixvovo.mmrmbase.R.id.containerLayout;
    public static int titleText = com.ixvovo.mmrmbase.R.id.titleText;
    public static int rootLayoutId = com.ixvovo.mmrmbase.R.id.rootLayout;
    public static int detailTextId = com.ixvovo.mmrmbase.R.id.detailText;
    public static int valueTextId = com.ixvovo.mmrmbase.R.id.valueText;
    public static int redeemButton = com.ixvovo.mmrmbase.R.id.redeemButton;
    /**
     * navBarLayout and navigationBar both read R.id.couponNavBar, so they start with the same
     * value.
     */
    public static int navBarLayout = com.ixvovo.mmrmbase.R.id.couponNavBar;
    public static int brandImageContainer = com.ixvovo.mmrmbase.R.id.brandImageContainer;
    public static int brandLogo = com.ixvovo.mmrmbase.R.id.brandLogo;
    /**
     * toolbarLayout and header both read R.id.toolbarLayout.
     */
    public static int toolbarLayout = com.ixvovo.mmrmbase.R.id.toolbarLayout;
    public static int contentView = com.ixvovo.mmrmbase.R.id.contentView;
    public static int scrollView = com.ixvovo.mmrmbase.R.id.scrollView;
    public static int backButton = com.ixvovo.mmrmbase.R.id.backButton;
    public static int activityTitle = com.ixvovo.mmrmbase.R.id.activityTitle;
    public static int pointList = com.ixvovo.mmrmbase.R.id.pointList;
    public static int pointTitle = com.ixvovo.mmrmbase.R.id.pointTitle;
    public static int couponList = com.ixvovo.mmrmbase.R.id.couponList;
    public static int htmlWebView = com.ixvovo.mmrmbase.R.id.htmlWebView;
    public static int couponImage = com.ixvovo.mmrmbase.R.id.couponImage;
    public static int navigationBar = com.ixvovo.mmrmbase.R.id.couponNavBar;
    /**
     * Takes R.id.arrowContainer, not an ID named after the field.
     */
    public static int brandImageMask = com.ixvovo.mmrmbase.R.id.arrowContainer;
    public static int header = com.ixvovo.mmrmbase.R.id.toolbarLayout;
    public static int infoForm = com.ixvovo.mmrmbase.R.id.infoForm;
    /**
     * Takes R.id.contentWebView, which is distinct from htmlWebView's R.id.htmlWebView.
     */
    public static int webView = com.ixvovo.mmrmbase.R.id.contentWebView;
}
