package com.ixvovo.mmrmbase;

// Drawable resource ids
public abstract class DrawableIds {

	/**
	 * Drawable resource ids stored as plain int fields. They are not final, so they cannot be
	 * switch case labels.
	 */
	public static int drawableFirst = 2131230874;
	public static int drawableSecond = 2131230890;

	/**
	 * Drawables that DrawableFactory tints or reshapes.
	 */
	public static int progressBar = R.drawable.progress_bar;
	public static int tintedButton = R.drawable.tinted_button;

}
