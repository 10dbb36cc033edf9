/*
 * Applies one of two fixed color themes, main or second, to a form field's card background and
 * text, reading both colors through AppConfigManager keys.
 */
package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import app.ui.form.BaseField;
import app.ui.form.CardField;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class ButtonStyleManager {

    public static void setButtonBackgroundInsideMainStyle(@NonNull Context context, BaseField item) {
        // Fields that are not a CardField are left unchanged. For a CardField, the value
        // AppConfigManager gives for each key is resolved with ContextCompat.getColor, first for
        // the card and then for the text.
        if (item instanceof CardField) {
            ((CardField) item).setCardColor(ContextCompat.getColor(context,
                    AppConfigManager.getInstance().getStringValue("common_btn_background_inside_main_background")));
            ((CardField) item).setTextColor(ContextCompat.getColor(context,
                    AppConfigManager.getInstance().getStringValue("common_btn_background_inside_main_text")));
        }
    }

    public static void setButtonBackgroundInsideSecondStyle(@NonNull Context context, BaseField item) {
        // Same steps as the main style, but reading the second-style background and text keys.
        if (item instanceof CardField) {
            ((CardField) item).setCardColor(ContextCompat.getColor(context,
                    AppConfigManager.getInstance().getStringValue("common_btn_background_inside_second_background")));
            ((CardField) item).setTextColor(ContextCompat.getColor(context,
                    AppConfigManager.getInstance().getStringValue("common_btn_background_inside_second_text")));
        }
    }
}
