/*
 * Holds the app's configuration in one shared instance that the Application fills through
 * initialize; until then the context is null and shouldExit reports true. initialize stores the
 * application context, reads the local config and drains the ready queue; after that, runWhenReady
 * runs actions at once. Resource lookups go through getIdentifier on the stored context. Server
 * values come from string resources, and notifyConfigChange pushes them to the registered
 * listeners. The JSON-backed helpers and the theme colors are built on first request and then
 * reused, so every alias of a getter returns the same object.
 */
package config;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.InformationHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.WebContentLoader;
import theme.AppColors;

/**
 * App-wide configuration, set up once by the Application through initialize.
 *
 * Resources are looked up by name in the app's package: strings, colors, and images (which are
 * mipmap resources, else drawables). A name without a resource gives id 0; a blank string name
 * gives the empty string resource "blank_text". Server values are the string resources
 * "server_url" and "system_prefix". The app's settings and its button, form, image, information
 * and search setups are JSON assets, each read on first use; a missing asset leaves the defaults.
 *
 * Many lookups have several names (getStringId, getStringResId, getText, ...); each group does
 * the same thing.
 */
public class AppConfigManager {

    private static final String LOCAL_CONFIG_FILE = "local_config.json";
    private static final String BUTTONS_FILE = "buttons.json";
    private static final String FORMS_FILE = "forms.json";
    private static final String IMAGES_FILE = "images.json";
    private static final String INFORMATION_FILE = "information.json";
    private static final String SEARCH_FILE = "search.json";

    /**
     * These are resource names, not values: EMPTY_IMAGE is looked up as a mipmap and then as a
     * drawable, and BLANK_STRING replaces an empty string name in getStringId.
     */
    private static final String EMPTY_IMAGE = "img_common_empty_n";
    private static final String BLANK_STRING = "blank_text";

    /**
     * volatile, so the double-checked getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile AppConfigManager instance;

    /**
     * Receives app events as a context and a bundle of values.
     */
    public interface EventListener {
        void onEvent(Context context, Bundle bundle);
    }

    public interface OnConfigChangeListener {
        void onConfigChange(ConfigEvent event);
    }

    private Context context;
    /**
     * Set only by initialize; it decides whether runWhenReady queues an action or runs it at once.
     */
    private boolean ready;
    private EventListener eventListener;
    /**
     * Holds actions queued before initialize. initialize empties it, and it is never refilled
     * afterwards because ready stays true.
     */
    private final List<Runnable> readyActions = new ArrayList<>();
    private final List<OnConfigChangeListener> configChangeListeners = new ArrayList<>();

    private LocalConfigHelper localConfig;
    private AppColors colors;
    private ButtonHelper buttonHelper;
    private FormsHelper formsHelper;
    private ImagesHelper imagesHelper;
    private InformationHelper informationHelper;
    private SearchHelper searchHelper;

    /**
     * protected, so outside the package only getInstance or a subclass can create one.
     */
    protected AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each static accessor from here down returns the same shared instance from getInstance.
     */
    public static AppConfigManager sharedInstance() {
        return getInstance();
    }

    public static AppConfigManager getResourceNames() {
        return getInstance();
    }

    public static AppConfigManager getResourceIds() {
        return getInstance();
    }

    public static AppConfigManager getResourceHelper() {
        return getInstance();
    }

    public static AppConfigManager getThemeConfig() {
        return getInstance();
    }

    /*
     ==============================
     Start-up
     ==============================
     */

