/*
 * Holds public static int fields that are not final, so any code can reassign them; the first four
 * are literal values and the last four copy R.anim page-transition entries.
 */
package app.cms;

public abstract class AttrIds {
  public static int attrOne = 0x7F01000C;
  public static int attrTwo = 0x7F01000D;
  public static int attrThree = 0x7F01000E;
  public static int attrFour = 0x7F01000F;
  public static int nextPageEnter = com.ixvovo.mmrmbase.R.anim.cms_next_page_enter;
  public static int nextPageExit = com.ixvovo.mmrmbase.R.anim.cms_next_page_exit;
  public static int previousPageEnter = com.ixvovo.mmrmbase.R.anim.cms_previous_page_enter;
  public static int previousPageExit = com.ixvovo.mmrmbase.R.anim.cms_previous_page_exit;
}
