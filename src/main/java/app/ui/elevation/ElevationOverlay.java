/*
 * Computes how theme surface colours look at a given elevation, reading the enable flag, overlay,
 * tint and surface colours and the screen density once, at construction. applyOverlayIfNeeded
 * changes only colours equal to the surface colour, ignoring alpha, and only when enabled.
 * applyElevationOverlay blends the overlay colour in at an alpha that rises with elevation, adds a
 * faint tint when one is set, and then restores the input colour's alpha.
 */
package app.ui.elevation;

import app.res.Attr;

import attrs.AttributeUtils;

import colors.ThemeColors;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class ElevationOverlay
{
    /**
     * round(255 / 50) = round(5.1) = 5, so the tint is layered at an alpha of 5 out of 255.
     */
    private static final int ELEVATION_ALPHA_BITS = (int) Math.round((255.0D / 50.0D));

    private final boolean enabled;
    private final int overlayColor;
    private final int surfaceColor;
    private final float density;
    private final int tintColor;

    public ElevationOverlay(Context context)
    {
        this(
                AttributeUtils.resolveBoolean(context, Attr.overlayEnabled, false),
                ThemeColors.getColor(context, Attr.overlayColor, 0),
                ThemeColors.getColor(context, Attr.overlayTintColor, 0),
                ThemeColors.getColor(context, Attr.surfaceColor, 0),
                context.getResources().getDisplayMetrics().density
        );
    }

    public ElevationOverlay(
            boolean enabled,
            int overlayColor,
            int tintColor,
            int surfaceColor,
            float density
    )
    {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.tintColor = tintColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    private boolean matchesSurface(int color)
    {
        // The input's alpha is forced opaque so a translucent surface colour still matches, while
        // surfaceColor is compared with its own alpha.
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }

    // Maps an elevation in pixels to an overlay alpha fraction between 0 and 1.
    public float elevationToAlpha(float elevation)
    {
        // Zero or negative elevation gives no overlay, rather than the 2% base the formula would
        // produce.
        if (density <= 0 || elevation <= 0)
        {
            return 0f;
        }

        float elevationDips = elevation / density;

        // For example, 8 px at density 2 is 4 dp: 4.5 × ln(5) + 2 ≈ 9.24, which is divided by 100
        // to give 0.0924.
        float alphaPercent = 4.5f * (float) Math.log1p(elevationDips) + 2f;

        alphaPercent /= 100f;

        return Math.min(alphaPercent, 1f);
    }

    public int applyElevationOverlay(int color, float elevation)
    {
        float alphaPercent = elevationToAlpha(elevation);

        // Alpha is saved and the colour is blended as opaque, so the overlay strength does not
        // depend on the input's transparency.
        int originalAlpha = Color.alpha(color);

        int result = ThemeColors.layerWithAlpha(
                ColorUtils.setAlphaComponent(color, 255),
                overlayColor,
                alphaPercent
        );

        // The tint is skipped at zero overlay and when the tint colour is fully transparent (value
        // 0).
        if (alphaPercent > 0f && tintColor != Color.TRANSPARENT)
        {
            result = ThemeColors.layer(
                    result,
                    ColorUtils.setAlphaComponent(tintColor, ELEVATION_ALPHA_BITS)
            );
        }

        return ColorUtils.setAlphaComponent(result, originalAlpha);
    }

    public int applyOverlayIfNeeded(int color, float elevation)
    {
        return (enabled && matchesSurface(color))
                ? applyElevationOverlay(color, elevation)
                : color;
    }

    public int overlaySurface(float elevation)
    {
        return applyOverlayIfNeeded(surfaceColor, elevation);
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
