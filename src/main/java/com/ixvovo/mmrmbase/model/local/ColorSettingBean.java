/*
 * Resolves a display color from a named color resource or a hex string with optional alpha, and
 * falls back to black when both are empty, the resource is not found, or the hex cannot be parsed.
 */
package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ResourceHelper;

@SuppressWarnings("unused")
public class ColorSettingBean {
    private String name;
    private String hex;
    private Float alpha;

    public Float getAlpha() {
        return alpha;
    }

    public String getHex() {
        return hex == null ? "" : hex;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * The name takes priority: when it is set, hex and alpha are ignored, and an unknown resource
     * name gives black rather than falling back to hex.
     */
    public int getColor(Context context) {
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(hex)) {
            return Color.BLACK;
        }
        if (!TextUtils.isEmpty(name)) {
            int resId = ResourceHelper.getId(context, name, "color");
            if (resId != 0) {
                return ContextCompat.getColor(context, resId);
            } else {
                return Color.BLACK;
            }
        } else {
            if (alpha == null) {
                // The default is written into the field, so later getAlpha calls return 1 rather
                // than null.
                alpha = 1f;
            }
            try {
                return Utility.adjustAlpha(Color.parseColor(hex), alpha);
            } catch (IllegalArgumentException e) {
                return Color.BLACK;
            }
        }
    }
}
