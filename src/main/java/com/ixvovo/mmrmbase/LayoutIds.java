/*
 * Holds layout resource ids in public static, non-final int fields, which other code reads instead
 * of direct R references. Some are fixed int literals. The rest take their values from the
 * generated R class, so they follow resource changes on each build.
 */
package com.ixvovo.mmrmbase;

// Layout resource ids
public abstract class LayoutIds {

  /**
   * Fixed literals: unlike the R-based fields further down, they keep these values if resources
   * are added or removed.
   */
  public static int layoutA = 2131493041;
  public static int layoutB = 2131493230;
  public static int layoutC = 2131493263;
  public static int layoutD = 2131493264;
  public static int layoutE = 2131493265;
  public static int layoutF = 2131493268;
  public static int layoutG = 2131493271;
  public static int layoutH = 2131493272;
  public static int layoutI = 2131493273;
  public static int layoutJ = 2131493274;
  public static int layoutK = 2131493275;
  public static int layoutL = 2131493278;
  public static int layoutM = 2131493283;
  public static int layoutN = 2131493284;
  public static int layoutO = 2131493285;
  public static int layoutP = 2131493288;
  public static int layoutQ = 2131493290;
  /**
   * Same kind of fixed literals as the block above; the Lower suffix is only part of the field
   * name.
   */
  public static int layoutLowerA = 2131492895;
  public static int layoutLowerB = 2131492897;
  public static int layoutLowerC = 2131492898;
  public static int layoutLowerD = 2131492899;
  public static int layoutLowerE = 2131492900;
  public static int layoutLowerF = 2131492901;
  public static int layoutLowerG = 2131492999;
  public static int layoutLowerH = 2131493002;
  public static int layoutLowerI = 2131493003;
  public static int layoutLowerJ = 2131493006;
  public static int layoutLowerK = 2131493014;
  public static int layoutLowerL = 2131493017;
  public static int layoutLowerM = 2131493018;
  public static int layoutLowerN = 2131493019;
  public static int layoutLowerO = 2131493020;
  public static int layoutLowerP = 2131493021;
  public static int layoutLowerQ = 2131493022;
  public static int layoutLowerR = 2131493025;
  public static int layoutLowerS = 2131493026;
  public static int layoutLowerT = 2131493027;
  public static int layoutLowerU = 2131493028;
  public static int layoutLowerV = 2131493030;
  public static int layoutLowerW = 2131493033;
  public static int layoutLowerX = 2131493034;
  public static int layoutLowerY = 2131493037;
  public static int layoutLowerZ = 2131493040;

  /**
   * Layouts looked up by name.
   */
  public static int activityWeb = R.layout.activity_web;
  /**
   * Field names mix camelCase and snake_case, and the resource name after R.layout is what decides
   * the layout.
   */
  public static int item_invite_code = R.layout.item_invite_code;
  public static int activityWebContent = R.layout.activity_web_content;
  public static int dialogCommon = R.layout.dialog_common;
  public static int dialogCommonProgress = R.layout.dialog_common_progress;
  public static int dialogEditText = R.layout.dialog_edit_text;
  public static int dialogTwoButton = R.layout.dialog_two_button;
  /**
   * dialog_progress, dialogCommonProgress and progressView are three distinct layouts, so picking
   * the wrong field inflates a different view.
   */
  public static int dialog_progress = R.layout.dialog_progress;
  public static int imageContentView = R.layout.image_content_view;
  public static int popupMenu = R.layout.popup_menu;
  public static int relatedLinkContent = R.layout.related_link_content;
  public static int relatedLinkDialog = R.layout.related_link_dialog;

  /**
   * Bare R above and com.ixvovo.mmrmbase.R here are the same class, since this file sits in that
   * package and imports no other R.
   */
  public static int informationBar = com.ixvovo.mmrmbase.R.layout.information_bar;
  public static int informationItem = com.ixvovo.mmrmbase.R.layout.information_item;
  /**
   * Upper-case names look like constants, but these fields can be reassigned like every other
   * field here.
   */
  public static int LAYOUT_BOTTOM_BUTTONS_BAR = com.ixvovo.mmrmbase.R.layout.bottom_buttons_bar;
  public static int LAYOUT_FUNCTION_BUTTON = com.ixvovo.mmrmbase.R.layout.function_button;
  /**
   * These field names drop the list_ prefix of their resources, list_empty_item and
   * list_footer_item.
   */
  public static int emptyItem = com.ixvovo.mmrmbase.R.layout.list_empty_item;
  public static int footerItem = com.ixvovo.mmrmbase.R.layout.list_footer_item;

  // Barcode field and the full-screen barcode dialog
  public static int LAYOUT_BARCODE_VIEW = com.ixvovo.mmrmbase.R.layout.layout_barcode_view;
  public static int fullBarcodeLayout = com.ixvovo.mmrmbase.R.layout.dialog_full_barcode;
  /**
   * The field name and the resource name differ: this field reads the detail_item layout.
   */
  public static int LAYOUT_ACCOUNT_ITEM = com.ixvovo.mmrmbase.R.layout.detail_item;
  public static int item_key_value = com.ixvovo.mmrmbase.R.layout.item_key_value;
  public static int progressView = com.ixvovo.mmrmbase.R.layout.progress_view;
  public static int recordView = com.ixvovo.mmrmbase.R.layout.record_view;
  public static int searchDrawerItem = com.ixvovo.mmrmbase.R.layout.search_drawer_item;
  /**
   * search_drawer_* and search_option_drawer_* are two separate layout families, each with a
   * container and an item layout.
   */
  public static int searchDrawerLayout = com.ixvovo.mmrmbase.R.layout.search_drawer_layout;
  public static int searchOptionDrawer = com.ixvovo.mmrmbase.R.layout.search_option_drawer;
  public static int searchOptionDrawerItem = com.ixvovo.mmrmbase.R.layout.search_option_drawer_item;
  public static int itemSubText = com.ixvovo.mmrmbase.R.layout.item_sub_text;
  public static int ticketContent = com.ixvovo.mmrmbase.R.layout.ticket_content;
  public static int ticketImage = com.ixvovo.mmrmbase.R.layout.ticket_image;
  public static int iconLabelContainer = com.ixvovo.mmrmbase.R.layout.icon_label_container;
  public static int ticketImageView = com.ixvovo.mmrmbase.R.layout.ticket_image_view;
  public static int dividerLayout = com.ixvovo.mmrmbase.R.layout.divider_layout;
  public static int pointPopupRoot = com.ixvovo.mmrmbase.R.layout.point_popup_root;
  /**
   * drawerTitleItem is a separate layout from the search drawer items above.
   */
  public static int drawerTitleItem = com.ixvovo.mmrmbase.R.layout.drawer_title_item;
}
