/*
 * Holds string ids as public static int fields that are not final; the first group are literal
 * values and the rest copy R.string entries, several of which are route or screen names.
 */
package app.cms;

public abstract class StringIds {
  /**
   * Resolved with getString into the path that openVideo hands to ARouter.
   */
  public static int routeCmsDefaultYoutubeWeb = 0x7F12008F;
  public static int stringB = 0x7F120090;
  public static int stringC = 0x7F120091;
  public static int stringD = 0x7F120092;
  public static int stringE = 0x7F120093;
  public static int stringF = 0x7F120094;
  public static int stringG = 0x7F120095;
  public static int stringH = 0x7F120096;
  public static int stringI = 0x7F1204DA;
  public static int stringJ = 0x7F1204DB;
  public static int stringK = 0x7F1204E1;
  public static int stringL = 0x7F1204E2;
  public static int pictureStyleCmsPageCoverRoute = com.ixvovo.mmrmbase.R.string.route_picture_style_cms_page_cover;
  public static int simpleStyleCmsPageListRoute = com.ixvovo.mmrmbase.R.string.route_simple_style_cms_page_list;
  public static int standardStyleCmsPageListRoute = com.ixvovo.mmrmbase.R.string.route_standard_style_cms_page_list;
  public static int simpleStyleCmsPageRoute = com.ixvovo.mmrmbase.R.string.route_simple_style_cms_page;
  public static int standardStyleCmsPageRoute = com.ixvovo.mmrmbase.R.string.route_standard_style_cms_page;
  /**
   * Holds the same R.string value as simpleStyleCmsPageRoute, just as the next field matches
   * standardStyleCmsPageRoute.
   */
  public static int routeSimpleStyleCmsPage = com.ixvovo.mmrmbase.R.string.route_simple_style_cms_page;
  public static int routeStandardStyleCmsPage = com.ixvovo.mmrmbase.R.string.route_standard_style_cms_page;
  public static int screenStandardStyleCmsPage = com.ixvovo.mmrmbase.R.string.screen_standard_style_cms_page;
  public static int screenStandardStyleCmsPageList = com.ixvovo.mmrmbase.R.string.screen_standard_style_cms_page_list;
  public static int pictureStyleCmsPageScreenName = com.ixvovo.mmrmbase.R.string.screen_picture_style_cms_page;
}
