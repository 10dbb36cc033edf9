/*
 * Holds drawable and dimension resource ids in public static int fields that are not final, so any
 * code can reassign them and later readers see the new value.
 */
package com.ixvovo.mmrmbase;

// Drawable resource ids
public abstract class DrawableIds {

	/**
	 * Plain int literals, so they keep these values even if the generated R ids change.
	 */
	public static int drawableFirst = 2131230874;
	public static int drawableSecond = 2131230890;

	/**
	 * Drawables that DrawableFactory tints or reshapes.
	 */
	public static int progressBar = R.drawable.progress_bar;
	public static int tintedButton = R.drawable.tinted_button;

  /**
   * These and the following fields are dimension ids, despite the class name.
   */
  public static int SIZE_SMALL_TEXT_SIZE = com.ixvovo.mmrmbase.R.dimen.small_text_size;
  public static int SIZE_MIDDLE_TEXT_SIZE = com.ixvovo.mmrmbase.R.dimen.middle_text_size;
  public static int SIZE_THIN_PADDING = com.ixvovo.mmrmbase.R.dimen.thin_padding;

  // Barcode sizes of BarcodeView (dimension resources)
  public static int BARCODE_VIEW_MAX_WIDTH = com.ixvovo.mmrmbase.R.dimen.barcodeMaxWidth;
  public static int BARCODE_VIEW_EXPECT_WIDTH = com.ixvovo.mmrmbase.R.dimen.barcodeWidth;
  public static int BARCODE_VIEW_HEIGHT = com.ixvovo.mmrmbase.R.dimen.barcode_view_height;
  public static int BARCODE_VIEW_QRCODE_SIZE = com.ixvovo.mmrmbase.R.dimen.barcode_view_qrcode_size;
  public static int SIZE_ROUND_CORNER_RADIUS = com.ixvovo.mmrmbase.R.dimen.cornerRadius;
}
