package network;

import termconfig.AppNetworkConfig;

/**
 * The name under which the app-create observer sets up the config API; the settings themselves
 * are the ones AppNetworkConfig holds (init, updateConfig), shared with the term API.
 */
public class ApiClientManager extends AppNetworkConfig {
}
