/*
 * Looks up theme colors from Android color resources by name. Every getter passes a fixed name to
 * resolveColor, which adds the prefix from AppConfigBase, finds the resource id through
 * ResourceHelper and reads its color with ContextCompat. Nothing is cached, so each call reads the
 * resource again with the current context and prefix. The class also hands out one shared
 * ColorStateListFactory and, on each call, a new ColorPalette that resolves through this same
 * object.
 */
package theme;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

import config.AppConfigBase;

/**
 * getContext and getResourcePrefix, which every lookup here depends on, come from AppConfigBase.
 */
public class AppColors extends AppConfigBase {

    /**
     * Created once per AppColors and returned by getColorStateLists. The factory reads its colors
     * through AppConfigManager's instance, not through the object that holds this field.
     */
    private ColorStateListFactory colorStateLists = new ColorStateListFactory();

    /**
     * With a prefix "night_", this looks up the color resource "night_fixed_dark_gray" and returns
     * its color value boxed as an Integer.
     */
    public Integer getFixedDarkGray() {
        return this.resolveColor("fixed_dark_gray");
    }

    public Integer getFixedLightGray() {
        return this.resolveColor("fixed_light_gray");
    }

    /**
     * The "fixed" colors are prefixed like all others, so they also change when the prefix
     * changes.
     */
    public Integer getFixedWhite() {
        return this.resolveColor("fixed_white");
    }

    /**
     * Reads the same resource as getBackgroundColor, so both always return the same value.
     */
    public Integer getBackgroundMain() {
        return this.resolveColor("background_main");
    }

    public Integer getForegroundMain() {
        return this.resolveColor("foreground_main");
    }

    public Integer getBackgroundSeparateLine() {
        return this.resolveColor("background_separate_line");
    }

    /**
     * Text colors come in foreground and background pairs for a main and a second level, and each
     * is a separate resource.
     */
    public Integer getForegroundTextMain() {
        return this.resolveColor("foreground_text_main");
    }

    public Integer getBackgroundTextMain() {
        return this.resolveColor("background_text_main");
    }

    public Integer getForegroundTextSecond() {
        return this.resolveColor("foreground_text_second");
    }

    public Integer getBackgroundTextSecond() {
        return this.resolveColor("background_text_second");
    }

    /**
     * The main and second project colors are two separate resources; nothing here derives one from
     * the other.
     */
    public Integer getProjectMain() {
        return this.resolveColor("project_main");
    }

    public Integer getProjectSecond() {
        return this.resolveColor("project_second");
    }

    public Integer getHtmlBackground() {
        return this.resolveColor("html_background");
    }

    public Integer getBarcodeBackground() {
        return this.resolveColor("barcode_background");
    }

    public Integer getTextImportant() {
        return this.resolveColor("text_important");
    }

    public Integer getTextSystemTint() {
        return this.resolveColor("text_system_tint");
    }

    public Integer getCommonListBackground() {
        return this.resolveColor("common_list_background");
    }

    /**
     * Returns the same factory on every call, unlike getColorPalette, which builds a new object
     * each time.
     */
    public ColorStateListFactory getColorStateLists() {
        return this.colorStateLists;
    }

    /**
     * The fixed selector bar has a single selected-line color, while the slide variant below
     * splits its text into normal and selected colors.
     */
    public Integer getCommonSelectorBarFixedBackground() {
        return this.resolveColor("common_selector_bar_fixed_background");
    }

    public Integer getCommonSelectorBarFixedText() {
        return this.resolveColor("common_selector_bar_fixed_text");
    }

    public Integer getCommonSelectorBarFixedSelectedLine() {
        return this.resolveColor("common_selector_bar_fixed_selected_line");
    }

    public Integer getCommonSelectorBarSlideBackground() {
        return this.resolveColor("common_selector_bar_slide_background");
    }

    public Integer getCommonSelectorBarSlideNormalText() {
        return this.resolveColor("common_selector_bar_slide_normal_text");
    }

    public Integer getCommonSelectorBarSlideSelectedText() {
        return this.resolveColor("common_selector_bar_slide_selected_text");
    }

    public Integer getCommonSelectorBarSlideSelectedLine() {
        return this.resolveColor("common_selector_bar_slide_selected_line");
    }

