/*
 * Holds integer resource ids as public static int fields for other code to read. Since the fields
 * are not final, any code can reassign them while the app runs. The first two groups are fixed
 * literals. The last group copies R.dimen ids from this module's R class when the class
 * initializes. The class is abstract and declares only static fields, so it is used without
 * creating an instance.
 */
package com.ixvovo.mmrmbase;

public abstract class MmrmBaseDrawableIds {

    /**
     * These are literal ints, unlike the R.dimen group below, so a rebuild that changes generated
     * resource ids does not change these values.
     */
    public static int viewIdA = 2131166039;
    public static int viewIdB = 2131166040;
    public static int viewIdC = 2131166044;
    public static int viewIdD = 2131166065;
    public static int viewIdE = 2131166068;
    public static int viewIdF = 2131166069;
    public static int viewIdG = 2131166071;
    public static int viewIdY = 2131166036;
    public static int viewIdZ = 2131166038;
    /**
     * This second run of literal ids follows the same rule: their values are fixed in source and
     * do not come from R.
     */
    public static int resIdA = 2131165268;
    public static int resIdB = 2131165269;
    public static int resIdC = 2131165270;
    public static int resIdD = 2131165309;
    public static int resIdE = 2131165314;
    public static int resIdF = 2131165319;
    public static int resIdG = 2131165328;
    public static int resIdH = 2131165330;
    public static int resIdI = 2131165331;
    public static int resIdJ = 2131165332;
    public static int resIdK = 2131165333;
    public static int resIdL = 2131165334;
    public static int resIdM = 2131165337;
    public static int resIdN = 2131165338;
    public static int resIdO = 2131165340;

    public static int resIdP = 2131165343;
    public static int resIdQ = 2131165348;
    public static int resIdR = 2131165369;
    public static int resIdS = 2131165430;
    public static int resIdT = 2131165431;
    public static int resIdU = 2131165459;
    public static int resIdV = 2131165460;
    public static int resIdW = 2131165461;
    public static int resIdX = 2131165462;

    /**
     * Dimension resources looked up by name.
     */
    public static int badgeCornerRadius = R.dimen.badgeCornerRadius;
    /**
     * Each field copies the R.dimen id of the same name. The value is an id to pass to
     * Resources.getDimension or getDimensionPixelSize, not a size in pixels.
     */
    public static int badgeTextSize = R.dimen.badgeTextSize;
    public static int barcodeMaxWidth = R.dimen.barcodeMaxWidth;
    public static int barcodeTopTextSize = R.dimen.barcodeTopTextSize;
    public static int barcodeWidth = R.dimen.barcodeWidth;
    public static int borderWidth = R.dimen.borderWidth;
    public static int buttonTextSize = R.dimen.buttonTextSize;
    public static int checkIconSize = R.dimen.checkIconSize;
    public static int chipCornerRadius = R.dimen.chipCornerRadius;
    public static int commonTextSize = R.dimen.commonTextSize;
    public static int cornerRadius = R.dimen.cornerRadius;
    public static int dividerSpace = R.dimen.dividerSpace;
    public static int filterHeaderButtonTextSize = R.dimen.filterHeaderButtonTextSize;
    public static int filterHeaderTitleTextSize = R.dimen.filterHeaderTitleTextSize;
    public static int formItemPadding = R.dimen.formItemPadding;
    public static int formTextSize = R.dimen.formTextSize;
    public static int headerFooterPadding = R.dimen.headerFooterPadding;
    public static int imageCornerRadius = R.dimen.imageCornerRadius;
    public static int innerCornerRadius = R.dimen.innerCornerRadius;
    public static int itemSpacing = R.dimen.itemSpacing;
    public static int itemVerticalPadding = R.dimen.itemVerticalPadding;
    public static int linkButtonHorizontalPadding = R.dimen.linkButtonHorizontalPadding;
    public static int linkButtonVerticalPadding = R.dimen.linkButtonVerticalPadding;
    public static int linkImageHeight = R.dimen.linkImageHeight;
    public static int linkImageWidth = R.dimen.linkImageWidth;
    public static int linkItemPadding = R.dimen.linkItemPadding;
    public static int linkTitleSize = R.dimen.linkTitleSize;
    public static int navButtonPadding = R.dimen.navButtonPadding;
    public static int navigationBarTextSize = R.dimen.navigationBarTextSize;
    public static int pickerLabelWidth = R.dimen.pickerLabelWidth;
    public static int pickerTitleTextSize = R.dimen.pickerTitleTextSize;
    public static int popupButtonPadding = R.dimen.popupButtonPadding;
    public static int popupButtonTextSize = R.dimen.popupButtonTextSize;
    public static int popupImagePadding = R.dimen.popupImagePadding;
    public static int progressCornerRadius = R.dimen.progressCornerRadius;
    public static int sectionSpacing = R.dimen.sectionSpacing;
    public static int spacingM = R.dimen.spacingM;
    public static int switchButtonPadding = R.dimen.switchButtonPadding;
    public static int ticketHorizontalPadding = R.dimen.ticketHorizontalPadding;
    public static int ticketKeyValueTextSize = R.dimen.ticketKeyValueTextSize;
    public static int ticketTextSize = R.dimen.ticketTextSize;
    public static int toolbarPadding = R.dimen.toolbarPadding;

}
