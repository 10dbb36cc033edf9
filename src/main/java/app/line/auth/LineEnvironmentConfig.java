/*
 * Final, empty subclass of LineEnvConfig that adds and overrides nothing.
 */
package app.line.auth;

import com.linecorp.linesdk.api.LineEnvConfig;

public final class LineEnvironmentConfig extends LineEnvConfig {
}
