/*
 * Holds view ids as public static int fields that are not final, so a write anywhere changes the
 * value every reader sees. The first group are literal values and the rest copy R.id entries.
 * CmsPageFragment looks up its views by these ids, some in its root view and some in layouts it
 * inflates itself.
 */
package app.cms;

public abstract class IdIds {
  public static int idCapA = 0x7F0901F2;
  public static int idCapB = 0x7F090205;
  /**
   * pageIndicator, fragmentToolbar, fragmentHeader and fragmentBack are looked up in the fragment
   * root view in bindViews.
   */
  public static int pageIndicator = 0x7F09025A;
  public static int idCapD = 0x7F09027C;
  /**
   * Looked up inside the inflated link block layout, not in the root view.
   */
  public static int linkBlockList = 0x7F090289;
  public static int fragmentToolbar = 0x7F09032E;
  public static int fragmentHeader = 0x7F09032F;
  public static int idCapH = 0x7F090374;
  public static int idCapI = 0x7F090375;
  public static int idCapJ = 0x7F090376;
  public static int idCapK = 0x7F090377;
  public static int idCapL = 0x7F090379;
  public static int idCapM = 0x7F09037A;
  public static int idCapN = 0x7F09038D;
  public static int idCapO = 0x7F09038E;
  public static int idCapP = 0x7F09038F;
  public static int idCapQ = 0x7F090390;
  public static int idCapR = 0x7F090391;
  public static int idCapS = 0x7F090406;
  public static int idCapT = 0x7F090409;
  public static int fragmentBack = 0x7F09043E;
  public static int idCapV = 0x7F090457;
  public static int idCapW = 0x7F090458;
  /**
   * headerInfoForm and headerTitle are looked up inside the inflated header row, so they only
   * resolve within that layout.
   */
  public static int headerInfoForm = 0x7F090474;
  /**
   * The pager whose layout params get the dimension ratio and whose height drives the toolbar
   * fade.
   */
  public static int imagePager = 0x7F090475;
  public static int headerTitle = 0x7F090476;
  public static int idA = 0x7F09006F;
  public static int idA0 = 0x7F09049B;
  public static int idB = 0x7F090070;
  /**
   * mediaImage and mediaPlay are looked up inside each inflated media page, one lookup for each
   * non-image FeatureImage.
   */
  public static int mediaImage = 0x7F0904D7;
  public static int idC = 0x7F090071;
  public static int mediaPlay = 0x7F0904D8;
  public static int idD = 0x7F090072;
  public static int idD0 = 0x7F0904E3;
  public static int idE = 0x7F090073;
  /**
   * Bound in bindViews; it receives the page title and the navigation bar title colour.
   */
  public static int fragmentTitle = 0x7F090500;
  public static int idF = 0x7F090075;
  public static int idG = 0x7F090077;
  public static int idH = 0x7F090078;
  public static int idI = 0x7F090079;
  public static int idJ = 0x7F09007A;
  /**
   * Looked up in the hosting activity rather than in the fragment, and the status bar code is
   * skipped when the activity does not contain it.
   */
  public static int statusBarBackground = 0x7F0900AC;
  /**
   * brandImage and brandFrame are bound in bindViews; the frame is hidden for a single brand and
   * its right margin narrows the title otherwise.
   */
  public static int brandImage = 0x7F0900C3;
  public static int brandFrame = 0x7F0900C4;
  /**
   * The toolbar back button, wired to the OnBackPressedDispatcher when present.
   */
  public static int navBackButton = 0x7F0900D3;
  public static int idO = 0x7F0900D4;
  public static int idP = 0x7F090115;
  /**
   * Looked up inside the inflated HTML container; bindContent loads the page content into this
   * WebView.
   */
  public static int htmlView = 0x7F090116;
  /**
   * The scroll view whose scroll offset sets the toolbar alpha.
   */
  public static int fragmentScroll = 0x7F090117;
  public static int idS = 0x7F090118;
  public static int idT = 0x7F090119;
  public static int idU = 0x7F09011A;
  public static int idV = 0x7F09011B;
  public static int idW = 0x7F09012F;
  public static int idX = 0x7F090133;
  /**
   * The ContentView that receives the three section views in buildContentLayout.
   */
  public static int fragmentContent = 0x7F09013B;
  public static int idZ = 0x7F0901A0;
  /**
   * From here on each field copies an R.id entry read when the class is initialised.
   */
  public static int root_view = com.ixvovo.mmrmbase.R.id.root_view;
  public static int pager_container = com.ixvovo.mmrmbase.R.id.pager_container;
  public static int indicator = com.ixvovo.mmrmbase.R.id.indicator;
  public static int total_page_number = com.ixvovo.mmrmbase.R.id.total_page_number;
  public static int page_number = com.ixvovo.mmrmbase.R.id.page_number;
  public static int view_pager = com.ixvovo.mmrmbase.R.id.view_pager;
  public static int left_information = com.ixvovo.mmrmbase.R.id.left_information;
  public static int pager_background = com.ixvovo.mmrmbase.R.id.pager_background;
  public static int information_guide = com.ixvovo.mmrmbase.R.id.information_guide;
  public static int rootLayout = com.ixvovo.mmrmbase.R.id.rootLayout;
  public static int adImageContainer = com.ixvovo.mmrmbase.R.id.adImageContainer;
  public static int adImage = com.ixvovo.mmrmbase.R.id.adImage;
  public static int adDate = com.ixvovo.mmrmbase.R.id.adDate;
  public static int adBrandImage = com.ixvovo.mmrmbase.R.id.adBrandImage;
  public static int adTitle = com.ixvovo.mmrmbase.R.id.adTitle;
  public static int adSubtitle = com.ixvovo.mmrmbase.R.id.adSubtitle;
  public static int adDescription = com.ixvovo.mmrmbase.R.id.adDescription;
  public static int adDescriptionContainer = com.ixvovo.mmrmbase.R.id.adDescriptionContainer;
  public static int btnClose = com.ixvovo.mmrmbase.R.id.btnClose;
  public static int viewPager = com.ixvovo.mmrmbase.R.id.viewPager;
  public static int pagerIndicator = com.ixvovo.mmrmbase.R.id.pagerIndicator;
  public static int simpleListRecyclerView = com.ixvovo.mmrmbase.R.id.simple_list_recycler_view;
  public static int itemRoot = com.ixvovo.mmrmbase.R.id.cms_card_item_root;
  public static int itemContainer = com.ixvovo.mmrmbase.R.id.cms_card_item_container;
  public static int indicatorArrow = com.ixvovo.mmrmbase.R.id.cms_card_indicator_arrow;
  public static int cardTitle = com.ixvovo.mmrmbase.R.id.cms_card_title;
  public static int pageContainer = com.ixvovo.mmrmbase.R.id.cms_std_page_container;
  public static int pageToolbar = com.ixvovo.mmrmbase.R.id.cms_std_page_toolbar;
  public static int previousPageButton = com.ixvovo.mmrmbase.R.id.cms_toolbar_previous_button;
  public static int nextPageButton = com.ixvovo.mmrmbase.R.id.cms_toolbar_next_button;
  public static int centerText = com.ixvovo.mmrmbase.R.id.cms_toolbar_center_text;
  public static int standardListRecyclerView = com.ixvovo.mmrmbase.R.id.cms_std_list_recycler_view;
  public static int itemImage = com.ixvovo.mmrmbase.R.id.cms_item_image;
  public static int pageTitle = com.ixvovo.mmrmbase.R.id.cms_item_page_title;
  public static int pageNumber = com.ixvovo.mmrmbase.R.id.cms_item_page_number;
  public static int detailButton = com.ixvovo.mmrmbase.R.id.cms_page_detail_button;
  public static int pageImage = com.ixvovo.mmrmbase.R.id.cms_page_image;
  public static int metaFormView = com.ixvovo.mmrmbase.R.id.cms_pic_meta_form;
  public static int contentWebView = com.ixvovo.mmrmbase.R.id.cms_pic_web_view;
  public static int linkBlocksFormView = com.ixvovo.mmrmbase.R.id.cms_pic_link_blocks_form;
  public static int contentView = com.ixvovo.mmrmbase.R.id.cms_pic_content_view;
  public static int bottomButton = com.ixvovo.mmrmbase.R.id.cms_pic_bottom_button;
  public static int title_text = com.ixvovo.mmrmbase.R.id.cms_link_title_text;
  public static int subtitle_text = com.ixvovo.mmrmbase.R.id.cms_link_subtitle_text;
}
