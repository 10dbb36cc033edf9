package config;

/**
 * The server settings handed to AppConfigManager's config listeners when they change. The base
 * URL, API config, server setting and rc primary are all the API server's URL.
 */
public class ConfigEvent {

    private final String serverUrl;
    private final String systemPrefix;
    private final String accessToken;

    public ConfigEvent(String serverUrl, String systemPrefix, String accessToken) {
        this.serverUrl = serverUrl;
        this.systemPrefix = systemPrefix;
        this.accessToken = accessToken;
    }

    public String getApiUrl() {
        return serverUrl;
    }

    public String getBaseUrl() {
        return serverUrl;
    }

    public String getApiConfig() {
        return serverUrl;
    }

    public String getServerSetting() {
        return serverUrl;
    }

    public String getRcPrimary() {
        return serverUrl;
    }

    public String getSystemPrefix() {
        return systemPrefix;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
