/*
 * Public static int style ids, not final, so assignments anywhere change them.
 */
package app.cms;

public abstract class StyleIds {
  public static int styleA = 0x7F13013E;
  public static int modalAdDialog = com.ixvovo.mmrmbase.R.style.modalAdDialog;
}