    /**
     * The segmentation bar's selected and normal text colors are the pair that
     * ColorStateListFactory.getSelectorBarTextStateList switches between on the selected state.
     */
    public Integer getCommonToolbarSegmentationBarBlockBackground() {
        return this.resolveColor("common_toolbar_segmentation_bar_block_background");
    }

    public Integer getCommonToolbarSegmentationBarSelectedBackground() {
        return this.resolveColor("common_toolbar_segmentation_bar_selected_background");
    }

    public Integer getCommonToolbarSegmentationBarSelectedText() {
        return this.resolveColor("common_toolbar_segmentation_bar_selected_text");
    }

    public Integer getCommonToolbarSegmentationBarNormalText() {
        return this.resolveColor("common_toolbar_segmentation_bar_normal_text");
    }

    /**
     * Slide dot tints come in selected and normal pairs for four groups: background, foreground,
     * fixed white and image.
     */
    public Integer getCommonSlidedotBackgroundSelectedTint() {
        return this.resolveColor("common_slidedot_background_selected_tint");
    }

    public Integer getCommonSlidedotBackgroundNormalTint() {
        return this.resolveColor("common_slidedot_background_normal_tint");
    }

    public Integer getCommonSlidedotForegroundSelectedTint() {
        return this.resolveColor("common_slidedot_foreground_selected_tint");
    }

    public Integer getCommonSlidedotForegroundNormalTint() {
        return this.resolveColor("common_slidedot_foreground_normal_tint");
    }

    public Integer getCommonSlidedotFixedWhiteSelectedTint() {
        return this.resolveColor("common_slidedot_fixed_white_selected_tint");
    }

    public Integer getCommonSlidedotFixedWhiteNormalTint() {
        return this.resolveColor("common_slidedot_fixed_white_normal_tint");
    }

    public Integer getCommonSlidedotImageSelectedTint() {
        return this.resolveColor("common_slidedot_image_selected_tint");
    }

    public Integer getCommonSlidedotImageNormalTint() {
        return this.resolveColor("common_slidedot_image_normal_tint");
    }

    /**
     * Progress tints here and below give each bar state its own resource, such as completed,
     * incompleted and the bar background.
     */
    public Integer getIndividualLevelInformationProgressTintCompleted() {
        return this.resolveColor("individual_level_information_progress_tint_completed");
    }

    public Integer getIndividualLevelInformationProgressTintIncompleted() {
        return this.resolveColor("individual_level_information_progress_tint_incompleted");
    }

    public Integer getIndividualLevelInformationProgressTintProgressBackground() {
        return this.resolveColor("individual_level_information_progress_tint_progress_background");
    }

    public Integer getMissionProgressCompletedTint() {
        return this.resolveColor("mission_progress_completed_tint");
    }

    public Integer getMissionProgressIncompletedTint() {
        return this.resolveColor("mission_progress_incompleted_tint");
    }

    /**
     * Mission progress adds a locked tint that the other progress groups do not have.
     */
    public Integer getMissionProgressLockedTint() {
        return this.resolveColor("mission_progress_locked_tint");
    }

    public Integer getMissionProgressProgressBackgroundTint() {
        return this.resolveColor("mission_progress_progress_background_tint");
    }

    public Integer getMemberHomeLevelProgressCompletedTint() {
        return this.resolveColor("member_home_level_progress_completed_tint");
    }

    public Integer getMemberHomeLevelProgressIncompletedTint() {
        return this.resolveColor("member_home_level_progress_incompleted_tint");
    }

    public Integer getMemberHomeLevelProgressProgressBackgroundTint() {
        return this.resolveColor("member_home_level_progress_progress_background_tint");
    }

    /**
     * The four header colors cover the point name, duration, amount and unit as separate
     * resources.
     */
    public Integer getIndividualPointHistoryHeaderPointName() {
        return this.resolveColor("individual_point_history_header_point_name");
    }

    public Integer getIndividualPointHistoryHeaderPointDuration() {
        return this.resolveColor("individual_point_history_header_point_duration");
    }

    public Integer getIndividualPointHistoryHeaderPointAmount() {
        return this.resolveColor("individual_point_history_header_point_amount");
    }

    public Integer getIndividualPointHistoryHeaderPointUnit() {
        return this.resolveColor("individual_point_history_header_point_unit");
    }

