// Stand-in for the Facebook SDK's com.facebook.CallbackManager (SDK not served).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** No Facebook activity ever returns a result here, so nothing is handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
