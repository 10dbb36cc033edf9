/*
 * Exposes the base module's styleable arrays and attribute indexes as public static fields,
 * renaming some, such as ticketLabel to TicketDescriptionView_label. The fields are not final, so
 * other code may point them at another module's resources.
 */
package com.ixvovo.mmrmbase;

/**
 * Styleable attribute arrays of the base module's custom views, and the indexes into them.
 */
public abstract class StyleableIds {
    public static int[] TicketDescriptionView = R.styleable.TicketDescriptionView;
    public static int TicketDescriptionView_label = R.styleable.TicketDescriptionView_ticketLabel;
    public static int TicketDescriptionView_icon = R.styleable.TicketDescriptionView_ticketIcon;
    public static int[] TicketImageView = R.styleable.TicketImageView;
    public static int TicketImageView_maskColor = R.styleable.TicketImageView_ticketMaskColor;
    public static int[] slideDotCircleIndicator = R.styleable.SlideDotCircleIndicator;
    public static int slideDotCircleIndicatorColorType = R.styleable.SlideDotCircleIndicator_indicatorColorType;
}