    /**
     * Each button group pairs a main and a disabled color for both text and background.
     * ColorStateListFactory combines them into enabled and disabled state lists.
     */
    public Integer getCommonBtnBackgroundBottomMainText() {
        return this.resolveColor("common_btn_background_bottom_main_text");
    }

    public Integer getCommonBtnBackgroundBottomMainBackground() {
        return this.resolveColor("common_btn_background_bottom_main_background");
    }

    public Integer getCommonBtnBackgroundBottomDisabledText() {
        return this.resolveColor("common_btn_background_bottom_disabled_text");
    }

    public Integer getCommonBtnBackgroundBottomDisabledBackground() {
        return this.resolveColor("common_btn_background_bottom_disabled_background");
    }

    public Integer getCommonBtnBackgroundInsideMainText() {
        return this.resolveColor("common_btn_background_inside_main_text");
    }

    public Integer getCommonBtnBackgroundInsideMainBackground() {
        return this.resolveColor("common_btn_background_inside_main_background");
    }

    public Integer getCommonBtnBackgroundInsideDisabledText() {
        return this.resolveColor("common_btn_background_inside_disabled_text");
    }

    public Integer getCommonBtnBackgroundInsideDisabledBackground() {
        return this.resolveColor("common_btn_background_inside_disabled_background");
    }

    /**
     * The float button has only one text color and one background color, with no disabled pair.
     */
    public Integer getCommonBtnBackgroundFloatText() {
        return this.resolveColor("common_btn_background_float_text");
    }

    public Integer getCommonBtnBackgroundFloatBackground() {
        return this.resolveColor("common_btn_background_float_background");
    }

    /**
     * The filled button's names start with common_btn_foreground_, which sets them apart from the
     * common_btn_background_ groups above.
     */
    public Integer getCommonBtnForegroundBottomFilledMainText() {
        return this.resolveColor("common_btn_foreground_bottom_filled_main_text");
    }

    public Integer getCommonBtnForegroundBottomFilledMainBackground() {
        return this.resolveColor("common_btn_foreground_bottom_filled_main_background");
    }

    public Integer getCommonBtnForegroundBottomFilledDisabledText() {
        return this.resolveColor("common_btn_foreground_bottom_filled_disabled_text");
    }

    public Integer getCommonBtnForegroundBottomFilledDisabledBackground() {
        return this.resolveColor("common_btn_foreground_bottom_filled_disabled_background");
    }

    /**
     * The form entry and form input backgrounds are separate resources, so the two can differ.
     */
    public Integer getCommonFormEntryBackground() {
        return this.resolveColor("common_form_entry_background");
    }

    public Integer getCommonFormInputBackground() {
        return this.resolveColor("common_form_input_background");
    }

    public Integer getCommonFormInputSeparateLine() {
        return this.resolveColor("common_form_input_separate_line");
    }

    public Integer getCommonPopupSelectBackground() {
        return this.resolveColor("common_popup_select_background");
    }

    /**
     * The popup check content has both a background_background and a foreground_background
     * resource, and both names are looked up exactly as written.
     */
    public Integer getCommonPopupCheckContentBackgroundBackground() {
        return this.resolveColor("common_popup_check_content_background_background");
    }

    public Integer getCommonPopupCheckContentForegroundBackground() {
        return this.resolveColor("common_popup_check_content_foreground_background");
    }

    public Integer getCommonPopupCheckHeaderText() {
        return this.resolveColor("common_popup_check_header_text");
    }

    public Integer getCommonPopupCheckHeaderBackground() {
        return this.resolveColor("common_popup_check_header_background");
    }

    /**
     * The background of pages and of their empty and error masks.
     */
    public Integer getBackgroundColor() {
        // Reads the same resource as getBackgroundMain, so these are two names for one value.
        return this.resolveColor("background_main");
    }

    /**
     * The colors below fill the shapes made by DrawableFactory; each has a color resource of its
     * own, named after it with a "theme_" prefix.
     */
    public Integer getTabSelectedColor() {
        return this.resolveColor("theme_tab_selected");
    }

    public Integer getTabUnselectedColor() {
        return this.resolveColor("theme_tab_unselected");
    }

    /**
     * The rounded background has three variants, each with its own resource: plain, f0 and alt.
     */
    public Integer getRoundedBackgroundColor() {
        return this.resolveColor("theme_rounded_background");
    }

    public Integer getRoundedBackgroundF0Color() {
        return this.resolveColor("theme_rounded_background_f0");
    }

