package api;

import termconfig.AppNetworkConfig;

/**
 * The name under which the brand module's app-create observer sets up its API (init at app
 * creation, updateConfig on a config change); the settings themselves are the ones
 * AppNetworkConfig holds, shared with the term and config APIs. BrandApi reads them from here.
 */
public class MMRMApiClient extends AppNetworkConfig {
}
