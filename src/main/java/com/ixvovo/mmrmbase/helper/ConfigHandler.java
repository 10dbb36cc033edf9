/*
 * Maps a feature id to a request for just the config keys that feature needs, then acts on the
 * loaded values: rating the app, showing a contact or phone dialog, or composing an email.
 * ConfigHandlerLoadListener wraps the request with onStartLoad and onFinishLoad so callers can
 * show progress.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import androidx.annotation.IntDef;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.util.WebContentLoader;

public class ConfigHandler {

    public static final int CONFIG_RATE_APP = 1;
    public static final int CONFIG_FEEDBACK = 2;
    public static final int CONFIG_FEEDBACK_EMAIL_ONLY = 3;
    public static final int CONFIG_CUSTOMER_SERVICE = 4;

    /**
     * An id outside the four constants matches no case, so nothing loads and the listener gets no
     * calls. For example, CONFIG_FEEDBACK asks for the email address, subject and service phone,
     * while CONFIG_FEEDBACK_EMAIL_ONLY drops the phone.
     */
    public static void handleConfig(Context context, @ConfigHandlerFeatureEnum int action, ConfigHandlerLoadListener onLoadListener) {
        switch (action) {
            case CONFIG_CUSTOMER_SERVICE:
                performBriefConfigRequest(context, onLoadListener, CONFIG_CUSTOMER_SERVICE, "customer_service_phone");
                break;
            case CONFIG_RATE_APP:
                performBriefConfigRequest(context, onLoadListener, CONFIG_RATE_APP, "android_app_url");
                break;
            case CONFIG_FEEDBACK:
                performBriefConfigRequest(context, onLoadListener, CONFIG_FEEDBACK,
                        "feedback_email_address", "feedback_email_subject", "customer_service_phone");
                break;
            case CONFIG_FEEDBACK_EMAIL_ONLY:
                performBriefConfigRequest(context, onLoadListener, CONFIG_FEEDBACK_EMAIL_ONLY,
                        "feedback_email_address", "feedback_email_subject");
                break;
        }
    }

    /**
     * Calls onStartLoad before the request and onFinishLoad on both the success and failure paths.
     * A null listener is allowed and simply skipped.
     */
    private static void performBriefConfigRequest(Context context, ConfigHandlerLoadListener loadListener, int featureId, String... key) {
        if (loadListener != null)
            loadListener.onStartLoad();

        // The varargs keys are copied into an ArrayList by an anonymous subclass whose initializer
        // calls addAll.
        ConfigCacheHelper.getInstance().loadConfigs(context, new ArrayList<String>() {
            {
                addAll(Arrays.asList(key));
            }
        }, new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigValues configValues) {
                // featureId chooses the action, and the keys requested for it must cover the
                // getters used here. For example, CONFIG_RATE_APP loaded only android_app_url,
                // which is what getAndroidAppUrl reads.
                switch (featureId) {
                    case CONFIG_RATE_APP:
                        Utility.rateApp(context, configValues.getAndroidAppUrl());
                        break;
                    case CONFIG_FEEDBACK:
                        Utility.showContactDialog(context, configValues);
                        break;
                    case CONFIG_FEEDBACK_EMAIL_ONLY:
                        WebContentLoader.sendEmail(context, configValues.getFeedbackEmailAddress(), configValues.getFeedbackEmailSubject());
                        break;
                    case CONFIG_CUSTOMER_SERVICE:
                        Utility.showPhoneCallDialog(context, configValues.getCustomerServicePhone());
                        break;
                }

                if (loadListener != null)
                    loadListener.onFinishLoad();
            }

            @Override
            public void onLoadFail(boolean hasNetwork, String tag, String errorMessage) {
                // On failure only the error dialog is shown and no feature action runs.
                Utility.showRequestFailureDialog(context, hasNetwork, errorMessage);

                if (loadListener != null)
                    loadListener.onFinishLoad();
            }
        });
    }

    /**
     * Limits the action argument of handleConfig to the four constants when lint checks are run.
     */
    @IntDef({
            CONFIG_RATE_APP,
            CONFIG_FEEDBACK,
            CONFIG_FEEDBACK_EMAIL_ONLY,
            CONFIG_CUSTOMER_SERVICE
    })
    public @interface ConfigHandlerFeatureEnum {
    }

    public interface ConfigHandlerLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }
}