    public Integer getRoundedBackgroundAltColor() {
        return this.resolveColor("theme_rounded_background_alt");
    }

    public Integer getTintedButtonColor() {
        return this.resolveColor("theme_tinted_button");
    }

    public Integer getBorderColor() {
        return this.resolveColor("theme_border");
    }

    /**
     * Indicators come in active and inactive pairs for four sets: plain, secondary, tertiary and
     * page.
     */
    public Integer getIndicatorActiveColor() {
        return this.resolveColor("theme_indicator_active");
    }

    public Integer getIndicatorInactiveColor() {
        return this.resolveColor("theme_indicator_inactive");
    }

    public Integer getSecondaryIndicatorActiveColor() {
        return this.resolveColor("theme_secondary_indicator_active");
    }

    public Integer getSecondaryIndicatorInactiveColor() {
        return this.resolveColor("theme_secondary_indicator_inactive");
    }

    public Integer getTertiaryIndicatorActiveColor() {
        return this.resolveColor("theme_tertiary_indicator_active");
    }

    public Integer getTertiaryIndicatorInactiveColor() {
        return this.resolveColor("theme_tertiary_indicator_inactive");
    }

    public Integer getPageIndicatorActiveColor() {
        return this.resolveColor("theme_page_indicator_active");
    }

    public Integer getPageIndicatorInactiveColor() {
        return this.resolveColor("theme_page_indicator_inactive");
    }

    /**
     * The getters from here to getConfirmButtonColor each take a single resource, with no state
     * pairs.
     */
    public Integer getChipColor() {
        return this.resolveColor("theme_chip");
    }

    public Integer getAccentColor() {
        return this.resolveColor("theme_accent");
    }

    public Integer getCardColor() {
        return this.resolveColor("theme_card");
    }

    public Integer getMarkerColor() {
        return this.resolveColor("theme_marker");
    }

    public Integer getContainerColor() {
        return this.resolveColor("theme_container");
    }

    public Integer getPanelColor() {
        return this.resolveColor("theme_panel");
    }

    public Integer getBadgeColor() {
        return this.resolveColor("theme_badge");
    }

    public Integer getHighlightColor() {
        return this.resolveColor("theme_highlight");
    }

    /**
     * Progress, secondary progress and progress background are three separate resources.
     */
    public Integer getProgressColor() {
        return this.resolveColor("theme_progress");
    }

    public Integer getSecondaryProgressColor() {
        return this.resolveColor("theme_secondary_progress");
    }

    public Integer getProgressBackgroundColor() {
        return this.resolveColor("theme_progress_background");
    }

    public Integer getTitleColor() {
        return this.resolveColor("theme_title");
    }

    public Integer getConfirmButtonColor() {
        return this.resolveColor("theme_confirm_button");
    }

    /**
     * Returns a new palette on each call. As an inner class, the palette resolves through this
     * AppColors and uses its context and prefix at the moment a getter is called.
     */
    public ColorPalette getColorPalette() {
        return new ColorPalette();
    }

    /**
     * Three plain colors for solid shapes.
     */
    public class ColorPalette {

        public Integer getFirst() {
            // Calls the enclosing AppColors.resolveColor, so palette colors are prefixed like all
            // others.
            return resolveColor("theme_palette_first");
        }

        public Integer getSecond() {
            return resolveColor("theme_palette_second");
        }

        public Integer getThird() {
            return resolveColor("theme_palette_third");
        }
    }

    // Resolves the prefixed color resource and returns its color value
    public Integer resolveColor(String configName) {
        // Tracing getFixedWhite with a prefix "night_": the name becomes "night_fixed_white",
        // ResourceHelper.getId turns it into a color id, and ContextCompat.getColor reads that
        // color through the context. An id that names no color resource makes getColor throw
        // Resources.NotFoundException. The int result is boxed, so the returned Integer is never
        // null.
        return ContextCompat.getColor(this.getContext(), ResourceHelper.getId(this.getContext(), this.getResourcePrefix() + configName, "color"));
    }

    /**
     * Stops one step earlier than resolveColor and returns the id of the prefixed color resource
     * instead of its color value.
     */
    public Integer resolveColorId(String configName) {
        return ResourceHelper.getId(this.getContext(), this.getResourcePrefix() + configName, "color");
    }
}
