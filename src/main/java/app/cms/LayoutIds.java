/*
 * Holds layout ids as public static int fields that are not final; the first group are literal
 * values and the rest copy R.layout entries. CmsPageFragment uses the standard page layouts from
 * this class for its own view and for the sections it inflates.
 */
package app.cms;

public abstract class LayoutIds {
  public static int layoutA = 0x7F0C0037;
  public static int layoutB = 0x7F0C0038;
  public static int layoutC = 0x7F0C0039;
  public static int layoutD = 0x7F0C003A;
  public static int layoutE = 0x7F0C003B;
  public static int layoutF = 0x7F0C003C;
  public static int layoutG = 0x7F0C003D;
  public static int layoutH = 0x7F0C003E;
  public static int layoutI = 0x7F0C003F;
  /**
   * Returned by getContentView as the fragment's root layout.
   */
  public static int stdPageFragment = 0x7F0C0040;
  public static int layoutK = 0x7F0C0041;
  public static int layoutL = 0x7F0C0042;
  public static int layoutM = 0x7F0C0043;
  public static int layoutN = 0x7F0C0044;
  public static int layoutO = 0x7F0C0045;
  public static int layoutP = 0x7F0C0046;
  public static int layoutQ = 0x7F0C0047;
  public static int layoutR = 0x7F0C0048;
  public static int layoutS = 0x7F0C0049;
  /**
   * stdPageHtml, stdPageLinkBlocks and stdPageHeader are inflated once each in setupViews with
   * contentView as parent and attachToRoot false.
   */
  public static int stdPageHtml = 0x7F0C004A;
  public static int stdPageLinkBlocks = 0x7F0C004B;
  public static int stdPageHeader = 0x7F0C004C;
  /**
   * Inflated once for each non-image FeatureImage, with imagePager as parent for layout params
   * only.
   */
  public static int stdPageMediaItem = 0x7F0C004D;
  public static int layoutX = 0x7F0C004E;
  public static int layoutY = 0x7F0C008E;
  public static int layoutZ = 0x7F0C01A6;
  /**
   * From here on each field copies an R.layout entry read when the class is initialised.
   */
  public static int home_ad = com.ixvovo.mmrmbase.R.layout.home_ad;
  public static int home_ad_pager = com.ixvovo.mmrmbase.R.layout.home_ad_pager;
  public static int home_ad_pager_side_info = com.ixvovo.mmrmbase.R.layout.home_ad_pager_side_info;
  public static int homeAdPage = com.ixvovo.mmrmbase.R.layout.home_ad_page;
  public static int modalAd = com.ixvovo.mmrmbase.R.layout.modal_ad;
  public static int simpleStyleCmsPageList = com.ixvovo.mmrmbase.R.layout.activity_simple_style_cms_page_list;
  public static int sectionHeader = com.ixvovo.mmrmbase.R.layout.cms_section_header;
  public static int pageCardItem = com.ixvovo.mmrmbase.R.layout.cms_page_card_item;
  public static int standardStyleCmsPage = com.ixvovo.mmrmbase.R.layout.activity_standard_style_cms_page;
  public static int standardStyleCmsPageList = com.ixvovo.mmrmbase.R.layout.activity_standard_style_cms_page_list;
  public static int pageThumbnailItem = com.ixvovo.mmrmbase.R.layout.cms_page_thumbnail_item;
  public static int pageListItem = com.ixvovo.mmrmbase.R.layout.cms_page_list_item;
  public static int pageImageItem = com.ixvovo.mmrmbase.R.layout.cms_page_image_item;
  public static int pictureStyleCmsPage = com.ixvovo.mmrmbase.R.layout.activity_picture_style_cms_page;
  public static int metaSection = com.ixvovo.mmrmbase.R.layout.cms_pic_meta_section;
  public static int htmlSection = com.ixvovo.mmrmbase.R.layout.cms_pic_html_section;
  public static int linkBlocksSection = com.ixvovo.mmrmbase.R.layout.cms_pic_link_blocks_section;
  public static int cms_page_link_content = com.ixvovo.mmrmbase.R.layout.cms_page_link_content;
}
