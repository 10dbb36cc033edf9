/*
 * Makes text render at the default font scale by copying the current configuration with fontScale
 * reset to 1.0, then returning either a new context or that context's resources.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class FontScaleHelper {
    private static float FONT_SCALE_SIZE = 1.0f;

    public static Context changeActivityFontScale(Context context) {
        // A copy is edited so the caller's live configuration stays untouched; when the scale
        // already equals 1.0, the same context comes back unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (configuration.fontScale != FONT_SCALE_SIZE) {
            configuration.fontScale = FONT_SCALE_SIZE;
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }

    public static Resources changeActivityFontScale(Context context, Resources resources) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (configuration.fontScale != FONT_SCALE_SIZE) {
            configuration.fontScale = FONT_SCALE_SIZE;
            context = context.createConfigurationContext(configuration);
            resources = context.getResources();
        }
        return resources;
    }
}
