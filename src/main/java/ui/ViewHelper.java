package ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.drawables.DrawableFactory;
import config.AppConfigManager;
import theme.AppColors;
import theme.ColorStateListFactory;

/**
 * Applies the app's common styles to views, with colors from AppConfigManager. Buttons get the
 * bottom-button colors: the text and background follow the enabled state.
 */
public abstract class ViewHelper {

    private static ColorStateListFactory stateLists() {
        return AppConfigManager.getInstance().getColors().getColorStateLists();
    }

    /*
     ==============================
     Buttons
     ==============================
     */

    public static void applyButtonStyle(TextView button) {
        button.setTextColor(stateLists().getBottomButtonTextStateList());
        button.setBackgroundTintList(stateLists().getBottomButtonBackgroundStateList());
    }

    public static void applyPrimaryButtonStyle(TextView button) {
        applyButtonStyle(button);
    }

    public static void styleButton(TextView button) {
        applyButtonStyle(button);
    }

    public static void setupButton(TextView button) {
        applyButtonStyle(button);
    }

    /**
     * A text view is styled as a bottom button; any other view, such as the bar holding the
     * buttons, gets the bottom-button background color.
     */
    public static void applyStyle(View view) {
        if (view instanceof TextView) {
            applyButtonStyle((TextView) view);
        } else {
            AppColors colors = AppConfigManager.getInstance().getColors();
            view.setBackgroundColor(colors.getCommonBtnBackgroundBottomMainBackground());
        }
    }

    public static void applyViewStyle(View view) {
        applyStyle(view);
    }

    /*
     ==============================
     Text
     ==============================
     */

    /**
     * Underlines the whole text, as for the "tap to retry" texts of the empty and error masks.
     */
    public static void applyUnderline(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static void applyDefaultStyle(TextView textView) {
        applyUnderline(textView);
    }

    public static void applyTextStyle(TextView textView) {
        applyUnderline(textView);
    }

    public static void styleTextView(TextView textView) {
        applyUnderline(textView);
    }

    /*
     ==============================
     Segmented bar
     ==============================
     */

    /**
     * The leftmost segment: left corners rounded, filled when selected.
     */
    public static void styleFirstSegment(TextView segment) {
        segment.setBackground(DrawableFactory.getInstance().createSelectorDrawable());
    }

    /**
     * The rightmost segment: right corners rounded, filled when selected.
     */
    public static void styleLastSegment(TextView segment) {
        segment.setBackground(DrawableFactory.getInstance().createToggleSelectorDrawable());
    }

    public static void styleSegmentText(TextView segment) {
        segment.setTextColor(stateLists().getSelectorBarTextStateList());
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /*
     ==============================
     Tabs
     ==============================
     */

    /**
     * Tab texts in the unselected and selected tab colors, the indicator in the selected color.
     */
    public static void styleTabLayout(TabLayout tabLayout) {
        AppColors colors = AppConfigManager.getInstance().getColors();
        tabLayout.setTabTextColors(colors.getTabUnselectedColor(), colors.getTabSelectedColor());
        tabLayout.setSelectedTabIndicatorColor(colors.getTabSelectedColor());
    }
}
