package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One configured button of the buttons config. button_id picks the action; title and the image
 * names are resource names resolved through ResourceHelper. The page a button opens is never stored
 * here, only the config key it is loaded by (web_view for ids 97, url for 98), and sub_buttons holds
 * the entries of a "more" button (id 99).
 */
public class ButtonBean {
    private int button_id;
    private String title;
    private ImageBean image;
    private ColorSettingBean title_color;
    private ColorSettingBean background_color;
    private WebViewBean web_view;
    private UrlBean url;
    private List<ButtonBean> sub_buttons;
    private boolean login_required;

    public int getButton_id() {
        return button_id;
    }

    public void setButton_id(int button_id) {
        this.button_id = button_id;
    }

    /**
     * The string resource named by title, or title itself when there is no such resource.
     */
    public String getTitle(Context context) {
        return ResourceHelper.getString(context, title);
    }

    public ImageBean getImage() {
        return image == null ? new ImageBean() : image;
    }

    public ColorSettingBean getTitle_color() {
        return title_color == null ? new ColorSettingBean() : title_color;
    }

    public ColorSettingBean getBackground_color() {
        return background_color == null ? new ColorSettingBean() : background_color;
    }

    public WebViewBean getWeb_view() {
        return web_view == null ? new WebViewBean() : web_view;
    }

    public UrlBean getUrl() {
        return url == null ? new UrlBean() : url;
    }

    public List<ButtonBean> getSub_buttons() {
        return sub_buttons == null ? new ArrayList<>() : sub_buttons;
    }

    /**
     * A button marked login_required is hidden while no member is logged in.
     */
    public boolean isButtonHidden(Context context) {
        return login_required && !LoginChecker.isLogin(context);
    }

    /**
     * Mipmap names for the normal and the selected state. A missing name gives id 0.
     */
    public static class ImageBean {
        private String normal;
        private String selected;

        public int getNormalResId(Context context) {
            return ResourceHelper.getId(context, normal, "mipmap");
        }

        public int getSelectedResId(Context context) {
            return ResourceHelper.getId(context, selected, "mipmap");
        }
    }

    /**
     * How an in-app web page is shown. config_type 1 means the config value is a URL; any other
     * type means it is an HTML string.
     */
    public static class WebViewBean {
        private String title;
        private boolean toolbar_enabled;
        private boolean export_enabled;
        private int config_type;
        private String config_key;

        /**
         * The string resource named by title; "" when title is empty.
         */
        public String getTitle(Context context) {
            return ResourceHelper.getString(context, title);
        }

        public boolean isToolbar_enabled() {
            return toolbar_enabled;
        }

        public boolean isExport_enabled() {
            return export_enabled;
        }

        public int getConfig_type() {
            return config_type;
        }

        public String getConfig_key() {
            return config_key == null ? "" : config_key;
        }
    }

    /**
     * The config key whose value is the URL opened in the browser.
     */
    public static class UrlBean {
        private String config_key;

        public String getConfig_key() {
            return config_key == null ? "" : config_key;
        }
    }
}
