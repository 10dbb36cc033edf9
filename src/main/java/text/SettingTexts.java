package text;

import config.AppConfigManager;

/**
 * Texts of the setting module's member void entry, dialog and term fallback, looked up by name
 * through AppConfigManager so that a configured text replaces the default.
 */
public class SettingTexts {

    private static volatile SettingTexts sInstance;

    public static SettingTexts getInstance() {
        if (sInstance == null) {
            synchronized (SettingTexts.class) {
                if (sInstance == null) {
                    sInstance = new SettingTexts();
                }
            }
        }
        return sInstance;
    }

    private SettingTexts() {
    }

    private static String text(String name) {
        return AppConfigManager.getInstance().getContext().getString(AppConfigManager.getInstance().getStringId(name));
    }

    public String getMemberVoidEntry() {
        return text("settinghome_b_membervoid");
    }

    public String getMemberVoidTitle() {
        return text("membervoid_a_title");
    }

    public String getMemberVoidMessage() {
        return text("membervoid_a_msg");
    }

    public String getMemberVoidConfirm() {
        return text("membervoid_a_ok");
    }

    public String getMemberVoidCancel() {
        return text("membervoid_a_cancel");
    }

    public String getMemberVoidAgree() {
        return text("membervoid_b_agree");
    }

    /**
     * The id, not the text, of the message shown when no member void term is available.
     */
    public Integer getTermUnavailable() {
        return AppConfigManager.getInstance().getStringId("settinghome_a_termunavailable");
    }
}
