// Stand-in for the push service's installation registry (the Firebase Installations server, not
// here): a Robolectric shadow of firebase-installations' HTTP client. It registers an installation
// id with a refresh token and issues hour-long auth tokens for a registered id; an unknown id or
// refresh token is refused as the server refuses it.
package stubs.robolectric;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.remote.FirebaseInstallationServiceClient;
import com.google.firebase.installations.remote.InstallationResponse;
import com.google.firebase.installations.remote.TokenResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

@Implements(value = FirebaseInstallationServiceClient.class)
public class ShadowPushInstallations {
    private static final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    @Implementation
    protected InstallationResponse createFirebaseInstallation(String apiKey, String fid, String projectId,
            String appId, String iidToken) {
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(fid, refreshToken);
        return InstallationResponse.builder()
                .setUri("projects/" + projectId + "/installations/" + fid)
                .setFid(fid)
                .setRefreshToken(refreshToken)
                .setAuthToken(authToken())
                .setResponseCode(InstallationResponse.ResponseCode.OK)
                .build();
    }

    @Implementation
    protected TokenResult generateAuthToken(String apiKey, String fid, String projectId, String refreshToken)
            throws FirebaseInstallationsException {
        if (!refreshToken.equals(refreshTokens.get(fid))) {
            return TokenResult.builder().setResponseCode(TokenResult.ResponseCode.AUTH_ERROR).build();
        }
        return authToken();
    }

    private static TokenResult authToken() {
        return TokenResult.builder()
                .setToken(UUID.randomUUID().toString())
                .setTokenExpirationTimestamp(3600)
                .setResponseCode(TokenResult.ResponseCode.OK)
                .build();
    }
}
