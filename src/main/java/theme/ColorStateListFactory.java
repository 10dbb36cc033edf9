/*
 * Builds Android ColorStateLists that switch a button or bar between two colors taken from the
 * app's theme colors. Every method builds a new list on each call and reads its two colors through
 * AppConfigManager.getInstance().getColors() at that moment. Each list therefore reflects the
 * colors current when it was built. Each list has one state row followed by an empty catch-all
 * row, and the color array lines up with the rows by position.
 */
package theme;

import config.AppConfigManager;

import android.content.res.ColorStateList;

public class ColorStateListFactory {

    /**
     * ColorStateList picks the first row that the view's state matches. The row -state_enabled
     * matches a disabled view, and the empty row matches any state. A disabled button gets the
     * disabled text color; an enabled one fails the first row and gets the main text color.
     */
    public ColorStateList getBottomButtonTextStateList() {
        return new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_enabled },
                        new int[] {},
                },
                new int[] {
                        AppConfigManager.getInstance().getColors().getCommonBtnBackgroundBottomDisabledText(),
                        AppConfigManager.getInstance().getColors().getCommonBtnBackgroundBottomMainText(),
                }
        );
    }

    /**
     * The empty row must stay last. If the two rows were swapped, the empty row would match first
     * and the disabled color would never show.
     */
    public ColorStateList getBottomButtonBackgroundStateList() {
        return new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_enabled },
                        new int[] {},
                },
                new int[] {
                        AppConfigManager.getInstance().getColors().getCommonBtnBackgroundBottomDisabledBackground(),
                        AppConfigManager.getInstance().getColors().getCommonBtnBackgroundBottomMainBackground(),
                }
        );
    }

    /**
     * Uses the same row layout as the bottom button lists, with the inside-button resources.
     */
    public ColorStateList getInsideButtonTextStateList() {
        return new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_enabled },
                        new int[] {},
                },
                new int[] {
                        AppConfigManager.getInstance().getColors().getCommonBtnBackgroundInsideDisabledText(),
                        AppConfigManager.getInstance().getColors().getCommonBtnBackgroundInsideMainText(),
                }
        );
    }

    public ColorStateList getInsideButtonBackgroundStateList() {
        return new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_enabled },
                        new int[] {},
                },
                new int[] {
                        AppConfigManager.getInstance().getColors().getCommonBtnBackgroundInsideDisabledBackground(),
                        AppConfigManager.getInstance().getColors().getCommonBtnBackgroundInsideMainBackground(),
                }
        );
    }

    /**
     * The filled lists use the common_btn_foreground_bottom_filled_ colors in the same
     * disabled-first order.
     */
    public ColorStateList getFilledButtonTextStateList() {
        return new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_enabled },
                        new int[] {},
                },
                new int[] {
                        AppConfigManager.getInstance().getColors().getCommonBtnForegroundBottomFilledDisabledText(),
                        AppConfigManager.getInstance().getColors().getCommonBtnForegroundBottomFilledMainText(),
                }
        );
    }

    public ColorStateList getFilledButtonBackgroundStateList() {
        return new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_enabled },
                        new int[] {},
                },
                new int[] {
                        AppConfigManager.getInstance().getColors().getCommonBtnForegroundBottomFilledDisabledBackground(),
                        AppConfigManager.getInstance().getColors().getCommonBtnForegroundBottomFilledMainBackground(),
                }
        );
    }

    /**
     * Here the first row tests for the selected state without a minus sign. A selected item gets
     * the segmentation bar's selected text color, and any other item gets the normal text color.
     */
    public ColorStateList getSelectorBarTextStateList() {
        return new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_selected },
                        new int[] {},
                },
                new int[] {
                        AppConfigManager.getInstance().getColors().getCommonToolbarSegmentationBarSelectedText(),
                        AppConfigManager.getInstance().getColors().getCommonToolbarSegmentationBarNormalText(),
                }
        );
    }
}