    /**
     * Keeps the application context, hands the build values to BuildConfigManager, reads the
     * local config and then runs, in order, everything queued by runWhenReady or
     * addOnReadyListener.
     */
    public void initialize(Context context, boolean isDebug, String buildType, String versionName, EventListener eventListener) {
        // Keeping the application context rather than the caller's avoids holding on to an
        // Activity for the app's lifetime.
        this.context = context.getApplicationContext();
        this.eventListener = eventListener;
        BuildConfigManager.init(isDebug, buildType, versionName);
        // Built before ready is set, so queued actions can already read getAppConfig.
        localConfig = new LocalConfigHelper(this.context, getLocalConfigName());
        // Set before the drain, so an action that calls runWhenReady runs the new action
        // immediately instead of queuing it into a list that is never drained again.
        ready = true;
        // The queue is copied and then cleared, so it is empty even if an action throws midway; in
        // that case the remaining actions of the copy do not run.
        List<Runnable> actions = new ArrayList<>(readyActions);
        readyActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    /**
     * Runs the action now when initialize has run, otherwise at the end of initialize.
     */
    public void runWhenReady(Runnable action) {
        if (ready) {
            action.run();
        } else {
            // A queued action later runs on the thread that calls initialize, not on the thread
            // that queued it.
            readyActions.add(action);
        }
    }

    public void addOnReadyListener(Runnable listener) {
        runWhenReady(listener);
    }

    /**
     * True while initialize has not run, so the app has no configuration to start with.
     */
    public boolean shouldExit() {
        return !ready;
    }

    /**
     * Opens the link an intent carries, as the "link" extra or else as its data, through
     * SchemeHelper. An intent without a link does nothing.
     */
    public void handleNewIntent(Context context, Intent intent, SchemeHelper.SchemeLoadListener listener) {
        String link = null;
        Bundle extras = intent.getExtras();
        // The extra wins whenever its key is present, even if the intent also has data; a
        // non-string value under that key gives null.
        if (extras != null && extras.containsKey("link")) {
            link = extras.getString("link");
        } else if (intent.getData() != null) {
            link = intent.getData().toString();
        }
        // link is null when neither source has one, and it is passed on as null.
        SchemeHelper.openScheme(context, link, listener);
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        // Throws NullPointerException before initialize, while context is still null.
        return context.getResources();
    }

    /*
     ==============================
     Config change listeners
     ==============================
     */

    /**
     * Every registration method adds to one list; listeners are kept for the app's lifetime.
     */
    public void addOnConfigChangeListener(OnConfigChangeListener listener) {
        // Duplicates are not filtered, so adding the same listener twice makes notifyConfigChange
        // call it twice.
        configChangeListeners.add(listener);
    }

    /**
     * Each add, set and subscribe variant below only forwards here; setAppCreateListener adds
     * rather than replaces.
     */
    public void addOnConfigChangedListener(OnConfigChangeListener listener) {
        addOnConfigChangeListener(listener);
    }

    public void addOnChangeListener(OnConfigChangeListener listener) {
        addOnConfigChangeListener(listener);
    }

    public void addListener(OnConfigChangeListener listener) {
        addOnConfigChangeListener(listener);
    }

    public void addConfigListener(OnConfigChangeListener listener) {
        addOnConfigChangeListener(listener);
    }

    public void addEventListener(OnConfigChangeListener listener) {
        addOnConfigChangeListener(listener);
    }

    public void addApiConfigChangeListener(OnConfigChangeListener listener) {
        addOnConfigChangeListener(listener);
    }

    public void addAppCreateListener(OnConfigChangeListener listener) {
        addOnConfigChangeListener(listener);
    }

    public void setAppCreateListener(OnConfigChangeListener listener) {
        addOnConfigChangeListener(listener);
    }

    public void subscribe(OnConfigChangeListener listener) {
        addOnConfigChangeListener(listener);
    }

    /*
     ==============================
     Server
     ==============================
     */

    /**
     * The server_url setting; a debug build goes to the URL saved in the debug menu, if any.
     */
    public String getServerUrl() {
        // OverrideStore is consulted only in debug builds; in other builds the override stays
        // null.
        String override = BuildConfigManager.isDebug() ? OverrideStore.get(context) : null;
        // TextUtils.isEmpty treats null and "" alike, so an unset or cleared override falls back
        // to the server_url string resource.
        return TextUtils.isEmpty(override) ? context.getString(getStringId("server_url")) : override;
    }

    /**
     * Hands the server settings to the config listeners, which re-point their API clients.
     */
    public void notifyConfigChange() {
        // The event is built once per call, so every listener receives the same values read at
        // that moment.
        ConfigEvent event = new ConfigEvent(getServerUrl(), getSystemPrefix(), getAppKey());
        // Iterates over a copy, so a listener that registers another listener during the callback
        // causes no ConcurrentModificationException; a listener added that way is first called on
        // the next notify.
        for (OnConfigChangeListener listener : new ArrayList<>(configChangeListeners)) {
            listener.onConfigChange(event);
        }
    }

    /**
     * These aliases all return getServerUrl, debug override included.
     */
    public String getBaseUrl() {
        return getServerUrl();
    }

    public String getApiUrl() {
        return getServerUrl();
    }

    public String getApiConfig() {
        return getServerUrl();
    }

    public String getServerSetting() {
        return getServerUrl();
    }

    public String getRcPrimary() {
        return getServerUrl();
    }

    public String getAppKey() {
        return getServerUrl();
    }

    public String getSystemPrefix() {
        // Read afresh on each call; if system_prefix is missing, the id is 0 and getString throws
        // Resources.NotFoundException.
        return context.getString(getStringId("system_prefix"));
    }

    /**
     * A shared preferences name or key for this system: the system prefix followed by name.
     */
    public String getPrefKey(String name) {
        // Plain concatenation with no separator: a prefix "ab_" and the name "token" give
        // "ab_token".
        return getSystemPrefix() + name;
    }

    public String getPrefixedName(String name) {
        return getPrefKey(name);
    }

    public String getPrefsName(String name) {
        return getPrefKey(name);
    }

    /*
     ==============================
     Resources by name
     ==============================
     */

    private int getIdentifier(String name, String type) {
        // Resources.getIdentifier returns 0 when the app's package has no resource of that name
        // and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getStringId(String name) {
        // A null name throws NullPointerException on isEmpty; an empty name is swapped for
        // blank_text, so "" resolves to that resource's id.
        return getIdentifier(name.isEmpty() ? BLANK_STRING : name, "string");
    }

    /**
     * All the int-returning string lookups below return the resource id, not the text; callers
     * still resolve it with getString on a context.
     */
    public int getStringResId(String name) {
        return getStringId(name);
    }

    public int getStringRes(String name) {
        return getStringId(name);
    }

    public int getStringResource(String name) {
        return getStringId(name);
    }

    public int getStringResourceId(String name) {
        return getStringId(name);
    }

    public int getResourceId(String name) {
        return getStringId(name);
    }

    public int getText(String name) {
        return getStringId(name);
    }

    public int getString(String name) {
        return getStringId(name);
    }

    public int getStringValue(String name) {
        return getStringId(name);
    }

    public int getLocalizedString(String name) {
        return getStringId(name);
    }

    public int getConfigValue(String name) {
        return getStringId(name);
    }

    public int getErrorMessageKey(String name) {
        return getStringId(name);
    }

    public Integer getColorResId(String name) {
        // The int from getIdentifier is boxed here, and it is 0 when the color does not exist.
        return getIdentifier(name, "color");
    }

    public Integer getColorResourceId(String name) {
        return getColorResId(name);
    }

    /**
     * Unboxes getColorResId, which is never null because it boxes a primitive.
     */
    public int getColorId(String name) {
        return getColorResId(name);
    }

    public int getColorRes(String name) {
        return getColorResId(name);
    }

    public int getColorResource(String name) {
        return getColorResId(name);
    }

    /**
     * The color value of the named color resource.
     */
    public Integer getColor(String name) {
        // An unknown name gives id 0, and ContextCompat.getColor then throws
        // Resources.NotFoundException.
        return ContextCompat.getColor(context, getColorResId(name));
    }

    public Integer getColorValue(String name) {
        return getColor(name);
    }

    public Integer getColorInteger(String name) {
        return getColor(name);
    }

    public int getDrawableId(String name) {
        // mipmap is tried first, so a name present in both types resolves to the mipmap; the
        // result is 0 only when neither type has it.
        int mipmapId = getIdentifier(name, "mipmap");
        return mipmapId != 0 ? mipmapId : getIdentifier(name, "drawable");
    }

    /**
     * Each image and icon alias below returns getDrawableId.
     */
    public int getDrawableResId(String name) {
        return getDrawableId(name);
    }

    public int getDrawableRes(String name) {
        return getDrawableId(name);
    }

    public int getDrawableResource(String name) {
        return getDrawableId(name);
    }

    public int getDrawableResourceId(String name) {
        return getDrawableId(name);
    }

    public int getDrawable(String name) {
        return getDrawableId(name);
    }

    public int getImageId(String name) {
        return getDrawableId(name);
    }

    public int getImageResId(String name) {
        return getDrawableId(name);
    }

    public int getImageResource(String name) {
        return getDrawableId(name);
    }

    public int getImageName(String name) {
        return getDrawableId(name);
    }

    public int getImage(String name) {
        return getDrawableId(name);
    }

    public int getIcon(String name) {
        return getDrawableId(name);
    }

    /**
     * The image of the empty and error masks.
     */
    public int getEmptyImageRes() {
        // Resolved by name on every call, so it is 0 when neither a mipmap nor a drawable of that
        // name exists.
        return getDrawableId(EMPTY_IMAGE);
    }

    /*
     ==============================
     Theme colors
     ==============================
     */

    public AppColors getColors() {
        // Created on the first call and reused afterwards, so every color alias returns the same
        // AppColors.
        if (colors == null) {
            colors = new AppColors();
        }
        return colors;
    }

    public AppColors getTheme() {
        return getColors();
    }

    public AppColors getThemeColors() {
        return getColors();
    }

    public AppColors getPageStyle() {
        return getColors();
    }

    public AppColors getColorScheme() {
        return getColors();
    }

    public AppColors getColorConfig() {
        return getColors();
    }

    /**
     * The point history header colors: title, amount, unit and duration.
     */
    public Integer getTitleColor() {
        // Each of these four reads one value from the shared AppColors.
        return getColors().getIndividualPointHistoryHeaderPointName();
    }

    public Integer getAmountColor() {
        return getColors().getIndividualPointHistoryHeaderPointAmount();
    }

    public Integer getUnitColor() {
        return getColors().getIndividualPointHistoryHeaderPointUnit();
    }

    public Integer getDurationColor() {
        return getColors().getIndividualPointHistoryHeaderPointDuration();
    }

    /*
     ==============================
     App settings
     ==============================
     */

    public String getLocalConfigName() {
        // This is also the asset name that LocalConfigHelper reads during initialize.
        return LOCAL_CONFIG_FILE;
    }

    public LocalConfigHelper getAppConfig() {
        // null until initialize has run, and the same holds for all of its aliases below.
        return localConfig;
    }

    public LocalConfigHelper getConfig() {
        return getAppConfig();
    }

    public LocalConfigHelper getLocalConfigHelper() {
        return getAppConfig();
    }

    public LocalConfigHelper getSettings() {
        return getAppConfig();
    }

    public LocalConfigHelper getAppSetting() {
        return getAppConfig();
    }

    public LocalConfigHelper getAppSettings() {
        return getAppConfig();
    }

    public LocalConfigHelper getAppInfo() {
        return getAppConfig();
    }

    public LocalConfigHelper getConfigApp() {
        return getAppConfig();
    }

    public LocalConfigHelper getStoreConfig() {
        return getAppConfig();
    }

    public LocalConfigHelper getUiConfig() {
        return getAppConfig();
    }

    public LocalConfigHelper getStyleConfig() {
        return getAppConfig();
    }

    public LocalConfigHelper getStyleSetting() {
        return getAppConfig();
    }

    public LocalConfigHelper getStyles() {
        return getAppConfig();
    }

    public LocalConfigHelper getThemeFeatures() {
        return getAppConfig();
    }

    public LocalConfigHelper getModuleSettings() {
        return getAppConfig();
    }

    public LocalConfigHelper getFeatureConfig() {
        return getAppConfig();
    }

    public LocalConfigHelper getMemberSetting() {
        return getAppConfig();
    }

    public LocalConfigHelper getServerConfig() {
        return getAppConfig();
    }

    /*
     ==============================
     Screen setups
     ==============================
     */

    public ButtonHelper getButtonHelper() {
        // Built on the first call with the stored context, so initialize must have run first;
        // later calls and all aliases reuse the same instance.
        if (buttonHelper == null) {
            buttonHelper = new ButtonHelper(context, BUTTONS_FILE);
        }
        return buttonHelper;
    }

    public ButtonHelper getButtonConfig() {
        return getButtonHelper();
    }

    public ButtonHelper getButtonsSetting() {
        return getButtonHelper();
    }

    public ButtonHelper getMemberHomeData() {
        return getButtonHelper();
    }

    public ButtonHelper getPointConfig() {
        return getButtonHelper();
    }

    public FormsHelper getFormsHelper() {
        if (formsHelper == null) {
            // Built lazily like the button helper, with the same need for initialize to have run
            // first.
            formsHelper = new FormsHelper(context, FORMS_FILE);
        }
        return formsHelper;
    }

    public ImagesHelper getImagesHelper() {
        if (imagesHelper == null) {
            // Built lazily on first use from the stored context.
            imagesHelper = new ImagesHelper(context, IMAGES_FILE);
        }
        return imagesHelper;
    }

    public InformationHelper getInformationHelper() {
        if (informationHelper == null) {
            // Built lazily on first use from the stored context.
            informationHelper = new InformationHelper(context, INFORMATION_FILE);
        }
        return informationHelper;
    }

    public InformationHelper getAppData() {
        return getInformationHelper();
    }

    public SearchHelper getSearchConfig() {
        if (searchHelper == null) {
            // Unlike the other helpers, this one receives the asset's text, read here through
            // WebContentLoader, rather than the asset name.
            searchHelper = new SearchHelper(context, WebContentLoader.readAsset(context, SEARCH_FILE));
        }
        return searchHelper;
    }

    public SearchHelper getSearchSetting() {
        // These aliases share getSearchConfig's lazily built instance.
        return getSearchConfig();
    }

    public SearchHelper getCacheData() {
        return getSearchConfig();
    }

    public SearchHelper getCouponInfo() {
        return getSearchConfig();
    }

    public SearchHelper getModelConfig() {
        return getSearchConfig();
    }
}
