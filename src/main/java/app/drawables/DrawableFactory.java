/*
 * Builds the app's themed drawables: each call returns a new drawable whose colors are read from
 * AppConfigManager's current theme at that moment. Most corner radii and border widths come from
 * MmrmBaseDrawableIds dimensions, resolved through the resources of the base class's getContext().
 * Callers reach the single factory object through getInstance. Most methods configure one
 * GradientDrawable. Several stack two of them in a LayerDrawable whose upper layer is inset by the
 * border width, so the lower one shows as a border, and the selector methods put those layer
 * drawables or named image resources into a StateListDrawable, where entry order decides which one
 * shows. Nothing is cached besides the factory itself, so a theme change reaches only drawables
 * created after it.
 */
package app.drawables;

import config.AppConfigManager;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DrawableIds;
import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;

import app.ui.util.WebContentLoader;

/**
 * Factory class for creating drawables colored by the current theme.
 */
public class DrawableFactory extends BaseDrawableFactory {
    /**
     * Holds the one factory that getInstance hands out; it stays null until the first getInstance
     * call and nothing in this class resets it.
     */
    private static DrawableFactory instance;

    /**
     * Private, so code outside the class reaches the factory only through getInstance.
     */
    private DrawableFactory() {}

    public static DrawableFactory getInstance() {
        // The first null check skips the lock once the instance exists. The second check runs
        // while holding the class lock, so a thread that waited for the lock reuses the factory
        // built by the thread ahead of it instead of building another.
        if (instance == null) {
            synchronized (DrawableFactory.class) {
                if (instance == null) {
                    instance = new DrawableFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Creates a two-layer drawable with the right corners rounded, both layers in the selected tab color.
     */
    public Drawable createTopCornersLayerDrawable() {
        // Builds an outer and an inner shape, both filled with the tab selected color, and stacks
        // them with the inner one pulled in by the border width. A radii array lists x and y pairs
        // for top-left, top-right, bottom-right and bottom-left, so the pattern 0,0, r,r, r,r, 0,0
        // rounds only the two right corners with the shared corner radius.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getTabSelectedColor());
        background.setCornerRadii(new float[]{
                0, 0,
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                0, 0
        });

        // The inner layer repeats the right-corner pattern but takes its radius from the inner
        // corner radius dimension instead of the outer one.
        GradientDrawable shade = new GradientDrawable();
        shade.setShape(GradientDrawable.RECTANGLE);
        shade.setColor(AppConfigManager.sharedInstance().getTheme().getTabSelectedColor());
        shade.setCornerRadii(new float[]{
                0, 0,
                getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius),
                getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius),
                0, 0
        });

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, shade});
        // Index 1 is the shade; setLayerInset pulls its bounds in by the border width on the left,
        // top, right and bottom. getDimensionPixelSize rounds to whole pixels, so for example 2dp
        // at density 2.625, which is 5.25 px, becomes an inset of 5 px, while the radii above keep
        // the fractional value that getDimension returns.
        layerDrawable.setLayerInset(
                1,
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth)
        );
        return layerDrawable;
    }

    /**
     * Creates a two-layer drawable with the right corners rounded.
     * Unselected color version.
     */
    public Drawable createTopCornersLayerAltDrawable() {
        // Differs from createTopCornersLayerDrawable only in the inner layer's color. The outer
        // layer keeps the tab selected color, so after the inset a ring of that color, one border
        // width thick, frames an inner fill in the tab unselected color.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getTabSelectedColor());
        background.setCornerRadii(new float[]{
                0, 0,
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                0, 0
        });

        GradientDrawable shade = new GradientDrawable();
        shade.setShape(GradientDrawable.RECTANGLE);
        shade.setColor(AppConfigManager.sharedInstance().getTheme().getTabUnselectedColor());
        shade.setCornerRadii(new float[]{
                0, 0,
                getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius),
                getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius),
                0, 0
        });

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, shade});
        // Same inset as the selected variant, so when createToggleSelectorDrawable switches
        // between the two, only the colors change, not the shape or the border thickness.
        layerDrawable.setLayerInset(
                1,
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth)
        );
        return layerDrawable;
    }

    /**
     * Creates a fully rounded rectangle background drawable.
     */
    public Drawable createRoundedRectangleDrawable() {
        // A GradientDrawable defaults to a rectangle, so one radius rounds all four corners with
        // the shared corner radius. The fill color is read from the theme on each call.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getRoundedBackgroundColor());
        return background;
    }

    /**
     * Creates the background of a related link row: a rounded rectangle in the rounded background
     * color.
     */
    public Drawable createRelatedLinkBackground() {
        // Delegates, so the related link row gets the shape and color of
        // createRoundedRectangleDrawable. Each call still returns a new drawable.
        return createRoundedRectangleDrawable();
    }

    /**
     * Creates a rounded rectangle drawable with the alternative background color.
     */
    public Drawable createRoundedRectangleAltDrawable() {
        // Same shape as createRoundedRectangleDrawable; only the theme color getter differs.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getRoundedBackgroundAltColor());
        return background;
    }

    /**
     * Creates a rounded rectangle in the F0 rounded background color.
     */
    public Drawable createRoundedRectangleF0Drawable() {
        // Shared corner radius on all four corners, with the theme's F0 rounded background color
        // as the fill.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getRoundedBackgroundF0Color());
        return background;
    }

    /**
     * Creates a tinted copy of the button background drawable.
     */
    public Drawable createTintedBackgroundDrawable() {
        // Loads the tinted button resource through ContextCompat, builds a second drawable from
        // its constant state and sets the theme's tinted button color on that one. The cast
        // requires the resource to inflate to a GradientDrawable; any other type throws
        // ClassCastException. When the load yields null, or the drawable has no constant state,
        // the loaded value is returned as is, without the theme color.
        Drawable background = ContextCompat.getDrawable(getContext(), DrawableIds.tintedButton);
        if (background != null && background.getConstantState() != null) {
            background = background.getConstantState().newDrawable();
            ((GradientDrawable) background).setColor(AppConfigManager.sharedInstance().getTheme().getTintedButtonColor());
        }
        return background;
    }

    /**
     * Creates a drawable selector for the "previous" navigation button.
     */
    public Drawable createPrevButtonDrawable() {
        // Both images come from resource names resolved through AppConfigManager.getDrawableId, so
        // AppConfigManager owns the mapping from name to resource.
        StateListDrawable drawable = new StateListDrawable();
        Drawable normalImage = ContextCompat.getDrawable(getContext(), AppConfigManager.sharedInstance().getDrawableId("btn_browser_ctrl_prev_n"));
        Drawable disabledImage = ContextCompat.getDrawable(getContext(), AppConfigManager.sharedInstance().getDrawableId("btn_browser_ctrl_prev_d"));

        // A StateListDrawable picks the first entry whose state spec matches, and an empty spec
        // matches every state. The disabled entry, whose negative attribute matches when the view
        // is not enabled, must come first; added after the empty entry, it would never be chosen.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disabledImage);
        drawable.addState(new int[]{}, normalImage);
        return drawable;
    }

    /**
     * Creates a drawable selector for the "next" navigation button.
     */
    public Drawable createNextButtonDrawable() {
        // Same selector structure as createPrevButtonDrawable, using the next-button resource
        // names; the same entry-order rule applies.
        StateListDrawable drawable = new StateListDrawable();
        Drawable normalImage = ContextCompat.getDrawable(getContext(), AppConfigManager.sharedInstance().getDrawableId("btn_browser_ctrl_next_n"));
        Drawable disabledImage = ContextCompat.getDrawable(getContext(), AppConfigManager.sharedInstance().getDrawableId("btn_browser_ctrl_next_d"));

        drawable.addState(new int[]{-android.R.attr.state_enabled}, disabledImage);
        drawable.addState(new int[]{}, normalImage);
        return drawable;
    }

    /**
     * Creates a drawable selector for the checkmark indicator (checked/unchecked).
     */
    public Drawable createCheckmarkDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        // As the addState calls below show, the image held in normalImage is drawn in the checked
        // state and the one held in disabledImage in the unchecked state.
        Drawable normalImage = ContextCompat.getDrawable(getContext(), AppConfigManager.sharedInstance().getDrawableId("btn_listcore_checkmark_n_h"));
        Drawable disabledImage = ContextCompat.getDrawable(getContext(), AppConfigManager.sharedInstance().getDrawableId("btn_listcore_checkmark_n_n"));

        // The two specs are opposites, so exactly one of them matches any state and their order
        // does not change the result. A view that never reports a checked state always shows the
        // unchecked image.
        drawable.addState(new int[]{-android.R.attr.state_checked}, disabledImage);
        drawable.addState(new int[]{android.R.attr.state_checked}, normalImage);
        return drawable;
    }

    /**
     * Creates a drawable selector for the filter check button (selected/unselected).
     */
    public Drawable createFilterCheckDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        // Same pattern as createCheckmarkDrawable, but keyed on the selected state. The view has
        // to change its selected state, not a checked state, for the image to switch.
        Drawable normalImage = ContextCompat.getDrawable(getContext(), AppConfigManager.sharedInstance().getDrawableId("btn_filter_check_n_h"));
        Drawable disabledImage = ContextCompat.getDrawable(getContext(), AppConfigManager.sharedInstance().getDrawableId("btn_filter_check_n_n"));

        drawable.addState(new int[]{-android.R.attr.state_selected}, disabledImage);
        drawable.addState(new int[]{android.R.attr.state_selected}, normalImage);
        return drawable;
    }

    /**
     * Creates an oval (circle) drawable with the active indicator color.
     */
    public Drawable createOvalDrawable() {
        // An OVAL fills whatever bounds it is given, and no size is set here, so the dot is a
        // circle only when the view lays it out square.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getIndicatorActiveColor());
        return background;
    }

    /**
     * Creates an oval (circle) drawable with the inactive indicator color.
     */
    public Drawable createOvalAltDrawable() {
        // Same oval as createOvalDrawable, with the theme's inactive indicator color.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getIndicatorInactiveColor());
        return background;
    }

    /**
     * Creates a fully rounded rectangle drawable with the rounded background color.
     */
    public Drawable createRoundedBackgroundDrawable() {
        // Builds the same shape and color as createRoundedRectangleDrawable, but in its own copy
        // of the code rather than by delegating, so an edit to one method does not reach the
        // other.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getRoundedBackgroundColor());
        return background;
    }

    /**
     * Creates an oval drawable with the active indicator color.
     */
    public Drawable createIndicatorActiveDrawable() {
        // Same shape and color as createOvalDrawable and createDotActiveDrawable; each of the
        // three returns a separate new drawable.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getIndicatorActiveColor());
        return background;
    }

    /**
     * Creates an oval drawable with the inactive indicator color.
     */
    public Drawable createIndicatorInactiveDrawable() {
        // Matches createOvalAltDrawable and createDotInactiveDrawable in shape and color.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getIndicatorInactiveColor());
        return background;
    }

    /**
     * Creates a stroked, rounded rectangle drawable.
     */
    public Drawable createStrokedRoundedDrawable() {
        GradientDrawable background = new GradientDrawable();
        // Unlike the other rounded shapes, the corner radius and stroke width come from
        // WebContentLoader.dpToPx with the fixed values 5 and 0.5 instead of dimension resources.
        // No fill color is set, only a stroke in the theme border color.
        background.setCornerRadius(WebContentLoader.dpToPx(getContext(), 5.0f));
        // The int cast drops any fraction of the stroke width; a returned 1.3125, for instance,
        // gives a 1 px stroke.
        background.setStroke((int) WebContentLoader.dpToPx(getContext(), 0.5f), AppConfigManager.sharedInstance().getTheme().getBorderColor());
        return background;
    }

    /**
     * Creates an oval drawable with the secondary active indicator color.
     */
    public Drawable createSecondaryIndicatorActiveDrawable() {
        // Active member of the secondary indicator pair: the same oval as the other indicator
        // methods, with its own theme getter.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getSecondaryIndicatorActiveColor());
        return background;
    }

    /**
     * Creates an oval drawable with the secondary inactive indicator color.
     */
    public Drawable createSecondaryIndicatorInactiveDrawable() {
        // Inactive member of the secondary indicator pair.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getSecondaryIndicatorInactiveColor());
        return background;
    }

    /**
     * Creates an oval drawable with the tertiary active indicator color.
     */
    public Drawable createTertiaryIndicatorActiveDrawable() {
        // Active member of the tertiary indicator pair, read from its own theme getter.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getTertiaryIndicatorActiveColor());
        return background;
    }

    /**
     * Creates an oval drawable with the tertiary inactive indicator color.
     */
    public Drawable createTertiaryIndicatorInactiveDrawable() {
        // Inactive member of the tertiary indicator pair.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getTertiaryIndicatorInactiveColor());
        return background;
    }

    /**
     * Creates an oval drawable with the active indicator color (alternative dot).
     */
    public Drawable createDotActiveDrawable() {
        // Reads getIndicatorActiveColor, the same getter as the main indicator methods, not a
        // separate dot color.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getIndicatorActiveColor());
        return background;
    }

    /**
     * Creates an oval drawable with the inactive indicator color (alternative dot).
     */
    public Drawable createDotInactiveDrawable() {
        // Likewise reads the main inactive indicator color, so it matches createOvalAltDrawable.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getIndicatorInactiveColor());
        return background;
    }

    /**
     * Creates an oval drawable with the active page indicator color.
     */
    public Drawable createPageIndicatorActiveDrawable() {
        // Active member of the page indicator pair, read from its own theme getter.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getPageIndicatorActiveColor());
        return background;
    }

    /**
     * Creates an oval drawable with the inactive page indicator color.
     */
    public Drawable createPageIndicatorInactiveDrawable() {
        // Inactive member of the page indicator pair.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getPageIndicatorInactiveColor());
        return background;
    }

    /**
     * Creates an oval drawable with the active page indicator color (alternative).
     */
    public Drawable createPageIndicatorActiveAltDrawable() {
        // Builds the same oval and color as createPageIndicatorActiveDrawable.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getPageIndicatorActiveColor());
        return background;
    }

    /**
     * Creates an oval drawable with the inactive page indicator color (alternative).
     */
    public Drawable createPageIndicatorInactiveAltDrawable() {
        // Builds the same oval and color as createPageIndicatorInactiveDrawable.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getPageIndicatorInactiveColor());
        return background;
    }

    /**
     * Creates a small rounded rectangle drawable with the chip color.
     */
    public Drawable createSmallRoundedDrawable() {
        // Uses the chip corner radius dimension instead of the shared corner radius; the radius
        // applies to all four corners, with the theme chip color as the fill.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.chipCornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getChipColor());
        return background;
    }

    /**
     * Creates a fully rounded rectangle drawable with the accent color.
     */
    public Drawable createAccentRoundedDrawable() {
        // Shared corner radius on all corners, with the theme accent color as the fill.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getAccentColor());
        return background;
    }

    /**
     * Creates a simple solid color drawable with the palette's first color.
     */
    public Drawable createSolidDrawable() {
        // No shape, radius or size is set, so this is a plain rectangle that fills its bounds in
        // the first palette color.
        GradientDrawable background = new GradientDrawable();
        background.setColor(AppConfigManager.sharedInstance().getTheme().getColorPalette().getFirst());
        return background;
    }

    /**
     * Creates a fully rounded rectangle drawable with the card color.
     */
    public Drawable createCardRoundedDrawable() {
        // Shared corner radius on all corners, with the theme card color as the fill.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getCardColor());
        return background;
    }

    /**
     * Creates a fully rounded rectangle drawable with the palette's second color.
     */
    public Drawable createPaletteRoundedDrawable() {
        // Second palette color on the shared rounded shape.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getColorPalette().getSecond());
        return background;
    }

    /**
     * Creates a simple solid color drawable with the palette's third color.
     */
    public Drawable createPaletteSolidDrawable() {
        // A plain rectangle like createSolidDrawable, in the third palette color.
        GradientDrawable background = new GradientDrawable();
        background.setColor(AppConfigManager.sharedInstance().getTheme().getColorPalette().getThird());
        return background;
    }

    /**
     * Creates a rectangular dot indicator with the marker color and fixed size (10dp).
     */
    public Drawable createSizedDotDrawable() {
        // Both dimensions come from the same dpToPxInt call, so the intrinsic size is square, and
        // a view that wraps its content around this drawable takes that square. The context for
        // the conversion comes from AppConfigManager, not from getContext as in the other methods.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getMarkerColor());
        background.setSize(
                WebContentLoader.dpToPxInt(AppConfigManager.sharedInstance().getContext(), 10),
                WebContentLoader.dpToPxInt(AppConfigManager.sharedInstance().getContext(), 10)
        );
        return background;
    }

    /**
     * Creates a fully rounded rectangle drawable with the container color.
     */
    public Drawable createContainerRoundedDrawable() {
        // Shared corner radius on all corners, with the theme container color as the fill.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getContainerColor());
        return background;
    }

    /**
     * Creates a rectangle drawable with bottom rounded corners and the panel color.
     */
    public Drawable createBottomRoundedDrawable() {
        // The radii array holds x and y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the four leading zeros are the top pairs.
        GradientDrawable background = new GradientDrawable();
        // Bottom corners rounded, top corners square
        background.setCornerRadii(new float[]{
                0, 0, 0, 0,
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius)
        });
        background.setColor(AppConfigManager.sharedInstance().getTheme().getPanelColor());
        return background;
    }

    /**
     * Creates a fully rounded rectangle drawable with the panel color.
     */
    public Drawable createPanelRoundedDrawable() {
        // Panel color on all four rounded corners. Together with createBottomRoundedDrawable,
        // createTopRoundedDrawable and createPanelSolidDrawable, it gives four shapes in the same
        // panel color that differ only in which corners are rounded.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getPanelColor());
        return background;
    }

    /**
     * Creates a solid color drawable with the panel color.
     */
    public Drawable createPanelSolidDrawable() {
        // Panel color with no radius: a plain rectangle.
        GradientDrawable background = new GradientDrawable();
        background.setColor(AppConfigManager.sharedInstance().getTheme().getPanelColor());
        return background;
    }

    /**
     * Creates a rectangle drawable with only the top corners rounded and the panel color.
     */
    public Drawable createTopRoundedDrawable() {
        // Mirror of createBottomRoundedDrawable: the first four values, the top-left and top-right
        // pairs, carry the radius.
        GradientDrawable background = new GradientDrawable();
        // Top corners rounded, bottom corners square
        background.setCornerRadii(new float[]{
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                0, 0, 0, 0
        });
        background.setColor(AppConfigManager.sharedInstance().getTheme().getPanelColor());
        return background;
    }

    /**
     * Creates a rounded rectangle drawable with the badge corner radius and badge color.
     */
    public Drawable createBadgeRoundedDrawable() {
        // Badge corner radius dimension and theme badge color, on all four corners.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.badgeCornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getBadgeColor());
        return background;
    }

    /**
     * Creates a fully rounded rectangle drawable with the highlight color.
     */
    public Drawable createHighlightRoundedDrawable() {
        // Shared corner radius, with the theme highlight color as the fill.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius));
        background.setColor(AppConfigManager.sharedInstance().getTheme().getHighlightColor());
        return background;
    }

    /**
     * Creates a progress bar drawable with customized background, progress, and secondary progress layers
     * (android:id/background, android:id/progress, android:id/secondaryProgress).
     */
    public Drawable createProgressDrawable() {
        // Loads the progress bar resource and works on a drawable built from its constant state.
        // If the load gives null, or there is no constant state, the loaded value is returned
        // without the theme colors.
        Drawable progress = ContextCompat.getDrawable(getContext(), DrawableIds.progressBar);

        if (progress != null && progress.getConstantState() != null) {
            progress = progress.getConstantState().newDrawable();

            // Customize drawable inside layers at runtime
            LayerDrawable layerDrawable = (LayerDrawable) progress;

            // The resource must be a layer list whose background layer is a GradientDrawable, or
            // one of the casts throws ClassCastException. If there is no background layer,
            // findDrawableByLayerId returns null and the next line throws NullPointerException.
            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
            gradientDrawable.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.progressCornerRadius));
            gradientDrawable.setColor(AppConfigManager.sharedInstance().getTheme().getProgressBackgroundColor());

            // The progress layers are replaced with new shapes rather than recolored, each wrapped
            // in a ClipDrawable anchored left that clips horizontally. ProgressBar sets the level
            // of these layers from its value: with max 100 and progress 30 the level is 3000 of
            // 10000, so only the left 30 percent of the shape is drawn.
            GradientDrawable layer_1 = new GradientDrawable();
            layer_1.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius));
            layer_1.setColor(AppConfigManager.sharedInstance().getTheme().getProgressColor());
            ClipDrawable clipDrawable = new ClipDrawable(layer_1, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            // setDrawableByLayerId replaces the layer that has this id. If the layer list has no
            // such id, nothing is replaced and the ignored return value is false.
            layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);

            // Same construction for the secondary progress layer, using the theme's secondary
            // progress color. Both progress layers use the inner corner radius, while the
            // background uses the progress corner radius.
            GradientDrawable layer_2 = new GradientDrawable();
            layer_2.setCornerRadius(getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius));
            layer_2.setColor(AppConfigManager.sharedInstance().getTheme().getSecondaryProgressColor());
            ClipDrawable clipDrawable_2 = new ClipDrawable(layer_2, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            layerDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, clipDrawable_2);
        }

        return progress;
    }

    /**
     * Creates a tinted copy of the button background drawable (same as createTintedBackgroundDrawable).
     */
    public Drawable createTintedButtonAltDrawable() {
        // Holds its own copy of the load, copy and recolor steps rather than calling
        // createTintedBackgroundDrawable. The same cast and null rules apply here, and an edit to
        // one method does not reach the other.
        Drawable background = ContextCompat.getDrawable(getContext(), DrawableIds.tintedButton);
        if (background != null && background.getConstantState() != null) {
            background = background.getConstantState().newDrawable();
            ((GradientDrawable) background).setColor(AppConfigManager.sharedInstance().getTheme().getTintedButtonColor());
        }
        return background;
    }


    /**
     * Creates a StateListDrawable selector for tab background (selected/unselected).
     */
    public Drawable createSelectorSelectedDrawable() {
        // Each call builds two fresh layer drawables. The selected entry must precede the empty
        // spec, which matches every state, or the selected look would never show.
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_selected}, createSelectedLayerDrawable());
        selector.addState(new int[]{}, createUnselectedLayerDrawable());
        return selector;
    }

    /**
     * Layer drawable for selected state.
     * The inner layer is inset at top and bottom by the border width.
     */
    public Drawable createSelectedLayerDrawable() {
        // No shape is set on the outer layer, so it keeps GradientDrawable's default rectangle.
        // Neither layer has a corner radius, and both use the tab selected color.
        GradientDrawable background_1 = new GradientDrawable();
        background_1.setColor(AppConfigManager.sharedInstance().getTheme().getTabSelectedColor());

        GradientDrawable background_2 = new GradientDrawable();
        background_2.setShape(GradientDrawable.RECTANGLE);
        background_2.setColor(AppConfigManager.sharedInstance().getTheme().getTabSelectedColor());

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background_1, background_2});
        // Only the top and bottom, the second and fourth values, are inset by the border width, so
        // the inner layer's left and right edges meet the bounds.
        layerDrawable.setLayerInset(
                1,
                0,
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                0,
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth)
        );
        return layerDrawable;
    }

    /**
     * Layer drawable for unselected state.
     */
    public Drawable createUnselectedLayerDrawable() {
        // The outer layer has the tab selected color and the unselected color lies on top of it.
        // After the inset below, two strips of the selected color, each one border width high, run
        // along the top and bottom edges.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(AppConfigManager.sharedInstance().getTheme().getTabSelectedColor());

        GradientDrawable shade = new GradientDrawable();
        shade.setShape(GradientDrawable.RECTANGLE);
        shade.setColor(AppConfigManager.sharedInstance().getTheme().getTabUnselectedColor());

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, shade});
        // Uses the same inset as createSelectedLayerDrawable, so switching state keeps the same
        // geometry.
        layerDrawable.setLayerInset(
                1,
                0,
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                0,
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth)
        );
        return layerDrawable;
    }


    /**
     * Creates a StateListDrawable selector for tab background (selected/unselected)
     * with the left corners rounded.
     */
    public Drawable createSelectorDrawable() {
        // Same selector order as createSelectorSelectedDrawable, built from the left-rounded layer
        // pair.
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_selected}, createSelectedLayerTopDrawable());
        selector.addState(new int[]{}, createUnselectedLayerTopDrawable());
        return selector;
    }

    /**
     * Selected state layer: left corners rounded, inner layer inset by the border width.
     */
    public Drawable createSelectedLayerTopDrawable() {
        // The radii set only the first two and last two values, the top-left and bottom-left
        // pairs, which rounds the two left corners.
        GradientDrawable background_1 = new GradientDrawable();
        background_1.setShape(GradientDrawable.RECTANGLE);
        background_1.setColor(AppConfigManager.sharedInstance().getTheme().getTabSelectedColor());
        background_1.setCornerRadii(new float[]{
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                0, 0, 0, 0,
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius)
        });

        // Inner layer: left corners rounded with the inner radius
        GradientDrawable background_2 = new GradientDrawable();
        background_2.setShape(GradientDrawable.RECTANGLE);
        background_2.setColor(AppConfigManager.sharedInstance().getTheme().getTabSelectedColor());
        background_2.setCornerRadii(new float[]{
                getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius),
                0, 0,
                0, 0,
                getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius)
        });

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background_1, background_2});
        // Unlike the square tab pair, this inset applies to all four sides, so the outer color
        // also shows along the left and right edges.
        layerDrawable.setLayerInset(
                1,
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth)
        );
        return layerDrawable;
    }

    /**
     * Unselected state layer: left corners rounded, inner layer in the unselected tab color.
     */
    public Drawable createUnselectedLayerTopDrawable() {
        // The outer layer uses the tab selected color with the left-corner pattern. The inner
        // layer below takes the unselected color, so a border of the selected color, one border
        // width wide, surrounds it.
        GradientDrawable background_1 = new GradientDrawable();
        background_1.setShape(GradientDrawable.RECTANGLE);
        background_1.setColor(AppConfigManager.sharedInstance().getTheme().getTabSelectedColor());
        background_1.setCornerRadii(new float[]{
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius),
                0, 0,
                0, 0,
                getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.cornerRadius)
        });


        GradientDrawable background_2 = new GradientDrawable();
        background_2.setShape(GradientDrawable.RECTANGLE);
        background_2.setColor(AppConfigManager.sharedInstance().getTheme().getTabUnselectedColor());
        background_2.setCornerRadii(new float[]{
                getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius),
                0, 0,
                0, 0,
                getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius), getContext().getResources().getDimension(MmrmBaseDrawableIds.innerCornerRadius)
        });

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background_1, background_2});
        layerDrawable.setLayerInset(
                1,
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth),
                getContext().getResources().getDimensionPixelSize(MmrmBaseDrawableIds.borderWidth)
        );
        return layerDrawable;
    }

    /**
     * Creates a StateListDrawable selector for tab background (selected/unselected)
     * with the right corners rounded.
     */
    public Drawable createToggleSelectorDrawable() {
        // Uses the right-rounded pair from createTopCornersLayerDrawable and its alternative. The
        // selected entry comes first for the same first-match reason as in the other selectors.
        StateListDrawable selector = new StateListDrawable();

        selector.addState(new int[]{android.R.attr.state_selected}, createTopCornersLayerDrawable());
        selector.addState(new int[]{}, createTopCornersLayerAltDrawable());
        return selector;
    }

    /**
     * Creates the rounded background of a list card: the fully rounded rectangle in the rounded
     * background color, as createRoundedRectangleDrawable.
     */
    public Drawable createRoundedADrawable() {
        // Delegates, so every call returns a new drawable with the shape and color of
        // createRoundedRectangleDrawable.
        return createRoundedRectangleDrawable();
    }

    /**
     * Creates a 1px divider in the separate-line color, for list item decorations and for the
     * dividers of a LinearLayout.
     */
    public Drawable getDividerDrawable() {
        // No shape or radius is set, so this is a plain rectangle in the theme separate-line
        // color.
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(AppConfigManager.sharedInstance().getTheme().getBackgroundSeparateLine());
        // setSize gives the drawable an intrinsic width and height of 1 px. A view that sizes a
        // divider from its intrinsic height or width therefore draws a one-pixel line.
        divider.setSize(1, 1);
        return divider;
    }
}
