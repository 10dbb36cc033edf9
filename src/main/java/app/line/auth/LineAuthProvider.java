/*
 * Declares three factory methods returning LineLoginResult2: one takes a LineLoginConfig and two
 * take no arguments.
 */
package app.line.auth;

import linelogin.LineLoginResult2;
import lineconfig.LineLoginConfig;

public interface LineAuthProvider {

    LineLoginResult2 createAuthClient(LineLoginConfig config);

    LineLoginResult2 createDefaultAuthClient();

    LineLoginResult2 createCustomAuthClient();
}
