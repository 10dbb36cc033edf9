// Stand-in for the Facebook SDK's com.facebook.AccessToken (SDK not served): no one is ever
// signed in to Facebook here, so there is no current token.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    private AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** Always null: no Facebook user is signed in. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
