// Stand-in for the Facebook SDK's com.facebook.GraphRequest (SDK not served): the Graph API is
// not reachable, so a request is never sent and its callback never runs.
package com.facebook;

import android.os.Bundle;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
    }

    public void executeAsync() {
    }
}
